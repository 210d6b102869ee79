/*
 * Freeze request whose freeze amount is the plain amount for the freeze code and the negated
 * amount for any other code.
 */
package com.torronor.fred.biz.model;

import com.eyeieye.melos.util.Money;
import com.eyeieye.melos.util.StringUtil;
import com.torronor.fred.biz.enums.EnumTransCode;

public class FreezeTransReq extends AccountTransReq {
	
	public FreezeTransReq(){}

	public Money getFreezeAmount() {
		if (!isPositive()) { return this.getAmount().multiply(-1L); }
		return this.getAmount();
	}

	/**
	 * Compares against the four-character code from getTransCode.
	 */
	public boolean isPositive() {
		if (StringUtil.equals(EnumTransCode.TXCODE_FREEZE.getCode(), this.getTransCode())) { return true; }
		return false;
	}
}

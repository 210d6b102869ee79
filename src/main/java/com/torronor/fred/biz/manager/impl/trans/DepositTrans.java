/*
 * Handles a deposit. The request's account is the only in-side account, so no balance is checked,
 * its status is ignored, and the general account rises by the amount.
 */
package com.torronor.fred.biz.manager.impl.trans;

import com.torronor.fred.biz.account.Account;

public class DepositTrans extends SingleAccountTrans {

	@Override
	protected boolean isGeneralPositive() {
		return true;
	}

	@Override
	protected boolean isIgnoreAccountStatus() {
		return true;
	}

	@Override
	protected Account getInAccount() {
		return getAccount();
	}

	@Override
	protected Account getOutAccount() {
		return null;
	}
}

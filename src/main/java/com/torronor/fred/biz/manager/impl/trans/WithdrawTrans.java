/*
 * Handles a withdrawal. The request's account is the out side, so its balance is checked, its
 * status must be enabled, and the general account falls by the amount.
 */
package com.torronor.fred.biz.manager.impl.trans;

import com.torronor.fred.biz.account.Account;

public class WithdrawTrans extends SingleAccountTrans {

	@Override
	protected boolean isGeneralPositive() {
		return false;
	}

	@Override
	protected boolean isIgnoreAccountStatus() {
		return false;
	}

	@Override
	protected Account getInAccount() {
		return null;
	}

	@Override
	protected Account getOutAccount() {
		return getAccount();
	}
}

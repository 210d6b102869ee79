/*
 * Shared balance and status checks plus counterparty storage for both account views.
 */
package com.torronor.fred.biz.account;

import com.eyeieye.melos.util.Money;

public abstract class RealAccount implements Account {

    private Account otherAccount;

    @Override
    public boolean checkBalance(Money transAmount) {
        // Spendable money is current minus frozen, e.g. 1000 cents with 300 frozen allows 700 but
        // not 701.
        Money balanceCanUse = this.getCurrentBalance().subtract(this.getFreezeBalance());
        if (balanceCanUse.compareTo(transAmount) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean checkEnableStatus() {
        // Only the exact status "T" counts as enabled; null or any other value is disabled.
        if (this.getAccountStatus() != null && this.getAccountStatus().equals("T")) {
            return true;
        }
        return false;
    }

    @Override
    public void setOtherAccount(Account otherAccount) {
        this.otherAccount = otherAccount;
    }

    @Override
    public Account getOtherAccount() {
        return otherAccount;
    }
}

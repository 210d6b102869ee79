/*
 * Account view over a FundAccount row, used for ordinary accounts. Every getter tolerates a
 * missing row: the text and id getters return null, the Money getters return a fresh zero Money,
 * and the modify methods do nothing. Balance changes only alter the wrapped object in memory;
 * AccountHelper writes them to the database.
 */
package com.torronor.fred.biz.account;

import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.domain.FundAccount;
import com.torronor.fred.biz.enums.EnumAccountType;

public class CommonAccount extends RealAccount {

    private FundAccount fundAccount;

    public CommonAccount(FundAccount fundAccount) {
        this.fundAccount = fundAccount;
    }

    @Override
    public String getFundAccount() {
        if(fundAccount == null){
            return null;
        }
        return fundAccount.getFundAccount();
    }

    @Override
    public Long getClientId() {
        if(fundAccount == null){
            return null;
        }
        return fundAccount.getClientId();
    }

    @Override
    public EnumAccountType getAccountType() {
        if(fundAccount == null){
            return null;
        }
        // The stored integer type becomes a string key for the enum lookup, e.g. 2 is looked up as
        // "2".
        return EnumAccountType.getByKey(fundAccount.getAccountType() + "");
    }

    @Override
    public Money getCurrentBalance() {
        Money balance = new Money();
        if(fundAccount != null){
            balance.setCent(fundAccount.getCurrentBalance());
        }
        return balance;
    }

    @Override
    public String getAccountStatus() {
        if(fundAccount == null){
            return null;
        }
        return fundAccount.getAccountStatus();
    }

    @Override
    public Money getFreezeBalance() {
        Money freezeBalance = new Money();
        if(fundAccount != null){
            freezeBalance.setCent(fundAccount.getFrozenBalance());
        }
        return freezeBalance;
    }

    @Override
    public void modifyCurrentBalace(Money transAmount) {
        if(fundAccount != null){
            // Adds the signed cent amount, so a negative amount lowers the balance; the sum is
            // stored as is, negative results included.
            fundAccount.setCurrentBalance(fundAccount.getCurrentBalance() + transAmount.getCent());
        }
    }

    @Override
    public void modifyFreezeBalace(Money freezeAmount) {
        if(fundAccount != null){
            fundAccount.setFrozenBalance(fundAccount.getFrozenBalance() + freezeAmount.getCent());
        }
    }
}

/*
 * Account view for the general ledger row. It reports a fixed TOTAL type and status "T", so the
 * inherited checkEnableStatus always returns true for it. It never holds frozen, forbidden or debt
 * money: those getters return zero and their modify methods do nothing. Only the current balance
 * is read from and written to the wrapped FundAccount, in memory.
 */
package com.torronor.fred.biz.account;

import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.domain.FundAccount;
import com.torronor.fred.biz.enums.EnumAccountType;

public class GeneralAccount extends RealAccount{

    private FundAccount fundAccount;

    public GeneralAccount(FundAccount fundAccount) {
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
        return EnumAccountType.TOTAL;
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
        return "T";
    }

    @Override
    public Money getFreezeBalance() {
        return new Money();
    }

    @Override
    public void modifyCurrentBalace(Money transAmount) {
        if(fundAccount != null){
            // Same signed cent addition as CommonAccount; saving it is left to
            // AccountHelper.processGenralAccount.
            fundAccount.setCurrentBalance(fundAccount.getCurrentBalance() + transAmount.getCent());
        }
    }

    @Override
    public void modifyFreezeBalace(Money freezeAmount) {
        //总账户没有冻结金额
    }

    public Money getForbidBalance() {
        return new Money();
    }

    public Money getDebtBalance() {
        return new Money();
    }

    /**
     * 总账户没有欠款金额，不做处理
     * @param debtAmount
     */
    public void modifyDebtBalace(Money debtAmount) {
    }

}

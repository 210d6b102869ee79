package com.torronor.fred.biz.account;

import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.enums.EnumAccountType;

/**
 * Money view of one fund account: balance and frozen amount in cents, status, and the counterparty
 * account that each account log entry also records.
 */
public interface Account {

    /**
     * 获取普通账户
     * @return
     */
    String getFundAccount();

    /**
     * 获取客户号
     * @return
     */
    Long getClientId();

    /**
     * 获取账户类型
     * @return
     */
    EnumAccountType getAccountType();

    /**
     * 获取账户余额
     * @return
     */
    Money getCurrentBalance();

    /**
     * 获取冻结余额
     * @return
     */
    Money getFreezeBalance();

    /**
     * 获取账户状态
     * @return
     */
    String getAccountStatus();

    /**
     * 判断交易金额和账户中的实际余额 大小关系
     * @return
     */
    boolean checkBalance(Money transAmount);

    /**
     * 判断帐户是否正常
     * @return
     */
    boolean checkEnableStatus();

    /**
     * 设置交易的对方帐户
     * @param otherAccount
     */
    void setOtherAccount(Account otherAccount);

    /**
     * 获取交易的对方帐户
     * @return the otherFundAccount
     */
    Account getOtherAccount();

    /**
     * 修改帐户财务信息
     * @param transAmount 交易金额
     */
    void modifyCurrentBalace(Money transAmount);

    /**
     * 增加或减少冻结金额
     * @param freezeAmount
     */
    void modifyFreezeBalace(Money freezeAmount);

}

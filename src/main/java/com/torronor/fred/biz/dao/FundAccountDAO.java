/*
 * Data access for fund account rows. As AccountHelper calls it, updateBalance takes a signed
 * change in cents, while updateFreezeBalance takes the new frozen total. AccountHelper treats a
 * null from getAccountForUpdate as an unknown account number.
 */
package com.torronor.fred.biz.dao;

import com.torronor.fred.biz.domain.FundAccount;

public interface FundAccountDAO {

    /**
     * 根据帐号更新余额
     *
     * @param fundAccount
     */
    void updateBalance(String fundAccount, long cent, String operator);

    /**
     * 根据帐号更新冻结金额
     *
     * @param fundAccount
     */
    void updateFreezeBalance(String fundAccount, long balance, String operator);

    FundAccount getAccountForUpdate(String fundAccount);

    FundAccount selectAccountByFundAccount(String fundAccount);
    
    Long addAccount(FundAccount fundAccount);

	FundAccount selectAccountByClientId(Long clientId);
	
    int updateStatus(String accountNo, String accountStatus);

    String generateFundAccount();

}

package com.torronor.fred.biz.dao;

import com.torronor.fred.biz.domain.FundGeneralAccountLog;

/**
 * updateGeneralLogBalance returns the rows changed; zero makes AccountHelper insert the day's row.
 */
public interface FundGeneralAccountLogDAO {

    /**
     * 插入Entity
     * @param fundGeneralAccountLog
     */
    void insert(FundGeneralAccountLog fundGeneralAccountLog);

    /**
     * 更新余额
     * @param fundAccount
     * @param date
     * @param amount
     * @return
     */
    int updateGeneralLogBalance(String fundAccount, String date, long amount);

}

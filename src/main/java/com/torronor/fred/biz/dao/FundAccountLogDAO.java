/*
 * Persists one FundAccountLog row per call, for each logged account movement.
 */
package com.torronor.fred.biz.dao;

import com.torronor.fred.biz.domain.FundAccountLog;

public interface FundAccountLogDAO {

     void addAccountLog(FundAccountLog accountLog);
}

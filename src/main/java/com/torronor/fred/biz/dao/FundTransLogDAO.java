/*
 * Data access for transaction log records, looked up either by log id or by business number, sub
 * transaction code and date.
 */
package com.torronor.fred.biz.dao;

import com.torronor.fred.biz.domain.FundTransLog;

public interface FundTransLogDAO {

	Long insert(FundTransLog fundTransLog);

	FundTransLog selectBylogIdForUpdate(long transLogId);

    void updateWrittenoffTransLog(String flagCancel, long relatedTransId, Long id);

    FundTransLog getByBizNoAndSubTransCode(String bizNo, String subTransCode, String transDate);
}

/*
 * Appends one row to FUND_ACCOUNT_LOG per call. Each named parameter is bound to the
 * FundAccountLog getter of the same name, so a property with no getter would make the insert fail.
 * A null record is skipped without error, and the creation time comes from the database clock.
 */
package com.torronor.fred.biz.dao.ibatis;

import com.torronor.fred.biz.dao.DaoBase;
import com.torronor.fred.biz.dao.FundAccountLogDAO;
import com.torronor.fred.biz.domain.FundAccountLog;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class FundAccountLogDAOImpl extends DaoBase implements FundAccountLogDAO {

	public static final String SQLMAP_SPACE = "FundAccountLogDAO.";

	@Override
	public void addAccountLog(FundAccountLog fundAccountLog){
		if(null != fundAccountLog){
			// No ID column is listed, and GMT_CREATE takes sysdate(), so the bean's id and
			// gmtCreate values never reach the table through this insert.
			String sql = "insert into FUND_ACCOUNT_LOG (TRANS_LOG_ID, TRANS_DATE, OUTER_TRANS_DATE, TRANS_CODE, SUB_TRANS_CODE, FUND_ACCOUNT, ACCOUNT_TYPE, "
					+ "OTHER_FUND_ACCOUNT,OTHER_ACCOUNT_TYPE, TRANS_AMOUNT, POST_BALANCE, POST_FROZEN_BALANCE, OUTER_TRANS_NO, BANK_NO, TRANS_INST, TRANS_MEMO, "
					+ "OPERATOR, GMT_CREATE)"
					+"values (:transLogId, :transDate, :outerTransDate, :transCode, :subTransCode, :fundAccount, :accountType, :otherFundAccount, :otherAccountType,"
					+ " :transAmount, :postBalance, :postFrozenBalance, :outerTransNo, :bankNo, :transInst, :transMemo, :operator, sysdate())";
			SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(fundAccountLog);
			this.getNamedParameterJdbcTemplate().update(sql, sqlParameterSource);
		}
		
	}

}

/*
 * Keeps FUND_GENERAL_ACCOUNT_LOG rows keyed by transaction date and fund account. insert creates a
 * row with a starting balance. updateGeneralLogBalance then adds amounts to that row in SQL. An
 * add lands only on a row that insert has already created; the returned count of 0 shows that none
 * existed.
 */
package com.torronor.fred.biz.dao.ibatis;

import com.torronor.fred.biz.dao.DaoBase;
import com.torronor.fred.biz.dao.FundGeneralAccountLogDAO;
import com.torronor.fred.biz.domain.FundGeneralAccountLog;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class FundGeneralAccountLogDAOImpl extends DaoBase implements FundGeneralAccountLogDAO {

	public static final String SQLMAP_SPACE = "FundGeneralAccountLogDAO.";

	@Override
	public void insert(FundGeneralAccountLog generalAccountLog) {
		// A null log is skipped silently. GMT_CREATE and GMT_MODIFY both take the database clock
		// rather than bean values.
		if(null != generalAccountLog){
			String sql = "insert into FUND_GENERAL_ACCOUNT_LOG (TRANS_DATE, FUND_ACCOUNT,"
					+ " BALANCE, GMT_CREATE, GMT_MODIFY) values(:transDate, :fundAccount, :balance,"
					+ " sysdate(), sysdate())";
			SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(generalAccountLog);
			getNamedParameterJdbcTemplate().update(sql, sqlParameterSource);
		}
	}

	@Override
	public int updateGeneralLogBalance(String fundAccount,String transDate, long amount){
		// Values follow placeholder order: amount, then date, then account; for example, a stored
		// balance of 500 with amount -120 becomes 380.
		Object[] parameterArray = new Object[] { amount, transDate, fundAccount };
		// Adds amount to the stored value in SQL. Returns 0 when no row matches the date and
		// account, and more than 1 if several do.
		String sql = "update FUND_GENERAL_ACCOUNT_LOG  set BALANCE = BALANCE + ?,"
				+ "GMT_MODIFY = sysdate() where TRANS_DATE = ? and FUND_ACCOUNT = ? ";
		return getJdbcTemplate().update(sql, parameterArray);
	}
}

/*
 * Stores FUND_TRANS_LOG entries and reads them back, mapping columns onto FundTransLog by name.
 * insert returns the generated ID. selectBylogIdForUpdate takes that ID and locks the row.
 * updateWrittenoffTransLog takes the same ID to set the cancel flag and link a related entry.
 * getByBizNoAndSubTransCode finds an entry by date, sub code and outer number. Both lookups go
 * through DaoBase's queryForObject.
 */
package com.torronor.fred.biz.dao.ibatis;

import com.torronor.fred.biz.dao.DaoBase;
import com.torronor.fred.biz.dao.FundTransLogDAO;
import com.torronor.fred.biz.domain.FundTransLog;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class FundTransLogDAOImpl extends DaoBase implements FundTransLogDAO {

	RowMapper<FundTransLog> rowMapper = new BeanPropertyRowMapper<FundTransLog>(FundTransLog.class);

	public static final String SQLMAP_SPACE = "FundTransLogDAO.";

	@Override
	public Long insert(FundTransLog fundTransLog){
		String sql = "insert into FUND_TRANS_LOG(TRANS_DATE, OUTER_TRANS_DATE, TRANS_CODE, SUB_TRANS_CODE, IN_FUND_ACCOUNT,"
				+ " IN_ACCOUNT_TYPE, OUT_FUND_ACCOUNT, OUT_ACCOUNT_TYPE, TRANS_AMOUNT, FLAG_CANCEL"
				+ ", RELATED_TRANS_ID, OUTER_TRANS_NO, BANK_NO, TRANS_INST, TRANS_MEMO"
				+ ", OPERATOR, GMT_CREATE, GMT_MODIFY)"
				+" values (:transDate, :outerTransDate, :transCode, :subTransCode, :inFundAccount, :inAccountType,"
				+ " :outFundAccount, :outAccountType,"
				+ ":transAmount, :flagCancel, :relatedTransId, :outerTransNo, :bankNo, :transInst, :transMemo, "
				+ ":operator, sysdate(), sysdate())";
		SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(fundTransLog);
        KeyHolder keyHolder = new GeneratedKeyHolder();
		// The KeyHolder receives the database-generated ID; getKey() expects a single generated
		// key column, and the method returns its value as a long.
		this.getNamedParameterJdbcTemplate().update(sql, sqlParameterSource,keyHolder);
		return keyHolder.getKey().longValue();
	}

	@Override
	public FundTransLog selectBylogIdForUpdate(long transLogId){
		Object[] parameterArray = new Object[] { transLogId };
		String sql = "select FUND_TRANS_LOG.* from FUND_TRANS_LOG"
				+ " where FUND_TRANS_LOG.ID = ? for update nowait";
		return (FundTransLog) this.queryForObject(sql, parameterArray, rowMapper);
	}

	@Override
	public void updateWrittenoffTransLog(String flagCancel, long relatedTransId, Long id) {
		Object[] parameterArray = new Object[] { flagCancel, relatedTransId, id };
		// Binds flagCancel, relatedTransId and id in placeholder order; GMT_MODIFY is left as it
		// was.
		String sql = "update FUND_TRANS_LOG set FLAG_CANCEL = ?,RELATED_TRANS_ID= ? where ID= ?";
		getJdbcTemplate().update(sql, parameterArray);
	}

	@Override
	public FundTransLog getByBizNoAndSubTransCode(String bizNo, String subTransCode, String transDate){
		// The array order matches the WHERE clause: date, then sub code, then bizNo compared
		// against OUTER_TRANS_NO.
		Object[] parameterArray = new Object[] { transDate, subTransCode, bizNo };
		String sql = "select FUND_TRANS_LOG.* from FUND_TRANS_LOG"
				+ " where TRANS_DATE = ? and SUB_TRANS_CODE = ? and OUTER_TRANS_NO = ?";
		return (FundTransLog) this.queryForObject(sql, parameterArray, rowMapper);
	}

}

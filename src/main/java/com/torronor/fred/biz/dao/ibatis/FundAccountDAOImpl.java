/*
 * Reads and writes FUND_ACCOUNT rows with the JDBC templates supplied by DaoBase, and issues new
 * account numbers from FUND_ACCOUNT_NO. Inserts bind named parameters to the FundAccount getters.
 * Lookups map columns back onto FundAccount through one shared mapper and return null when no row
 * matches. getAccountForUpdate locks the row it reads until the enclosing transaction ends, so a
 * read-then-update sequence belongs in one transaction. The update methods run no SQL when given a
 * blank account number.
 */
package com.torronor.fred.biz.dao.ibatis;

import com.eyeieye.melos.util.StringUtil;
import com.torronor.fred.biz.dao.DaoBase;
import com.torronor.fred.biz.dao.FundAccountDAO;
import com.torronor.fred.biz.domain.FundAccount;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class FundAccountDAOImpl extends DaoBase implements FundAccountDAO {

	/**
	 * Maps each column to the FundAccount property of the same name, so SELECT * fills every
	 * matching property; this one mapper is reused by all three lookups.
	 */
	RowMapper<FundAccount> rowMapper = new BeanPropertyRowMapper<FundAccount>(FundAccount.class);

	@Override
	public Long addAccount(FundAccount fundAccount){
		String sql = "insert into FUND_ACCOUNT(CLIENT_ID, FUND_ACCOUNT, ACCOUNT_TYPE, ACCOUNT_STATUS, CURRENT_BALANCE, FROZEN_BALANCE,"
				+ "OPERATOR, GMT_CREATE, GMT_MODIFY) values (:clientId,:fundAccount, :accountType, :accountStatus,"
				+ ":currentBalance, :frozenBalance,:operator, sysdate(), sysdate())";
		SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(fundAccount);
		// Timestamps come from the database clock through sysdate(), not from the bean.
		int result = getNamedParameterJdbcTemplate().update(sql, sqlParameterSource);
		// Returns the count of inserted rows (1 on success), not a generated ID.
		return Long.valueOf(result);
	}

	@Override
	public FundAccount getAccountForUpdate(String fundAccount){
		Object[] parameterArray = new Object[] { fundAccount };
		// FOR UPDATE keeps other writers off this row until the caller's transaction ends; under
		// autocommit the lock is released as soon as the statement completes.
		String sql = "select * from FUND_ACCOUNT where FUND_ACCOUNT.FUND_ACCOUNT = ? for update";
		try{
			return this.getJdbcTemplate().queryForObject(sql, parameterArray,rowMapper);
		}catch(EmptyResultDataAccessException emptyResException){
			return null;
		}
		
	}

	@Override
	public FundAccount selectAccountByFundAccount(String fundAccount){
		Object[] parameterArray = new Object[] { fundAccount };
		String sql = "select * from FUND_ACCOUNT where FUND_ACCOUNT.FUND_ACCOUNT = ?";

		try{
			return getJdbcTemplate().queryForObject(sql, parameterArray, rowMapper);
		}catch(EmptyResultDataAccessException emptyResException){
			return null;
		}
		
	}
	
	@Override
	public void updateBalance(String fundAccount, long cent, String operator) {
		if(StringUtil.isNotBlank(fundAccount)){
			Object[] parameterArray = new Object[] { cent, operator, fundAccount};
			// The delta is added inside SQL, so concurrent calls each count: cent 200 on a balance
			// of 1000 gives 1200, and cent -300 gives 700. An unknown account updates no row and
			// raises no error.
			String sql = "update FUND_ACCOUNT set CURRENT_BALANCE = CURRENT_BALANCE+?,OPERATOR = ?,GMT_MODIFY = sysdate() where FUND_ACCOUNT = ?";
			getJdbcTemplate().update(sql, parameterArray);
		}
	}

	@Override
	public void updateFreezeBalance(String fundAccount, long cent, String operator) {
		if(StringUtil.isNotBlank(fundAccount)){
			Object[] parameterArray = new Object[] { cent, operator, fundAccount};
			// Unlike updateBalance, this stores cent as the new frozen balance rather than adding
			// it: cent 50 on a frozen balance of 200 gives 50.
			String sql = "update FUND_ACCOUNT set FROZEN_BALANCE = ?,OPERATOR = ?,GMT_MODIFY = sysdate() where FUND_ACCOUNT = ?";
			getJdbcTemplate().update(sql, parameterArray);
		}
	}

	@Override
	public String generateFundAccount() {
		// Each call adds a row to FUND_ACCOUNT_NO, and the ID generated for that row is the new
		// number, so two calls at once never share one.
		String sql = "insert into FUND_ACCOUNT_NO values ()";
		SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(new FundAccount());
		KeyHolder keyHolder = new GeneratedKeyHolder();
		this.getNamedParameterJdbcTemplate().update(sql, sqlParameterSource, keyHolder);
		
		Long fundAccountNo = keyHolder.getKey().longValue();
		// Left-pads with zeros to eight digits, so key 42 gives "00000042"; a key longer than
		// eight digits is kept whole, not cut.
		return String.format("%08d", fundAccountNo);
	}

	@Override
	public FundAccount selectAccountByClientId(Long clientId) {
		if(null != clientId){
			Object[] parameterArray = new Object[] { clientId };
			// Only FUND_ACCOUNT is selected, so the returned object holds just the account number
			// and its other properties keep their defaults.
			String sql = "select FUND_ACCOUNT from FUND_ACCOUNT where FUND_ACCOUNT.CLIENT_ID = ? ";
	
			try{
				return getJdbcTemplate().queryForObject(sql, parameterArray, rowMapper);
			}catch(EmptyResultDataAccessException emptyResException){
				return null;
			}
		}
		return null;
	}

	@Override
	public int updateStatus(String fundAccount, String status) {
		if(StringUtil.isNotBlank(fundAccount)){
			Object[] parameterArray = new Object[] {status, fundAccount };
			String sql = "update FUND_ACCOUNT set  ACCOUNT_STATUS= ?,GMT_MODIFY = sysdate() where FUND_ACCOUNT = ?";
			// Returns the number of rows changed, which is 0 for an unknown account as well as for
			// a blank one.
			return getJdbcTemplate().update(sql, parameterArray);
		}
		return 0;
	}
}

/*
 * A bean with no logic; in the tests this table only ever holds the row for account 99999999,
 * whose balance it follows through the day.
 */
package com.torronor.fred.biz.domain;

/**
 * Row of FUND_GENERAL_ACCOUNT_LOG: one balance per account and day. Property names must match the
 * named parameters in FundGeneralAccountLogDAOImpl.
 */
public class FundGeneralAccountLog {

	private String fundAccount;
	/**
	 * In cents.
	 */
	private Long balance;
	/**
	 * yyyyMMdd.
	 */
	private String transDate;

	public String getFundAccount(){
		return fundAccount;
	}

	public void setFundAccount(String fundAccount){
		this.fundAccount = fundAccount;
	}

	public Long getBalance(){
		return balance;
	}

	public void setBalance(Long balance){
		this.balance = balance;
	}

	public String getTransDate(){
		return transDate;
	}

	public void setTransDate(String transDate){
		this.transDate = transDate;
	}

}

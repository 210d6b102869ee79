/*
 * A plain getter-and-setter bean with no logic; every field is a wrapper type, so a column that a
 * query leaves out stays null, as lookUpAccount expects of currentBalance after
 * selectAccountByClientId.
 */
package com.torronor.fred.biz.domain;

/**
 * Row of FUND_ACCOUNT. Filled by BeanPropertyRowMapper on reads and read through getters by
 * addAccount, so property names must keep matching the column names in camel case.
 */
public class FundAccount {

	/**
	 * The account number as text: eight digits with leading zeros, such as "00000001" in the
	 * tests, so it has to stay a String.
	 */
	private String fundAccount;
	/**
	 * Example sets it to the account number read as a Long (1 for "00000001"), and the tests add
	 * 100 to that, giving 101.
	 */
	private Long clientId;
	/**
	 * EnumAccountType key as a number, e.g. 1 for PRIVATE.
	 */
	private Integer accountType;
	/**
	 * EnumAccountStatus code, e.g. "T".
	 */
	private String accountStatus;
	/**
	 * Amounts in cents.
	 */
	private Long currentBalance;
	/**
	 * The part of currentBalance held back. Freezing raises it without touching currentBalance,
	 * and only currentBalance minus this amount can be withdrawn or transferred out.
	 */
	private Long frozenBalance;
	private String operator;

	public String getFundAccount(){
		return fundAccount;
	}

	public void setFundAccount(String fundAccount){
		this.fundAccount = fundAccount;
	}

	public Long getClientId(){
		return clientId;
	}

	public void setClientId(Long clientId){
		this.clientId = clientId;
	}

	public Integer getAccountType(){
		return accountType;
	}

	public void setAccountType(Integer accountType){
		this.accountType = accountType;
	}

	public String getAccountStatus(){
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus){
		this.accountStatus = accountStatus;
	}

	public Long getCurrentBalance(){
		return currentBalance;
	}

	public void setCurrentBalance(Long currentBalance){
		this.currentBalance = currentBalance;
	}

	public Long getFrozenBalance(){
		return frozenBalance;
	}

	public void setFrozenBalance(Long frozenBalance){
		this.frozenBalance = frozenBalance;
	}

	public String getOperator(){
		return operator;
	}

	public void setOperator(String operator){
		this.operator = operator;
	}

}

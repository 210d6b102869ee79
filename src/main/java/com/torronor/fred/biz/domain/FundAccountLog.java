/*
 * Carries one FUND_ACCOUNT_LOG entry to FundAccountLogDAOImpl, which reads each property through
 * its getter, by name, to bind the insert's named parameters. Every field is a wrapper or String,
 * so an unset value is bound as NULL rather than zero. toString prints all fields for logging.
 */
package com.torronor.fred.biz.domain;

import java.util.Date;

public class FundAccountLog {

	/**
	 * Not written by the insert, which lists no ID column.
	 */
	private Long id;
	/**
	 * Bound to TRANS_LOG_ID in the account log insert.
	 */
	private Long transLogId;
	/**
	 * Dates are kept as strings and bound unchanged, in whatever format callers pass.
	 */
	private String transDate;
	private String outerTransDate;
	private String transCode;
	private String subTransCode;
	private String fundAccount;
	private Integer accountType;
	private String otherFundAccount;
	private Integer otherAccountType;
	/**
	 * Amounts are whole numbers held in a Long, so no fractional part can be stored.
	 */
	private Long transAmount;
	/**
	 * postBalance and postFrozenBalance are written to POST_BALANCE and POST_FROZEN_BALANCE as
	 * given; nothing in this class derives them, so the caller must set both.
	 */
	private Long postBalance;
	private Long postFrozenBalance;
	private String outerTransNo;
	private String bankNo;
	private String transInst;
	private String transMemo;
	private String operator;
	/**
	 * The insert writes sysdate() for GMT_CREATE, so a value set here is not stored by that
	 * insert.
	 */
	private Date gmtCreate;

	/**
	 * Getter names define the bean property names; renaming one breaks the matching :name
	 * placeholder in the account log insert.
	 */
	public Long getId(){
		return id;
	}

	public void setId(Long id){
		this.id = id;
	}

	public Long getTransLogId(){
		return transLogId;
	}

	public void setTransLogId(Long transLogId){
		this.transLogId = transLogId;
	}

	public String getTransDate(){
		return transDate;
	}

	public void setTransDate(String transDate){
		this.transDate = transDate;
	}

	public String getOuterTransDate(){
		return outerTransDate;
	}

	public void setOuterTransDate(String outerTransDate){
		this.outerTransDate = outerTransDate;
	}

	public String getTransCode(){
		return transCode;
	}

	public void setTransCode(String transCode){
		this.transCode = transCode;
	}

	public String getSubTransCode(){
		return subTransCode;
	}

	public void setSubTransCode(String subTransCode){
		this.subTransCode = subTransCode;
	}

	public String getFundAccount(){
		return fundAccount;
	}

	public void setFundAccount(String fundAccount){
		this.fundAccount = fundAccount;
	}

	public Integer getAccountType(){
		return accountType;
	}

	public void setAccountType(Integer accountType){
		this.accountType = accountType;
	}

	public String getOtherFundAccount(){
		return otherFundAccount;
	}

	public void setOtherFundAccount(String otherFundAccount){
		this.otherFundAccount = otherFundAccount;
	}

	public Integer getOtherAccountType(){
		return otherAccountType;
	}

	public void setOtherAccountType(Integer otherAccountType){
		this.otherAccountType = otherAccountType;
	}

	public Long getTransAmount(){
		return transAmount;
	}

	public void setTransAmount(Long transAmount){
		this.transAmount = transAmount;
	}

	public Long getPostBalance(){
		return postBalance;
	}

	public void setPostBalance(Long postBalance){
		this.postBalance = postBalance;
	}

	public Long getPostFrozenBalance(){
		return postFrozenBalance;
	}

	public void setPostFrozenBalance(Long postFrozenBalance){
		this.postFrozenBalance = postFrozenBalance;
	}

	public String getOuterTransNo(){
		return outerTransNo;
	}

	public void setOuterTransNo(String outerTransNo){
		this.outerTransNo = outerTransNo;
	}

	public String getBankNo(){
		return bankNo;
	}

	public void setBankNo(String bankNo){
		this.bankNo = bankNo;
	}

	public String getTransInst(){
		return transInst;
	}

	public void setTransInst(String transInst){
		this.transInst = transInst;
	}

	public String getTransMemo(){
		return transMemo;
	}

	public void setTransMemo(String transMemo){
		this.transMemo = transMemo;
	}

	public String getOperator(){
		return operator;
	}

	public void setOperator(String operator){
		this.operator = operator;
	}

	public Date getGmtCreate(){
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate){
		this.gmtCreate = gmtCreate;
	}

	@Override
	public String toString(){
		// Lists fields alphabetically rather than in declaration order; a new field must be added
		// here by hand to appear in logs.
		return "FundAccountLog [accountType=" + accountType + ", bankNo=" + bankNo + ", fundAccount=" + fundAccount + ", gmtCreate=" + gmtCreate + ", id=" + id + ", operator=" + operator + ", otherAccountType=" + otherAccountType + ", otherFundAccount=" + otherFundAccount + ", outerTransDate=" + outerTransDate + ", outerTransNo=" + outerTransNo + ", postBalance=" + postBalance + ", postFrozenBalance=" + postFrozenBalance + ", subTransCode=" + subTransCode + ", transAmount=" + transAmount + ", transCode=" + transCode + ", transDate=" + transDate + ", transInst=" + transInst + ", transLogId=" + transLogId + ", transMemo=" + transMemo + "]";
	}

}

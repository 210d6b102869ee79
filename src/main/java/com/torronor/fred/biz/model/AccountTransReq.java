/*
 * Mutable request bean that carries one account transaction: its accounts, amount, external and
 * internal serials, memo, operator and dates. Transaction classes both read and fill it.
 * WriteOffTrans, for example, overwrites the amount, serials, bank and sub-code from the original
 * log, and it stores the id of the new log in fundTransLogId. Defaults are operator "888888", the
 * construction time as transDate, and a transaction template turned on.
 */
package com.torronor.fred.biz.model;

import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.enums.EnumInstitution;
import com.torronor.fred.biz.enums.EnumSubTransCode;

import java.util.Date;

public class AccountTransReq {
	private EnumSubTransCode subTransCode;
	// 以下为转入转出账号为一个的情况
	private String accountNo;
	/**
	 * Used in place of accountNo when a transaction has separate in and out accounts.
	 */
	private String inAccountNo;
	private String outAccountNo;

	private EnumInstitution bankType;

	// 外部流水
	private String innerBizNo;// 内部流水号
	private String outBizNo;// 外部流水号

	// 账户变动
	private Money amount;
	/**
	 * Never read anywhere in the code shown here except toString.
	 */
	private Money debtAmount;

	// 描述
	private String memo;
	/**
	 * Every request starts with this operator unless a caller replaces it; recordTransLog writes
	 * it into the new log.
	 */
	private String operator = "888888";
	private String outDate;
	/**
	 * Defaults to the moment the request was built, not the moment it is processed.
	 */
	private Date transDate = new Date();

	// 返回-记账交易日志
	private Long fundTransLogId;

	// 相关的交易流水ID（冻结、解冻、冲销）
	private Long relatedTransId;

	// 事务
	private boolean isNeedTransactionTemplate = true;

	public boolean isNeedTransactionTemplate() {
		return isNeedTransactionTemplate;
	}

	public void setNeedTransactionTemplate(boolean isNeedTransactionTemplate) {
		this.isNeedTransactionTemplate = isNeedTransactionTemplate;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	public Money getDebtAmount() {
		return debtAmount;
	}

	public void setDebtAmount(Money debtAmount) {
		this.debtAmount = debtAmount;
	}

	public Long getFundTransLogId() {
		return fundTransLogId;
	}

	public void setFundTransLogId(Long fundTransLogId) {
		this.fundTransLogId = fundTransLogId;
	}

	public EnumInstitution getBankType() {
		return bankType;
	}

	public void setBankType(EnumInstitution bankType) {
		this.bankType = bankType;
	}

	public String getInAccountNo() {
		return inAccountNo;
	}

	public void setInAccountNo(String inAccountNo) {
		this.inAccountNo = inAccountNo;
	}

	public String getOutAccountNo() {
		return outAccountNo;
	}

	public void setOutAccountNo(String outAccountNo) {
		this.outAccountNo = outAccountNo;
	}

	public EnumSubTransCode getSubTransCode() {
		return subTransCode;
	}

	public void setSubTransCode(EnumSubTransCode subTransCode) {
		this.subTransCode = subTransCode;
	}

	public String getInnerBizNo() {
		return innerBizNo;
	}

	public void setInnerBizNo(String innerBizNo) {
		this.innerBizNo = innerBizNo;
	}

	public String getOutBizNo() {
		return outBizNo;
	}

	public void setOutBizNo(String outBizNo) {
		this.outBizNo = outBizNo;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOutDate() {
		return outDate;
	}

	public void setOutDate(String outDate) {
		this.outDate = outDate;
	}

	public Date getTransDate() {
		return transDate;
	}

	public void setTransDate(Date transDate) {
		this.transDate = transDate;
	}

	/**
	 * A write-off has to set this, because WriteOffTrans unboxes it into a long.
	 */
	public Long getRelatedTransId() {
		return relatedTransId;
	}

	public void setRelatedTransId(Long relatedTransId) {
		this.relatedTransId = relatedTransId;
	}

	/**
	 * Derived from the first four characters of the sub-transaction code, so a code "ABCD01" gives
	 * "ABCD"; a missing sub-code or a code shorter than four characters gives null.
	 */
	public String getTransCode() {// 冗余数据
		if (subTransCode != null) {
			if (subTransCode.getCode().length() >= 4) { return subTransCode.getCode().substring(0, 4); }
		}
		return null;
	}

	@Override
	public String toString() {
		// Prints every field, including the amount and the operator, so logging it exposes them.
		return "AccountTransReq [accountNo=" + accountNo + ", amount=" + amount + ", bankType=" + bankType + ", debtAmount="
				+ debtAmount + ", fundTransLogId=" + fundTransLogId + ", inAccountNo=" + inAccountNo + ", innerBizNo="
				+ innerBizNo + ", isNeedTransactionTemplate=" + isNeedTransactionTemplate + ", memo=" + memo + ", operator="
				+ operator + ", outAccountNo=" + outAccountNo + ", outBizNo=" + outBizNo + ", outDate=" + outDate
				+ ", relatedTransId=" + relatedTransId + ", subTransCode=" + subTransCode + ", transDate=" + transDate + "]";
	}

}

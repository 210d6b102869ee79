/*
 * Reverses an earlier fund transaction, which the request's related id names. preTransProcessing
 * reads the original log with selectBylogIdForUpdate, validates it, copies its amount, serials,
 * bank and sub-code into the request, and loads the affected accounts into instance fields.
 * transProcessing then writes a new log through recordTransLog, posts debits, credits and
 * general-account entries, and marks the original log. The log and accounts stay in fields between
 * these calls, so preTransProcessing must run first on the same instance.
 */
package com.torronor.fred.biz.manager.impl.trans;

import com.eyeieye.melos.util.DateUtil;
import com.eyeieye.melos.util.Money;
import com.eyeieye.melos.util.StringUtil;
import com.torronor.fred.biz.account.Account;
import com.torronor.fred.biz.account.CommonAccount;
import com.torronor.fred.biz.account.GeneralAccount;
import com.torronor.fred.biz.domain.FundTransLog;
import com.torronor.fred.biz.enums.EnumAccountType;
import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.enums.EnumInstitution;
import com.torronor.fred.biz.enums.EnumSubTransCode;
import com.torronor.fred.biz.enums.EnumTransCode;
import com.torronor.fred.biz.exception.TransException;
import com.torronor.fred.biz.model.AccountTransReq;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WriteOffTrans extends AbstractTrans {

	protected final Log log = LogFactory.getLog(WriteOffTrans.class);

	/**
	 * Set by preTransProcessing; which of these are non-null depends on the original log's account
	 * types.
	 */
	private CommonAccount inAccount;
	private CommonAccount outAccount;
	private GeneralAccount generalAccount;
	private FundTransLog fundTransLog;

	@Override
	protected void postTransProcessing(AccountTransReq req) {}

	@Override
	protected EnumFundCode preTransProcessing(AccountTransReq req) {
		if (log.isDebugEnabled())
			log.debug("冲销预处理---------------------preTransProcessing().");
		// Only some branches below set each account, so the last request's accounts are cleared.
		inAccount = null;
		outAccount = null;
		generalAccount = null;
		
		// The Long is unboxed into a long, so a request without a related id fails here with a
		// NullPointerException.
		long relatedTransId = req.getRelatedTransId();
		fundTransLog = getFundTransLogDAO().selectBylogIdForUpdate(relatedTransId);

		// A non-blank cancel flag rejects the log; recordTransLog sets "C" on every write-off log,
		// so a write-off cannot itself be written off.
		if (null == fundTransLog || StringUtil.isNotBlank(fundTransLog.getFlagCancel()))
			return EnumFundCode.REQUEST_PARAM_ERROR;

		// Accounting, freeze and unfreeze logs cannot be reversed through this path.
		if(StringUtil.equals(fundTransLog.getTransCode(), EnumTransCode.TXCODE_ACCOUNT.getCode()) 
				|| StringUtil.equals(fundTransLog.getTransCode(), EnumTransCode.TXCODE_FREEZE.getCode())
					|| StringUtil.equals(fundTransLog.getTransCode(), EnumTransCode.TXCODE_UN_FREEZE.getCode()))
			return EnumFundCode.REQUEST_PARAM_ERROR;

		// The stored amount is in cents, so 1500 becomes a Money of 1500 cents.
		Money transMoney = new Money();
		transMoney.setCent(fundTransLog.getTransAmount());

		// The request takes the original's values, so recordTransLog and the account helper post
		// the same amount and serials.
		req.setAmount(transMoney);
		req.setOutDate(fundTransLog.getOuterTransDate());
		req.setOutBizNo(fundTransLog.getOuterTransNo());
		req.setBankType(EnumInstitution.getByName(fundTransLog.getBankNo()));
		req.setSubTransCode(EnumSubTransCode.getByCode(fundTransLog.getSubTransCode()));
		
		// When the original's out side was the total account, the original's in account is fetched
		// as the account to debit and paired with the general account, and inAccount stays null.
		if (fundTransLog.getOutAccountType() == Integer.parseInt(EnumAccountType.TOTAL.getKey())) {
			outAccount = getAccountHelper().fetchAccountForProcessing(fundTransLog.getInFundAccount());
			generalAccount = getAccountHelper().fetchGeneralAccountForProcessing();

			if (outAccount == null)
				return EnumFundCode.ACCOUNT_NOT_EXIST;

			outAccount.setOtherAccount(generalAccount);
			generalAccount.setOtherAccount(outAccount);
		} else if (fundTransLog.getInAccountType() == Integer.parseInt(EnumAccountType.TOTAL.getKey())) {
			inAccount = getAccountHelper().fetchAccountForProcessing(fundTransLog.getOutFundAccount());
			generalAccount = getAccountHelper().fetchGeneralAccountForProcessing();

			if (inAccount == null)
				return EnumFundCode.ACCOUNT_NOT_EXIST;

			inAccount.setOtherAccount(generalAccount);
			generalAccount.setOtherAccount(inAccount);
		} else {// 普通账户
			// Both accounts are always fetched in ascending account-number order, whatever their
			// roles.
			if (getAccountHelper().compareAccountNo(fundTransLog.getOutFundAccount(), fundTransLog.getInFundAccount()) <= 0) {
				outAccount = getAccountHelper().fetchAccountForProcessing(fundTransLog.getOutFundAccount());
				inAccount = getAccountHelper().fetchAccountForProcessing(fundTransLog.getInFundAccount());
				
			} else {
				inAccount = getAccountHelper().fetchAccountForProcessing(fundTransLog.getInFundAccount());
				outAccount = getAccountHelper().fetchAccountForProcessing(fundTransLog.getOutFundAccount());
			}

			if (inAccount == null || outAccount == null)
				return EnumFundCode.ACCOUNT_NOT_EXIST;

			outAccount.setOtherAccount(inAccount);
			inAccount.setOtherAccount(outAccount);
		}

		// The balance check runs only when an in account exists and the base class asks for it.
		if (getInAccount() != null && isNeedCheckBalance() && !(getInAccount().checkBalance(transMoney)))
			return EnumFundCode.BALACE_NOT_ENOUGH;

		return EnumFundCode.SUCCESS;
	}

	@Override
	protected EnumFundCode transProcessing(AccountTransReq req) {
		long transLogId = recordTransLog(req);
		req.setFundTransLogId(transLogId);

		log.debug("transProcessing() --- 成功记录交易日志表");

		Money transMoney = new Money();
		transMoney.setCent(fundTransLog.getTransAmount());

		// For 1500 cents this is -1500 cents.
		Money negativeMoney = transMoney.multiply(-1L);

		if (getOutAccount() != null) {
			getAccountHelper().debit(req, getOutAccount(), transLogId);
			log.debug("transProcessing() --- debit帐户成功(" + getOutAccount() + ")");
		}

		if (getInAccount() != null) {
			getAccountHelper().credit(req, getInAccount(), transLogId);
			log.debug("transProcessing() --- credit帐户成功(" + getInAccount() + ")");
		}

		// The general account is only set in the total-account branches, where exactly one of
		// inAccount and outAccount is non-null, so exactly one of these two calls runs.
		if (generalAccount != null) {
			if (getInAccount() != null) {
				getAccountHelper().processGenralAccount(req, generalAccount, negativeMoney);
			}

			if (getOutAccount() != null) {
				getAccountHelper().processGenralAccount(req, generalAccount, transMoney);
			}

			log.debug("transProcessing() --- 总帐户处理成功");
		}
		
		// The original log is marked with flag "B" and linked to the new log id, after all
		// postings succeed.
		getFundTransLogDAO().updateWrittenoffTransLog("B", transLogId, fundTransLog.getId());

		return EnumFundCode.SUCCESS;
	}

	@Override
	protected long recordTransLog(AccountTransReq req) {
		FundTransLog transLog = new FundTransLog();
		try {
			// Every readable property of the original is copied first, and the lines below then
			// override the fields that differ; reflection failures become a REQUEST_PARAM_ERROR
			// TransException.
			BeanUtils.copyProperties(transLog, fundTransLog);
		} catch (IllegalAccessException e) {
			throw new TransException(EnumFundCode.REQUEST_PARAM_ERROR, e);
		} catch (InvocationTargetException e) {
			throw new TransException(EnumFundCode.REQUEST_PARAM_ERROR, e);
		}

		// The date comes from the request, which defaults to the time it was built, formatted as
		// yyyyMMdd.
		transLog.setTransDate(DateUtil.convertDateToString("yyyyMMdd", req.getTransDate()));
		transLog.setTransAmount(req.getAmount().getCent());
		transLog.setRelatedTransId(fundTransLog.getId());
		transLog.setFlagCancel("C");
		transLog.setTransMemo(req.getMemo());
		transLog.setOperator(req.getOperator());

		// The id returned by insert is used as the log id for every posting in transProcessing.
		return getFundTransLogDAO().insert(transLog);
	}

	@Override
	protected Account getInAccount() {
		return inAccount;
	}

	@Override
	protected Account getOutAccount() {
		return outAccount;
	}
}

/*
 * Runs one account transaction as a fixed sequence. doTransaction calls preTransProcessing, then
 * the isPermited gate, then transProcessing, and calls postTransProcessing only when the result
 * code is a success. Subclasses name the accounts taking part through getInAccount and
 * getOutAccount, which they usually fill during preTransProcessing, so the later steps depend on
 * that order. transProcessing inserts one FundTransLog row and passes its id to the AccountHelper
 * debit and credit calls. checkBizNoIsExist looks up the same business number key that
 * recordTransLog writes, so subclasses can reject a repeated request.
 */
package com.torronor.fred.biz.manager.impl.trans;

import com.eyeieye.melos.util.DateUtil;
import com.eyeieye.melos.util.StringUtil;
import com.torronor.fred.biz.account.Account;
import com.torronor.fred.biz.account.AccountHelper;
import com.torronor.fred.biz.account.Constants;
import com.torronor.fred.biz.dao.FundTransLogDAO;
import com.torronor.fred.biz.domain.FundTransLog;
import com.torronor.fred.biz.enums.EnumAccountType;
import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.exception.TransException;
import com.torronor.fred.biz.manager.AccountTrans;
import com.torronor.fred.biz.model.AccountTransReq;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 账户交易抽象过程 ----public EnumFundCode doTransaction(AccountTransReq req)
 *               |---> protected EnumFundCode preTransProcessing(AccountTransReq req)
 *               |---> protected EnumFundCode transProcessing(AccountTransReq req)
 *               |---> protected void postTransProcessing(AccountTransReq req)
 */
public abstract class AbstractTrans implements AccountTrans {
	/**
	 * Base logger; subclasses that declare their own log field hide this one, so code written in
	 * this class still logs under AbstractTrans.
	 */
	protected final Log log = LogFactory.getLog(AbstractTrans.class);
	
	private FundTransLogDAO fundTransLogDAO;
	/**
	 * Subclass preTransProcessing overrides and transProcessing call through this helper and the
	 * DAO, so both setters must run before doTransaction.
	 */
	private AccountHelper accountHelper;
	
	@Override
	public EnumFundCode doTransaction(AccountTransReq req) {
		// 交易前预处理
		EnumFundCode res = preTransProcessing(req);
		
		// The gate runs after preTransProcessing, so a refusal throws TransException even when the
		// pre-checks already returned a failure code, and the exception takes precedence over that
		// code.
		if(!isPermited(req)) {
		    throw new TransException(EnumFundCode.TRANS_NOT_ALLOWED);
		}
		
		if(!EnumFundCode.isSuccess(res)) {
			return res;
		}
		
//		处理流水
		res = transProcessing(req);
		
//		交易后处理
		if(EnumFundCode.isSuccess(res)) {
			postTransProcessing(req);
		}
		
		return res;
	}

	/**
	 * 处理动账实现。 考虑特殊情况子类可以重写。
	 * @param req
	 * @return
	 */
	protected EnumFundCode transProcessing(AccountTransReq req) {
		log.debug("transProcessing() --- 进入");
		// The log row is inserted first so that its id can tag both balance changes, and the id is
		// stored on the request for code that reads the request afterwards.
		long transLogId = recordTransLog(req);
		req.setFundTransLogId(transLogId);
		
		log.debug("transProcessing() --- 成功记录交易日志表");
		
//		处理接受方的账户信息
		if(getInAccount() != null) {
			// The in-side account goes through debit and the out-side account through credit.
			// Either side is skipped when the subclass returns null, as DepositTrans and
			// WithdrawTrans each do for one side.
			accountHelper.debit(req, getInAccount(), transLogId);

			if(log.isDebugEnabled()){
				log.debug("transProcessing() --- debit帐户成功(" + req.getInAccountNo() + ")");
			}
		}
		
//		处理支出方的账户信息
		if(getOutAccount() != null) {
			accountHelper.credit(req, getOutAccount(), transLogId);
			if(log.isDebugEnabled()){
				log.debug("transProcessing() --- credit(" + req.getOutAccountNo() + ")");
			}
		}
		
		return EnumFundCode.SUCCESS;
	}
	
	protected boolean isNeedCheckBalance() {
		return true;
	}
	
	/**
	 * 检查转出账户余额
	 * @param req
	 * @return
	 */
	protected EnumFundCode preTransProcessing(AccountTransReq req) {
		log.debug("preTransProcessing() --- 检查账户余额");
		
		// Only a paying (out) account is checked. When there is no out account, as in a deposit,
		// the method goes straight to SUCCESS.
		if(getOutAccount() != null && isNeedCheckBalance()) {
			if(!getOutAccount().checkBalance(req.getAmount())) {
				return EnumFundCode.BALACE_NOT_ENOUGH;
			}
		}
		
		return EnumFundCode.SUCCESS;
	}
	
	/**
	 * 交易后处理
	 * @param req
	 */
	protected abstract void postTransProcessing(AccountTransReq req);
	
	protected abstract Account getInAccount();
	
	protected abstract Account getOutAccount();
	
	/**
	 * Fills one FundTransLog row and returns the id that the DAO insert gives back. When one side
	 * is missing, the TOTAL account type and Constants.TOTAL_ACCOUNT_NO fill that slot and the
	 * present account is written on the opposite side. A deposit (in only) therefore logs TOTAL as
	 * in and the customer account as out, and a withdrawal logs the reverse. With neither account
	 * set, no account fields are filled.
	 */
	protected long recordTransLog(AccountTransReq req){
		FundTransLog transLog = new FundTransLog();
		if (getInAccount() != null && getOutAccount() != null) {
			transLog.setInAccountType(Integer.parseInt(getInAccount().getAccountType().getKey()));
			transLog.setInFundAccount(getInAccount().getFundAccount());
			transLog.setOutAccountType(Integer.parseInt(getOutAccount().getAccountType().getKey()));
			transLog.setOutFundAccount(getOutAccount().getFundAccount());
		}
		
		if (getInAccount() != null && getOutAccount() == null){
			transLog.setInAccountType(Integer.parseInt(EnumAccountType.TOTAL
					.getKey()));
			transLog.setInFundAccount(Constants.TOTAL_ACCOUNT_NO);
			transLog.setOutAccountType(Integer.parseInt(getInAccount()
					.getAccountType().getKey()));
			transLog.setOutFundAccount(getInAccount().getFundAccount());
		}
		if (getInAccount() == null && getOutAccount() != null) {
			transLog.setInAccountType(Integer.parseInt(getOutAccount()
					.getAccountType().getKey()));
			transLog.setInFundAccount(getOutAccount().getFundAccount());
			transLog
					.setOutAccountType(Integer.parseInt(EnumAccountType.TOTAL
							.getKey()));
			transLog.setOutFundAccount(Constants.TOTAL_ACCOUNT_NO);
		}
		if(req.getBankType() != null){
			transLog.setBankNo(req.getBankType().getName());
			transLog.setTransInst(req.getBankType().getName());
		}
		if (req.getOutDate() != null) {
			transLog.setOuterTransDate(req.getOutDate());
		} else {
			transLog.setOuterTransDate(DateUtil.convertDateToString("yyyyMMdd",
					req.getTransDate()));
		}
		transLog.setSubTransCode(req.getSubTransCode().getCode());
		transLog.setTransAmount(req.getAmount().getCent());
		transLog.setTransCode(req.getTransCode());
		transLog.setTransDate(DateUtil.convertDateToString("yyyyMMdd", req
				.getTransDate()));
		transLog.setTransMemo(req.getMemo());
		transLog.setOperator(req.getOperator());
		transLog.setRelatedTransId(req.getRelatedTransId());
		// A blank outBizNo falls back to innerBizNo, the same key checkBizNoIsExist looks up.
		if (StringUtil.isNotBlank(req.getOutBizNo())) {
			transLog.setOuterTransNo(req.getOutBizNo());
		} else {
			transLog.setOuterTransNo(req.getInnerBizNo());
		}
		return fundTransLogDAO.insert(transLog);
	}
	/**
	 * 判断业务流水号是否已经执行，如果已经执行，返回true
	 * @return
	 */
	protected boolean checkBizNoIsExist(AccountTransReq req){
		String bizNo = "";
		if(StringUtil.isNotBlank(req.getOutBizNo())){
			bizNo = req.getOutBizNo();
		}else {
			bizNo = req.getInnerBizNo();
		}
		String tradeDate = DateUtil.convertDateToString("yyyyMMdd", req
				.getTransDate());
		
		// The key is business number, sub-transaction code and yyyyMMdd trade date. The same
		// number under another sub-code or on another day is not found and counts as new.
		FundTransLog transLog=fundTransLogDAO.getByBizNoAndSubTransCode(bizNo, req.getSubTransCode().getCode(), tradeDate);
		return transLog != null;
	}
	
	/**
	 * 检查是否允许操作
	 */
	public boolean isPermited(AccountTransReq req) {
        // The default allows every request; an override that returns false makes doTransaction
        // throw with TRANS_NOT_ALLOWED.
        return true;
    }
	
	public void setFundTransLogDAO(FundTransLogDAO fundTransLogDAO) {
		this.fundTransLogDAO = fundTransLogDAO;
	}
	
	public void setAccountHelper(AccountHelper accountHelper) {
		this.accountHelper = accountHelper;
	}

    public AccountHelper getAccountHelper() {
        return accountHelper;
    }
    
    public FundTransLogDAO getFundTransLogDAO() {
      return fundTransLogDAO;
     }

}

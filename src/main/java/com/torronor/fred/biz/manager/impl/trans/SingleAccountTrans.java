/*
 * Base for transactions on one customer account paired with the general account.
 * preTransProcessing requires a positive amount and rejects a repeated business number. It then
 * fetches the account, checks its status unless the subclass ignores status, fetches the general
 * account and links the two before the base balance check. transProcessing runs the base
 * log-and-post step and then adjusts the general account, with the sign chosen by
 * isGeneralPositive.
 */
package com.torronor.fred.biz.manager.impl.trans;

import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.account.CommonAccount;
import com.torronor.fred.biz.account.GeneralAccount;
import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.model.AccountTransReq;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 单帐户，同时处理通用账户和真实账户。
 */
abstract public class SingleAccountTrans extends AbstractTrans {
	protected final Log log = LogFactory.getLog(SingleAccountTrans.class);
	
	/**
	 * Set by preTransProcessing and read back through getAccount by the subclasses' getInAccount
	 * or getOutAccount.
	 */
	private CommonAccount account;
	
	private GeneralAccount generalAccount;

	@Override
	protected EnumFundCode preTransProcessing(AccountTransReq req) {
		log.debug("preTransProcessing() --- 进行预处理");
		if(log.isDebugEnabled()){
			log.debug("preTransProcessing() --- AccountTransReq: " + req);
		}
		//交易金额须大于0，否则直接返回
		if (req.getAmount() != null && (req.getAmount().compareTo(new Money(0L, 0)) > 0)) {
			if (log.isDebugEnabled()) {
				log.debug("preTransProcessing() --- 通过交易金额检查(>0)");
			}

			/*
			 * 检查该业务流水号的业务是否已经处执行了，如果已经成功执行了，返回true，此次交易返回错误
			 * 如果没有执行，返回false。
			 */
			if (checkBizNoIsExist(req)) {
				return EnumFundCode.BIZ_NO_EXIST;
			}

			// 获得账户
			String accountNo = req.getAccountNo();
			account = getAccountHelper().fetchAccountForProcessing(accountNo);
			if (account == null) {
				return EnumFundCode.ACCOUNT_NOT_EXIST;
			}

			// 账户状态检查
			if (!isIgnoreAccountStatus() && !account.checkEnableStatus()) {
				return EnumFundCode.ACCOUNT_STATUS_IS_NOT_CORRECT;
			}

			log.debug("preTransProcessing() --- 帐户状态正常并lock记录");
			// 获取通用账户
			generalAccount = getAccountHelper().fetchGeneralAccountForProcessing();

			// 通用账户和正常账户互相关联
			account.setOtherAccount(generalAccount);
			generalAccount.setOtherAccount(account);

			return super.preTransProcessing(req);
		}
		
		log.warn("preTransProcessing() --- 交易金额不能为空或者0。");
		return EnumFundCode.AMOUNT_ZERO_ERROR;
	}

	@Override
	protected EnumFundCode transProcessing(AccountTransReq req) {
		EnumFundCode rs = super.transProcessing(req);
		// The general account is touched only after the customer account step returns SUCCESS.
		if(rs != EnumFundCode.SUCCESS){
			return rs;
		}
		
		processGeneral(req);
		log.debug("transProcessing() --- general account process)");
		
		return EnumFundCode.SUCCESS;
	}

	/**
	 * 是否忽略账户状态的检测，忽略返回true，不忽略返回false
	 */
	abstract protected boolean isIgnoreAccountStatus();
	
	/*
	 * 处理通用账户
	 */
	protected void processGeneral(AccountTransReq req) {
		// For example, a withdrawal of 100.00 passes -100.00 to processGenralAccount, and a
		// deposit of 100.00 passes 100.00.
		Money transAmount = req.getAmount();
		if (!isGeneralPositive()) {
			// 在计算generaBalance的时候把结果反转一下
			transAmount = transAmount.multiply(-1L);
		}
		
		getAccountHelper().processGenralAccount(req, generalAccount, transAmount);
	}
	
	/**
	 * 通用帐户是否增加
	 */
	abstract protected boolean isGeneralPositive();

	@Override
	protected void postTransProcessing(AccountTransReq req) {
	}

	public CommonAccount getAccount() {
		return account;
	}

	public GeneralAccount getGeneralAccount() {
		return generalAccount;
	}
	
}

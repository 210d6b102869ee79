/*
 * Moves an amount between two customer accounts. preTransProcessing rejects a repeated business
 * number and any non-positive amount, fetches both accounts and links them to each other, then
 * runs the base balance check on the payer. The fetched accounts stay in fields that getInAccount
 * and getOutAccount hand to the base transProcessing.
 */
package com.torronor.fred.biz.manager.impl.trans;

import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.account.Account;
import com.torronor.fred.biz.account.CommonAccount;
import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.model.AccountTransReq;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DoubleAccountTrans extends AbstractTrans {
	/**
	 * Hides the base log field, so only the methods declared here log under this class.
	 */
	protected final Log log = LogFactory.getLog(DoubleAccountTrans.class);
	
	private CommonAccount inAccount;
	private CommonAccount outAccount;
	
	@Override
	protected EnumFundCode preTransProcessing(AccountTransReq req) { 
		if(log.isDebugEnabled()) {
			log.debug("preTransProcessing() --- 进行预处理");
		}
		
		/*
		 * 检查该业务流水号的业务是否已经处执行了，如果已经成功执行了，返回true，此次交易返回错误
		 * 如果没有执行，返回false。
		 */
		if (checkBizNoIsExist(req)){
			return EnumFundCode.BIZ_NO_EXIST;
		}
		
		if(req.getAmount() != null && req.getAmount().compareTo(new Money(0L, 0)) > 0) {
			if(log.isDebugEnabled()){
				log.debug("preTransProcessing() --- 通过转帐金额检查(>0)");
			}
			
			// 获取转出和转入账户号
			String accountNoOut = req.getOutAccountNo();
			String accountNoIn = req.getInAccountNo();
			
			if(log.isDebugEnabled()){
				log.debug("preTransProcessing() --- 转出账号: " + accountNoOut + "; 转入账号: " + accountNoIn);
			}
			
			// Both accounts are fetched in the order given by compareAccountNo rather than by
			// role. Two transfers in opposite directions between the same pair therefore fetch the
			// accounts in the same sequence.
			if(getAccountHelper().compareAccountNo(accountNoOut, accountNoIn) <= 0) {
				// 按账号顺序获取，先转出后转入
				outAccount = getAccountHelper().fetchAccountForProcessing(accountNoOut);
				inAccount = getAccountHelper().fetchAccountForProcessing(accountNoIn);
			} else {
				// 按账号顺序获取，先转入后转出
				inAccount = getAccountHelper().fetchAccountForProcessing(accountNoIn);
				outAccount = getAccountHelper().fetchAccountForProcessing(accountNoOut);
			}
			
			if(outAccount == null || inAccount == null) {
				return EnumFundCode.ACCOUNT_NOT_EXIST;
			}
			
			// 账户状态检验
			if(!outAccount.checkEnableStatus()) {
				return EnumFundCode.ACCOUNT_STATUS_IS_NOT_CORRECT;
			}
			
			inAccount.setOtherAccount(outAccount);
			outAccount.setOtherAccount(inAccount);
			
			return super.preTransProcessing(req);
		}
		
		log.warn("preTransProcessing() --- 交易金额不能为空或者0。");
		return EnumFundCode.AMOUNT_ZERO_ERROR;
	}

	@Override
	protected Account getInAccount() {
		return inAccount;
	}

	@Override
	protected Account getOutAccount() {
		return outAccount;
	}

	@Override
	protected void postTransProcessing(AccountTransReq req) {
	}

}

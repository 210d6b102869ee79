/*
 * Freezes or releases part of one account's balance. preTransProcessing fetches the account into a
 * field that both getInAccount and getOutAccount return. It checks the available balance for a
 * freeze or the frozen balance for a release, and rejects repeated business numbers except under
 * the manual freeze and unfreeze sub-codes. The base balance pre-check is not called.
 * transProcessing writes the log row, with the same account on both sides, and hands the freeze
 * amount to AccountHelper.freezeBalance instead of using the base debit and credit.
 */
package com.torronor.fred.biz.manager.impl.trans;

import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.account.Account;
import com.torronor.fred.biz.account.CommonAccount;
import com.torronor.fred.biz.dao.FundAccountDAO;
import com.torronor.fred.biz.domain.FundAccount;
import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.enums.EnumSubTransCode;
import com.torronor.fred.biz.model.AccountTransReq;
import com.torronor.fred.biz.model.FreezeTransReq;

import org.springframework.beans.factory.annotation.Autowired;

public class FreezeTrans extends AbstractTrans{
		
	private CommonAccount account;

	@Autowired
	private FundAccountDAO fundAccountDAO;
	
	@Override
	protected Account getInAccount() {
		return account;
	}
	
	@Override
	protected Account getOutAccount() {
		return account;
	}
	
	@Override
	protected void postTransProcessing(AccountTransReq req) {
	}
	
	@Override
	protected EnumFundCode preTransProcessing(AccountTransReq req) {
		// The cast means only a FreezeTransReq can pass; any other request type throws
		// ClassCastException.
		FreezeTransReq freezeReq = (FreezeTransReq) req;
		
		// 获得账户
		account = getAccountHelper().fetchAccountForProcessing(freezeReq.getAccountNo());
		if(account == null) {
			return EnumFundCode.ACCOUNT_NOT_EXIST;
		}
		// The account is linked to itself, matching getInAccount and getOutAccount both returning
		// it.
		account.setOtherAccount(account);
//		判断是冻结还是解冻
		if(freezeReq.isPositive()) {
			// 检查金额
			if(!isIgnoreCheckBalance() && !account.checkBalance(freezeReq.getAmount())) {
				return EnumFundCode.BALACE_NOT_ENOUGH;
			}
		}else {
//				解冻
			// 检查已冻结金额是否足够
			if(!checkUnFreezeBalance(freezeReq.getAccountNo(),freezeReq.getSubTransCode(), freezeReq.getAmount())) {
				return EnumFundCode.FREEZE_BALACE_NOT_ENOUGH;
			}
		}
//			 可重入性检查
		if(!(EnumSubTransCode.TXCODE_HANDWORK_FRZEEZE == freezeReq.getSubTransCode()) 
				&& !(EnumSubTransCode.TXCODE_HANDWORK_UNFRZEEZE == freezeReq.getSubTransCode())){
			 // 检查该业务流水号的业务是否已经处执行了，如果已经成功执行了，返回true，此次交易返回错误
            // 如果没有执行，返回false。
            if (checkBizNoIsExist(freezeReq)) {
                return EnumFundCode.BIZ_NO_EXIST;
            }
		}	
		return EnumFundCode.SUCCESS;
	}
	
	@Override
	protected EnumFundCode transProcessing(AccountTransReq req) {
		log.debug("transProcessing() --- 进入");
		FreezeTransReq freezeReq = (FreezeTransReq) req;
		
		// The log id is passed to freezeBalance but, unlike in the base transProcessing, it is not
		// stored on the request.
		long transLogId = recordTransLog(req);
		
		log.debug("transProcessing() --- 成功记录交易日志表");
		
		//冻结或解冻金额
		getAccountHelper().freezeBalance(req, account, freezeReq.getFreezeAmount(), transLogId);
		if(log.isDebugEnabled()){
			log.debug("transProcessing() --- 冻结/解冻帐户余额成功(" + req.getAccountNo() + ")");
		}
		
		return EnumFundCode.SUCCESS;
	}
	
	
	/**
     * 检查待解冻金额是否允许解冻，如果允许返回true。
     */
    private boolean checkUnFreezeBalance(String accountNo, EnumSubTransCode subTransCode,Money amount) {
    	FundAccount fundAccount = fundAccountDAO.selectAccountByFundAccount(accountNo);
    	long freezeBalance = fundAccount.getFrozenBalance();
        if (amount.getCent()<=freezeBalance) {
        	return true;
		}
    	
        return false;
    }
	
	protected boolean isIgnoreCheckBalance() {
		return false;
	}

}

/*
 * Applies money movements to accounts and writes their audit rows. Each operation changes the
 * wrapped FundAccount in memory first, then sends the change through FundAccountDAO, and only then
 * writes a FundAccountLog whose post balances are read back from the account object. Every logged
 * account needs its counterparty set beforehand. The general ledger account also keeps one
 * FundGeneralAccountLog summary row per account and day.
 */
package com.torronor.fred.biz.account;

import com.eyeieye.melos.util.DateUtil;
import com.eyeieye.melos.util.Money;
import com.eyeieye.melos.util.StringUtil;
import com.torronor.fred.biz.dao.FundAccountDAO;
import com.torronor.fred.biz.dao.FundAccountLogDAO;
import com.torronor.fred.biz.dao.FundGeneralAccountLogDAO;
import com.torronor.fred.biz.domain.FundAccount;
import com.torronor.fred.biz.domain.FundAccountLog;
import com.torronor.fred.biz.domain.FundGeneralAccountLog;
import com.torronor.fred.biz.model.AccountTransReq;

public class AccountHelper {

    /**
     * All three DAOs are injected through the setters below.
     */
    private FundAccountDAO        fundAccountDAO;

    private FundAccountLogDAO     fundAccountLogDAO;

    private FundGeneralAccountLogDAO fundGeneralAccountLogDAO;

    /**
     * @param req
     * @param account
     * @param transLogId
     */
    public void debit(AccountTransReq req, Account account, Long transLogId) {
        Money transAmount = req.getAmount();
        // Only a positive amount changes the balance. Zero or negative amounts skip the update but
        // are still logged as given, e.g. -50 cents leaves the balance alone and logs -50.
        if (transAmount.compareTo(new Money(0L, 0)) > 0) {
            // 处理余额
            processBalance(account, transAmount, req.getOperator());
        }
        // 记录帐户文件
        recordAccountLog(req, account, req.getAmount(), transLogId);
    }

    /**
     * @param req
     * @param account
     * @param transLogId
     */
    public void credit(AccountTransReq req, Account account, long transLogId) {
        // 处理余额
        processBalance(account, req.getAmount().multiply(-1), req.getOperator());

        // 记录帐户文件
        recordAccountLog(req, account, req.getAmount().multiply(-1), transLogId);
    }

    /**
     * @param req
     * @param account
     * @param freezeAmount
     * @param transLogId
     */
    public void freezeBalance(AccountTransReq req, Account account, Money freezeAmount, long transLogId) {
        // 处理冻结余额
        processFreezeBalance(account, freezeAmount, req.getOperator());
        // The frozen balance is changed with the signed amount first. Then the caller's Money is
        // overwritten with its magnitude, so an unfreeze of -300 cents lowers the frozen total by
        // 300 and logs 300.
        long transAmount = Math.abs(freezeAmount.getCent());
        freezeAmount.setCent(transAmount);

        // 记录帐户文件
        recordAccountLog(req, account, freezeAmount, transLogId);
    }

    /**
     * 更新普通帐户余额，并锁定相应纪录
     *
     * @param accountNo
     * @return
     */
    public CommonAccount fetchAccountForProcessing(String accountNo) {
        // Returns null when no row exists for the number. Otherwise the wrapper shares the fetched
        // FundAccount, so later changes are made on that object.
        FundAccount fundAccount = fundAccountDAO.getAccountForUpdate(accountNo);
        if(fundAccount == null) {
            return null;
        }
        return new CommonAccount(fundAccount);
    }

    /**
     * 更新总帐帐户
     *
     * @return
     */
    public GeneralAccount fetchGeneralAccountForProcessing() {
        // Same lookup, fixed to TOTAL_ACCOUNT_NO.
        FundAccount generalAccount = fundAccountDAO.getAccountForUpdate(Constants.TOTAL_ACCOUNT_NO);
        if(generalAccount == null) {
            return null;
        }
        return new GeneralAccount(generalAccount);
    }

    /**
     * 比较两个帐号大小
     *
     * @param firstAccountNo
     * @param secondAccountNo
     * @return
     */
    public int compareAccountNo(String firstAccountNo, String secondAccountNo) {
        // Equal numbers, two nulls included, give 0, and a null sorts first, e.g. (null, "1001")
        // gives -1. Otherwise String order applies, so "9" sorts after "10".
        if (StringUtil.equals(firstAccountNo, secondAccountNo)) {
            return 0;
        }
        if (firstAccountNo == null) {
            return -1;
        } else if (secondAccountNo == null) {
            return 1;
        }
        return firstAccountNo.compareTo(secondAccountNo);
    }

    /**
     * 处理总帐
     *
     * @param request
     * @param totalAccount
     * @param transAmount
     */
    public void processGenralAccount(AccountTransReq request, GeneralAccount totalAccount, Money transAmount) {
        // 处理总帐持仓变动
        totalAccount.modifyCurrentBalace(transAmount);
        // The in-memory change must come first because the log below reads its post balance from
        // the object. The DAO gets the signed delta in cents.
        fundAccountDAO.updateBalance(totalAccount.getFundAccount(), transAmount.getCent(), request.getOperator());

        // 记录帐户文件
        recordAccountLog(request, totalAccount, transAmount, request.getFundTransLogId());

        recordGeneralLog(request, totalAccount, transAmount);
    }

    /**
     * 记录帐户文件
     *
     * @param req
     * @param account
     * @param transAmount
     * @param transLogId
     */
    private void recordAccountLog(AccountTransReq req, Account account, Money transAmount, long transLogId) {
        FundAccountLog accountLog = new FundAccountLog();

        accountLog.setTransLogId(transLogId);

        // Dates are stored as yyyyMMdd strings. A non-blank outer date from the request is kept as
        // is; otherwise the transaction date fills in.
        accountLog.setTransDate(DateUtil.convertDateToString("yyyyMMdd", req.getTransDate()));
        if (StringUtil.isBlank(req.getOutDate())) {
            accountLog.setOuterTransDate(DateUtil.convertDateToString("yyyyMMdd", req.getTransDate()));
        } else {
            accountLog.setOuterTransDate(req.getOutDate());
        }

        accountLog.setTransCode(req.getTransCode());
        accountLog.setSubTransCode(req.getSubTransCode().getCode());
        accountLog.setFundAccount(account.getFundAccount());
        accountLog.setAccountType(Integer.parseInt(account.getAccountType().getKey()));
        // Throws NullPointerException unless the counterparty was set. Both account type keys must
        // parse as integers.
        accountLog.setOtherFundAccount(account.getOtherAccount().getFundAccount());
        accountLog.setOtherAccountType(Integer.parseInt(account.getOtherAccount().getAccountType().getKey()));

        accountLog.setTransAmount(transAmount.getCent());

        // These read the already modified in-memory account, so they show the balances after the
        // change.
        accountLog.setPostBalance(account.getCurrentBalance().getCent());
        accountLog.setPostFrozenBalance(account.getFreezeBalance().getCent());

        // The bank name fills both fields; with no bank type both stay unset.
        if (req.getBankType() != null) {
            accountLog.setBankNo(req.getBankType().getName());
            accountLog.setTransInst(req.getBankType().getName());
        }

        accountLog.setTransMemo(req.getMemo());
        accountLog.setOperator(req.getOperator());

        // The outer business number wins unless blank; the inner one is the fallback.
        if (StringUtil.isNotBlank(req.getOutBizNo())) {
            accountLog.setOuterTransNo(req.getOutBizNo());
        } else {
            accountLog.setOuterTransNo(req.getInnerBizNo());
        }
        fundAccountLogDAO.addAccountLog(accountLog);
    }

    /**
     * 记录总帐流水
     *
     * @param request
     * @param totalAccount
     * @param transAmount
     */
    private void recordGeneralLog(AccountTransReq request, GeneralAccount totalAccount, Money transAmount) {
        // 更新总帐日志
        int count = fundGeneralAccountLogDAO.updateGeneralLogBalance(totalAccount.getFundAccount(),
                DateUtil.convertDateToString("yyyyMMdd", request.getTransDate()), transAmount.getCent());
        // 如果不存在，插入新纪录
        if (count == 0) {
            // No row updated means none exists yet for this account and day, so one is inserted
            // with the current balance, which already includes this amount.
            FundGeneralAccountLog generalAccountLog = new FundGeneralAccountLog();

            generalAccountLog.setFundAccount(totalAccount.getFundAccount());
            generalAccountLog.setBalance(totalAccount.getCurrentBalance().getCent());
            generalAccountLog.setTransDate(DateUtil.convertDateToString("yyyyMMdd", request.getTransDate()));
            fundGeneralAccountLogDAO.insert(generalAccountLog);
        }
    }

    /**
     * 处理余额
     *
     * @param account
     * @param amount
     * @param operator
     */
    private void processBalance(Account account, Money amount, String operator) {

        // 修改联机数据库帐户的余额
        account.modifyCurrentBalace(amount);
        // The DAO gets the signed delta, e.g. -500 cents for a credit of 500.
        fundAccountDAO.updateBalance(account.getFundAccount(), amount.getCent(), operator);

    }

    /**
     * @param account
     * @param freezeAmount
     * @param operator
     */
    private void processFreezeBalance(Account account, Money freezeAmount, String operator) {
        // 修改联机数据库帐户的冻结余额
        account.modifyFreezeBalace(freezeAmount);
        // Unlike processBalance, the DAO gets the new frozen total rather than the delta: 1000
        // frozen plus 200 sends 1200.
        fundAccountDAO.updateFreezeBalance(account.getFundAccount(), account.getFreezeBalance().getCent(), operator);
    }

    public void setFundAccountDAO(FundAccountDAO fundAccountDAO) {
        this.fundAccountDAO = fundAccountDAO;
    }

    public void setFundAccountLogDAO(FundAccountLogDAO fundAccountLogDAO) {
        this.fundAccountLogDAO = fundAccountLogDAO;
    }

    public void setFundGeneralAccountLogDAO(FundGeneralAccountLogDAO fundGeneralAccountLogDAO) {
        this.fundGeneralAccountLogDAO = fundGeneralAccountLogDAO;
    }
}

/*
 * Runs the jobs end to end against the Spring context. It opens two accounts through
 * FundAccountDAO, builds each request with the request helpers and hands it to a trans bean looked
 * up by name. Balances move in one chain, so the steps must keep their order: the write-off uses
 * the transfer's log id, which the tests only read back after the transfer has run. Amounts are
 * given in yuan and stored in cents.
 */
package com.torronor.fred.biz.example;

import java.math.BigDecimal;

import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.dao.FundAccountDAO;
import com.torronor.fred.biz.domain.FundAccount;
import com.torronor.fred.biz.enums.EnumAccountStatus;
import com.torronor.fred.biz.enums.EnumAccountType;
import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.enums.EnumSubTransCode;
import com.torronor.fred.biz.manager.AccountTrans;
import com.torronor.fred.biz.model.AccountTransReq;
import com.torronor.fred.biz.model.FreezeTransReq;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * A caller's part: opens two accounts A and B, then runs each job through its trans bean, a new
 * one per request, and prints the result with both accounts read back.
 */
public class Example {

	private static ClassPathXmlApplicationContext context;
	private static FundAccountDAO fundAccountDAO;
	/**
	 * The numbers of the two accounts, read back by show after every step and used by request as
	 * the prefix of each business number.
	 */
	private static String a;
	private static String b;

	public static void main(String[] args) {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		fundAccountDAO = context.getBean("fundAccountDAO", FundAccountDAO.class);
		a = open();
		b = open();
		System.out.println("opened A " + a + " and B " + b);

		AccountTransReq deposit = request(EnumSubTransCode.TXCODE_BANK_FUND_IN, 1000, "1");
		deposit.setAccountNo(a);
		run("deposit 1000.00 into A", "depositTrans", deposit);

		AccountTransReq transfer = request(EnumSubTransCode.TXCODE_INTEREST_TRANSFER, 300, "2");
		transfer.setOutAccountNo(a);
		transfer.setInAccountNo(b);
		run("transfer 300.00 from A to B", "transferTrans", transfer);

		// Freeze and unfreeze both use FreezeTransReq and the same freezeTrans bean; the sub code
		// tells them apart.
		AccountTransReq freeze = request(new FreezeTransReq(), EnumSubTransCode.TXCODE_WITHDRAW_FRZEEZE, 100, "3");
		freeze.setAccountNo(b);
		run("freeze 100.00 on B", "freezeTrans", freeze);

		AccountTransReq unfreeze = request(new FreezeTransReq(), EnumSubTransCode.TXCODE_WITHDRAW_UNFRZEEZE, 100, "4");
		unfreeze.setAccountNo(b);
		run("unfreeze 100.00 on B", "freezeTrans", unfreeze);

		AccountTransReq withdraw = request(EnumSubTransCode.TXCODE_BANK_FUND_OUT, 50, "5");
		withdraw.setAccountNo(a);
		run("withdraw 50.00 from A", "withdrawTrans", withdraw);

		// The tests' write-off requests carry no amount and still undo the whole original, so this
		// zero is not what moves; the related log id decides.
		AccountTransReq writeOff = request(EnumSubTransCode.TXCODE_WRITE_OFF, 0, "6");
		writeOff.setRelatedTransId(transfer.getFundTransLogId());
		run("write off the transfer", "writeOffTrans", writeOff);

		// By now A holds 950.00 (1000 - 300 - 50 + 300 back from the write-off), so 5000.00 should
		// come back as BALACE_NOT_ENOUGH, the code the rules tests expect for this case.
		AccountTransReq refused = request(EnumSubTransCode.TXCODE_BANK_FUND_OUT, 5000, "7");
		refused.setAccountNo(a);
		run("withdraw 5000.00 from A", "withdrawTrans", refused);

		context.close();
	}

	private static String open() {
		FundAccount account = new FundAccount();
		account.setFundAccount(fundAccountDAO.generateFundAccount());
		account.setClientId(Long.valueOf(account.getFundAccount()));
		account.setAccountType(Integer.valueOf(EnumAccountType.PRIVATE.getKey()));
		account.setAccountStatus(EnumAccountStatus.NORMAL.getCode());
		account.setCurrentBalance(0L);
		account.setFrozenBalance(0L);
		account.setOperator("example");
		fundAccountDAO.addAccount(account);
		return account.getFundAccount();
	}

	private static AccountTransReq request(EnumSubTransCode subTransCode, long yuan, String bizNo) {
		return request(new AccountTransReq(), subTransCode, yuan, bizNo);
	}

	private static AccountTransReq request(AccountTransReq req, EnumSubTransCode subTransCode, long yuan, String bizNo) {
		req.setSubTransCode(subTransCode);
		req.setAmount(new Money(yuan, 0));
		// Prefixed with A's number and made unique per step by bizNo, because a repeated business
		// number under the same sub code is refused with BIZ_NO_EXIST.
		req.setOutBizNo(a + "-" + bizNo);
		return req;
	}

	private static void run(String what, String beanName, AccountTransReq req) {
		AccountTrans trans = context.getBean(beanName, AccountTrans.class);
		EnumFundCode code;
		// Only requests that ask for it run inside the context's TransactionTemplate; the rest
		// call the bean directly.
		if (req.isNeedTransactionTemplate()) {
			code = context.getBean(TransactionTemplate.class).execute(status -> trans.doTransaction(req));
		} else {
			code = trans.doTransaction(req);
		}
		System.out.println(what + ": " + code + "; A " + show(a) + "; B " + show(b));
	}

	private static String show(String accountNo) {
		FundAccount account = fundAccountDAO.selectAccountByFundAccount(accountNo);
		return "balance " + BigDecimal.valueOf(account.getCurrentBalance(), 2) + " frozen "
				+ BigDecimal.valueOf(account.getFrozenBalance(), 2);
	}
}

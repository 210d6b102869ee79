/*
 * Drives each job once from a freshly reloaded schema and checks the account rows, the trans log,
 * the account log legs and the general ledger as flat strings. Because every test starts from the
 * system accounts alone, the first account opened is "00000001", the first log id is 1, and each
 * expected string counts ids from there.
 */
package com.torronor.fred.biz;

import static com.torronor.fred.biz.enums.EnumFundCode.SUCCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.torronor.fred.biz.domain.FundAccount;
import com.torronor.fred.biz.enums.EnumAccountStatus;
import com.torronor.fred.biz.enums.EnumAccountType;
import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.enums.EnumSubTransCode;
import com.torronor.fred.biz.enums.EnumTransType;
import com.torronor.fred.biz.manager.AccountTrans;
import com.torronor.fred.biz.model.AccountTransReq;

import org.junit.jupiter.api.Test;

/**
 * One short test a job of ../shared/JOBS.md, through the Spring context on MariaDB.
 */
class JobsTest extends FundTestBase {

	@Test
	void openAccount() {
		// Numbers are eight digits, zero-padded and counted from 1 after the reload.
		assertEquals("00000001", open());
		assertEquals("00000002", open());
		FundAccount account = fundAccountDAO.selectAccountByFundAccount("00000002");
		// 102 is the second account plus the 100 that open adds; type 1 and status "T" also come
		// from open.
		assertEquals("102 1 T 0 0", account.getClientId() + " " + account.getAccountType() + " "
				+ account.getAccountStatus() + " " + account.getCurrentBalance() + " " + account.getFrozenBalance());
	}

	@Test
	void accountsOpenedAtOnceGetNumbersOfTheirOwn() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(8);
		Set<String> numbers = new HashSet<>();
		// 400 calls run on 8 threads. A set of 400 means no two calls got the same number, and get
		// rethrows the failure of any call that failed.
		Callable<String> generate = fundAccountDAO::generateFundAccount;
		for (Future<String> number : threads.invokeAll(Collections.nCopies(400, generate)))
			numbers.add(number.get());
		threads.shutdown();
		assertEquals(400, numbers.size());
	}

	@Test
	void lookUpAccount() {
		String a = open();
		assertEquals(a, fundAccountDAO.selectAccountByFundAccount(a).getFundAccount());
		assertNull(fundAccountDAO.selectAccountByFundAccount("12345678"));
		FundAccount byClient = fundAccountDAO.selectAccountByClientId(101L);
		assertEquals(a, byClient.getFundAccount());
		// The client-id lookup is expected to leave the balance unread, hence null; updateStatus
		// below returns the rows changed, 0 for an unknown account.
		assertNull(byClient.getCurrentBalance());
		assertNull(fundAccountDAO.selectAccountByClientId(999L));
	}

	@Test
	void changeStatus() {
		String a = open();
		assertEquals(1, fundAccountDAO.updateStatus(a, "B"));
		assertEquals("B", fundAccountDAO.selectAccountByFundAccount(a).getAccountStatus());
		assertEquals(0, fundAccountDAO.updateStatus("12345678", "B"));
	}

	@Test
	void deposit() {
		String a = open();
		AccountTransReq req = req(EnumSubTransCode.TXCODE_BANK_FUND_IN, a, 100000);
		assertEquals(SUCCESS, run("depositTrans", req));
		assertEquals("100000 0", account(a));
		// Account 99999999 grows by the same 100000 as the client.
		assertEquals("100000 0", account("99999999"));
		// The client is on the in side with type 1 and 99999999 on the out side with type 9;
		// FLAG_CANCEL and RELATED_TRANS_ID stay null until a write-off.
		assertEquals("99999999 9 00000001 1 100000 null null", transLog(req.getFundTransLogId()));
		// Two legs, both +100000; each row carries its own post balance and the other account's
		// number.
		assertEquals("00000001 100000 100000 0 99999999; 99999999 100000 100000 0 00000001",
				accountLogs(req.getFundTransLogId()));
		assertEquals(TODAY + " 99999999 100000", generalLog());
	}

	@Test
	void withdraw() {
		String a = open();
		deposit(a, 100000);
		AccountTransReq req = req(EnumSubTransCode.TXCODE_BANK_FUND_OUT, a, 30000);
		assertEquals(SUCCESS, run("withdrawTrans", req));
		assertEquals("70000 0", account(a));
		assertEquals("70000 0", account("99999999"));
		assertEquals("00000001 1 99999999 9 30000 null null", transLog(req.getFundTransLogId()));
		// A withdrawal swaps the deposit's sides and both legs are negative, leaving 100000 -
		// 30000 = 70000.
		assertEquals("00000001 -30000 70000 0 99999999; 99999999 -30000 70000 0 00000001",
				accountLogs(req.getFundTransLogId()));
		assertEquals(TODAY + " 99999999 70000", generalLog());
	}

	@Test
	void transfer() {
		String a = open();
		String b = open();
		deposit(a, 100000);
		AccountTransReq req = transferReq(a, b, 30000);
		assertEquals(SUCCESS, run("transferTrans", req));
		assertEquals("70000 0", account(a));
		assertEquals("30000 0", account(b));
		assertEquals("100000 0", account("99999999"));
		assertEquals("00000002 1 00000001 1 30000 null null", transLog(req.getFundTransLogId()));
		assertEquals("00000002 30000 30000 0 00000001; 00000001 -30000 70000 0 00000002",
				accountLogs(req.getFundTransLogId()));
	}

	@Test
	void freeze() {
		String a = open();
		deposit(a, 100000);
		assertEquals(SUCCESS, run("freezeTrans", req(EnumSubTransCode.TXCODE_WITHDRAW_FRZEEZE, a, 40000)));
		assertEquals("100000 40000", account(a));
		// Log 1 is the deposit and log 2 the freeze, with the same account on both sides.
		assertEquals("00000001 1 00000001 1 40000 null null", transLog(2L));
		// The leg amount is positive and only the frozen figure moves: balance 100000, frozen
		// 40000.
		assertEquals("00000001 40000 100000 40000 00000001", accountLogs(2L));
	}

	@Test
	void unfreeze() {
		String a = open();
		deposit(a, 100000);
		run("freezeTrans", req(EnumSubTransCode.TXCODE_WITHDRAW_FRZEEZE, a, 40000));
		assertEquals(SUCCESS, run("freezeTrans", req(EnumSubTransCode.TXCODE_WITHDRAW_UNFRZEEZE, a, 15000)));
		assertEquals("100000 25000", account(a));
		// Log 3 is the unfreeze; its leg is +15000 although frozen drops from 40000 to 25000.
		assertEquals("00000001 15000 100000 25000 00000001", accountLogs(3L));
	}

	@Test
	void writeOffDeposit() {
		String a = open();
		AccountTransReq deposit = req(EnumSubTransCode.TXCODE_BANK_FUND_IN, a, 100000);
		run("depositTrans", deposit);
		AccountTransReq req = writeOffReq(deposit.getFundTransLogId());
		assertEquals(SUCCESS, run("writeOffTrans", req));
		assertEquals("0 0", account(a));
		assertEquals("0 0", account("99999999"));
		// The write-off (log 2) keeps the original's sides and amount, is flagged C and points at
		// log 1.
		assertEquals("99999999 9 00000001 1 100000 C 1", transLog(req.getFundTransLogId()));
		// The original is flagged B and points back at its write-off, so the pair links both ways.
		assertEquals("99999999 9 00000001 1 100000 B 2", transLog(deposit.getFundTransLogId()));
		// The legs reverse the deposit's legs: -100000 each, leaving both accounts at 0.
		assertEquals("00000001 -100000 0 0 99999999; 99999999 -100000 0 0 00000001", accountLogs(2L));
		assertEquals(TODAY + " 99999999 0", generalLog());
	}

	@Test
	void writeOffWithdrawal() {
		String a = open();
		deposit(a, 100000);
		AccountTransReq withdraw = req(EnumSubTransCode.TXCODE_BANK_FUND_OUT, a, 30000);
		run("withdrawTrans", withdraw);
		assertEquals(SUCCESS, run("writeOffTrans", writeOffReq(withdraw.getFundTransLogId())));
		assertEquals("100000 0", account(a));
		assertEquals("100000 0", account("99999999"));
		// Log 1 is the deposit, log 2 the withdrawal and log 3 the write-off; its legs give the
		// 30000 back to both accounts.
		assertEquals("00000001 1 99999999 9 30000 C 2", transLog(3L));
		assertEquals("00000001 30000 100000 0 99999999; 99999999 30000 100000 0 00000001", accountLogs(3L));
	}

	@Test
	void writeOffTransfer() {
		String a = open();
		String b = open();
		deposit(a, 100000);
		AccountTransReq transfer = transferReq(a, b, 30000);
		run("transferTrans", transfer);
		assertEquals(SUCCESS, run("writeOffTrans", writeOffReq(transfer.getFundTransLogId())));
		assertEquals("100000 0", account(a));
		assertEquals("0 0", account(b));
		assertEquals("00000002 1 00000001 1 30000 C 2", transLog(3L));
		assertEquals("00000002 1 00000001 1 30000 B 3", transLog(2L));
		// The write-off legs run the transfer backwards: A gets +30000 to reach 100000, and B gets
		// -30000 to reach 0.
		assertEquals("00000001 30000 100000 0 00000002; 00000002 -30000 0 0 00000001", accountLogs(3L));
	}

	@Test
	void writeOffBeanServesOneRequestAfterAnother() {
		String a = open();
		String b = open();
		deposit(a, 100000);
		AccountTransReq transfer = transferReq(a, b, 30000);
		run("transferTrans", transfer);
		AccountTransReq deposit = req(EnumSubTransCode.TXCODE_BANK_FUND_IN, b, 20000);
		run("depositTrans", deposit);
		// One bean instance takes two write-offs in turn, so it must carry nothing over between
		// requests.
		AccountTrans trans = context.getBean("writeOffTrans", AccountTrans.class);
		assertEquals(SUCCESS, run(trans, writeOffReq(transfer.getFundTransLogId())));
		assertEquals(SUCCESS, run(trans, writeOffReq(deposit.getFundTransLogId())));
		assertEquals("100000 0", account(a));
		assertEquals("0 0", account(b));
		// A: 100000 - 30000 + 30000 = 100000; B: 30000 + 20000 - 30000 - 20000 = 0; 99999999:
		// 100000 + 20000 - 20000 = 100000.
		assertEquals("100000 0", account("99999999"));
	}

	@Test
	void codeLookUps() {
		assertEquals(EnumFundCode.BIZ_NO_EXIST, EnumFundCode.getByCode("2001"));
		// Lookups give null for an empty or unknown code rather than throwing; status codes match
		// case-sensitively.
		assertNull(EnumFundCode.getByCode(""));
		assertEquals(EnumSubTransCode.TXCODE_BANK_FUND_IN, EnumSubTransCode.getByCode("400101"));
		assertEquals("充值", EnumSubTransCode.getDescByCode("400101"));
		assertNull(EnumSubTransCode.getByCode("400102"));
		assertEquals(EnumTransType.TXTYPE_BANK_FUND_OUT, EnumTransType.getByCode("28"));
		assertEquals(EnumTransType.TXTYPE_INTEREST_IN_TRANSFER, EnumTransType.getByRelatedType("09"));
		assertNull(EnumTransType.getByRelatedType(null));
		assertEquals(EnumAccountStatus.FREEZE, EnumAccountStatus.getByCode("B"));
		assertNull(EnumAccountStatus.getByCode("b"));
		assertEquals(EnumAccountType.PLATFORM, EnumAccountType.getByKey("8"));
		// Keys compare as text, so "01" does not find the key "1".
		assertNull(EnumAccountType.getByKey("01"));
	}
}

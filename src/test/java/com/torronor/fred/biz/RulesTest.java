/*
 * Checks the refusals that each trans bean returns as fund codes, and that a refused request
 * changes no balance or log. Each test builds its state with the base helpers and then traces one
 * rule at its boundary.
 */
package com.torronor.fred.biz;

import static com.torronor.fred.biz.enums.EnumFundCode.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torronor.fred.biz.enums.EnumSubTransCode;
import com.torronor.fred.biz.model.AccountTransReq;

import org.junit.jupiter.api.Test;

/**
 * The rules and error paths the jobs rest on.
 */
class RulesTest extends FundTestBase {

	@Test
	void zeroAmountAndUnknownAccountAreRefused() {
		String a = open();
		assertEquals(AMOUNT_ZERO_ERROR, deposit(a, 0));
		// The second account is opened inline, and the transfer's amount is then removed, so a
		// null amount counts as zero.
		AccountTransReq noAmount = transferReq(a, open(), 0);
		noAmount.setAmount(null);
		assertEquals(AMOUNT_ZERO_ERROR, run("transferTrans", noAmount));
		assertEquals(ACCOUNT_NOT_EXIST, deposit("12345678", 100));
		assertEquals(ACCOUNT_NOT_EXIST, run("transferTrans", transferReq(a, "12345678", 100)));
		// None of the refused requests left a trans log row.
		assertEquals("", query("select ID from FUND_TRANS_LOG"));
	}

	@Test
	void repeatedBusinessNumberIsRefused() {
		String a = open();
		String b = open();
		AccountTransReq first = req(EnumSubTransCode.TXCODE_BANK_FUND_IN, a, 100000);
		run("depositTrans", first);
		AccountTransReq again = req(EnumSubTransCode.TXCODE_BANK_FUND_IN, a, 100000);
		again.setOutBizNo(first.getOutBizNo());
		assertEquals(BIZ_NO_EXIST, run("depositTrans", again));
		assertEquals("100000 0", account(a));

		AccountTransReq otherCode = req(EnumSubTransCode.TXCODE_BANK_FUND_OUT, a, 100);
		otherCode.setOutBizNo(first.getOutBizNo());
		// The same business number under another sub code is accepted, so uniqueness holds per sub
		// code.
		assertEquals(SUCCESS, run("withdrawTrans", otherCode));

		AccountTransReq transfer = transferReq(a, b, 100);
		run("transferTrans", transfer);
		AccountTransReq transferAgain = transferReq(a, b, 100);
		transferAgain.setOutBizNo(transfer.getOutBizNo());
		assertEquals(BIZ_NO_EXIST, run("transferTrans", transferAgain));
		// Only the first 100 reached B.
		assertEquals("100 0", account(b));
	}

	@Test
	void blankOuterBusinessNumberFallsBackToInner() {
		String a = open();
		for (int i = 0; i < 2; i++) {
			AccountTransReq req = req(EnumSubTransCode.TXCODE_BANK_FUND_IN, a, 100000);
			// With the outer number blank, the inner number "N1" stands in for it, so the second
			// pass is refused as a repeat.
			req.setOutBizNo("");
			req.setInnerBizNo("N1");
			assertEquals(i == 0 ? SUCCESS : BIZ_NO_EXIST, run("depositTrans", req));
		}
		assertEquals("100000 0", account(a));
		// N1 is also stored as the outer trans number of the single leg.
		assertEquals("N1", query("select OUTER_TRANS_NO from FUND_ACCOUNT_LOG where FUND_ACCOUNT = ?", a));
	}

	@Test
	void onlyBalanceLessFrozenCanLeave() {
		String a = open();
		String b = open();
		deposit(a, 100000);
		run("freezeTrans", req(EnumSubTransCode.TXCODE_WITHDRAW_FRZEEZE, a, 40000));
		// 100000 minus 40000 frozen leaves 60000 free, so 60001 is one cent too much for both a
		// withdrawal and a transfer.
		assertEquals(BALACE_NOT_ENOUGH, run("withdrawTrans", req(EnumSubTransCode.TXCODE_BANK_FUND_OUT, a, 60001)));
		assertEquals(BALACE_NOT_ENOUGH, run("transferTrans", transferReq(a, b, 60001)));
		assertEquals(SUCCESS, run("transferTrans", transferReq(a, b, 20000)));
		// After the 20000 transfer, 80000 - 40000 = 40000 is free, and withdrawing exactly that
		// amount is allowed.
		assertEquals(SUCCESS, run("withdrawTrans", req(EnumSubTransCode.TXCODE_BANK_FUND_OUT, a, 40000)));
		assertEquals("40000 40000", account(a));
	}

	@Test
	void moneyLeavesOnlyAnEnabledAccount() {
		String a = open();
		String b = open();
		deposit(a, 100000);
		fundAccountDAO.updateStatus(a, "B");
		assertEquals(ACCOUNT_STATUS_IS_NOT_CORRECT, run("withdrawTrans", req(EnumSubTransCode.TXCODE_BANK_FUND_OUT, a, 100)));
		assertEquals(ACCOUNT_STATUS_IS_NOT_CORRECT, run("transferTrans", transferReq(a, b, 100)));
		// Money may still come into an account in status B.
		assertEquals(SUCCESS, deposit(a, 100));
		assertEquals("100100 0", account(a));
	}

	@Test
	void freezeRules() {
		String a = open();
		deposit(a, 100000);
		// Freezing beyond the 100000 balance is refused, and so is unfreezing 30001 beyond the
		// 30000 frozen, just below.
		assertEquals(BALACE_NOT_ENOUGH, run("freezeTrans", req(EnumSubTransCode.TXCODE_WITHDRAW_FRZEEZE, a, 100001)));
		run("freezeTrans", req(EnumSubTransCode.TXCODE_WITHDRAW_FRZEEZE, a, 30000));
		assertEquals(FREEZE_BALACE_NOT_ENOUGH, run("freezeTrans", req(EnumSubTransCode.TXCODE_WITHDRAW_UNFRZEEZE, a, 30001)));

		for (EnumSubTransCode code : new EnumSubTransCode[] { EnumSubTransCode.TXCODE_HANDWORK_FRZEEZE,
				EnumSubTransCode.TXCODE_INTEREST_FRZEEZE }) {
			AccountTransReq first = req(code, a, 100);
			run("freezeTrans", first);
			AccountTransReq again = req(code, a, 100);
			again.setOutBizNo(first.getOutBizNo());
			// A repeated handwork freeze is accepted while a repeated interest freeze is refused;
			// frozen ends at 30000 + 100 + 100 + 100 = 30300.
			assertEquals(code == EnumSubTransCode.TXCODE_HANDWORK_FRZEEZE ? SUCCESS : BIZ_NO_EXIST, run("freezeTrans", again));
		}
		assertEquals("100000 30300", account(a));
	}

	@Test
	void writeOffRules() {
		String a = open();
		AccountTransReq deposit = req(EnumSubTransCode.TXCODE_BANK_FUND_IN, a, 100000);
		run("depositTrans", deposit);
		AccountTransReq writeOff = writeOffReq(deposit.getFundTransLogId());
		run("writeOffTrans", writeOff);
		assertEquals(REQUEST_PARAM_ERROR, run("writeOffTrans", writeOffReq(deposit.getFundTransLogId())));
		// Neither the original nor the write-off itself can be written off again.
		assertEquals(REQUEST_PARAM_ERROR, run("writeOffTrans", writeOffReq(writeOff.getFundTransLogId())));

		deposit(a, 100000);
		AccountTransReq freeze = req(EnumSubTransCode.TXCODE_WITHDRAW_FRZEEZE, a, 100);
		run("freezeTrans", freeze);
		// Log 4 is the freeze (1 is the deposit, 2 the write-off, 3 the second deposit), and a
		// freeze cannot be written off.
		assertEquals(REQUEST_PARAM_ERROR, run("writeOffTrans", writeOffReq(4L)));

		AccountTransReq spent = req(EnumSubTransCode.TXCODE_BANK_FUND_IN, a, 100000);
		run("depositTrans", spent);
		run("withdrawTrans", req(EnumSubTransCode.TXCODE_BANK_FUND_OUT, a, 150000));
		// The balance is 100000 + 100000 - 150000 = 50000, less than the 100000 to undo, so the
		// write-off is refused and nothing moves.
		assertEquals(BALACE_NOT_ENOUGH, run("writeOffTrans", writeOffReq(spent.getFundTransLogId())));
		assertEquals("50000 100", account(a));
	}

	@Test
	void generalLedgerKeepsOneRowADay() {
		deposit(open(), 100000);
		deposit(open(), 20000);
		run("withdrawTrans", req(EnumSubTransCode.TXCODE_BANK_FUND_OUT, "00000001", 30000));
		// Two deposits and a withdrawal on the same day update one row: 100000 + 20000 - 30000 =
		// 90000.
		assertEquals(TODAY + " 99999999 90000", generalLog());
		assertEquals("90000 0", account("99999999"));
	}
}

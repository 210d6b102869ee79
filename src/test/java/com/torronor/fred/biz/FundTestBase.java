/*
 * Base for both test classes. It keeps one Spring context, JdbcTemplate and FundAccountDAO in
 * static fields, builds requests with fresh business numbers, runs each request in a transaction
 * of its own and reads table rows back as flat strings for assertEquals. Because the schema
 * reloads before each test, account numbers and log ids restart at 1, and the subclasses' literal
 * expectations such as transLog(2L) depend on that.
 */
package com.torronor.fred.biz;

import static java.util.stream.Collectors.joining;

import java.util.Date;

import com.eyeieye.melos.util.DateUtil;
import com.eyeieye.melos.util.Money;
import com.torronor.fred.biz.dao.FundAccountDAO;
import com.torronor.fred.biz.domain.FundAccount;
import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.enums.EnumSubTransCode;
import com.torronor.fred.biz.manager.AccountTrans;
import com.torronor.fred.biz.model.AccountTransReq;
import com.torronor.fred.biz.model.FreezeTransReq;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Loads the library's own applicationContext.xml once and reloads schema.sql before each test, so
 * each starts from the system accounts alone.
 */
abstract class FundTestBase {

	static ClassPathXmlApplicationContext context;
	static JdbcTemplate jdbc;
	static FundAccountDAO fundAccountDAO;
	/**
	 * Formatted yyyyMMdd like TRANS_DATE, which the generalLog expectations start with.
	 */
	static final String TODAY = DateUtil.convertDateToString("yyyyMMdd", new Date());
	/**
	 * JUnit makes a new instance for each test method by default, so the numbers restart at B1 in
	 * every test.
	 */
	private int bizNo;

	@BeforeAll
	static void loadContext() {
		// The null check keeps a single context across both subclasses, since each subclass runs
		// this @BeforeAll on its own.
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
			jdbc = context.getBean(JdbcTemplate.class);
			fundAccountDAO = context.getBean(FundAccountDAO.class);
		}
	}

	@BeforeEach
	void loadSchema() {
		new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(jdbc.getDataSource());
	}

	String open() {
		FundAccount account = new FundAccount();
		account.setFundAccount(fundAccountDAO.generateFundAccount());
		account.setClientId(Long.valueOf(account.getFundAccount()) + 100);
		account.setAccountType(1);
		account.setAccountStatus("T");
		account.setCurrentBalance(0L);
		account.setFrozenBalance(0L);
		fundAccountDAO.addAccount(account);
		return account.getFundAccount();
	}

	/** A request on one account, with a business number of its own. */
	AccountTransReq req(EnumSubTransCode subTransCode, String accountNo, long cent) {
		// Sub codes starting "200" match the freeze and unfreeze trans codes 2001 and 2002 and get
		// a FreezeTransReq; every other job uses a plain AccountTransReq.
		AccountTransReq req = subTransCode.getCode().startsWith("200") ? new FreezeTransReq() : new AccountTransReq();
		req.setSubTransCode(subTransCode);
		req.setAccountNo(accountNo);
		req.setAmount(money(cent));
		req.setOutBizNo("B" + (++bizNo));
		return req;
	}

	AccountTransReq transferReq(String outAccountNo, String inAccountNo, long cent) {
		AccountTransReq req = req(EnumSubTransCode.TXCODE_INTEREST_TRANSFER, null, cent);
		req.setOutAccountNo(outAccountNo);
		req.setInAccountNo(inAccountNo);
		return req;
	}

	AccountTransReq writeOffReq(Long relatedTransId) {
		// Only the related log id is set. No amount is given, yet the tests see the full original
		// amount undone.
		AccountTransReq req = new AccountTransReq();
		req.setRelatedTransId(relatedTransId);
		return req;
	}

	static Money money(long cent) {
		Money money = new Money();
		// Set in cents directly, so money(100000) is 1000.00.
		money.setCent(cent);
		return money;
	}

	/** Runs a request through a new trans bean inside the context's transaction template. */
	EnumFundCode run(String beanName, AccountTransReq req) {
		return run(context.getBean(beanName, AccountTrans.class), req);
	}

	EnumFundCode run(AccountTrans trans, AccountTransReq req) {
		// Each call commits in a transaction of its own; this overload lets a test reuse one bean
		// for several requests.
		return context.getBean(TransactionTemplate.class).execute(status -> trans.doTransaction(req));
	}

	EnumFundCode deposit(String accountNo, long cent) {
		return run("depositTrans", req(EnumSubTransCode.TXCODE_BANK_FUND_IN, accountNo, cent));
	}

	/** Current balance and frozen amount in cents, e.g. "1000 0". */
	String account(String accountNo) {
		return query("select CURRENT_BALANCE, FROZEN_BALANCE from FUND_ACCOUNT where FUND_ACCOUNT = ?", accountNo);
	}

	/** The rows as their values joined by spaces, rows joined by "; ". */
	String query(String sql, Object... args) {
		// queryForList keeps column order, and String.valueOf turns SQL NULL into "null", so
		// expectations read like "99999999 9 00000001 1 100000 null null"; no rows give "".
		return jdbc.queryForList(sql, args).stream()
				.map(row -> row.values().stream().map(String::valueOf).collect(joining(" ")))
				.collect(joining("; "));
	}

	String transLog(Long id) {
		return query("select IN_FUND_ACCOUNT, IN_ACCOUNT_TYPE, OUT_FUND_ACCOUNT, OUT_ACCOUNT_TYPE, TRANS_AMOUNT,"
				+ " FLAG_CANCEL, RELATED_TRANS_ID from FUND_TRANS_LOG where ID = ?", id);
	}

	String accountLogs(Long transLogId) {
		// Ordered by ID, so the two legs of a move appear in the order they were written.
		return query("select FUND_ACCOUNT, TRANS_AMOUNT, POST_BALANCE, POST_FROZEN_BALANCE, OTHER_FUND_ACCOUNT"
				+ " from FUND_ACCOUNT_LOG where TRANS_LOG_ID = ? order by ID", transLogId);
	}

	String generalLog() {
		// There is no date filter and no order, because the tests expect exactly one row.
		return query("select TRANS_DATE, FUND_ACCOUNT, BALANCE from FUND_GENERAL_ACCOUNT_LOG");
	}
}

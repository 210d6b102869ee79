/*
 * Fixed account numbers and a system id; AccountHelper fetches TOTAL_ACCOUNT_NO as the general
 * ledger account.
 */
package com.torronor.fred.biz.account;

public class Constants {

    public static final String TOTAL_ACCOUNT_NO        = "99999999";

    public static final String EARNINGS_ACCOUNT_NO     = "99999801";

    public static final String INTEREST_ACCOUNT_NO     = "99999802";

    public static final Long   SYSTEM_ID = 9999L;

}

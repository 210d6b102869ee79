/*
 * The single entry point that every trans bean shares; callers fetch an implementation by bean
 * name and get a fund code back.
 */
package com.torronor.fred.biz.manager;

import com.torronor.fred.biz.enums.EnumFundCode;
import com.torronor.fred.biz.model.AccountTransReq;

/**
 * One kind of account transaction.
 */
public interface AccountTrans {

	EnumFundCode doTransaction(AccountTransReq req);
}

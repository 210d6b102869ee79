/*
 * Four-digit trans codes; FundTestBase.req picks a FreezeTransReq for any sub code starting "200",
 * the prefix that the freeze and unfreeze codes here share.
 */
package com.torronor.fred.biz.enums;

/**
 * @ClassName:     EnumTransCode
 * @Description:交易码枚举类，取子交易码的前四位
 */
public enum EnumTransCode {

	TXCODE_ACCOUNT("1001"),// 账户
	TXCODE_FREEZE("2001"),// 冻结
	TXCODE_UN_FREEZE("2002");// 解冻

	private String code;

	EnumTransCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

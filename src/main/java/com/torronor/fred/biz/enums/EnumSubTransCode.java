/*
 * Sub-transaction codes with descriptions. A static HashMap keyed by code is filled once after the
 * constants are built, and it backs getByCode and getDescByCode. toMap builds a new
 * code-to-description map on each call.
 */
package com.torronor.fred.biz.enums;

import java.util.HashMap;
import java.util.Map;

public enum EnumSubTransCode {

	TXCODE_CREATE_ACCOUNT("100101", "开户"),

	TXCODE_INTEREST_FRZEEZE("200101", "贷款冻结"), TXCODE_WITHDRAW_FRZEEZE("200102", "提现冻结"), TXCODE_HANDWORK_FRZEEZE(
			"200199", "手工冻结"),

	TXCODE_INTEREST_UNFRZEEZE("200201", "贷款解冻"), TXCODE_WITHDRAW_UNFRZEEZE("200202", "提现解冻"), TXCODE_HANDWORK_UNFRZEEZE(
			"200299", "手工解冻"),

	TXCODE_INTEREST_TRANSFER("300101", "交易转账"), TXCODE_SERVICE_FEE_TRANSFER("300151", "佣金转账"),

	TXCODE_BANK_FUND_IN("400101", "充值"), 
	TXCODE_BANK_FUND_OUT("500101", "提现"),
	
	TXCODE_WRITE_OFF("9999","冲正");
	
	/**
	 * Enum constants are created before this field's initializer and the static block run, so the
	 * loop below sees every constant.
	 */
	private static Map<String, EnumSubTransCode> pool = new HashMap<String, EnumSubTransCode>();
	
	private String code;
	private String desc;

	static {
		for (EnumSubTransCode e : EnumSubTransCode.values()) {
			pool.put(e.code, e);
		}
	}
	
	private EnumSubTransCode(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The pool is keyed by the code at class load. After setCode, getByCode still finds this
	 * constant only under its old code.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDescription(String description) {
		this.desc = description;
	}

	public static EnumSubTransCode getByCode(String code) {
		return pool.get(code);
	}

	public static String getDescByCode(String code) {
		EnumSubTransCode e = pool.get(code);
		if (e == null) return null;
		return e.getDesc();
	}
	
	/**
	 * Returns the characters at index 4 and 5, so the code must be at least six characters long.
	 * For example, "200199" gives "99".
	 */
	public String getLastTwoCode(){
		return this.code.substring(4,6);
	}
	
	public static Map<String, String> toMap() {
		Map<String, String> enumDataMap = new HashMap<>();
		for(EnumSubTransCode type : EnumSubTransCode.values()) {
			enumDataMap.put(type.code, type.getDesc());
		}
		return enumDataMap;
	}
}

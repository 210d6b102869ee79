/*
 * Maps one-letter account status codes to constants that carry a description. getByCode scans the
 * constants and returns null for an unknown or null code.
 */
package com.torronor.fred.biz.enums;

/**
 * @ClassName:    EnumAccountStatus
 * @Description:    账户状态枚举类
 */
public enum EnumAccountStatus {


	NORMAL("T", "正常"),
	FREEZE("B", "冻结"),
	CANCEL("C", "销户");	
	
	private String code;
	private String desc;
	
	EnumAccountStatus(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
	
	public static EnumAccountStatus getByCode(String code) {
		for (EnumAccountStatus status : EnumAccountStatus.values()) {
			if (status.getCode().equals(code)) {
				return status;
			}
		}
		return null;
	}
}

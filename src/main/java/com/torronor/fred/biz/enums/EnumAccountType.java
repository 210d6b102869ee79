/*
 * Maps account type codes to constants that carry a display name; getKey returns the code and
 * getValue returns the name.
 */
package com.torronor.fred.biz.enums;

/**
 * @ClassName:     EnumAccountType
 * @Description:账户类型枚举类
 */
public enum EnumAccountType {

	PRIVATE("1", "个人账户"), PLATFORM("8", "平台账户"), TOTAL("9", "总账账户");

	private String code;
	private String name;

	EnumAccountType(String code, String name) {
		this.code = code;
		this.name = name;
	}
	public String getKey() {
		return code;
	}
	public String getValue() {
		return name;
	}
	/**
	 * A linear scan that returns null when no code matches, including a null argument, because
	 * equals(null) is false.
	 */
	public static EnumAccountType getByKey(String code) {
		for (EnumAccountType type : EnumAccountType.values()) {
			if (type.getKey().equals(code)) {
				return type;
			}
		}
		return null;
	}
}

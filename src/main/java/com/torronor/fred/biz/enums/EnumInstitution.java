/*
 * Each constant's name equals its identifier, and getByName is a linear, case-sensitive scan over
 * values().
 */
package com.torronor.fred.biz.enums;

/**
 * @ClassName:     EnumInstitution
 * @Description:银行机构枚举类，name存入BANK_NO和TRANS_INST
 */
public enum EnumInstitution {

	ICBC("ICBC"),// 中国工商银行
	ABC("ABC"),// 中国农业银行
	BOC("BOC"),// 中国银行
	CCB("CCB");// 中国建设银行

	private String name;

	EnumInstitution(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns null for a null or unknown name.
	 */
	public static EnumInstitution getByName(String name) {
		for (EnumInstitution institution : EnumInstitution.values()) {
			// equals is called on the constant's name, never on the argument, which is what lets a
			// null argument fall through to the final null.
			if (institution.getName().equals(name)) {
				return institution;
			}
		}
		return null;
	}
}

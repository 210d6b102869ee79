/*
 * Transaction types keyed by a two-digit code. Each type also carries a sub-transaction code, a
 * description, whether it is directed to a platform account and that account's number, and an
 * optional related type. getByCode and getDescByCode read a static HashMap filled once in the
 * static block. getByRelatedType instead scans the constants in declaration order.
 */
package com.torronor.fred.biz.enums;

import com.torronor.fred.biz.account.Constants;

import java.util.HashMap;
import java.util.Map;

public enum EnumTransType {
	TXTYPE_INTEREST_FRZEEZE("01","200101","贷款冻结",false,null,null),
	TXCODE_WITHDRAW_FRZEEZE("01","200102","提现冻结",false,null,null),
	TXCODE_HANDWORK_FRZEEZE("01","200199","手工冻结",false,null,null),
	TXTYPE_INTEREST_UNFRZEEZE("02","200201","贷款解冻",false,null,null),
	TXCODE_WITHDRAW_UNFRZEEZE("02","200202","提现解冻",false,null,null),
	TXCODE_HANDWORK_UNFRZEEZE("02","200299","手工解冻",false,null,null),

	/**
	 * This is the only constant with toPlatform set to true, and the only one with a platform
	 * account, Constants.EARNINGS_ACCOUNT_NO.
	 */
	TXTYPE_INTEREST_IN_TRANSFER("17","300151","佣金收取转账",true,Constants.EARNINGS_ACCOUNT_NO,"09"),

	TXTYPE_GOODS_TRANSFER("26","300101","交易转账",false,null,"11"),

	TXTYPE_BANK_FUND_IN("27","400101","充值",false,null,null),
	TXTYPE_BANK_FUND_OUT("28","500101","提现",false,null,null),
	;

	private static Map<String, EnumTransType> pool = new HashMap<>();
	
	private String code;
	/** 子交易类型 */
	private String subTransCode;
	/** 描述信息 */
	private String desc;
	/** 是否转向平台 */
	private boolean toPlatform;
	/** 平台账户 */
	private String platformAccountNo;
	
	/**
	 * Only two constants set this, to "09" and "11". It is null elsewhere, and getByRelatedType
	 * never matches those constants because it calls equals on its non-null argument.
	 */
	private String relatedType;

	static {
		// Later puts replace earlier ones under the same key. The codes "01" and "02" are each
		// declared three times, so the pool keeps only TXCODE_HANDWORK_FRZEEZE and
		// TXCODE_HANDWORK_UNFRZEEZE under those keys.
		for (EnumTransType e : EnumTransType.values()) {
			pool.put(e.code, e);
		}
	}
	
	private EnumTransType(String code, String subTransCode, String desc,boolean toPlatform,String platformAccountNo, String relatedType) {
		this.code = code;
		this.subTransCode = subTransCode;
		this.desc = desc;
		this.toPlatform = toPlatform;
		this.platformAccountNo = platformAccountNo;
		this.relatedType = relatedType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSubTransCode() {
		return subTransCode;
	}

	public void setSubTransCode(String subTransCode) {
		this.subTransCode = subTransCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public boolean isToPlatform() {
		return toPlatform;
	}

	public void setToPlatform(boolean toPlatform) {
		this.toPlatform = toPlatform;
	}

	public String getPlatformAccountNo() {
		return platformAccountNo;
	}

	public void setPlatformAccountNo(String platformAccountNo) {
		this.platformAccountNo = platformAccountNo;
	}

	public String getRelatedType() {
		return relatedType;
	}

	public void setRelatedType(String relatedType) {
		this.relatedType = relatedType;
	}

	public static EnumTransType getByCode(String code) {
		return pool.get(code);
	}

	/**
	 * Returns null for a null argument. Otherwise it returns the first constant in declaration
	 * order whose relatedType is equal; for example, "11" gives TXTYPE_GOODS_TRANSFER.
	 */
	public static EnumTransType getByRelatedType(String relatedType) {
		if (relatedType == null) {
			return null;
		}
		for (EnumTransType e : EnumTransType.values()) {
			if (relatedType.equals(e.relatedType)) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * Returns null for an unknown code. For "01" it returns the description of
	 * TXCODE_HANDWORK_FRZEEZE, the constant that survived in the pool.
	 */
	public static String getDescByCode(String code) {
		EnumTransType e = pool.get(code);
		if (e == null) return null;
		return e.getDesc();
	}
	
	
}

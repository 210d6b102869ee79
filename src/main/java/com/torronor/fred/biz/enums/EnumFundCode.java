/*
 * Result codes for fund operations, each a four-digit string with a message. Callers hand a
 * constant back and read its code and description, or turn a code string back into a constant with
 * getByCode. The constants are declared in blocks by leading digit: generic outcomes, then
 * account, transaction, bank file and settlement, and reconciliation record errors.
 */
package com.torronor.fred.biz.enums;

import com.eyeieye.melos.util.StringUtil;

/**
 * @ClassName:EnumFundCode
 * @Description:返回码枚举类
 * 编号规则：；
 * 0000  操作成功；
 * 1000 请求参数错误；
 * 9999 部分操作成功；
 * 9998 系统忙，请稍后再试；
 * 9997 不支持的业务种类；
 * 9996 处理失败；
 * 9995 验证失败，未处理；
 * 9994 该操作不允许；
 * 9993 操作不在交易时段；
 */
public enum EnumFundCode {
	SUCCESS("0000", "操作成功"),
	REQUEST_PARAM_ERROR("1000", "请求参数不全"),
	PART_SUCCESS("9999", "部分操作成功"),
	INTERNAL_ERROR ("9998", "系统忙，请稍后再试"),
	OPERATE_NOT_SUPPORT ("9997", "不支持的业务种类"),
	OPERATE_FAILURE ("9996", "处理失败"),
	OPERATE_UNDO ("9995", "参数验证失败，未处理"),
	TRANS_NOT_ALLOWED ("9994", "该操作不允许"),
	OPERATE_NOT_IN_TRADE_TIME ("9993","当前操作不在交易时段"),

	ACCOUNT_NOT_EXIST ("1001", "账户不存在"),
	ACCOUNT_BE_CANCELED ("1002", "账户已被撤销"),
	ACCOUNT_INFO_NOT_ENOUGH ("1003", "开户资料不全"),
	ACCOUNT_OPEN_EXIST ("1004", "该资金账户已存在"),
	ACCOUNT_STATUS_IS_NOT_CORRECT("1014", "账户状态不正确"),

	BIZ_NO_EXIST ("2001", "业务流水已经处理，无需重复"),
	BALACE_NOT_ENOUGH ("2002", "可用余额不足"),
	FREEZE_BALACE_NOT_ENOUGH ("2003", "冻结资金不足"),
	FREEZE_INTEREST_BALACE_NOT_ENOUGH ("2004", "冻结利息备付金不足"),
	FREEZE_WAREHOUSE_FEE_BALACE_NOT_ENOUGH ("2005", "冻结仓储备付金不足"),
	AMOUNT_ZERO_ERROR ("2006", "发生金额必须大于零"),
	WRITE_OFF_NO_THIS_TRANS ("2007", "要冲正的交易流水不存在"), 
	WRITE_OFF_BE_DONE ("2008", "该冲正请求已被处理"), 
	WRITE_OFF_NOT_EXIST_OR_BE_DONE ("2009", "交易不存在或者已被冲正"),
	TRANSFER_OUT_CAN_NOT_EQUAL_IN("2010", "转入转出账户不能相同"),

	FUND_TRANS_FILE_NOT_EXIST ("3001", "银行转账明细文件不存在"),
	FUND_TRANS_FILE_DOWNLOAD_FAIL ("3002", "银行转账明细文件下载失败"),
	RASE_FUND_TRANS_FILE_FAIL ("3003", "解析银行转账明细文件失败"),
	DELETE_ACC_TRANS_DATA_FAIL ("3004", "清除银行账户类交易明细对帐记录失败"),
	DELETE_TRANS_DETAIL_DATA_FAIL ("3005", "清除银行转账类交易明细对帐记录失败"),
	PREVIOUS_STEP_IS_NOT_COMPLETE ("3006", "上一步操作还未完成"),
	SET_NEXT_TRADE_DAY_FAIL ("3007", "设置下个交易日失败"),	
	BANK_IS_NOT_EXIST ("3008", "该银行不存在"),
	CHECKING_IS_IN_PROCESS ("3009", "对账处理正在进行，详情请查询对账结果列表"),
	ENTRY_DUPLICATE ("3010", "重复处理"),
	RECKONING_POSTTREATMENT_DUPLICATE ("3011", "重复清算转出后处理"),
	TRADE_SETTLE_FAIL ("3012", "平台结算处理失败"),
	TRADE_SETTLE_PRETREATMENT_FAIL ("3013", "平台结算预处理失败"),
	PRE_PROCESS_SUCCESS ("3014", "日终前置校验成功，进程处理中"),
	STEP_IS_NULL ("3015", "当前结算步骤为空"),
	TASK_IS_NULL ("3016", "当前结算任务为空"),	
	SETTLE_TASK_FAIL ("3017", "结算任务执行失败"),
	REALTIME_FUND_SUM_INTEREST_FAIL ("3018", "修改实时资金汇总利息执行失败"),	

	REASON_RECORD_NULL("4001", "对账记录为空"),
	REASON_FIELD_NULL("4002", "对账记录包含空字段"),
	REASON_FIELD_COUNT("4003", "对账记录包含字段数非法"),
	REASON_FIELD_LENGTH("4004", "对账记录包含非法长度的字段"),
	REASON_DATE_FORMAT("4005", "日期格式非法"),
	REASON_TX_TYPE_FAIL("4006", "交易类型非法"),
	REASON_TX_TRANS_FERWY_FAIL("4007", "转账方向非法"),
	REASON_TX_AMOUNT_FAIL("4008", "转账金额非法"),
	REASON_RECORD_UNEQUAL("4009", "对账记录数不对等"),
	
	UNSUPPORTED_ENCODING("4010", "不支持此编码")
	;

	private String code;
	private String desc;
	
	EnumFundCode(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public String getCode() {
		return code;
	}
	/**
	 * setCode and setDesc change the shared singleton constant, so every caller sees the change
	 * for the rest of the JVM's life, and getByCode then matches the new code, not the old one.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Enum constants are singletons, so an identity comparison is enough. Null and every other
	 * constant give false, including PART_SUCCESS and PRE_PROCESS_SUCCESS.
	 */
	public static boolean  isSuccess(EnumFundCode code) {
		if(code==SUCCESS) {
			return true;
		}
		return false;
	}
	
	/**
	 * @Name: getByCode <p>
	 * @Decription: 通过code获取枚举 <p>
	 * @param code
	 * @return 
	 * EnumFundCode 返回类型 <p>
	 */
	public static EnumFundCode getByCode(String code){
		// Codes that StringUtil.isBlank rejects return null before the loop runs.
		if (StringUtil.isBlank(code)) {
			return null;
		}
		// Scans in declaration order and returns the first constant whose code equals the
		// argument. For example, "2002" yields BALACE_NOT_ENOUGH, and an undeclared code such as
		// "5000" falls through to null.
		for (EnumFundCode e: EnumFundCode.values()) {
			if (e.getCode().equals(code)) {
				return e;
			}
		}
		return null;
	}
}

/*
 * An unchecked exception whose message is the code and its description joined by a space; the
 * two-argument form also keeps the cause.
 */
package com.torronor.fred.biz.exception;

import com.torronor.fred.biz.enums.EnumFundCode;

/**
 * Unchecked failure of a transaction; the message carries the fund code and its description.
 */
public class TransException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TransException(EnumFundCode code) {
		super(code.getCode() + " " + code.getDesc());
	}

	public TransException(EnumFundCode code, Throwable cause) {
		super(code.getCode() + " " + code.getDesc(), cause);
	}
}

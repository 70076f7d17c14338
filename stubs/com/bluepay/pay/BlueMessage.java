package com.bluepay.pay;

/**
 * Stand-in for the BluePay SDK's payment outcome (an SMS billing service, not served or rebuilt
 * here).
 */
public class BlueMessage {
	private final int code;
	private final String desc;
	private final String propsName;

	public BlueMessage(int code, String desc, String propsName) {
		this.code = code;
		this.desc = desc;
		this.propsName = propsName;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getPropsName() {
		return propsName;
	}
}

package com.bluepay.interfaceClass;

/**
 * Stand-in for the BluePay SDK's init callback (an SMS billing service, not served or rebuilt here).
 */
public interface BlueInitCallback {
	void initComplete(String loginResult, String resultDesc);
}

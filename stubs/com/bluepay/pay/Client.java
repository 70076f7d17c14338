package com.bluepay.pay;

import android.content.Context;

import com.bluepay.interfaceClass.BlueInitCallback;

/**
 * Stand-in for the BluePay SDK's client (an SMS billing service, not served or rebuilt here): init
 * answers "200", the SDK is ready.
 */
public class Client {

	public static void init(Context context, BlueInitCallback callback) {
		callback.initComplete("200", "init success");
	}
}

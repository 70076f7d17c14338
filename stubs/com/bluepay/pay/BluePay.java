package com.bluepay.pay;

import android.app.Activity;

/**
 * Stand-in for the BluePay SDK's payment entry (an SMS billing service, not served or rebuilt
 * here). No SMS is sent, so payBySMS answers unpaid with SMS_NOT_SENT; only a test's own call of
 * answerWith makes it answer another code.
 */
public class BluePay {
	public static final int SMS_NOT_SENT = 407;

	private static final BluePay instance = new BluePay();
	private static int answerCode = SMS_NOT_SENT;

	public static BluePay getInstance() {
		return instance;
	}

	public static void setLandscape(boolean landscape) {
	}

	public static void setShowCardLoading(boolean showCardLoading) {
	}

	/** For tests only: the code that the next payments answer with. */
	public static void answerWith(int code) {
		answerCode = code;
	}

	public void payBySMS(Activity activity, String transactionId, String currency, String price,
			int smsId, String propsName, boolean isShowDialog, IPayCallback callback) {
		String tid = callback.onPrepared();
		callback.onFinished(new BlueMessage(answerCode, "order " + transactionId + " tid " + tid
				+ " " + price + " " + currency, propsName));
	}
}

package com.bluepay.pay;

/**
 * Stand-in for the BluePay SDK's payment callback (an SMS billing service, not served or rebuilt
 * here): onPrepared gives the transaction id, onFinished the payment's outcome.
 */
public abstract class IPayCallback {
	public abstract String onPrepared();

	public abstract void onFinished(BlueMessage message);
}

package com.bluepay.pay;

import java.util.UUID;

/**
 * Stand-in for the BluePay SDK's helper (an SMS billing service, not served or rebuilt here): a new
 * transaction id each call.
 */
public class ClientHelper {

	public static String generateTid() {
		return UUID.randomUUID().toString();
	}
}

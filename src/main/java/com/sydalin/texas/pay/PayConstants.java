/*
 * Defines BLUE_PAY as 5; nothing else is declared here.
 */
package com.sydalin.texas.pay;

public class PayConstants {
	public static final int BLUE_PAY = 5;
}

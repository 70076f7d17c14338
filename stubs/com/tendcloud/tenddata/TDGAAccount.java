package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Small replacement for the TalkingData analytics SDK's account, which is not served: setAccount
 * makes the current account for an id, the setters keep what they are given, and each call is
 * logged under TalkingDataGA.TAG. No server is called.
 */
public class TDGAAccount {

	public enum AccountType {
		ANONYMOUS, TYPE1, TYPE2, QQ
	}

	private static TDGAAccount current;

	private final String accountId;
	private String accountName;
	private int level;
	private AccountType accountType;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static synchronized TDGAAccount setAccount(String accountId) {
		current = new TDGAAccount(accountId);
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
		return current;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
		Log.i(TalkingDataGA.TAG, "setAccountName " + accountId + " " + accountName);
	}

	public void setLevel(int level) {
		this.level = level;
		Log.i(TalkingDataGA.TAG, "setLevel " + accountId + " " + level);
	}

	public void setAccountType(AccountType accountType) {
		this.accountType = accountType;
		Log.i(TalkingDataGA.TAG, "setAccountType " + accountId + " " + accountType);
	}
}

package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Small replacement for the TalkingData analytics SDK's account, which is not served: setAccount
 * makes an account for an id, and each call is logged under TalkingDataGA.TAG, so a run can read
 * what the analytics would receive. No server is called.
 */
public class TDGAAccount {

	public enum AccountType {
		ANONYMOUS, TYPE1, TYPE2, QQ
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountName(String accountName) {
		Log.i(TalkingDataGA.TAG, "setAccountName " + accountId + " " + accountName);
	}

	public void setLevel(int level) {
		Log.i(TalkingDataGA.TAG, "setLevel " + accountId + " " + level);
	}

	public void setAccountType(AccountType accountType) {
		Log.i(TalkingDataGA.TAG, "setAccountType " + accountId + " " + accountType);
	}
}

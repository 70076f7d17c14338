/*
 * Parses a JSON string from the game and pushes its user id, nickname, level and login type into
 * the TalkingData account record.
 */
package com.sydalin.texas.controller;

import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkingDataController {
	public static final String TAG = TalkingDataController.class.getName();
	
	private static TDGAAccount mAccount = null;
	
	public static void updateAccount (String param) {
		Log.d(TAG, "updateAccount param " + param);
		// Each getter throws on a missing key, so setters after the failing key are skipped; a
		// missing "level" keeps the name but sets no type.
		try {
			JSONObject js = new JSONObject(param);
			final String sid = js.getString("userId");
			mAccount = TDGAAccount.setAccount(sid);
			mAccount.setAccountName(js.getString("nickName"));
			mAccount.setLevel(js.getInt("level"));
			int loginType = js.getInt("loginType");
			// Only codes 100 to 103 map to account types; any other code leaves the type unset.
			if ( loginType == 100) {
				mAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
			} else if (loginType == 101) {
				mAccount.setAccountType(TDGAAccount.AccountType.TYPE1);
			} else if (loginType == 102) {
				mAccount.setAccountType(TDGAAccount.AccountType.TYPE2);
			} else if (loginType == 103) {
				mAccount.setAccountType(TDGAAccount.AccountType.QQ);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

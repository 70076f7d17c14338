package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Date;

/**
 * Stand-in for the Facebook SDK's callback manager (Facebook sign-in is not rebuilt here). It turns
 * the result that the login screen returns to the activity into the registered callback: RESULT_OK
 * with a token, user id and expiry (epoch ms) in the data is a success, RESULT_CANCELED a cancel,
 * anything else an error.
 */
public class CallbackManager {
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_EXPIRES = "expires";

	private FacebookCallback<LoginResult> loginCallback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
		loginCallback = callback;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			loginCallback.onCancel();
		} else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_TOKEN)
				&& data.hasExtra(EXTRA_USER_ID) && data.hasExtra(EXTRA_EXPIRES)) {
			AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN),
					data.getStringExtra(EXTRA_USER_ID), new Date(data.getLongExtra(EXTRA_EXPIRES, 0)));
			loginCallback.onSuccess(new LoginResult(token));
		} else {
			loginCallback.onError(new FacebookException("login failed with result " + resultCode));
		}
		return true;
	}
}

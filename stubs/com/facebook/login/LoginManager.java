package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager (Facebook sign-in is not rebuilt here). A login
 * starts a login screen for a result with REQUEST_CODE; nothing answers by itself: whoever returns
 * to the activity gives the result, which the activity hands on to the CallbackManager.
 */
public class LoginManager {
	public static final String ACTION_LOGIN = "com.facebook.LOGIN";
	public static final int REQUEST_CODE = 64206;

	private static LoginManager instance;

	private DefaultAudience defaultAudience;
	private LoginBehavior loginBehavior;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerLoginCallback(callback);
	}

	/** No session is kept here, so there is nothing to end. */
	public void logOut() {
	}

	public void setDefaultAudience(DefaultAudience defaultAudience) {
		this.defaultAudience = defaultAudience;
	}

	public void setLoginBehavior(LoginBehavior loginBehavior) {
		this.loginBehavior = loginBehavior;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	private void logIn(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent(ACTION_LOGIN)
				.putStringArrayListExtra("permissions", new ArrayList<String>(permissions))
				.putExtra("audience", String.valueOf(defaultAudience))
				.putExtra("behavior", String.valueOf(loginBehavior));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}

/*
 * Wraps Facebook login for the Lua layer as a process-wide singleton. The constructor registers
 * one callback with the SDK's LoginManager; login stores the Lua function id, marks the login type
 * and starts a read-permission login. When the SDK reports back, the callback turns the outcome
 * into JSON and onResult hands it to that Lua function on the GL thread, then releases it. Share
 * and invite types produce no reply, so only plain logins answer Lua.
 */
package com.sydalin.texas.fb;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.sydalin.texas.common.utils.JsonUtil;

import java.util.Collections;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class FBManager {
	public static final String TAG = FBManager.class.getName();
	public static final int LOGIN_TYPE_LOGIN = 0;
	public static final int LOGIN_TYPE_SHARE = 1;
	public static final int LOGIN_TYPE_INVITE = 2;
	
	/**
	 * Built on the first getInstance call; activities passed later are ignored.
	 */
	private static FBManager mInstance = null;
	
	private Activity mActivity;
	private CallbackManager mCallbackManager;
	
	private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
	private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
	private LoginManager loginManager = LoginManager.getInstance();
	/**
	 * Starts as invite, so a callback arriving before any login call sends nothing to Lua.
	 */
	private int loginType = LOGIN_TYPE_INVITE;
	private int luaFuncId;
	
	private FBManager(Activity activity) {
		mCallbackManager = CallbackManager.Factory.create();
		mActivity = activity;
		FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// A reply is sent only when both the result and its access token are non-null.
				if (loginResult != null) {
					final AccessToken accessToken = loginResult.getAccessToken();
					if (accessToken != null) {
						final int loginType = getLoginType();
						switch (loginType) {
						case LOGIN_TYPE_SHARE:
						case LOGIN_TYPE_INVITE:
							break;

						default:
							HashMap<String, Object> dataMap = new HashMap<String, Object>();
							dataMap.put("token", accessToken.getToken());
							// Expiry is sent as epoch milliseconds from the token's Date.
							dataMap.put("expires", accessToken.getExpires().getTime());
							dataMap.put("userId", accessToken.getUserId());
							// Result codes sent to Lua: 1 success, 0 cancel, -1 error.
							dataMap.put("result", 1);
							onResult(new JsonUtil(dataMap).toString());
							break;
						}
					}
				}
			}

			@Override
			public void onCancel() {
				final int loginType = getLoginType();
				HashMap<String, Object> dataMap = new HashMap<String, Object>();
				switch (loginType) {
				case LOGIN_TYPE_SHARE:
				case LOGIN_TYPE_INVITE:
					break;
				default:
					dataMap.put("result", 0);
					onResult(new JsonUtil(dataMap).toString());
					break;
				}
			}

			@Override
			public void onError(FacebookException exception) {
				final int loginType = getLoginType();
				HashMap<String, Object> dataMap = new HashMap<String, Object>();
				switch (loginType) {
				case LOGIN_TYPE_SHARE:
				case LOGIN_TYPE_INVITE:
					break;
				default:
					dataMap.put("result", -1);
					onResult(new JsonUtil(dataMap).toString());
					break;
				}
			}

		};

		LoginManager.getInstance().registerCallback(mCallbackManager, loginCallback);
	}
	
	/**
	 * Double-checked locking creates the instance once even if two threads call at the same time.
	 */
	public static FBManager getInstance (Activity activity) {
		if (mInstance == null) {
			synchronized (FBManager.class) {
				if (mInstance == null) {
					mInstance = new FBManager(activity);
				}
			}
		}
		return mInstance;
	}
	
	private void onResult(final String json) {
		// The id is read now, before posting, so a later setLuaFuncId cannot change which function
		// gets this result.
		final int luaFunctionId = getLuaFuncId();
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, json);
				// Released after the single call, so each Lua function id serves one reply.
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
			}
		});
	}
	
	public void login(int luaFuncId) {
		setLuaFuncId(luaFuncId);
		authorization(LOGIN_TYPE_LOGIN);
	}
	
	private void authorization(int loginType) {
		setLoginType(loginType);
		// Logging out first drops any current session, so each request starts with no session.
		loginManager.logOut();
		loginManager.setDefaultAudience(defaultAudience);
		loginManager.setLoginBehavior(loginBehavior);
		// Share asks for publish permission; login and invite ask to read the friends list.
		if (this.loginType == LOGIN_TYPE_SHARE) {
			loginManager.logInWithPublishPermissions(mActivity,
				Collections.singletonList("publish_actions"));
		} else {
			loginManager.logInWithReadPermissions(mActivity,
				Collections.singletonList("user_friends"));
		}
		// Records an SDK usage event marking that a login view was opened.
		AppEventsLogger logger = AppEventsLogger.newLogger(mActivity.getApplicationContext());
		Bundle parameters = new Bundle();
		parameters.putInt("logging_in", 1);
		logger.logSdkEvent("fb_login_view_usage", null, parameters);
	}
	
	/**
	 * The Facebook SDK delivers login results through this manager, so the hosting activity's
	 * result handling must forward to it.
	 */
	public CallbackManager getCallbackManager() {
		return mCallbackManager;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public int getLuaFuncId() {
		return luaFuncId;
	}

	public void setLuaFuncId(int luaFuncId) {
		this.luaFuncId = luaFuncId;
	}
	
}

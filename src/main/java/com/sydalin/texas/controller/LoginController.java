/*
 * Starts a Facebook login on the UI thread, passing the Lua callback id for the result.
 */
package com.sydalin.texas.controller;

import com.sydalin.texas.fb.FBManager;

import org.cocos2dx.lua.AppActivity;

public class LoginController {
	
	public static void fbLogin(final int luaFuncId) {
		AppActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FBManager.getInstance(AppActivity.getInstance()).login(luaFuncId);
			}
		});
	}
}

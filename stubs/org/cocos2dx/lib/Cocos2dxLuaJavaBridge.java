package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the game engine's Lua-Java bridge (the engine and its Lua scripts are not rebuilt
 * here). Each call is logged under TAG with the Lua function id, so a run or a test can read what
 * Lua would get.
 */
public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "LuaJavaBridge";

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "call " + luaFunctionId + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "release " + luaFunctionId);
	}
}

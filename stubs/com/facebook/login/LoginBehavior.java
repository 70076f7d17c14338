package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's login behaviour setting (Facebook sign-in is not rebuilt here).
 */
public enum LoginBehavior {
	NATIVE_WITH_FALLBACK
}

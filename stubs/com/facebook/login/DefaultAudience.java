package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's audience setting (Facebook sign-in is not rebuilt here).
 */
public enum DefaultAudience {
	FRIENDS
}

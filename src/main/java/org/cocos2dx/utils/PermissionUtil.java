package org.cocos2dx.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Runtime permission checks (Android 6 and later): each returns true when the permission is
 * granted, else asks the activity to request it and returns false.
 */
public class PermissionUtil {
	public static final String TAG = PermissionUtil.class.getName();
	public static final int REQUEST_PHONE = 1;
	public static final int REQUEST_SMS = 2;

	public static boolean checkPhonePermissions(Activity activity, String caller) {
		return checkPermission(activity, caller, Manifest.permission.READ_PHONE_STATE, REQUEST_PHONE);
	}

	public static boolean checkSmsPermissions(Activity activity, String caller) {
		return checkPermission(activity, caller, Manifest.permission.SEND_SMS, REQUEST_SMS);
	}

	private static boolean checkPermission(Activity activity, String caller, String permission,
			int requestCode) {
		if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		Log.i(TAG, caller + " requests " + permission);
		activity.requestPermissions(new String[] { permission }, requestCode);
		return false;
	}
}

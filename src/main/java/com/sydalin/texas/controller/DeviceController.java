/*
 * Static helpers that report device and app details: an identifier setting, model, package version
 * code and name, and the OS SDK level. The identifier and version methods read through the current
 * AppActivity instance and fall back when it is null.
 */
package com.sydalin.texas.controller;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import org.cocos2dx.lua.AppActivity;

public class DeviceController {

	public static String getDeviceIMEI() {
		Activity activity = AppActivity.getInstance();
		// Reads the "android_id" entry from system settings and returns null rather than failing
		// when no activity exists.
		return activity == null ? null : Settings.System.getString(
				activity.getContentResolver(), "android_id");
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getAppVersion() throws PackageManager.NameNotFoundException {
		Activity activity = AppActivity.getInstance();
		if (activity == null) {
			return "";
		}
		PackageManager pm = activity.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 
		    PackageManager.GET_ACTIVITIES);
		// The version code comes back as text, e.g. 12 becomes "12"; a missing package info gives
		// "".
		return  pi == null ? "" : Integer.toString(pi.versionCode);
	}

	public static String getAppVersionName() throws PackageManager.NameNotFoundException {
		Activity activity = AppActivity.getInstance();
		if (activity == null) {
			return "";
		}
		PackageManager pm = activity.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 
		    PackageManager.GET_ACTIVITIES);
		// This method falls back to "1.0" for missing package info but to "" when there is no
		// activity.
		return pi == null ? "1.0" : pi.versionName;
	}

	public static String getOsVersion() {
		return Build.VERSION.SDK;
	}
}

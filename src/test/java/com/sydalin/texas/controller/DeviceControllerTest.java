/*
 * Checks what DeviceController reports from the current AppActivity. With no activity, the id
 * should be null and the version strings empty.
 */
package com.sydalin.texas.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;
import android.provider.Settings;

import com.sydalin.texas.AppTestCase;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;

public class DeviceControllerTest extends AppTestCase {

	@Test
	public void givesDeviceAndAppFacts() throws Exception {
		// Android answers this moved key from Settings.Secure; Robolectric keeps it under System.
		Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

		// The device id is expected to be the ANDROID_ID value put above.
		assertEquals("a1b2c3", DeviceController.getDeviceIMEI());
		assertEquals(Build.MODEL, DeviceController.getDeviceModel());
		assertEquals("1", DeviceController.getAppVersion());
		assertEquals("1.0.1", DeviceController.getAppVersionName());
		assertEquals("35", DeviceController.getOsVersion());
	}

	@Test
	public void givesEmptyFactsWithNoActivity() throws Exception {
		// Clearing the static field makes getInstance return null, the same state as before any
		// onCreate.
		clear(AppActivity.class, "sInstance");

		assertNull(DeviceController.getDeviceIMEI());
		assertEquals("", DeviceController.getAppVersion());
		assertEquals("", DeviceController.getAppVersionName());
	}
}

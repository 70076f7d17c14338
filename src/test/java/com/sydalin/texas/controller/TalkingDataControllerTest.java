/*
 * Checks how updateAccount maps an account JSON from Lua onto TalkingData calls, read back from
 * that tag's log lines.
 */
package com.sydalin.texas.controller;

import static org.junit.Assert.assertEquals;

import com.sydalin.texas.AppTestCase;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TalkingDataControllerTest extends AppTestCase {

	/**
	 * The log is cleared first, so each call's lines are read on their own.
	 */
	private static List<String> account(String json) {
		ShadowLog.clear();
		TalkingDataController.updateAccount(json);
		return logs(TalkingDataGA.TAG);
	}

	@Test
	public void updateAccountSetsIdNameLevelAndType() {
		// Login types 100 to 103 map to ANONYMOUS, TYPE1, TYPE2 and QQ; the fourth log line
		// carries the type.
		assertEquals(List.of("setAccount u1", "setAccountName u1 Ann", "setLevel u1 5", "setAccountType u1 ANONYMOUS"),
				account("{\"userId\":\"u1\",\"nickName\":\"Ann\",\"level\":5,\"loginType\":100}"));
		assertEquals("setAccountType u1 TYPE1", account("{\"userId\":\"u1\",\"nickName\":\"Ann\",\"level\":5,\"loginType\":101}").get(3));
		assertEquals("setAccountType u1 TYPE2", account("{\"userId\":\"u1\",\"nickName\":\"Ann\",\"level\":5,\"loginType\":102}").get(3));
		assertEquals("setAccountType u1 QQ", account("{\"userId\":\"u1\",\"nickName\":\"Ann\",\"level\":5,\"loginType\":103}").get(3));
		// An unknown login type leaves the type unset; a missing key stops at that field.
		assertEquals(3, account("{\"userId\":\"u1\",\"nickName\":\"Ann\",\"level\":5,\"loginType\":104}").size());
		// With nickName absent only setAccount is logged, so the level is skipped too even though
		// it is present.
		assertEquals(List.of("setAccount u2"), account("{\"userId\":\"u2\",\"level\":5,\"loginType\":100}"));
	}
}

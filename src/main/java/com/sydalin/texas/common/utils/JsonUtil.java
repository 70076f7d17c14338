package com.sydalin.texas.common.utils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Turns a map of values into the JSON object text that Lua receives.
 */
public class JsonUtil {

	private final Map<String, ?> mData;

	public JsonUtil(Map<String, ?> data) {
		mData = data;
	}

	@Override
	public String toString() {
		return new JSONObject(mData).toString();
	}
}

package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Small replacement for the push service's instance id, which is not served here: it issues a new
 * token for a sender id, in the "|ID|1|:" form, and the same token again for that sender in the
 * same process. Nothing is registered with a server.
 */
public class InstanceID {
	private static InstanceID instance;

	private final Map<String, String> tokens = new HashMap<String, String>();

	public static synchronized InstanceID getInstance(Context context) {
		if (instance == null) {
			instance = new InstanceID();
		}
		return instance;
	}

	public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
		if (authorizedEntity == null || authorizedEntity.isEmpty()) {
			throw new IOException("INVALID_SENDER");
		}
		String token = tokens.get(authorizedEntity);
		if (token == null) {
			token = "|ID|1|:" + UUID.randomUUID();
			tokens.put(authorizedEntity, token);
		}
		return token;
	}
}

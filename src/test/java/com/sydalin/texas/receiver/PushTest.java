/*
 * Checks the push side of the app: the token logged at registration, incoming push broadcasts
 * turned into one notification, the registration broadcast, store links, and the report pushNotify
 * sends to a url.
 */
package com.sydalin.texas.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.sun.net.httpserver.HttpServer;
import com.sydalin.texas.AppTestCase;
import com.sydalin.texas.poker.th.R;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;

public class PushTest extends AppTestCase {

	@Test
	public void registLogsTheTokenWithoutItsPrefix() throws Exception {
		C2dmClient.regist(activity);

		// InstanceID gives the same token for the same sender within one process, so this reads
		// back the token that regist got.
		String token = InstanceID.getInstance(activity).getToken(activity.getString(R.string.push_id), "GCM");
		assertTrue(token.startsWith("|ID|1|:"));
		// The 7-character "|ID|1|:" prefix is expected to be stripped before logging.
		assertTrue(logs("C2dmClient2").contains(token.substring(7)));
	}

	private void broadcast(Intent intent) {
		activity.sendBroadcast(intent);
		// Receivers run on the main looper, so it is idled after each send to let the broadcast be
		// handled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void receivedPushReplacesTheNotification() {
		broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("t", "Old").putExtra("sender", "first"));
		broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("t", "Table open").putExtra("sender", "Join now"));

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both pushes are expected under notification id 10, so the second replaces the first and
		// only one remains.
		assertEquals(1, shadowOf(manager).size());
		Notification notification = shadowOf(manager).getNotification(10);
		assertEquals("Table open", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Join now", notification.extras.getString(Notification.EXTRA_TEXT));
		// Auto-cancel dismisses the notification on tap, and the tap opens AppActivity.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(AppActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void registrationBroadcastLogsTheId() {
		broadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));

		assertTrue(logs(C2dmReceiver.TAG).contains("registration_id = reg-1"));
	}

	@Test
	public void storePageOpensInThePlayStoreWhenInstalledElseOnTheWeb() {
		C2dmClient.ISINSTALLGP = true;
		new C2dmManager().gotoGPMarket("", "");
		C2dmClient.ISINSTALLGP = false;
		new C2dmManager().gotoGPMarket("", "");

		// The last started comes first.
		Intent web = shadowOf(activity).getNextStartedActivity();
		// Without the store, the https page is opened with no component, so any app that handles
		// the link may answer.
		assertEquals("https://play.google.com/store/apps/details?id=com.sydalin.texas.poker.th", web.getDataString());
		assertNull(web.getComponent());
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.sydalin.texas.poker.th", store.getDataString());
		// With the store installed, the market url is pinned to the store's package.
		assertEquals("com.android.vending", store.getComponent().getPackageName());
	}

	@Test
	public void pushNotifyReportsToTheUrlOnlyWithAllKeys() throws Exception {
		List<String> queries = new CopyOnWriteArrayList<String>();
		// Port 0 binds any free port, which is read back below to build the url.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/report", exchange -> {
			queries.add(exchange.getRequestURI().getRawQuery());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
			// This push has no api key, so the test expects it to send no report.
			new C2dmManager().pushNotify("", "{\"mid\":\"m 1\",\"url\":\"" + url + "\"}");
			new C2dmManager().pushNotify("", "{\"mid\":\"m 1\",\"api\":\"open\",\"url\":\"" + url + "\"}");
			// Reports go out off the caller's thread. This waits up to five seconds for the first
			// one, then 300 ms more to catch any late second one.
			for (int i = 0; i < 50 && queries.isEmpty(); i++) {
				TimeUnit.MILLISECONDS.sleep(100);
			}
			TimeUnit.MILLISECONDS.sleep(300);
		} finally {
			server.stop(0);
		}
		// The space in mid arrives encoded as %20, and version is expected to be the app's version
		// name.
		assertEquals(List.of("PushNotify=open&mid=m%201&version=1.0.1"), queries);
	}
}

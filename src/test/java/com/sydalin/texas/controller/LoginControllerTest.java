/*
 * Runs LoginController.fbLogin end to end. The login screen is started for a result, a result is
 * fed back to the activity, and the test reads what Lua got from the bridge log. Each callback id
 * should get one call carrying JSON, then one release line.
 */
package com.sydalin.texas.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.sydalin.texas.AppTestCase;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class LoginControllerTest extends AppTestCase {

	@Test
	public void loginResultReachesLua() throws Exception {
		LoginController.fbLogin(7);

		// fbLogin should start the login intent asking only for user_friends.
		IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginManager.ACTION_LOGIN, login.intent.getAction());
		assertEquals(List.of("user_friends"), login.intent.getStringArrayListExtra("permissions"));
		// receiveResult goes through AppActivity.onActivityResult, which hands the result on to
		// the Facebook callback manager.
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent()
				.putExtra(CallbackManager.EXTRA_TOKEN, "tok")
				.putExtra(CallbackManager.EXTRA_USER_ID, "42")
				.putExtra(CallbackManager.EXTRA_EXPIRES, 1700000000000L));

		List<String> lua = lua();
		assertEquals(2, lua.size());
		// Bridge lines read "call <id> <json>", so the prefix for id 7 is cut off before parsing.
		JSONObject result = new JSONObject(lua.get(0).substring("call 7 ".length()));
		assertEquals("tok", result.getString("token"));
		assertEquals(1700000000000L, result.getLong("expires"));
		assertEquals("42", result.getString("userId"));
		assertEquals(1, result.getInt("result"));
		assertEquals("release 7", lua.get(1));
	}

	@Test
	public void cancelAndErrorReachLua() {
		LoginController.fbLogin(8);
		// A cancel should give result 0. RESULT_OK with none of the token extras counts as an
		// error and gives -1.
		shadowOf(activity).callOnActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_CANCELED, null);
		LoginController.fbLogin(9);
		shadowOf(activity).callOnActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, new Intent());

		// Each login releases its own callback id right after its single call, in the order the
		// logins ran.
		assertEquals(List.of("call 8 {\"result\":0}", "release 8", "call 9 {\"result\":-1}", "release 9"), lua());
	}
}

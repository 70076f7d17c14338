/*
 * Checks PayManager.callPay and notifyPay on the two routes picked by payName. bluePay needs phone
 * and SMS permissions and shows its outcome in a dialog. checkoutPay reports to Lua through the
 * bridge.
 */
package com.sydalin.texas.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;

import com.bluepay.pay.BluePay;
import com.sydalin.texas.AppTestCase;
import com.sydalin.texas.pay.checkout.CheckoutHelper;
import com.sydalin.texas.poker.th.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayManagerTest extends AppTestCase {
	/**
	 * The test expects price 4.5 to reach payBySMS as "450" with currency THB.
	 */
	private static final String BLUE_PAY = "{\"payName\":\"bluePay\",\"order\":\"o1\",\"price\":4.5,\"name\":\"chips\"}";

	private void assertDialog(String title, int message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void bluePayShowsTheUnpaidOutcome() {
		// payBySMS answers SMS_NOT_SENT unless answerWith changes it, so this run expects the fail
		// dialog.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS);

		PayManager.callPay(BLUE_PAY, 3);

		assertDialog("Fail", R.string.JMT_pay_sms_send_fail);
		String paid = logs("com.sydalin.texas.pay.bluePay.JMTPay$PayCallback").get(0);
		assertTrue(paid, paid.contains("order o1 ") && paid.contains(" 450 THB") && paid.endsWith("prop's name:chips"));
	}

	@Test
	public void bluePayWithoutPhonePermissionRequestsItAndDoesNotPay() {
		// Without READ_PHONE_STATE, the check asks for it and the payment stops before any dialog.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);

		PayManager.callPay(BLUE_PAY, 3);

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(List.of(Manifest.permission.READ_PHONE_STATE),
				List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
	}

	@Test
	public void bluePayShowsSuccessWhenPaid() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS);
		// answerCode is static, so it is reset in finally to keep the code from reaching later
		// tests.
		BluePay.answerWith(200);
		try {
			PayManager.callPay(BLUE_PAY, 3);
		} finally {
			BluePay.answerWith(BluePay.SMS_NOT_SENT);
		}

		assertDialog(" Success", R.string.JMT_pay_success);
	}

	@Test
	public void checkoutPurchaseOutcomeReachesLua() {
		PayManager.callPay("{\"payName\":\"checkoutPay\",\"order\":\"o2\",\"productId\":\"chips_100\"}", 11);
		// The billing outcome is delivered on the main looper, so the looper is idled before the
		// bridge log is read.
		shadowOf(Looper.getMainLooper()).idle();

		// No billing service is connected in the test, so the purchase ends in -1, logged as
		// SERVICE_NOT_CONNECTED.
		assertEquals(List.of("call 11 {\"result\":-1}", "release 11"), lua());
		assertTrue(logs(CheckoutHelper.TAG).get(0).endsWith("SERVICE_NOT_CONNECTED"));
	}

	@Test
	public void checkoutConsumeOutcomeReachesLua() {
		PayManager.notifyPay("{\"payName\":\"checkoutPay\",\"signedData\":\"{\\\"purchaseToken\\\":\\\"t1\\\"}\",\"signature\":\"s\"}", 12);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("call 12 {\"result\":-1}", "release 12"), lua());
		assertTrue(logs(CheckoutHelper.TAG).get(0).endsWith("SERVICE_NOT_CONNECTED"));
	}
}

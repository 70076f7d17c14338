package com.sydalin.texas.pay.checkout;

import android.app.Activity;
import android.content.Intent;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;

/**
 * Google Play in-app billing for the game. Single instance bound to the first Activity passed in,
 * like FBManager; the activity hands its results on through onActivityResult.
 */
public class CheckoutManager {
	/**
	 * Placeholder for the app's licence key from the Play Console; purchases are verified against
	 * it, so none passes until the real key is set.
	 */
	private static final String PUBLIC_KEY = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";

	private static CheckoutManager mInstance = null;

	private final ActivityCheckout mCheckout;
	private final CheckoutHelper mCheckoutHelper;

	private CheckoutManager(Activity activity) {
		Billing billing = new Billing(activity.getApplicationContext(), new Billing.DefaultConfiguration() {
			@Override
			public String getPublicKey() {
				return PUBLIC_KEY;
			}
		});
		mCheckout = Checkout.forActivity(activity, billing);
		mCheckout.start();
		mCheckoutHelper = new CheckoutHelper(mCheckout);
	}

	public static CheckoutManager getInstance(Activity activity) {
		if (mInstance == null) {
			synchronized (CheckoutManager.class) {
				if (mInstance == null) {
					mInstance = new CheckoutManager(activity);
				}
			}
		}
		return mInstance;
	}

	public CheckoutHelper getCheckoutHelper() {
		return mCheckoutHelper;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return mCheckout.onActivityResult(requestCode, resultCode, data);
	}
}

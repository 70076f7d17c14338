/*
 * Drives in-app purchase and consume requests through one ActivityCheckout and reports each
 * outcome to Lua as a JSON object built in respond. requestPurchase starts the purchase flow at
 * once. consumeOrder first pulls the purchase token out of the signed data, then waits for the
 * checkout to be ready before consuming. Both routes end in the same PayResponse listener, so
 * success and error reporting live in one place.
 */
package com.sydalin.texas.pay.checkout;

import android.util.Log;

import com.sydalin.texas.common.utils.JsonUtil;
import com.sydalin.texas.pay.PayManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.ResponseCodes;

/**
 * Purchases and consumes in-app products; each outcome reaches Lua through
 * PayManager.onPayResponse with result 1 on success, 0 on cancel and -1 on error.
 */
public class CheckoutHelper {
	/**
	 * Tests also read billing errors back from the log under this tag.
	 */
	public static final String TAG = CheckoutHelper.class.getName();

	private final ActivityCheckout mCheckout;

	/**
	 * Package-private, so only code in this package, such as CheckoutManager, builds it around a
	 * checkout it has already started.
	 */
	CheckoutHelper(ActivityCheckout checkout) {
		mCheckout = checkout;
	}

	/**
	 * The order goes with the purchase as its developer payload.
	 */
	public void requestPurchase(String productId, String order) {
		mCheckout.startPurchaseFlow(ProductTypes.IN_APP, productId, order, new PayResponse<Purchase>());
	}

	/**
	 * signedData is the purchase's JSON as returned on success; its purchaseToken names the
	 * purchase to consume.
	 */
	public void consumeOrder(String signedData, String signature) {
		final String token;
		try {
			// Parsing here, not in the listener, means a malformed or token-less string reports -1
			// at once and makes no billing call.
			token = new JSONObject(signedData).getString("purchaseToken");
		} catch (JSONException e) {
			Log.w(TAG, "consumeOrder: no purchaseToken in " + signedData);
			respond(-1, null);
			return;
		}
		// The consume runs only once the checkout reports ready. token is final so the callback
		// can capture it.
		mCheckout.whenReady(new Checkout.EmptyListener() {
			@Override
			public void onReady(BillingRequests requests) {
				requests.consume(token, new PayResponse<Object>());
			}
		});
	}

	private static void respond(int result, Purchase purchase) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("result", result);
		if (purchase != null) {
			dataMap.put("signedData", purchase.data);
			dataMap.put("signature", purchase.signature);
		}
		PayManager.onPayResponse(new JsonUtil(dataMap).toString());
	}

	private static class PayResponse<R> implements RequestListener<R> {
		@Override
		public void onSuccess(R result) {
			// A consume result is not a Purchase, so it reports {"result":1} with no signedData or
			// signature.
			respond(1, result instanceof Purchase ? (Purchase) result : null);
		}

		@Override
		public void onError(int response, Exception e) {
			Log.w(TAG, "billing error " + ResponseCodes.toString(response), e);
			respond(response == ResponseCodes.USER_CANCELED ? 0 : -1, null);
		}
	}
}

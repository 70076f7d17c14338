/*
 * Routes purchase and order-confirmation requests from Lua to a payment channel named in the
 * request JSON, then returns the channel's reply to Lua. callPay and notifyPay parse on the UI
 * thread and record the Lua callback id in a shared static; onPayResponse later sends a result
 * string to that id on the GL thread and releases it.
 */
package com.sydalin.texas.pay;

import android.util.Log;

import com.sydalin.texas.pay.bluePay.JMTPay;
import com.sydalin.texas.pay.checkout.CheckoutManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {


	private static final String TAG = PayManager.class.getName();
	/**
	 * Shared by both entry points, so only the most recent request's callback id is kept; an
	 * earlier pending id is overwritten.
	 */
	public static int mFuncId = 0;
	public int mCurPayType = 0;
	
	public static void callPay (final String param, final int luaFuncId) {
		AppActivity.getInstance().runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				mFuncId = luaFuncId;
				try {
					JSONObject js = new JSONObject(param);
					String order = js.optString("order", "");
					String productId = js.optString("productId", "");
					String productName = js.optString("name", "");
					// A missing payName reads as "", which falls to default and does nothing.
					String payName = js.optString("payName");
					double price = js.optDouble("price", 0);
					Log.d(TAG, "callPay param = "+ param);
					switch(payName) {
						case "bluePay":
							// Price becomes hundredths, truncated to an int: 2.5 gives "250".
							bluePay(order, String.valueOf((int)(price*100)), productName);
							break;
						case "checkoutPay":
							checkoutPay(order, productId);
							break;
						default:
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private static void bluePay (String order, String price, String productName) {
		Log.d(TAG, "bluePay ");
		new JMTPay(order, price, productName);
	}
	
	private static void checkoutPay(String order, String productId) {
		// Asks the checkout helper to buy the product, passing the order as extra data.
		CheckoutManager.getInstance(AppActivity.getInstance()).getCheckoutHelper().
			requestPurchase(productId, order);		
	}
	
	public static void notifyPay (final String param, final int luaFuncId) {
		AppActivity.getInstance().runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				mFuncId = luaFuncId;
				try {
					Log.d(TAG, "notifyPay param = "+ param);
					JSONObject js = new JSONObject(param);
					String signedData = js.optString("signedData", "");
					String signature = js.optString("signature", "");
					String payName = js.optString("payName", "");
					// Only "checkoutPay" confirmations are handled; other names are ignored.
					switch(payName){
						case "checkoutPay":
							notifyCheckoutPay(signedData, signature);
							break;
						default:
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private static void notifyCheckoutPay(String signedData, String signature) {
		CheckoutManager.getInstance(AppActivity.getInstance()).getCheckoutHelper().
			consumeOrder(signedData, signature);
	} 
	
	public static void onPayResponse (final String payStr) {		
		// Captures the id now so the GL-thread task uses the id current at response time.
		final int luaFunctionId = mFuncId;
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, payStr);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
			}
		});
	}
}

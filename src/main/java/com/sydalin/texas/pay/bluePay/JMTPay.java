/*
 * Starts an SMS payment in Thai baht for one order through the BluePay SDK and reports the outcome
 * to the user in a dialog. The constructor stores the order id, price and product name and then
 * starts SDK initialization, either directly or, on Android 6.0 and later, only after the
 * phone-permission check returns true. initBlueSDK shows a blocking spinner and calls Client.init.
 * Its callback closes the spinner and, on result "200", configures BluePay and calls pay. pay
 * passes the stored fields and the shared PayCallback to payBySMS. The SDK then asks that callback
 * for a transaction id and finally hands it the result code, which it maps to a localized message.
 */
package com.sydalin.texas.pay.bluePay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import com.bluepay.interfaceClass.BlueInitCallback;
import com.bluepay.pay.BlueMessage;
import com.bluepay.pay.BluePay;
import com.bluepay.pay.Client;
import com.bluepay.pay.ClientHelper;
import com.bluepay.pay.IPayCallback;
import com.sydalin.texas.poker.th.R;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.utils.PermissionUtil;

public class JMTPay{
	
	public static final String TAG = JMTPay.class.getName();
	
	/**
	 * Created lazily on the first init and reused afterwards, so a repeated init shows the same
	 * dialog instead of stacking new ones.
	 */
	private ProgressDialog mProgressDialog;
	
	/**
	 * One callback per JMTPay instance, handed to every payBySMS call this object makes.
	 */
	private PayCallback callback = new PayCallback();

	private String orderId;
	private String price;
	private String productName;
	
	public JMTPay(String orderId, String price, String productName) {
		
		this.orderId = orderId;
		this.price = price;
		this.productName = productName;

		// Only the phone-permission result gates init; the SMS check runs afterwards and its
		// return value is not used, so it never stops initialization.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean phonePermissionOk = PermissionUtil.checkPhonePermissions(AppActivity.getInstance(),
					             "JMTPay.ctor");

			if (phonePermissionOk) {
				initBlueSDK();
			}

			PermissionUtil.checkSmsPermissions(AppActivity.getInstance(),
					            "JMTPay.ctor");
		}
		else {
			initBlueSDK();
		}
	}

	/* Init and Login to the BS SDK*/
	private void initBlueSDK() {
		
		// Non-cancelable and indeterminate, so the user cannot close the spinner; only
		// initComplete dismisses it.
		if (mProgressDialog == null){
			mProgressDialog = new ProgressDialog(AppActivity.getInstance());
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setIndeterminate(true);
		}
		mProgressDialog.show();
		
		Client.init(AppActivity.getInstance(), new BlueInitCallback() {				
            public void initComplete(String loginResult, String resultDesc) {

                // Dismissed before the result is inspected, so the spinner closes on every
                // outcome, including when the code below throws.
                mProgressDialog.dismiss();

                try {
                    Log.i(TAG, resultDesc);
                    // Only "200" leads to a payment; any other result ends the flow after the log,
                    // with no payment and no dialog shown.
                    if (loginResult.equals("200")) {
                        BluePay.setLandscape(false);
                        BluePay.setShowCardLoading(true);
                        /*
                         * 到这里 init操作才算完成
                         */
                        pay();
                    } else if (!loginResult.equals("404")) {
                        String message = "Fail! The code is:" + loginResult + " desc is:" + resultDesc;
                    }
                } catch (Exception e) {
                    String message = e.getMessage();                        
                }
            }
        });		
	}
	
	/* payment method*/
	private void pay(){
		BluePay bluePay = BluePay.getInstance();
		/*
		 * Pays by SMS in THB with the order id as transaction id
		 */
		bluePay.payBySMS(AppActivity.getInstance(), orderId, "THB", price, 0, productName, false, callback);
	}

	
	/**
	 * The SDK calls onPrepared to obtain a transaction id and later onFinished with the payment
	 * result.
	 */
	private class PayCallback extends IPayCallback {
		public final String TAG = PayCallback.class.getName();
		
		/** 
		 * Shows the payment result in a dialog
		 * */
		public void onFinished(BlueMessage message){
			Log.i(TAG, " message:" + message.getDesc()  + " code :" + message.getCode() + " prop's name:" + message.getPropsName());

            String title = "";
            String msg = "";
			//success
            int errorCode = message.getCode();
			// Both 201 and 200 count as success; every other code is a failure, and codes not
			// listed below fall to the default message.
			if (errorCode == 201 || errorCode == 200){
				title = " Success";
				msg = AppActivity.getInstance().getString(R.string.JMT_pay_success);
			}
			else {
				title = "Fail";
				switch (errorCode){
				//request error
				case 400:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_request_error);
					break;
				//SIM card error
				case 403:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_sim_error);
					break;
				//SMS send fail
				case 407:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_sms_send_fail);
					break;
				//network error
				case 501:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_network_error);
					break;
				//exceed the amount limits
				case 504:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_More_than_day_limit);
					break;
				//Exceeds monthly limit
				case 505:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_More_than_month_limit);
					break;
				//Operating frequency
				case 507:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_Operating_frequency);
					break;
				//Not enough money
				case 601:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_not_sufficient_funds);
					break;
				//Cancel the operator charges
				case 603:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_cancel_operator);
					break;
				//other
				default:
					msg = AppActivity.getInstance().getString(R.string.JMT_pay_other_error);
					break;
				}
				
			}
		
			// The OK listener is empty, so pressing it only closes the dialog, which AlertDialog
			// buttons do by default.
			AlertDialog alertDialog = new AlertDialog.Builder(AppActivity.getInstance()).create();
	        alertDialog.setTitle(title);
	        alertDialog.setMessage(msg);
	        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {

	            }
	        });
	        alertDialog.show();			
		}
		
		@Override
		public String onPrepared() {
            // A fresh id is generated on every call rather than stored, so each payment attempt
            // gets its own.
            return ClientHelper.generateTid();
		}
	}
}

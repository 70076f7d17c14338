/*
 * Handles C2DM broadcast intents. A REGISTRATION intent goes to processRegistration, which logs
 * the registration id. A RECEIVE intent goes to processReceive, which posts a notification that
 * opens AppActivity when tapped. Any other action is only logged. onReceive stores the context in
 * mContext before routing, and both helpers rely on it being set.
 */
package com.sydalin.texas.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.sydalin.texas.poker.th.R;

import org.cocos2dx.lua.AppActivity;

public class C2dmReceiver extends BroadcastReceiver {
	public static final String TAG = C2dmReceiver.class.getName();
	
	/**
	 * Set at the start of each onReceive; processReceive reads it, so the helpers must not run
	 * before that assignment.
	 */
	private Context mContext;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		String action = intent.getAction();
		
		Log.i(TAG, "begin to onReceive");
		if(action.equals("com.google.android.c2dm.intent.REGISTRATION")) { 
			Log.d(TAG, "onReceive(Context mContext, Intent intent)");
			processRegistration(intent);
		} else if(action.equals("com.google.android.c2dm.intent.RECEIVE")) { 
			processReceive(intent); 
		} else {
			Log.d(TAG, "action:" + action);
		}
		Log.i(TAG, "end to onReceive");
	}

	/**
	 * Logs the registration id from the registration result
	 * @param intent
	 */
	private void processRegistration(Intent intent) {
		String token = intent.getStringExtra("registration_id");
		Log.i(TAG, "registration_id = " + token);
		
		if (intent.getStringExtra("error") != null || intent.getStringExtra("unregistered") != null
				|| token == null || "".equals(token)) {
		}
}
	
	/**
	 * Shows the received push message as a notification
	 * @param intent
	 */
	private void processReceive(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String title = extras.getString("t"); //message title
			String content = extras.getString("sender"); //real push message
			String ruleId = extras.getString("ruleId"); // ruleId
			String sound = extras.getString("e");
			
			if (ruleId != null && !ruleId.equals("")) {
			}
			
			// Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
			// PendingIntent, updated in place each time.
			Intent myIntent = new Intent(mContext, AppActivity.class);          
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	        Notification mNotification = new NotificationCompat.Builder(mContext)
	        	.setSmallIcon(getNotificationIcon()) 
	        	.setColor(Color.parseColor("#26A3F2"))
	        	.setContentTitle(title)   
	        	.setContentText(content)        
	        	.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon))   
	        	.setWhen(System.currentTimeMillis()) //Send notification time
	        	.setAutoCancel(true)   		        		
	        	.setContentIntent(pendingIntent)
	        	.build();
			// Assigning, rather than OR-ing, leaves sound as the only default; the auto-cancel
			// flag matches setAutoCancel above.
			mNotification.defaults = Notification.DEFAULT_SOUND;
			mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;			
			
			NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	        // The fixed id 10 makes each new push replace the previous notification instead of
	        // adding another.
	        notificationManager.notify(10, mNotification);
		}
	}
	
	/**
	 * Returns R.mipmap.icon on every API level.
	 */
	private int getNotificationIcon() {
        boolean whiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if (whiteIcon) {
        }
        return R.mipmap.icon;
    }
}

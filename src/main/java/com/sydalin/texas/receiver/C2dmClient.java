/*
 * Helpers for push messaging. regist fetches a GCM token from InstanceID for the sender id held in
 * resources, and only logs it. pushNotify builds a report URL from the api, the message id and the
 * app version, then hands it to reportingC2DM, which sends it on a background thread.
 * getInstallAppInfos sets the static ISINSTALLGP flag, which C2dmManager.gotoGPMarket reads to
 * pick how it opens the store.
 */
package com.sydalin.texas.receiver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.sydalin.texas.poker.th.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.cocos2dx.lua.AppActivity;

public class C2dmClient {
    public static final String TAG = C2dmClient.class.getName();
    
    /**
     * Only getInstallAppInfos sets this, and only to true; it stays false until that method finds
     * the Play Store package.
     */
    public static boolean ISINSTALLGP = false;

    public static void regist(Context context) {
        String senderId = AppActivity.getInstance().getString(R.string.push_id);//GCM push ID
        String scope = "GCM";
        String regId = "";

        try {
            // Any failure here leaves regId as the empty string, which the check below then skips.
            regId = InstanceID.getInstance(context).getToken(senderId, scope);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (regId != null && !"".equals(regId)) {
        	// Drops the seven-character prefix, so "|ID|1|:abc" becomes "abc".
        	if (regId.startsWith("|ID|1|:")) {
        		regId = regId.substring(7);
        	}
        	
        	Log.i("C2dmClient2", regId);
        }
    }

    /**
     * Sends the report as a GET request off the UI thread and logs the response code.
     */
    public static void reportingC2DM(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The GET request is only sent when getResponseCode runs, and that call
                    // blocks, which is why this runs on its own thread; the response body is never
                    // read.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    Log.i(TAG, "reportingC2DM " + connection.getResponseCode() + " " + url);
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    public static void pushNotify(String api, String mid, String url) { 
        // If any argument is null, nothing is reported.
        if (api == null || mid == null || url == null) {
            return;
        }
        PackageManager manager = AppActivity.getInstance().getPackageManager();
        try {

            String versionName = manager.getPackageInfo(AppActivity.getInstance().getPackageName(), 0).versionName;
            // For example, url "U", api "a b", mid "7" and version "1.0" give
            // "U?PushNotify=a%20b&mid=7&version=1.0".
            String reportUrl = url + "?PushNotify=";
            reportUrl += Uri.encode(api) + "&mid=" + Uri.encode(mid) + "&version=" + Uri.encode(versionName);
            reportingC2DM(reportUrl);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }
    
    public static boolean isInstallApp(Context context, String pckName){
		// A linear scan over every package the flag returns, including ones uninstalled with their
		// data kept.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		boolean isInstalled = false;
		for(PackageInfo pi : packages){
			if (pckName.equals(pi.packageName)){
				isInstalled = true;
				break;
			}			
		}
		return isInstalled;
    }
    
    public static void getInstallAppInfos(Context context) {
    	//google play
    	boolean isInstalled = C2dmClient.isInstallApp(context, "com.android.vending");
    	if (isInstalled) {
    		ISINSTALLGP = true;
    	}
    }
}

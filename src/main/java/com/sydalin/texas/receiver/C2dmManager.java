/*
 * Bridge methods, each taking a key and a param; the key is never read. pushNotify parses param as
 * JSON holding mid, api and url, then forwards them to C2dmClient.pushNotify. gotoGPMarket opens
 * this app's store page, through the Play Store app when C2dmClient.ISINSTALLGP is set and through
 * the web URL otherwise.
 */
package com.sydalin.texas.receiver;

import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class C2dmManager {
    public void pushNotify(String key, String param) {
    	String msgId = null;
    	String api = null;
    	String url = null;
        try {
            JSONObject jsonData = new JSONObject(param);
            msgId = jsonData.getString("mid");
            api = jsonData.getString("api");
            url = jsonData.getString("url");   
        } catch (Exception e) {
            e.printStackTrace();
        }
        C2dmClient.pushNotify(api, msgId, url);
    }

    public void getRegId(String key, String param) {

    }
    
    public void gotoGPMarket(String key, String param) {
        Intent intent = new Intent();
        String packageName = AppActivity.getInstance().getApplication().getPackageName();
        
        // Uses the web URL unless getInstallAppInfos has already run and found the Play Store.
        if (C2dmClient.ISINSTALLGP == true) {
        	intent.setData(Uri.parse("market://details?id=" + packageName));
        	intent.setAction("android.intent.action.VIEW");  
        	intent.setClassName("com.android.vending",
        			"com.android.vending.AssetBrowserActivity");
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else {
        	String url = "https://play.google.com/store/apps/details?id=" + packageName;
        	intent.setData(Uri.parse(url));
        	intent.setAction("android.intent.action.VIEW");
        }
        AppActivity.getInstance().startActivity(intent);
    }
}

/*
 * Base for a task with a background step, a UI follow-up and a back-press handler.
 */
package com.sydalin.texas.common;

import com.sydalin.texas.common.views.ZoneProgressDialog;

public abstract class OnThreadTask {

	public ZoneProgressDialog progressDialog;
	/**
	 * Volatile, so a write on one thread is seen on another.
	 */
	public volatile boolean backPressed = false;
	public String tips;
	public OnThreadTask(){
		
	}
	public abstract void onThreadRun();
	public abstract void onAfterUIRun();
	public abstract void onUIBackPressed();
}

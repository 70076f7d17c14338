package com.sydalin.texas.common.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while an OnThreadTask runs.
 */
public class ZoneProgressDialog extends ProgressDialog {

	public ZoneProgressDialog(Context context) {
		super(context);
	}
}

package com.sydalin.texas.pay;

/**
 * Callbacks for pay outcomes: success with or without message, failure, cancel.
 */
public interface PayStatusListener {

	public void onSuccess ();
	public void onSuccess (String msg);
	public void onFailed ();
	public void onCancel ();
}

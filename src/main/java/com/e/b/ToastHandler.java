/*
 * Handler on the main looper that takes a ToastMessage from each message's obj and shows it as a
 * toast.
 */
package com.e.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {

	ToastHandler() {
		// The main looper lets any thread post here, while the toast itself is built and shown on
		// the main thread.
		super(Looper.getMainLooper());
	}
	
	@Override
	public void handleMessage(Message msg) {
		ToastMessage message = (ToastMessage)msg.obj;
		Toast.makeText(message.getContext(), message.getMsg(), message.getDuration()).show();
	}
	
}

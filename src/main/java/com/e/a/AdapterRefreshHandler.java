/*
 * Handler that ignores message contents and calls notifyDataSetChanged on its adapter, on the
 * thread of the looper it was created on.
 */
package com.e.a;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
	
	final DataAdapter adapter;
	
	AdapterRefreshHandler (DataAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
	}
}

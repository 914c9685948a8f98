/*
 * A Handler that drives one progress dialog from message codes and shows error toasts. Work code
 * posts codes through getdataok, and handleMessage applies them on the handler's looper thread.
 * START builds the dialog lazily or reshows it, UPDATEMSG replaces its text, and GETDATA_OK or
 * ERROR dismiss it and clear the field, so the next START builds a new one.
 */
package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sellero.rjwhmaster.R;

/**
 * @ClassName: MyHandle
 * @Description: 自定义handle 使能够方便地显示进度条
 */
public class MyHandle extends Handler {
	public static final int GETDATA_OK = 0;
	public MyProgressDialog dialog;
	private Context mContext;
	public static final int ERROR = 2;
	public static final int UPDATEMSG = 3;
	public static final int START = 1;
	public HandleListener handleListener;

	public MyHandle(Context context){
		this.mContext=context;
	}

	public interface HandleListener {
		void getdata_parsexml_ok(Object obj);
	}
	/**
	 * Sends only the code, so a START sent this way shows the dialog with no text set.
	 */
	public void getdataok(int iCode) {
		Message msg = new Message();
		msg.what = iCode;
		sendMessage(msg);
	}

	/**
	 * The text rides in obj: it is START's first message, UPDATEMSG's new text, or ERROR's toast.
	 */
	public void getdataok(int iCode, String text) {
		Message msg = new Message();
		msg.what = iCode;
		msg.obj = text;
		sendMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MyHandle.START:
			// A second START while a dialog exists only reshows it, and its text is ignored.
			if (dialog == null) {
				if (msg.obj != null) {
					dialog = new MyProgressDialog(mContext,R.style.Dialog_Sex);
					dialog.setMessage(msg.obj.toString());
				} else
					dialog = new MyProgressDialog(mContext,R.style.Dialog_Sex);
				dialog.show();
			} else if (!dialog.isShowing())
				dialog.show();
			break;
		case MyHandle.GETDATA_OK:
			if (dialog != null)
				dialog.dismiss();
			// Clearing the field makes the next START build a fresh dialog instead of reusing a
			// dismissed one.
			dialog = null;
			break;
		case MyHandle.ERROR:
			if (msg.obj != null) {
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			if (dialog != null) {
				dialog.dismiss();
			}
			dialog = null;
			break;
		case MyHandle.UPDATEMSG:
			// UPDATEMSG expects a non-null obj and is dropped when no dialog exists.
			if (dialog != null)
				dialog.setMessage(msg.obj.toString());
			break;
		}
	}

	public void setHandleListener(Object handleListener) {
		// The cast throws ClassCastException if the object does not implement HandleListener.
		this.handleListener = (HandleListener)handleListener;
	}
	
	/**
	 * Only valid while a dialog exists, after START is handled and before GETDATA_OK or ERROR,
	 * because dialog is null otherwise.
	 */
	public void setNotCancelable(){
		dialog.setCancelable(false);
	}
}

package com.e.b;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 
 * 可以在非ui线程里用的一个toast工具类
 *
 */
public class ToastUtil2 {

	/**
	 * The handler binds to the main looper, whichever thread first loads this class.
	 */
	static Handler handler = new ToastHandler();
	public static void showToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_LONG);
	}
	
	/**
	 * The toast is shown on the main thread, not the caller's.
	 */
	public static void showToast(Context context, String msg, int duration) {
		Message message = new Message();
		message.obj = new ToastMessage(context, msg, duration);
		handler.sendMessage(message);
	}
	
}

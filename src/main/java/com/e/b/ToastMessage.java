package com.e.b;

import android.content.Context;

/**
 * Holds a toast's arguments so they can travel in one Message object.
 */
class ToastMessage {
	private Context context;
	private String msg;
	/**
	 * A Toast duration, such as Toast.LENGTH_LONG.
	 */
	private int timer;
	
	public ToastMessage (Context context, String msg, int timer) {
		this.context = context;
		this.msg = msg;
		this.timer = timer;
	}
	
	public Context getContext() {return context;}
	public String getMsg() {return msg;}
	public int getTimer() {return timer;}
	/**
	 * A setter only affects the toast if it is called before the handler reads the message.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTimer(int timer) {
		this.timer = timer;
	}
	
}

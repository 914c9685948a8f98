/*
 * Mutable holder that carries one toast's context, text and duration from the posting thread to
 * ToastHandler, which reads them through the getters.
 */
package com.e.b;

import android.content.Context;

class ToastMessage {
	private Context context;
	private String msg;
	/**
	 * Passed unchanged to Toast.makeText, so it takes values such as Toast.LENGTH_LONG.
	 */
	private int duration;
	
	public ToastMessage (Context context, String msg, int duration) {
		this.context = context;
		this.msg = msg;
		this.duration = duration;
	}
	
	public Context getContext() {return context;}
	public String getMsg() {return msg;}
	public int getDuration() {return duration;}
	public void setContext(Context context) {
		this.context = context;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
}

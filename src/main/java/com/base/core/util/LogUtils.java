/*
 * Wraps Android's Log so debug and error messages are written only after setDebug(true); until
 * then every call does nothing.
 */
package com.base.core.util;

import android.util.Log;

public class LogUtils {

	private static boolean debug;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			// String.valueOf turns a null message into the text null.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (debug) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg, Throwable t) {
		if (debug) {
			Log.e(tag, String.valueOf(msg), t);
		}
	}
}

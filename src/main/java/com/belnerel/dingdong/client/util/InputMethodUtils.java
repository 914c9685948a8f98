/*
 * Wraps InputMethodManager to query, show or hide the soft keyboard.
 */
package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

	/**
	 * Cached from the first show or hide call and reused afterwards, so the context passed to
	 * later calls is not used for the lookup. isInputActive does not use this cache.
	 */
	private static InputMethodManager inputMethodManager;

	public static boolean isInputActive(Context context) {
		return ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
	}

	public static void hideKeyboard(Context context, View view, int flags) {

		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}

		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), flags);
	}
	
	public static void showKeyboard(Context context, View view, int flags) {

		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}

		inputMethodManager.showSoftInput(view, flags);
	}

}

/*
 * A lazily created singleton that reads and writes string and boolean values in one private
 * preferences file. Each call looks the file up again from the Context it is given, so the
 * singleton holds no Context of its own.
 */
package com.base.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All keys share one preferences file; a missing string reads as "".
 */
public class SharedPrefUtils {

	private static final String FILE = "rjwhmaster";
	private static SharedPrefUtils instance;

	/**
	 * Synchronized so two threads can't each create an instance on first use.
	 */
	public static synchronized SharedPrefUtils getInstant() {
		if (instance == null) {
			instance = new SharedPrefUtils();
		}
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public String getStrPreferenceByParamName(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public void setStrPreference(Context context, String key, String value) {
		// commit writes synchronously on the calling thread before returning.
		prefs(context).edit().putString(key, value).commit();
	}

	public boolean getBoolPreferenceByParamName(Context context, String key) {
		// A missing boolean reads as false.
		return getBoolPreferenceByParamName(context, key, false);
	}

	public boolean getBoolPreferenceByParamName(Context context, String key, boolean def) {
		return prefs(context).getBoolean(key, def);
	}

	public void setBoolPreference(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}

/*
 * Stand-in for the map SDK's initialiser (the SDK is not served by any registry); the app uses no
 * other map API, so there is nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}

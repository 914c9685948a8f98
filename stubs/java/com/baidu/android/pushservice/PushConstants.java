/*
 * Stand-in for the push SDK's constants (the SDK is not served by any registry).
 */
package com.baidu.android.pushservice;

public class PushConstants {

	public static final int LOGIN_TYPE_API_KEY = 0;

	/** Intent actions and extras by which the stand-in reaches the app's receiver. */
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String EXTRA_METHOD = "method";
	public static final String EXTRA_ERROR_CODE = "error_msg";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_TAGS = "tags";
	public static final String EXTRA_PUSH_MESSAGE = "message_string";
	public static final String EXTRA_EXTRA = "extra_extra_custom_content";
}

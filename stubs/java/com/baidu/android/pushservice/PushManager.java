/*
 * Stand-in for the push SDK's client (the SDK is not served by any registry; there is no push
 * server here). startWork binds at once and tells the app's receiver, with a made-up channel id;
 * setTags reports the tags set; stopWork stops delivery. Messages reach the receiver as intents
 * with PushConstants.ACTION_MESSAGE, the way a run or a test sends them.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

	static volatile boolean working;

	public static void startWork(Context context, int loginType, String apiKey) {
		working = true;
		String channelId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
		// Binding always reports error 0 here and needs no server, unlike the SDK, where a bind
		// can fail.
		Intent intent = result(context, "method_bind", 0);
		intent.putExtra("appid", apiKey);
		intent.putExtra("user_id", "user-" + channelId.substring(0, 8));
		intent.putExtra("channel_id", channelId);
		intent.putExtra("request_id", UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		working = false;
	}

	public static void setTags(Context context, List<String> tags) {
		Intent intent = result(context, "method_set_tags", 0);
		intent.putStringArrayListExtra(PushConstants.EXTRA_TAGS, new ArrayList<String>(tags));
		context.sendBroadcast(intent);
	}

	private static Intent result(Context context, String method, int errorCode) {
		Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushConstants.EXTRA_METHOD, method);
		intent.putExtra(PushConstants.EXTRA_ERROR_CODE, errorCode);
		return intent;
	}
}

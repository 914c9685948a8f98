/*
 * Stand-in for the push SDK's receiver base (the SDK is not served by any registry): turns the
 * stand-in's intents into the callbacks; nothing is delivered after PushManager.stopWork.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description,
			String customContentString);

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!PushManager.working) {
			return;
		}
		if (PushConstants.ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE),
					intent.getStringExtra(PushConstants.EXTRA_EXTRA));
			return;
		}
		int errorCode = intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0);
		String method = intent.getStringExtra(PushConstants.EXTRA_METHOD);
		if ("method_bind".equals(method)) {
			onBind(context, errorCode, intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
					intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
		} else if ("method_set_tags".equals(method)) {
			ArrayList<String> tags = intent.getStringArrayListExtra(PushConstants.EXTRA_TAGS);
			// In this stub, onSetTags always gets an empty fail list and a null request id, while
			// the SDK reports failed tags and a request id.
			onSetTags(context, errorCode, tags, new ArrayList<String>(), null);
		}
	}
}

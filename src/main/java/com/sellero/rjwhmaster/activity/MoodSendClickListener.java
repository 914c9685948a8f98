/*
 * Send button: it refuses to post without a recording; otherwise it shows the loading dialog and
 * creates the post, and the reply reaches onServerDataAcquired.
 */
package com.sellero.rjwhmaster.activity;

import android.view.View;

import com.base.core.util.StringUtils;
import com.belnerel.dingdong.client.network.ApiRequest;

class MoodSendClickListener implements View.OnClickListener {
	final ClassMoodSendVoiceActivity activity;

	MoodSendClickListener(ClassMoodSendVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 if(StringUtils.isEmpty(activity.voicePath)) {
			 activity.showToast("无可发布的内容！");
		 } else {
			 activity.showLoadDialog();
			 // The text argument is null and the activity is passed as the callback for the server
			 // reply.
			 ApiRequest.sendNewClassMoodText(null, activity);
		 }
	}
}

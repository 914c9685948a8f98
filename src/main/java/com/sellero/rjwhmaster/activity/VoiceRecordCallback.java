/*
 * Receives the finished recording from VoiceRecodrDialog and stores its path and duration on
 * ClassMoodSendVoiceActivity, where the send and upload steps read them.
 */
package com.sellero.rjwhmaster.activity;

import android.view.View;

import com.belnerel.dingdong.client.view.VoiceRecodrDialog.SucessCallback;

class VoiceRecordCallback implements SucessCallback {
	final VoiceTouchListener touchListener;

	@Override
	public void onsucess(String pathVoice, long audioDuration) {
		touchListener.activity.voicePath = pathVoice;
		touchListener.activity.contentLength = String.valueOf(audioDuration);
		// A duration of 5 is shown as 5'.
		touchListener.activity.voicetv.setText(touchListener.activity.contentLength + "'");
		touchListener.activity.palyVoiceImg.setVisibility(View.VISIBLE);
	}

	/**
	 * A failed recording changes nothing, so any earlier clip stays selected.
	 */
	@Override
	public void onFaila() {
	}

	VoiceRecordCallback(VoiceTouchListener touchListener) {
		this.touchListener = touchListener;
	}
}

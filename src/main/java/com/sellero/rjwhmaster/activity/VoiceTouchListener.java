/*
 * Press-and-hold recording on the record button. Pressing swaps the button image and opens a new
 * recording dialog; releasing restores the image and stops that dialog.
 */
package com.sellero.rjwhmaster.activity;

import android.view.MotionEvent;
import android.view.View;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.view.VoiceRecodrDialog;

class VoiceTouchListener implements View.OnTouchListener {
	final ClassMoodSendVoiceActivity activity;

	VoiceTouchListener(ClassMoodSendVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.startRcdBtn.setImageResource(R.drawable.home_axtivity_left_myvoice_selected_btn);
			// Each press creates a new dialog and replaces the one stored on the activity.
			activity.dialog = new VoiceRecodrDialog(activity, new VoiceRecordCallback(this));
			activity.dialog.show();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.startRcdBtn.setImageResource(R.drawable.home_axtivity_left_myvoice_btn);
			if (activity.dialog != null) {
				activity.dialog.stop();
			}
		}
		// Returning false leaves the event unconsumed, so other handling for the view still runs.
		return false;
	}
}

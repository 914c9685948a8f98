/*
 * Confirm button of the photo grid. It returns the adapter's selected paths under "moodPics" with
 * the mood-pictures result code, or shows a toast when nothing is selected. ChoosePhotoActivity
 * then passes this intent on to its own caller.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.view.View;

import com.belnerel.dingdong.client.constant.LocalConstant;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener {
	final ChoosePhotoListActivity activity;

	ConfirmClickListener(ChoosePhotoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing while the adapter has not been created.
		if (activity.adapter != null) {
			ArrayList<String> pics = activity.adapter.getAllSelectes();
			if (pics == null || pics.isEmpty()) {
				activity.showToast("请选择照片！");

			} else {
				Intent data = new Intent();
				data.putStringArrayListExtra("moodPics", pics);
				activity.setResult(LocalConstant.SELECT_RESULT_MOOD_PICS, data);
				activity.finish();
			}
		}
	}
}

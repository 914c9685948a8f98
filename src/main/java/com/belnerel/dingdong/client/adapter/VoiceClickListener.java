/*
 * Plays a voice message from PersonAccountAdapter. It hands AudioUtil a URL built from the
 * resource host prefix and the stored path, along with the row's voice icon.
 */
package com.belnerel.dingdong.client.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belnerel.dingdong.client.util.AudioUtil;

class VoiceClickListener implements View.OnClickListener {
	final PersonAccountAdapter adapter;
	private final String path;
	private final ImageView voiceImg;

	VoiceClickListener(PersonAccountAdapter adapter, String path,
			ImageView voiceImg) {
		this.adapter = adapter;
		this.path = path;
		this.voiceImg = voiceImg;
	}

	@Override
	public void onClick(View v) {
		AudioUtil.playAudio("http://resource.example/" + path,
				voiceImg);
	}
}

/*
 * Opens a single picture message from PersonAccountAdapter in ImageListBrowseActivity. The stored
 * relative path is joined to the resource host prefix and wrapped in a one-item list passed
 * through a Bundle.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellero.rjwhmaster.activity.ImageListBrowseActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
	final PersonAccountAdapter adapter;
	private final String path;

	ImageClickListener(PersonAccountAdapter adapter, String path) {
		this.adapter = adapter;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> listImg = new ArrayList<String>();
		String imgurl = "http://resource.example/" + path;
		listImg.add(imgurl);
		Intent intentImg = new Intent(adapter.context,
				ImageListBrowseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", listImg);
		intentImg.putExtras(bundle);
		// The position travels as a String extra built by concatenation, so the receiver must read
		// it as a String.
		intentImg.putExtra("position", "" + 1);
		adapter.context.startActivity(intentImg);

	}
}

/*
 * Shows a local picture from PicAdapter in whichever app handles ACTION_VIEW for image types,
 * passing a file Uri.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class LocalPicClickListener implements View.OnClickListener {
	final PicAdapter adapter;
	private final String imgLocalPath;

	LocalPicClickListener(PicAdapter adapter, String imgLocalPath) {
		this.adapter = adapter;
		this.imgLocalPath = imgLocalPath;
	}

	@Override
	public void onClick(View v) {
		File file = new File(imgLocalPath);
		// A path that no longer names a regular file, such as a deleted file or a directory, makes
		// the tap do nothing.
		if (file == null || !file.isFile()) {
			return;
		}

		// 定义Intent对象
		Intent intent = new Intent();
		// 定义Action
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(file);
		// 定义要获取的数据类型，如：图片
		intent.setDataAndType(uri, "image/*");
		// 调用Activity
		adapter.context.startActivity(intent);
	}
}

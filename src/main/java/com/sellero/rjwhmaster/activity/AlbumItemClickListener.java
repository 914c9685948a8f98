/*
 * Opens the photo grid for a tapped album. It collects the image paths of the bucket at the tapped
 * row, copies the picker options held on ChoosePhotoActivity into an intent, and starts
 * ChoosePhotoListActivity for a result. The request code chosen here decides which branch of
 * ChoosePhotoActivity.onActivityResult handles the reply.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.base.core.util.StringUtils;
import com.belnerel.dingdong.client.bean.localbean.ImageBucket;
import com.belnerel.dingdong.client.bean.localbean.ImageItem;
import com.belnerel.dingdong.client.constant.LocalConstant;

import java.util.ArrayList;
import java.util.List;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final ChoosePhotoActivity activity;

	AlbumItemClickListener(ChoosePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// position indexes activity.list directly, so adapter rows must keep that list's order,
		// including the recent-pictures bucket that AlbumLoader puts at index 0.
		List<ImageItem> list = activity.list.get(position).getFileImageList();
		ArrayList<String> paths = new ArrayList<String>();
		for(int i=0;i<list.size();i++){
			paths.add(list.get(i).getImagePath());
		}
		Intent it = new Intent(activity,ChoosePhotoListActivity.class);
		it.putExtra("isselone", activity.isSelOne);
		it.putExtra("isupload", activity.isUpload);
		it.putExtra("limt", activity.limt);
		it.putExtra("xcid", activity.xcid);
		it.putExtra("albumTitle", activity.albumTitle);
		it.putExtra("name", activity.list.get(position).getAlbumName());
		it.putStringArrayListExtra("photolist",paths);
		// With a non-empty xcid the reply comes back under 101, which equals CHOOSE_PHOTO in
		// ChoosePhotoActivity; otherwise it comes back under the mood-pictures folder request
		// code.
		if(!StringUtils.isEmpty(activity.xcid)){
			activity.startActivityForResult(it, 101);
			
		}else{
			
			activity.startActivityForResult(it, LocalConstant.SELECT_REQUEST_MOOD_PICS_DIR);
		}
	
	}
}

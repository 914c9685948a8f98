/*
 * Builds the album list off the main thread. It fetches the buckets, puts a synthetic bucket of up
 * to 100 recent pictures in front, then posts AlbumLoadedRunnable to the activity's handler so the
 * UI update runs on the main thread.
 */
package com.sellero.rjwhmaster.activity;

import com.belnerel.dingdong.client.bean.localbean.ImageBucket;
import com.belnerel.dingdong.client.bean.localbean.ImageItem;
import com.belnerel.dingdong.client.util.AlbumHelper;

import java.util.ArrayList;

class AlbumLoader implements Runnable {
	final ChoosePhotoActivity activity;
	private final AlbumHelper albumHelper;

	AlbumLoader(ChoosePhotoActivity activity, AlbumHelper albumHelper) {
		this.activity = activity;
		this.albumHelper = albumHelper;
	}

	@Override
	public void run() {
		activity.list = albumHelper.getAlbumBucket(activity);
		ArrayList<ImageItem> newBucketList = new ArrayList<ImageItem>();
		ArrayList<ImageItem> dataList = albumHelper.getNewPicLists(100);
		// An empty result leaves the cover path null instead of reading index 0.
		String firstPicPath = dataList.isEmpty() ? null : dataList.get(0).getImagePath();
		ImageBucket dataBean = new ImageBucket();
		// The id "-1" and position 0 set this synthetic bucket apart from those returned by
		// getAlbumBucket.
		dataBean.setAlbumID("-1");
		dataBean.setAlbumName("最新图片");
		dataBean.setFirstPicPath(firstPicPath);
		dataBean.setPicCount(dataList.size());
		dataBean.setFileImageList(dataList);				
		activity.list.add(0,dataBean);
		activity.handler.post(new AlbumLoadedRunnable(this));// 运行在主线程
	}
}

/*
 * A singleton that queries MediaStore for each picture's path, album id and album name, newest
 * first by date added. getAlbumBucket groups the rows into ImageBucket objects using the Context
 * passed to it. getNewPicLists returns the first max paths using the Context stored by init, so
 * init must be called before it.
 */
package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.belnerel.dingdong.client.bean.localbean.ImageBucket;
import com.belnerel.dingdong.client.bean.localbean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 读取手机相册: the pictures in MediaStore, newest first, by album.
 */
public class AlbumHelper {

	private static AlbumHelper instance;
	private Context context;

	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	private Cursor query(Context ctx) {
		return ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
	}

	public ArrayList<ImageBucket> getAlbumBucket(Context ctx) {
		// LinkedHashMap keeps albums in the order each first appears, so the album holding the
		// newest picture comes first, and every album's first picture is its newest.
		LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = query(ctx);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.setImagePath(cursor.getString(0));
				ImageBucket bucket = buckets.get(cursor.getString(1));
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.setAlbumID(cursor.getString(1));
					bucket.setAlbumName(cursor.getString(2));
					bucket.setFirstPicPath(item.getImagePath());
					bucket.setFileImageList(new ArrayList<ImageItem>());
					buckets.put(cursor.getString(1), bucket);
				}
				bucket.getFileImageList().add(item);
				// The count is reset after every add, so it always equals the list size.
				bucket.setPicCount(bucket.getFileImageList().size());
			}
			cursor.close();
		}
		// A null cursor gives an empty list.
		return new ArrayList<ImageBucket>(buckets.values());
	}

	public ArrayList<ImageItem> getNewPicLists(int max) {
		ArrayList<ImageItem> list = new ArrayList<ImageItem>();
		Cursor cursor = query(context);
		if (cursor != null) {
			// The size is checked before moveToNext, so no row past max is read; a max of 0 or
			// less gives an empty list.
			while (list.size() < max && cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.setImagePath(cursor.getString(0));
				list.add(item);
			}
			cursor.close();
		}
		return list;
	}
}

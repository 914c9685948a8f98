/*
 * Static helpers for pictures: turning a picked Uri into a file path, starting the camera or the
 * gallery for a result, decoding a thumbnail, and reading and applying the rotation stored in
 * EXIF. readPictureDegree gives the angle from the file's orientation tag, and rotaingImageView
 * turns a decoded bitmap by that angle.
 */
package com.belnerel.dingdong.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * 拍照、相册与图片处理
 */
public class Photo {

	/**
	 * 相册返回的 Uri 转为文件路径
	 */
	public static String getPhotoPic(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file Uri already carries the path.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			// When the provider returns no cursor, falls back to the Uri's own path.
			return uri.getPath();
		}
		try {
			// An empty result gives null.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 打开相机, the picture is written to output
	 */
	public static void startComer(Activity activity, int requestCode, Uri output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 打开系统相册
	 */
	public static void systemPhotoAlbum(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 缩略图, or null when the file can't be decoded
	 */
	public static Bitmap getImageThumbnail(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A 4000x3000 file for 200x200 gives min(20, 15) = 15; the decoder rounds that down to 8,
		// so a 500x375 bitmap is decoded.
		int sampleSize = Math.min(options.outWidth / width, options.outHeight / height);
		// The floor of 1 covers files smaller than the target and unreadable files, whose bounds
		// come back as -1 and divide to 0.
		options.inSampleSize = Math.max(sampleSize, 1);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// extractThumbnail centre-crops to exactly width x height, and OPTIONS_RECYCLE_INPUT frees
		// the larger decoded bitmap.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * 读取图片的旋转角度
	 */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			// An unreadable file counts as unrotated.
			return 0;
		}
	}

	/**
	 * 旋转图片
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		if (angle == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// filter true smooths the rotated pixels; a 90 or 270 degree turn swaps width and height.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}

package com.base.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlImageUtil {

	/**
	 * Downloads and decodes a picture, at least sampleSize times smaller, and no smaller than
	 * reqWidth x reqHeight where the picture allows; null on failure. Call it off the main thread.
	 */
	public static Bitmap getBitmapFormURL(String url, int sampleSize, int reqWidth, int reqHeight) {
		try {
			// This blocks on the network, which is why callers must keep it off the main thread.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// The whole body is kept in memory because it is decoded twice: once for bounds and
			// once for pixels.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This pass reads only outWidth and outHeight and allocates no pixels.
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			// A sampleSize below 1 is treated as 1.
			int inSampleSize = Math.max(sampleSize, 1);
			// Example: a 1600x1200 picture with a 400x300 request and sampleSize 1 goes to 2, then
			// to 4 (400x300), and stops because 8 would be too small.
			while (options.outWidth / (inSampleSize * 2) >= reqWidth
					&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
				inSampleSize *= 2;
			}
			options.inSampleSize = inSampleSize;
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (IOException e) {
			return null;
		}
	}
}

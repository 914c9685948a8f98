/*
 * Turns image files into a Base64 string or a downscaled JPEG file, decodes a reduced-size Bitmap
 * for display, and frees bitmaps. compressImage reads the image bounds first and decodes with a
 * sample factor. It then scales so neither side exceeds 2000 pixels, passes the result through the
 * Photo rotation helpers and writes it as JPEG at quality 70. compressBmpToBase64 works on the raw
 * file bytes and never decodes them.
 */
package com.belnerel.dingdong.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
	
	/**
	 * Reads the whole file into memory and Base64-encodes the bytes exactly as read. On
	 * IOException it prints the trace and falls through to the empty-string return below.
	 */
	public static String compressBmpToBase64(String filePath) {
		File file = new File(filePath);
		// The buffer is presized to the file length to avoid regrowth. File.length() gives 0 for a
		// missing file, and the FileInputStream constructor then throws into the catch.
		ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(file));
			int buf_size = 1024;
			byte[] buffer = new byte[buf_size];
			int len = 0;
			// read returns -1 at end of stream, and only len bytes of each chunk are copied, so a
			// short final read adds no stale bytes.
			while (-1 != (len = in.read(buffer, 0, buf_size))) {
				out.write(buffer, 0, len);
			}
			
			// Base64.DEFAULT wraps the output with line breaks, so callers get multi-line text.
			return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// Runs after the return above as well, so the streams are closed on success and on
			// failure.
			try{
				if (in != null) {
					in.close();
				}
	            out.close();
	        } 
	        catch(IOException e2) 
	        {
	        	e2.printStackTrace();
	        } 
		}
		
        return "";
	}
	
	/**
	 * Delegates to compressImage with the same source and target paths.
	 */
	public static File compressBmpToFile(int exceptLeng, String srcFileName, String destFileName) {		
		return compressImage(srcFileName, destFileName);
	}
	
	/**
	 * 压缩图片
	 * @param filePath 原文件路径
	 * @param targetPath 新文件路径
	 * @return 原文件不存在则返回null
	 */
	public static File compressImage(String filePath, String targetPath) {
		// A missing source returns null before any decoding, so callers must check for null.
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		final int MAX_SIZE = 2000;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, and the
		// returned bitmap is null here.
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		int inSampleSize;
		if (opts.outWidth > MAX_SIZE || opts.outHeight > MAX_SIZE) {
			// Takes the larger per-side ratio, rounded up: 4500x3000 gives max(ceil(2.25),
			// ceil(1.5)) = 3. The decoder rounds this down to a power of two (2), so the decoded
			// image is 2250x1500 and can still exceed 2000, which the next step handles.
			inSampleSize = Math.max((int) Math.ceil(opts.outWidth * 1.0 / MAX_SIZE), (int) Math.ceil(opts.outHeight * 1.0 / MAX_SIZE)); 
		}
		else {
			inSampleSize = 1;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = inSampleSize;
		Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opts);
		int bitmapWidth = srcBitmap.getWidth();
		int bitmapHeight = srcBitmap.getHeight();
		int saveWidth = 0;
		int saveHeight = 0;
		// Scales the longer side to exactly 2000 and keeps the aspect ratio, truncating the other
		// side: 2250x1500 becomes 2000x(1500*2000/2250) = 2000x1333. A square image takes the else
		// branch and becomes 2000x2000.
		if (bitmapWidth > MAX_SIZE || bitmapHeight > MAX_SIZE) {
			if (bitmapWidth > bitmapHeight) {
				saveWidth = MAX_SIZE;
				saveHeight = (int)(bitmapHeight * MAX_SIZE * 1.0 / bitmapWidth);
			}
			else {
				saveWidth = (int)(bitmapWidth * MAX_SIZE * 1.0 / bitmapHeight);
				saveHeight = MAX_SIZE;
			}
		}
		else {
			saveWidth = bitmapWidth;
			saveHeight = bitmapHeight;
		}
		// When the sizes already match, createScaledBitmap returns srcBitmap itself, and the
		// isRecycled check in recycle keeps the two recycle calls below from clashing.
		bitmap = Bitmap.createScaledBitmap(srcBitmap, saveWidth, saveHeight, false);
		bitmap = Photo.rotaingImageView(Photo.readPictureDegree(filePath), bitmap);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(targetPath);
			// Always written as JPEG at quality 70, whatever the source format. If the target
			// cannot be opened, the error is only printed and a File for targetPath is still
			// returned.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		recycle(bitmap);
		recycle(srcBitmap);
		
		return new File(targetPath);
	}
	
	/**
	 * 按要求尺寸生成bitmap
	 */
	public static Bitmap compressImageFromFile(String srcPath) { 
		BitmapFactory.Options newOpts = new BitmapFactory.Options(); 
		newOpts.inJustDecodeBounds = true; 
		BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空 
		
		newOpts.inJustDecodeBounds = false; 
		int w = newOpts.outWidth; 
		int h = newOpts.outHeight; 
		float maxHeight = 800f;
		float maxWidth = 480f;
		int sampleSize = 1;//sampleSize=1表示不缩放
		// Only the longer side sets the factor, by truncating division: 1920x1080 gives 1920/480 =
		// 4. A square image matches neither branch and keeps 1.
		if (w > h && w > maxWidth) {//如果宽度大的话根据宽度固定大小缩放 
			sampleSize = (int) (newOpts.outWidth / maxWidth); 
		} else if (w < h && h > maxHeight) {//如果高度高的话根据高度固定大小缩放 
			sampleSize = (int) (newOpts.outHeight / maxHeight); 
		} 
		if (sampleSize <= 0) sampleSize = 1; 
		newOpts.inSampleSize = sampleSize;//设置缩放比例 
		newOpts.inPreferredConfig= Bitmap.Config.ARGB_8888;
		newOpts.inPurgeable = true;// 同时设置才会有效 
		newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收 
		return BitmapFactory.decodeFile(srcPath, newOpts); 
	}
	
	/**
	 * Only a bitmap that is not null and not yet recycled is recycled, so repeat calls with the
	 * same object just request a collection.
	 */
	public static void recycle(Bitmap bitmap) {
		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		System.gc();
	}
	
}

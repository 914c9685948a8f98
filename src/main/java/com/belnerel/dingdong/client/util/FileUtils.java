/*
 * Resolves app storage directories and copies files. initFileManage must run first: it stores the
 * context and sets two roots, an rjwh_master folder on mounted external storage and the app cache
 * directory. getDirectory chooses between these roots on each call from the current storage state.
 * Each directory getter appends a subfolder name, creates it if missing and returns the path with
 * a trailing separator. The copy helpers stream data in chunks and report failure as false instead
 * of throwing.
 */
package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

	/**
	 * Subfolder names are joined straight to a root, which works because each root ends with
	 * File.separator.
	 */
	private static final String APP_DIR = "rjwh_master";

	private static final String IMAGE_DIR = "images";
	private static final String PIC_DIR = "pictures";
	public static final String TEMPIMAGE_DIR = "tempimage";
	private static final String APK_DIR = "download";
	private static final String MUSIC_DIR = "musics";
	private static final String VOICE_DIR = "vioice";


	/**
	 * mSdRootPath is set only when external storage was mounted at init time.
	 */
	private static String mSdRootPath;
	// sd卡不存在时存储根目录
	private static String mSdAppcache;
	private static Context mContext;

	/**
	 * Copies the file into the pictures directory with .jpg appended, so a source named a.jpg
	 * becomes a.jpg.jpg. Returns true only after the whole file is written, and false for a
	 * missing source or any exception.
	 */
	public static boolean copyFile(String name) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(name);
			if (oldfile.exists()){
				InputStream inStream = new FileInputStream(name); //读入原文件
				// Only the source file's name is appended under the pictures directory.
				FileOutputStream fs = new FileOutputStream(getPicStorageDirectory() + File.separator + oldfile.getName() + ".jpg");
				byte[] buffer = new byte[1024];
				while ( (byteread = inStream.read(buffer)) != -1) {
					bytesum += byteread; //字节数 文件大小
					fs.write(buffer, 0, byteread);
				}
				fs.flush();
				fs.close();
				inStream.close();
				return true;
			}
		}
		catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Recursively copies every file and subfolder of oldPath into newPath, creating newPath first.
	 * If oldPath is not a directory, list() returns null and the loop throws, which is caught as
	 * false. Files copied before a failure stay in place.
	 */
	public static boolean copyFolder(String oldPath, String newPath) {
		try {
			(new File(newPath)).mkdirs(); //如果文件夹不存在，则建立新文件夹
			File oldDir=new File(oldPath);
			String[] fileNames=oldDir.list();
			File temp = null;
			for (int i = 0; i < fileNames.length; i++) {
				// Adds a separator only when oldPath lacks a trailing one, while the recursive
				// call below always joins with '/'.
				if (oldPath.endsWith(File.separator)) {
					temp=new File(oldPath+fileNames[i]);
				}
				else {
					temp=new File(oldPath+File.separator+fileNames[i]);
				}

				if(temp.isFile()){
					FileInputStream input = new FileInputStream(temp);
					FileOutputStream output = new FileOutputStream(newPath + "/" +
							temp.getName());
					byte[] b = new byte[1024 * 5];
					int len;
					while ( (len = input.read(b)) != -1) {
						output.write(b, 0, len);
					}
					output.flush();
					output.close();
					input.close();
				}
				if(temp.isDirectory()){//如果是子文件夹
					// Recursion stops at folders that have no subfolders, and each level creates
					// its own target folder through mkdirs.
					copyFolder(oldPath+"/"+fileNames[i],newPath+"/"+fileNames[i]);
				}
			}
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public static String getAPKStorageDirectory() {
		//取得apk存放目录
		File dir = new File(getDirectory() + APK_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + File.separator;
	}

	/**
	 * Returns everything after the last separator: x/y.png gives y.png, a trailing separator gives
	 * an empty string, and a string with no separator gives null.
	 */
	public static String getCacheFileName(String url) {
		int lastF = url.lastIndexOf(File.separator);
		String name = null;
		if (lastF != -1) {
			name = url.substring(lastF + 1);
		}
		return name;
	}

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Re-reads the storage state on every call, so the chosen root can change while the app runs.
	 */
	public static String getDirectory() {
		return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) ? mSdRootPath :
				mSdAppcache;
	}

	/**
	 * Strips only the last extension: a/b.tar.gz gives b.tar.
	 */
	public static String getFileName(String url) {
		int lastF = url.lastIndexOf(File.separator);
		int lastP = url.lastIndexOf(".");
		String name = null;
		// Null unless the url has a separator and a dot after it.
		if (lastF != -1 && lastP > lastF) {
			name = url.substring(lastF + 1, lastP);
		}
		return name;
	}

	/**
	 * Resolves the same images folder as getStorageImageDirectory.
	 */
	public static String getImageStorageDirectory() {
		//取得图片存放目录
		File dir = new File(getDirectory() + IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + File.separator;
	}

	public static String getPicStorageDirectory() {
		//取得照片存放目录
		File dir = new File(getDirectory() + PIC_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + File.separator;
	}

	public static String getStorageImageDirectory() {
		File dir = new File(getDirectory() + IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + File.separator;
	}

	public static String getStorageMusicDirectory() {
		File dir = new File(getDirectory() + MUSIC_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + File.separator;
	}

	public static String getTempImageStorageDirectory() {
		File dir = new File(getDirectory() + TEMPIMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + File.separator;
	}

	public static String getVoiceStorageDirectory() {
		//取得语音文件存放目录
		File dir = new File(getDirectory() + VOICE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + File.separator;
	}

	/**
	 * Only the external root depends on the storage state. The cache root is set on every call, so
	 * getDirectory always has a fallback.
	 */
	public static void initFileManage(Context context) {

		mContext = context;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 创建用户存储目录，用于存放apk、images等
			File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			mSdRootPath = dir.getPath() + File.separator;
		}

		//No Sd card
		mSdAppcache = mContext.getCacheDir().getPath() + File.separator;
	}
}

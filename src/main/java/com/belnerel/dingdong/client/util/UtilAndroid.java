package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;

import com.sellero.rjwhmaster.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilAndroid {
	/**
	 * Layout modes for changeBitmaps: IMAGE_PROPORTION keeps the bitmap's aspect ratio,
	 * IMAGE_EQUALITY makes the view square, IMAGE_THREEQUARTERSOF sets height to 0.75 of width,
	 * and IMAGE_NONE (or any other value) leaves the size alone.
	 */
	public final static int IMAGE_NONE = -1;
	public final static int IMAGE_PROPORTION = 0;
	public final static int IMAGE_EQUALITY = 1;
	public final static int IMAGE_THREEQUARTERSOF = 2;

	/**
	 * The buffer is sized from available() and filled by one read call. A missing file is printed
	 * and yields null. Other IOExceptions reach the caller.
	 */
	public static String armToString(String path) throws IOException {
		String result = null;
		FileInputStream fis = null;
		File file = new File(path);
		try {
			fis = new FileInputStream(file);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			result = Base64.encodeToString(buffer, Base64.DEFAULT);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * A null bitmap is replaced by the bg_help drawable. The chosen listener resizes the view only
	 * on the first layout pass whose measured height is above zero, because isFirst is then
	 * cleared. The bitmap is set right away, before that resize.
	 */
	private static void changeBitmaps(Context context, final ImageView view, int flag, Bitmap bm) {
		if (bm == null) {
			Resources res = context.getResources();
			bm = BitmapFactory.decodeResource(res, R.drawable.bg_help);
		}
		if (flag == IMAGE_PROPORTION) {
			// Height over width. For example, a 400x300 bitmap gives 0.75, so a view measured 1080
			// wide becomes 810 high.
			final float ratio = (float) bm.getHeight() / bm.getWidth();
			view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				boolean isFirst = true;

				@Override
				public void onGlobalLayout() {
					if (view.getMeasuredHeight() > 0) {
						if (isFirst) {
							isFirst = false;
							LayoutParams layoutParams = view.getLayoutParams();
							int width = view.getMeasuredWidth();
							layoutParams.width = view.getMeasuredWidth();
							layoutParams.height = (int) (ratio * width);
							view.setLayoutParams(layoutParams);
						}
					}
				}
			});
		} else if (flag == IMAGE_EQUALITY) {
			view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				boolean isFirst = true;

				@Override
				public void onGlobalLayout() {
					if (view.getMeasuredHeight() > 0) {
						if (isFirst) {
							isFirst = false;
							LayoutParams layoutParams = view.getLayoutParams();
							int width = view.getMeasuredWidth();
							layoutParams.width = view.getMeasuredWidth();
							layoutParams.height = width;
							view.setLayoutParams(layoutParams);
						}
					}
				}
			});
		} else if (flag == IMAGE_THREEQUARTERSOF) {
			view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				boolean isFirst = true;

				@Override
				public void onGlobalLayout() {
					if (view.getMeasuredHeight() > 0) {
						if (isFirst) {
							isFirst = false;
							LayoutParams layoutParams = view.getLayoutParams();
							int width = view.getMeasuredWidth();
							layoutParams.width = view.getMeasuredWidth();
							layoutParams.height = (int) (width * 0.75);
							view.setLayoutParams(layoutParams);
						}
					}
				}
			});
		}
		view.setImageBitmap(bm);
	}

	/**
	 * Writes the bitmap to the image storage directory and registers it
	 * with the media store.
	 */
	public static void saveBitmapToFile(Bitmap bitmap, Context context) {
		// Files saved in the same second get the same name, so the later file replaces the earlier
		// one.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		BufferedOutputStream bos = null;
		try {
			File fileFolder = new File(FileUtils.getStorageImageDirectory());
			File file = new File(fileFolder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

			bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(CompressFormat.PNG, 100, bos);
			bos.flush();

			try {
				// Runs after bos is flushed, so the media store reads the whole file.
				MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), "IMG_" + timeStamp + ".jpg", null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The scan broadcast lets gallery apps pick up the new file at its real path,
			// alongside the MediaStore copy.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
			ToastUtil.showToast(context, "已保存!");

			// Any exception above is reported with a toast, and the stream is then left open.
			if (bos != null) {
				bos.close();
			}
		} catch (Exception e) {
			// Any failure, including a missing storage directory or a null bitmap, ends here with
			// only an error toast.
			ToastUtil.showToast(context, "保存出错");
		}
	}

	/**
	 * The target name is fixed on the calling thread before the task starts. fileFolder and
	 * fileName are read later by the background and UI callbacks.
	 */
	public static void savePicToFile(final Context context, final File oldFile) {
		File fileFolder = new File(FileUtils.getPicStorageDirectory());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String fileName = sdf.format(System.currentTimeMillis()) + ".jpg";
		final File newFile = new File(fileFolder.getPath() + File.separator + fileName);
		new AsyncTask<File, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(File... params) {
				File file = params[0];
				boolean result = false;
				// A missing source file skips the copy and returns false, which shows the error
				// toast.
				if (file.exists()) {
					try {
						FileInputStream fin = new FileInputStream(file.getPath());
						FileOutputStream fos = new FileOutputStream(newFile.getPath());
						int read = 0;
						int index = 0;
						byte[] buffer = new byte[1024];
						// Copies in 1024-byte chunks until read returns -1.
						while ((read = fin.read(buffer)) != -1) {
							index += read;
							fos.write(buffer, 0, read);
						}
						fos.flush();
						fos.close();
						fin.close();
						// The copy, not the original, is what gets registered with the media
						// store.
						MediaStore.Images.Media.insertImage(context.getContentResolver(), newFile.getAbsolutePath(), fileName, null);
						context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newFile)));
						result = true;
					} catch (Exception e) {
						e.printStackTrace();
						result = false;
					}
				}
				return result;
			};

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (result) {
					// Runs on the UI thread and shows the target folder's path.
					ToastUtil.showToast(context, "已保存到" + fileFolder.getPath() + "文件夹");
				} else {
					ToastUtil.showToast(context, "保存出错");
				}
				super.onPostExecute(result);
			}
		}.executeOnExecutor(TheradPoolUtil.getInstant().getExecutor(), oldFile);
	}
}

/*
 * A singleton that shows thumbnails. doDisplay tags the view with the path and sets a cached
 * bitmap at once; otherwise it shows the default picture, decodes a 200x200 thumbnail on a pool
 * thread, caches it and posts it back to the main thread. The tag check drops a result when the
 * view has meanwhile been given another path.
 */
package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 加载本地图片: decodes small copies of local pictures off the main thread, with a memory cache;
 * the default picture shows until the file is read.
 */
public class BitmaoLocalLoadTask {

	private static final int SIZE = 200;
	private static BitmaoLocalLoadTask instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The cache counts bitmap bytes up to one eighth of the heap limit: a 256 MB limit allows 32
	 * MB.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private Bitmap defaultBitmap;

	public static synchronized BitmaoLocalLoadTask getInstance() {
		if (instance == null) {
			instance = new BitmaoLocalLoadTask();
		}
		return instance;
	}

	public void init(Context context, Bitmap defaultBitmap) {
		// Until init is called, defaultBitmap is null, so views show nothing while their pictures
		// load.
		this.defaultBitmap = defaultBitmap;
	}

	public void doDisplay(final ImageView view, final String path) {
		view.setTag(path);
		Bitmap cached = path == null ? null : cache.get(path);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageBitmap(defaultBitmap);
		if (path == null) {
			return;
		}
		TheradPoolUtil.getInstant().getExecutor().execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = Photo.getImageThumbnail(path, SIZE, SIZE);
				// An undecodable file keeps the default picture and is not cached, so it is tried
				// again on the next display.
				if (bitmap == null) {
					return;
				}
				cache.put(path, bitmap);
				handler.post(new Runnable() {
					public void run() {
						if (path.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	public void clearMemoryCache() {
		cache.evictAll();
	}
}

/*
 * Process-wide application setup: onCreate records this instance in the static app field and
 * starts the map SDK. It then fills the inherited static HTTP client and database, loads shared
 * preferences and configures image loading. Other code reads these statics, so they are valid only
 * after onCreate has run; getVersion, for instance, reads app, which is null until then. The two
 * static display option sets differ only in bitmap config: RGB_565 uses two bytes per pixel with
 * no alpha, while ARGB_8888 uses four and keeps alpha.
 */
package com.sellero.rjwhmaster;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.tsz.afinal.FinalDb;

import com.base.core.util.LogUtils;
import com.base.core.util.SharedPrefUtils;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belnerel.dingdong.client.util.ScreenManger;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.e.BaseApplication;
import com.e.b.VersionHelper;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.FinalHttpLog;

import java.io.File;

public class MyApplication extends BaseApplication {

	public static SharedPrefUtils spUtil;
	
	public static MyApplication app;

	public static DisplayImageOptions bgOps;
	public static DisplayImageOptions bigOps;

	static {
		bgOps = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.rjwh_default_bg_pic)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		bigOps = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.rjwh_default_bg_pic)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	public void exit() {
		ScreenManger.getScreenManger().popallactivityexceptone();
		// System.exit ends the whole process straight after the screen manager call, so code after
		// exit() never runs.
		System.exit(0);
	}

	public String getVersion() {
		return VersionHelper.GetVersionName(app);
	}

	// 初始化图片加载
	public void initImageLoad() {
		// Must come first, because the disk cache directory below is taken from
		// FileUtils.getStorageImageDirectory.
		FileUtils.initFileManage(this);
		BitmaoLocalLoadTask.getInstance().init(this, 
				BitmapFactory.decodeResource(getResources(),R.drawable.rjwh_default_bg_pic));
		// Caps decoded bitmaps at 480x800 in memory and runs two low-priority threads. LIFO loads
		// the most recently requested image first, and the weak memory cache lets garbage
		// collection reclaim bitmaps.
		ImageLoaderConfiguration conf = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(480, 800)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().threadPoolSize(2)
				.diskCache(new UnlimitedDiskCache(new File(FileUtils.getStorageImageDirectory())))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new WeakMemoryCache())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(conf);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the other setup steps so that static users of app, such as getVersion, see
		// this instance.
		app = this;
		SDKInitializer.initialize(this);
		LogUtils.setDebug(true);
		http = new FinalHttpLog();
		// Raising LocalConstant.VALUE_DB_VERSION makes FinalDb call the onUpgrade listener below.
		db = FinalDb.create(this, "wjwh_master4", false, LocalConstant.VALUE_DB_VERSION, new FinalDb.DbUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// Nothing to migrate: FinalDb creates each bean's table when it is first used.
			}
		});
		spUtil = SharedPrefUtils.getInstant();
		initImageLoad();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		exit();
	}

}

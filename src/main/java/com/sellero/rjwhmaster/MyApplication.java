package com.sellero.rjwhmaster;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import a.b.a.c_2;

import com.a.a.d.f;
import com.a.a.d.i;
import com.baidu.mapapi.SDKInitializer;
import com.d.a.a.b.a.c;
import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.d.a.b.f_2;
import com.d.a.b.h;
import com.e.AppManager;
import com.e.BaseApplication;
import com.e.b.VersionHelper;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.FinalHttpLog;

import java.io.File;

public class MyApplication extends BaseApplication {

	public static i spUtil;
	
	public static MyApplication app;

	/**
	 * The two option sets differ only in bitmap config: RGB_565 uses 2 bytes per pixel, ARGB_8888
	 * uses 4, with alpha.
	 */
	public static d_2 bgOps;
	public static d_2 bigOps;

	static {
		bgOps = new e_2()
				.showImageOnLoading(R.drawable.rjwh_default_bg_pic)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		bigOps = new e_2()
				.showImageOnLoading(R.drawable.rjwh_default_bg_pic)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	public void exit() {
		AppManager.getAppManager().finishAllActivity();
		System.exit(0);
	}

	public String getVersion() {
		return VersionHelper.GetVersionName(app);
	}

	// 初始化图片加载
	public void initImageLoad() {
		FileUtils.initFileManage(this);
		// The file manager is initialised first because the disk cache directory below comes from
		// it.
		BitmaoLocalLoadTask.getInstance().init(this, 
				BitmapFactory.decodeResource(getResources(),R.drawable.rjwh_default_bg_pic));
		h conf = new com.d.a.b.i(this)
				.memoryCacheExtraOptions(480, 800)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().threadPoolSize(2)
				.diskCache(new com.d.a.a.a.a.b_2(new File(FileUtils.getStorageImageDirectory())))
				.diskCacheFileNameGenerator(new com.d.a.a.a.b.c())
				.memoryCache(new c())
				.tasksProcessingOrder(com.d.a.b.a.h.LIFO).build();
		f_2.getInstance().init(conf);
	}

	@Override
	public void onCreate() {
		// The static app must be set before anything below that may read it.
		super.onCreate();
		app = this;
		SDKInitializer.initialize(this);
		f.setDebug(true);
		http = new FinalHttpLog();
		db = a.b.a.a_2.create(this, "wjwh_master4", false, 1, new c_2() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				onUpgrade(db, oldVersion, newVersion);
			}
		});
		// Image loading comes last, after the other static fields are assigned.
		spUtil = i.getInstant();
		initImageLoad();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// This kills the process after finishing every activity.
		exit();
	}

}

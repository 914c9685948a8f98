package com.sellero.rjwhmaster;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belnerel.dingdong.client.util.FinalHttpLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void startSetsUpDatabaseHttpPreferencesAndImageLoader() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertSame(app, MyApplication.app);
		assertTrue(MyApplication.http instanceof FinalHttpLog);
		assertNotNull(MyApplication.spUtil);
		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(MyApplication.db.getDataBase());
		assertTrue(app.getDatabasePath("wjwh_master4").exists());
	}
}

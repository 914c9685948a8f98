/*
 * Walks the photo picker used for a mood post. A stub media provider supplies two pictures in one
 * album, and the album list shows a latest-pictures entry plus that album. The chosen album's grid
 * enforces the selection limit, and the chosen path then travels back through both screens.
 * Results are handed on by hand: the grid screen ends with code 7, and the album screen takes that
 * result and ends with code 8, carrying the paths under moodPics.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.rjwhmaster.MoodSession;
import com.sellero.rjwhmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChoosePhotoActivityTest {

	/**
	 * Measures and lays out a view at 480 by 800 so that list and grid rows exist as child views;
	 * without this, getChildAt returns null.
	 */
	private static View laidOut(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		return v;
	}

	@Test
	public void anAlbumsPicturesAreChosenWithinTheLimitAndHandedToTheMoodScreen() {
		// The picker reads pictures only when external storage reports as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MoodSession.Media.pictures.clear();
		// Both pictures share b1 and 相机, so they form one album, listed under the name 相机.
		MoodSession.Media.pictures.add(new String[] { "/sdcard/DCIM/1.jpg", "b1", "相机" });
		MoodSession.Media.pictures.add(new String[] { "/sdcard/DCIM/2.jpg", "b1", "相机" });
		Robolectric.setupContentProvider(MoodSession.Media.class, MediaStore.AUTHORITY);
		// 发布图片动态时的参数，已有8张图片
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ChoosePhotoActivity.class);
		i.putExtra("isselone", "0").putExtra("isupload", "0").putExtra("limt", 1).putExtra("isForMood", true);
		ChoosePhotoActivity albums = Robolectric.buildActivity(ChoosePhotoActivity.class, i).setup().get();
		ListView buckets = (ListView) albums.findViewById(R.id.lvImageBucket);
		waitFor(() -> buckets.getAdapter().getCount() == 2);
		laidOut(albums.getWindow().getDecorView());
		assertEquals("最新图片(2)", ((TextView) buckets.getChildAt(0).findViewById(R.id.item_album_bucket_title)).getText().toString());
		// Position 1 is the 相机 album; position 0 is the latest-pictures entry counted on the line
		// above.
		shadowOf(buckets).performItemClick(1);
		Intent open = shadowOf(albums).getNextStartedActivity();
		assertEquals("相机", open.getStringExtra("name"));
		ChoosePhotoListActivity photos = Robolectric.buildActivity(ChoosePhotoListActivity.class, open).setup().get();
		GridView grid = (GridView) laidOut(photos.getWindow().getDecorView()).findViewById(R.id.grid_piceList);
		// Checking the first picture uses up the limit of one, so tapping the second only raises
		// the toast.
		grid.getChildAt(0).findViewById(R.id.choosephoto_adapter_checkbox).performClick();
		grid.getChildAt(1).findViewById(R.id.choosephoto_adapter_image).performClick();
		assertEquals("最多只能选择1张照片！", ShadowToast.getTextOfLatestToast());
		photos.getRightTV(photos).performClick(); // 确定
		assertEquals(7, shadowOf(photos).getResultCode());
		shadowOf(albums).receiveResult(open, 7, shadowOf(photos).getResultIntent());
		assertTrue(albums.isFinishing());
		assertEquals(8, shadowOf(albums).getResultCode());
		assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg"), shadowOf(albums).getResultIntent().getStringArrayListExtra("moodPics"));
	}
}

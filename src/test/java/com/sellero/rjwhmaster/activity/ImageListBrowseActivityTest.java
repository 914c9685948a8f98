/*
 * Tests the full-screen image viewer with local paths and with remote addresses. Local pictures
 * can be deleted, and the remaining paths are returned. Remote ones page without a title bar and
 * can be saved to storage from a long press. The extra key chooses the mode: pathlist for local
 * and list for remote, with position naming the page shown first. The decor view is laid out at
 * 480 by 800 after opening and after each change so that pages exist as child views.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.widget.HackyViewPager;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageListBrowseActivityTest {
	@Rule
	public StubServerRule rule = new StubServerRule();
	ImageListBrowseActivity act;

	private void open(String key, ArrayList<String> paths, int position) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageListBrowseActivity.class);
		i.putExtra(key, paths).putExtra("position", position);
		act = Robolectric.buildActivity(ImageListBrowseActivity.class, i).setup().get();
		layout();
	}

	private void layout() {
		View root = act.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	private String title() {
		return ((TextView) act.findViewById(R.id.activity_title)).getText().toString();
	}

	@Test
	public void deletingALocalPictureHandsTheRestBack() {
		open("pathlist", new ArrayList<String>(Arrays.asList("/p/a.png", "/p/b.png", "/p/c.png")), 1);
		// The title is the page number over the count, so position 1 of three paths reads 2/3.
		assertEquals("2/3", title());
		act.getRightTV(act).performClick(); // 删除第二张
		// Laid out again so the pager rebuilds its pages after the removal.
		layout();
		// Two paths remain.
		assertEquals("1/2", title());
		act.getLeftArrow(act).performClick();
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		// The remaining paths come back under pathList with a capital L, unlike the pathlist extra
		// that opened the viewer.
		assertEquals(Arrays.asList("/p/a.png", "/p/c.png"), shadowOf(act).getResultIntent().getStringArrayListExtra("pathList"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery entry decodes the saved file
	public void remotePicturesPageWithoutTitleAndOneIsSaved() {
		// Saving needs mounted external storage and FileUtils set up with the application.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileUtils.initFileManage(RuntimeEnvironment.getApplication());
		String url = "http://resource.app.example/upload/seed-mood-5002.jpg";
		// The same address twice gives two pages to swipe between.
		open("list", new ArrayList<String>(Arrays.asList(url, url)), 0);
		HackyViewPager pager = (HackyViewPager) act.findViewById(R.id.pager);
		assertEquals(View.GONE, act.findViewById(R.id.topTitleRL).getVisibility());
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		layout();
		// After the layout, the first page's photo view exists, and its parent holds the loading
		// spinner.
		View photo = pager.getChildAt(0).findViewById(R.id.dialog_show_image_pv_photoview);
		// The spinner hides once the remote image has loaded.
		waitFor(() -> View.GONE == ((View) photo.getParent()).findViewById(R.id.dialog_show_image_pb_loading).getVisibility());
		// A long press opens the save dialog, whose photo entry saves the image; a toast then
		// names where it was saved.
		photo.performLongClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.dialog_img_tv_photo).performClick();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到"));
	}
}

/*
 * Tests the timetable screen for each class and week. tables() counts the server's "timetables"
 * records for a class id and week. The first test starts on the first class at week 4. It switches
 * to a class with no timetable and uploads a gallery image for it. It then moves to the next week
 * and uploads from the camera, checking a new server record after each upload. The second test
 * shows that a school without classes opens with a placeholder title and the empty view.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.belnerel.dingdong.client.util.FileUtils;
import com.sellero.rjwhmaster.MoodSession;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class OaClassTableActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	/**
	 * Counts the records whose bjid and zc both match. Two uploads for the same class and week
	 * would give 2, so the waits ask for exactly 1.
	 */
	private int tables(String bjid, String zc) {
		int n = 0;
		JSONArray all = rule.server.data().getJSONArray("timetables");
		for (int i = 0; i < all.size(); i++) {
			n += bjid.equals(all.getJSONObject(i).getString("bjid")) && zc.equals(all.getJSONObject(i).getString("zc")) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void timetableIsShownPerClassAndWeekAndUploadedFromGalleryAndCamera() throws Exception {
		StubServerRule.loginAsPrincipal();
		// Prepares FileUtils for the application before the screen that uses it is built.
		FileUtils.initFileManage(RuntimeEnvironment.getApplication());
		OaClassTableActivity act = Robolectric.buildActivity(OaClassTableActivity.class).setup().get();
		ImageView table = (ImageView) act.findViewById(R.id.image_view_root);
		View empty = act.findViewById(R.id.llyt_empty_time_table_view);
		TextView title = (TextView) act.findViewById(R.id.tv_title);
		assertEquals("小一班", title.getText().toString());
		assertEquals("4周", ((TextView) act.findViewById(R.id.tv_time_main)).getText().toString());
		// The timetable image loads asynchronously, so the wait needs both a visible view and a
		// drawable.
		StubServerRule.waitFor(() -> table.getVisibility() == View.VISIBLE && table.getDrawable() != null);

		// another class, in its dialog: no timetable yet
		act.findViewById(R.id.ll_root).performClick();
		// Item 1 of the class dialog is the second class, which the later counts identify as bjid
		// 102.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_classroomlist)).performItemClick(1);
		assertEquals("小二班", title.getText().toString());
		StubServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);

		// Copies a drawable from the project's res folder into the cache, to serve as the picked
		// image. The path is resolved against the test's working directory.
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "table.png");
		Files.copy(new File("res/drawable/zhou.png").toPath(), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
		act.findViewById(R.id.iv_new).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_from_library).performClick();
		Intent pick = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery result carries a file Uri in its data, which the screen uploads for class
		// 102 and the current week, 4.
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		StubServerRule.waitFor(() -> tables("102", "4") == 1);
		StubServerRule.waitFor(() -> table.getVisibility() == View.VISIBLE && empty.getVisibility() == View.GONE);

		// next week, from the camera (the media store stands in for the system's file scan)
		Robolectric.setupContentProvider(MoodSession.Media.class, MediaStore.AUTHORITY);
		// tv_right moves to the next week, 5, before the camera upload.
		act.findViewById(R.id.tv_right).performClick();
		act.findViewById(R.id.iv_new).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_takepicture).performClick();
		Intent camera = shadowOf(act).getNextStartedActivity();
		// The camera intent names its output Uri. The test writes the picture there itself and
		// returns RESULT_OK with no data, so the screen must read the file from that Uri.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(png.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);
		StubServerRule.waitFor(() -> tables("102", "5") == 1);
		// The third record in the array must name a file the server stored with at least one byte.
		assertTrue(rule.server.file(rule.server.data().getJSONArray("timetables").getJSONObject(2).getString("wjlj")).length > 0);
	}

	@Test
	public void aSchoolWithoutClassesOpensTheTimetableEmpty() {
		// Clearing the classes before login means the screen has no class to load.
		rule.server.data().getJSONArray("classes").clear();
		StubServerRule.loginAsPrincipal();
		OaClassTableActivity act = Robolectric.buildActivity(OaClassTableActivity.class).setup().get();
		assertEquals("暂无班级", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
		StubServerRule.waitFor(() -> act.findViewById(R.id.llyt_empty_time_table_view).getVisibility() == View.VISIBLE);
	}
}

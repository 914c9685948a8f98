/*
 * Tests posting a picture mood. The main screen's popup opens the send screen, and pictures arrive
 * there from the picker or from the camera. A post with text lands in the stub server and then
 * heads the main feed. The send screen shows a grid whose first cell adds pictures. Results from
 * the picker, the camera and the image viewer are delivered by hand with receiveResult, and
 * MoodSession.login runs before each test.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.util.FileUtils;
import com.sellero.rjwhmaster.MoodSession;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClassMoodSendPicActivityTest {
	@Rule
	public StubServerRule rule = new StubServerRule();
	ClassMoodSendPicActivity act;

	@Before
	public void start() {
		MoodSession.login();
	}

	/**
	 * Copies a bundled image into the app's cache under the given name and returns its path.
	 * Files.copy fails if that name already exists, so each call uses a new name.
	 */
	private String picture(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Files.copy(new File("res/drawable/default_pic.png").toPath(), f.toPath());
		return f.getPath();
	}

	/**
	 * Clicks a grid cell by position. Cell 0 is the add cell while the grid is empty, and it is
	 * the first picture once one has been added.
	 */
	private void tapGrid(int pos) {
		GridView grid = (GridView) act.findViewById(R.id.class_mood_send_grid);
		shadowOf(grid).performItemClick(pos);
	}

	@Test
	public void picturesFromTheAlbumAndTextArePostedAndShowInTheFeed() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advances the main looper 600 ms so that delayed work queued by the main screen runs
		// before the title icon is used.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		main.getRightIV(main).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.main_title_pop_send_pic).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		act = Robolectric.buildActivity(ClassMoodSendPicActivity.class, open).setup().get();
		tapGrid(0); // 添加图片
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.menu_photo).performClick();
		Intent choose = shadowOf(act).getNextStartedActivity();
		assertEquals(ChoosePhotoActivity.class.getName(), choose.getComponent().getClassName());
		// With no picture chosen yet, the picker is allowed the full nine.
		assertEquals(9, choose.getIntExtra("limt", 0));
		ArrayList<String> pics = new ArrayList<String>();
		pics.add(picture("a.png"));
		pics.add(picture("b.png"));
		// Code 8 with a moodPics list is the result ChoosePhotoActivity ends with, so it stands in
		// for a real pick.
		shadowOf(act).receiveResult(choose, 8, new Intent().putStringArrayListExtra("moodPics", pics));
		// Two pictures plus the add cell give three cells.
		assertEquals(3, ((GridView) act.findViewById(R.id.class_mood_send_grid)).getAdapter().getCount());
		((EditText) act.findViewById(R.id.class_mood_send_input)).setText("春游照片");
		act.getRightTV(act).performClick();
		waitFor(() -> act.isFinishing());
		// Code 11 tells the main screen that a picture mood was posted; it is fed back to the main
		// screen below so the feed refreshes.
		assertEquals(11, shadowOf(act).getResultCode());
		JSONObject m = rule.server.data().getJSONArray("moods").getJSONObject(0);
		assertEquals("春游照片", m.getString("nr"));
		assertEquals(2, m.getJSONArray("attachlist").size());
		// Attachment type 2 marks a picture, whereas the voice test expects 1 for a recording.
		assertEquals("2", m.getJSONArray("attachlist").getJSONObject(0).getString("fjlx"));
		shadowOf(main).receiveResult(open, 11, null);
		ListView list = (ListView) main.findViewById(R.id.mainactivity_dean_info);
		// The feed's first item must be the new mood, matched by the id the server gave it.
		waitFor(() -> m.getString("xxid").equals(((CircleInfo) list.getAdapter().getItem(0)).getXxid()));
		assertEquals(2, ((CircleInfo) list.getAdapter().getItem(0)).getAttachlist().size());
	}

	@Test
	public void cameraPictureIsPreviewedAndDeletedThenAnEmptyMoodIsRefused() throws Exception {
		Robolectric.setupContentProvider(MoodSession.Media.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // 有存储卡：拍照存在那里
		// Prepares FileUtils with the application before the camera output path is requested.
		FileUtils.initFileManage(RuntimeEnvironment.getApplication());
		act = Robolectric.buildActivity(ClassMoodSendPicActivity.class).setup().get();
		tapGrid(0);
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.menu_camera).performClick();
		Intent camera = shadowOf(act).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The send screen chooses where the camera writes, and the test places a picture there
		// itself because no camera runs.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// REPLACE_EXISTING lets the copy overwrite any file already at the output path.
		Files.copy(new File(picture("c.png")).toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		// RESULT_OK with no data: the screen takes the picture from the output path it chose.
		shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);
		tapGrid(0); // 预览
		Intent browse = shadowOf(act).getNextStartedActivity();
		// The viewer receives the screen's picture paths, which here is just the camera file.
		assertEquals(out.getPath(), browse.getStringArrayListExtra("pathlist").get(0));
		ImageListBrowseActivity viewer = Robolectric.buildActivity(ImageListBrowseActivity.class, browse).setup().get();
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.activity_title)).getText().toString());
		viewer.getRightTV(viewer).performClick(); // 删除
		assertTrue(viewer.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
		// The viewer's result, holding the remaining paths, is passed back. With the only picture
		// deleted, the grid falls back to the add cell alone.
		shadowOf(act).receiveResult(browse, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
		assertEquals(1, ((GridView) act.findViewById(R.id.class_mood_send_grid)).getAdapter().getCount());
		int moods = rule.server.data().getJSONArray("moods").size();
		// With no picture and no text, sending is refused with a toast, nothing reaches the server
		// and the screen stays open.
		act.getRightTV(act).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		assertEquals(moods, rule.server.data().getJSONArray("moods").size());
		assertTrue(!act.isFinishing());
	}
}

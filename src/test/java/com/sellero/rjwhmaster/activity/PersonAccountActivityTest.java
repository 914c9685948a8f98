/*
 * Exercises the one-to-one chat screen against the stub server, with the user set in preferences
 * before each test. Each test opens the chat with a fixed contact and waits for the first rows. It
 * then checks the adapter's Hdxx list and the server's chats array. Cases are paging, text with a
 * face code, the empty-text refusal, voice and picture messages, and reloading on a push for this
 * contact. Rows end with the newest message, so last() returns the most recent one.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.Hdxx;
import com.belnerel.dingdong.client.view.VoiceRecodrDialog;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonAccountActivityTest {
	@Rule
	public StubServerRule rule = new StubServerRule();
	/**
	 * Set by open(); rows(), last() and the tests read it, so open() must run first.
	 */
	PersonAccountActivity act;

	/**
	 * Writes userid, dwid and userName into preferences through MyApplication.spUtil, so the chat
	 * runs as user 1001.
	 */
	@Before
	public void login() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		MyApplication.spUtil.setStrPreference(app, "userid", "1001");
		MyApplication.spUtil.setStrPreference(app, "dwid", "1");
		MyApplication.spUtil.setStrPreference(app, "userName", "王园长");
	}

	private void open() {
		// 消息列表中教师会话 (xh 9) 打开聊天时给出的参数
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonAccountActivity.class);
		i.putExtra("xh", "1").putExtra("lxrid", "2001").putExtra("lxrxm", "李老师");
		act = Robolectric.buildActivity(PersonAccountActivity.class, i).setup().get();
		// Blocks until the adapter holds at least one row, so a test can call last() right away.
		waitFor(() -> rows().size() > 0);
	}

	/**
	 * Reads the adapter's backing list directly, so rows are Hdxx beans rather than views.
	 */
	private List<Hdxx> rows() {
		return ((com.belnerel.dingdong.client.adapter.PersonAccountAdapter) ((ListView) act.findViewById(R.id.data_lv)).getAdapter()).getList();
	}

	private Hdxx last() {
		return rows().get(rows().size() - 1);
	}

	private JSONArray chats() {
		return rule.server.data().getJSONArray("chats");
	}

	@Test
	public void conversationShowsNewestAtBottomAndPullLoadsOlderPage() {
		// Twelve messages from the user to the contact, with ids 8001 to 8012 and times 10:11 to
		// 10:22; message 5 has id 8005 and time 10:15.
		for (int i = 1; i <= 12; i++) {
			chats().add(JSONObject.parseObject("{\"xxid\":\"" + (8000 + i) + "\",\"dwid\":\"1\",\"fromid\":\"1001\",\"toid\":\"2001\",\"hdlb\":\"1\",\"xxlb\":\"0\",\"nr\":\"第" + i
					+ "条\",\"fssj\":\"2000-01-01 10:" + (10 + i) + "\",\"read\":\"1\"}"));
		}
		open();
		// Only ten rows are shown at first; the newest seeded reply is at the bottom with sfbr 1,
		// while sent messages carry sfbr 0, as asserted later.
		assertEquals(10, rows().size());
		assertEquals("园长您好，小一班下周的活动方案已经准备好了。", last().getNr());
		assertEquals("1", last().getSfbr());
		// 滑到顶部后下拉加载更早的消息
		((ListView) act.findViewById(R.id.data_lv)).setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Dragging down from y 100 to 400 with the list at its top loads the older page. This
		// brings 13 rows, the first added message on top and the newest reply still last.
		PublishAccountActivityTest.drag(act.findViewById(R.id.swipyrefreshlayout), 100, 400);
		waitFor(() -> rows().size() == 13);
		assertEquals("第1条", rows().get(0).getNr());
		assertEquals("园长您好，小一班下周的活动方案已经准备好了。", last().getNr());
	}

	@Test
	public void textWithEmojiIsSentAndShown() {
		open();
		EditText et = (EditText) act.findViewById(R.id.content_et);
		et.setText("好的");
		// The cursor is put after the two typed characters, so the face code is inserted at the
		// end of the text.
		et.setSelection(2);
		// Opens the face panel before showFaceView is called with a code, as a tap on a face
		// would.
		act.findViewById(R.id.face_send_btn).performClick();
		act.showFaceView("[face_001]");
		act.findViewById(R.id.send_btn).performClick();
		waitFor(() -> "好的[face_001]".equals(last().getNr()));
		assertEquals("0", last().getSfbr());
		// The input is cleared after the send; the server record keeps the contact as toid and the
		// sender's name from preferences.
		assertEquals("", et.getText().toString());
		JSONObject sent = chats().getJSONObject(chats().size() - 1);
		assertEquals("2001", sent.getString("toid"));
		assertEquals("王园长", sent.getString("fromname"));
	}

	@Test
	public void emptyTextIsNotSent() {
		open();
		// Records the chat count so the test can show that an empty send adds nothing, even after
		// a second of looper time.
		int n = chats().size();
		act.findViewById(R.id.send_btn).performClick();
		assertEquals("请输入发送内容！", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(n, chats().size());
	}

	@Test
	public void voiceClipAndPictureAreSentAndShown() throws Exception {
		open();
		// 按住说话一秒多，录音文件交给上传
		act.findViewById(R.id.voice_send_btn).performClick();
		act.findViewById(R.id.voice_long_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The recorder's output path is private, so reflection reads it and the test writes a
		// small file there for the upload to send.
		Field f = VoiceRecodrDialog.class.getDeclaredField("filePath");
		f.setAccessible(true);
		write((String) f.get(act.dialog));
		// A real 1.1 s sleep makes the hold last over a second, so the clip's nrcd is at least 1.
		Thread.sleep(1100);
		act.findViewById(R.id.voice_long_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// xxlb 1 marks the voice row and 2 the picture row; the clip's nr is the name under which
		// the stub server stored the upload.
		waitFor(() -> "1".equals(last().getXxlb()));
		assertTrue(Integer.parseInt(last().getNrcd()) >= 1);
		assertTrue(rule.server.file(last().getNr()).length > 0);
		// 从相册选一张图片
		act.findViewById(R.id.pic_send_btn).performClick();
		act.findViewById(R.id.pic_album_ly).performClick();
		// Choosing the album starts an ACTION_PICK intent; the test answers it with a file URI for
		// an image in the cache directory.
		Intent pick = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File png = new File(act.getCacheDir(), "album.png");
		write(png.getPath());
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		waitFor(() -> "2".equals(last().getXxlb()));
		assertEquals("0", last().getSfbr());
	}

	@Test
	public void pushForThisContactReloads() {
		open();
		// The new message comes from the contact and is dated far ahead, so after the reload it is
		// the last row.
		chats().add(JSONObject.parseObject("{\"xxid\":\"9001\",\"dwid\":\"1\",\"fromid\":\"2001\",\"toid\":\"1001\",\"hdlb\":\"1\",\"xxlb\":\"0\",\"nr\":\"收到请回复\",\"fssj\":\"2999-01-01 10:00\",\"read\":\"0\"}"));
		// Push attr 201 with the contact id as value makes the open conversation reload.
		PublishAccountActivityTest.push("201", "2001");
		waitFor(() -> "收到请回复".equals(last().getNr()));
	}

	private static void write(String path) throws Exception {
		// Creates missing parent folders first, so the write does not fail on a path whose folder
		// does not exist yet.
		new File(path).getParentFile().mkdirs();
		FileOutputStream o = new FileOutputStream(path);
		// 1x1 PNG
		o.write(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
		o.close();
	}
}

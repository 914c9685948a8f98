/*
 * Tests the principal's own moods screen, reached through MainActivity's title popup. open() logs
 * in, taps the popup entry, builds MyClassMoodActiviy from the intent MainActivity started, and
 * waits for its adapter to fill. It sets the act and list fields that each test then reads. Moods
 * are seeded with MoodSession.addMood, and after each like, comment, menu action or deletion the
 * tests check the server's JSON. toast() waits for a given toast text and then clears the toast
 * record, so the next wait cannot match a stale toast.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyClassMoodActiviyTest {
	@Rule
	public StubServerRule rule = new StubServerRule();
	MyClassMoodActiviy act;
	ListView list;

	/** Logs in, then opens 个人动态 from the third entry of the 班级圈 title button's popup. */
	private void open() {
		// loginAsPrincipal returns the intent that MainActivity is built with.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, StubServerRule.loginAsPrincipal()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		main.getRightIV(main).performClick();
		// The title button shows a popup window, and Robolectric keeps the latest one on the
		// application's shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.main_title_pop_class_mood).performClick();
		// Choosing an entry must also dismiss the popup.
		assertFalse(popup.isShowing());
		act = Robolectric.buildActivity(MyClassMoodActiviy.class, shadowOf(main).getNextStartedActivity()).setup().get();
		list = (ListView) act.findViewById(R.id.dean_call_listview);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		waitFor(() -> act.adapter.getCount() > 0);
	}

	private void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Resetting here makes each toast() call need a toast shown after the previous call.
		ShadowToast.reset();
	}

	@Test
	public void ownMoodsPageAndAreLikedAndCommented() {
		// Adds ten own moods, 710 to 719. The day is i % 9 + 1, so i = 8 gives day 9 at 09:08, the
		// latest. That makes 718 row 0, and it alone gets a like from 1001.
		for (int i = 0; i < 10; i++) {
			JSONObject m = MoodSession.addMood(rule.server, "71" + i, "1001", "2100-01-0" + (i % 9 + 1) + " 09:0" + i, "2", "", "园长的动态" + i, null);
			if (i == 8) {
				m.getJSONArray("likes").add("1001"); // the newest
			}
		}
		// This is another user's mood. The counts that follow (ten rows, then an eleventh that is
		// 5003 from the existing data) show it is not listed here.
		MoodSession.addMood(rule.server, "7200", "2001", "2100-02-01 09:00", "2", "", "李老师的动态", null);
		open();
		assertEquals("王园长", ((TextView) act.findViewById(R.id.item_mood_header_user)).getText().toString());
		assertEquals(10, act.adapter.getCount());
		SwipyRefreshLayout pull = (SwipyRefreshLayout) act.findViewById(R.id.dean_call_swipeRefreshLayout);
		// Touching down at y 500 and lifting at y 100 is an upward pull, so the layout loads the
		// next page.
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0)); // 上拉加载
		waitFor(() -> act.adapter.getCount() == 11);
		assertEquals("5003", act.adapter.getItem(10).getXxid());
		// Row 0 is mood 718, which 1001 has already liked, so this tap removes the like from the
		// server record.
		MoodSession.row(list, 0).findViewById(R.id.layout_good).performClick(); // 已赞过：取消
		toast("已取消点赞！");
		assertTrue(MoodSession.mood(rule.server, "718").getJSONArray("likes").isEmpty());
		MoodSession.row(list, 0).findViewById(R.id.layout_comment).performClick();
		// Idling runs the posted work that shows the bottom input dialog, so its window can be
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Window w = act.bottomInputDialog.getWindow();
		((EditText) w.findViewById(R.id.edit_content)).setText("做得好");
		w.findViewById(R.id.btn_input_send).performClick();
		waitFor(() -> !act.bottomInputDialog.isShowing());
		assertEquals("做得好", MoodSession.mood(rule.server, "718").getJSONArray("comments").getJSONObject(0).getString("plnr"));
	}

	@Test
	public void ownPageMoreMenuAndOwnCommentDeletion() {
		JSONObject m = MoodSession.addMood(rule.server, "7300", "1001", "2100-01-01 09:00", "2", "", "园长的动态", null);
		// Adds a comment by 1001 on the principal's own mood. A tap on an own comment offers
		// deletion behind a confirm dialog.
		m.getJSONArray("comments").add(JSONObject.parseObject("{\"plid\":\"6200\",\"plrid\":\"1001\",\"plnr\":\"补充\",\"plsj\":\"2100-01-01 10:00\",\"hfrid\":\"\"}"));
		open();
		View own = ((ViewGroup) MoodSession.row(list, 0).findViewById(R.id.ll_oa_comment_list)).getChildAt(0);
		own.performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.call_dialog_confirm).performClick();
		toast("删除成功！");
		assertTrue(m.getJSONArray("comments").isEmpty());
		// The more menu is opened again for each item. The effects are checked on the server
		// afterwards: isShared, sfpb, and a collections record for 7300.
		int[] items = { R.id.dialog_collect, R.id.dialog_pb, R.id.dialog_zf };
		for (int id : items) {
			MoodSession.row(list, 0).findViewById(R.id.img_more).performClick();
			ShadowDialog.getLatestDialog().getWindow().findViewById(id).performClick();
		}
		// The wait is on the last item's effect, since the earlier ones are asserted right after
		// it.
		waitFor(() -> "1".equals(m.getString("isShared")));
		assertEquals("1", m.getString("sfpb"));
		assertEquals("7300", rule.server.data().getJSONArray("collections").getJSONObject(0).getString("xxid"));
		MoodSession.row(list, 0).findViewById(R.id.img_more).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.dialog_del).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.call_dialog_confirm).performClick();
		toast("删除成功！");
		assertNull(MoodSession.mood(rule.server, "7300"));
	}

	@Test
	public void voiceAndPicturesShowThePicturesAndTheTextAfterADeletedMenuPostOpensNothing() {
		// Mood 7400 has one fjlx 1 attachment and two fjlx 2 ones, and only the two fjlx 2 files
		// go into the picture grid.
		MoodSession.addMood(rule.server, "7400", "1001", "2100-01-01 09:00", "2", "", "", "[{\"fjlx\":\"1\",\"fjnr\":\"upload/v.amr\",\"nrcd\":\"5\"},"
				+ "{\"fjlx\":\"2\",\"fjnr\":\"upload/a.jpg\"},{\"fjlx\":\"2\",\"fjnr\":\"upload/b.jpg\"}]");
		MoodSession.addMood(rule.server, "7401", "1001", "2000-01-01 09:00", "2", "", "园长的动态", null);
		open();
		GridView grid = (GridView) MoodSession.row(list, 0).findViewById(R.id.mgv_gridImage);
		assertEquals(2, grid.getCount());
		// Tapping position 1 must start the browser with the picture list and position 1, that is
		// upload/b.jpg.
		grid.performItemClick(null, 1, 1);
		Intent browse = shadowOf(act).getNextStartedActivity();
		assertTrue(((List<?>) browse.getSerializableExtra("list")).get(browse.getIntExtra("position", -1)).toString().endsWith("upload/b.jpg"));

		assertEquals("6", act.adapter.getItem(1).getDtlx()); // 本周食谱, deleted: 7401 takes its row
		MoodSession.row(list, 1).findViewById(R.id.img_more).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.dialog_del).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.call_dialog_confirm).performClick();
		toast("删除成功！");
		// Row 1 now holds 7401. A tap on its text must start no activity.
		MoodSession.row(list, 1).findViewById(R.id.tv_content).performClick();
		assertNull(shadowOf(act).getNextStartedActivity());
	}
}

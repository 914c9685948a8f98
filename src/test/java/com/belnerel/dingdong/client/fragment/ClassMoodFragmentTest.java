/*
 * Robolectric tests of the class mood feed on MainActivity. MoodSession seeds and reads mood JSON
 * held by rule.server. Each test logs in and may add moods. open() then builds the activity, lets
 * the first delayed pull run and waits until the list has rows. The tests act on rows from
 * MoodSession.row, drag gestures on the refresh layout, dialogs from ShadowDialog and the bottom
 * input dialog. Each result is checked both in the views and in the server's JSON for the mood.
 */
package com.belnerel.dingdong.client.fragment;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.sellero.rjwhmaster.MoodSession;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.OaClassTableActivity;
import com.sellero.rjwhmaster.activity.OaFoodListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassMoodFragmentTest {
	@Rule
	public StubServerRule rule = new StubServerRule();
	MainActivity act;
	ListView list;

	@Before
	public void start() {
		MoodSession.login();
	}

	private void open() {
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (ListView) act.findViewById(R.id.mainactivity_dean_info);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the first pull comes after 500 ms
		// The reply arrives asynchronously, so the test polls until the adapter exists and holds
		// at least one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
	}

	private CircleInfo item(int i) {
		return (CircleInfo) list.getAdapter().getItem(i);
	}

	/** A finger drag on the pull-to-refresh layout: down at y0, up at y1. */
	private void pull(float y0, float y1) {
		SwipyRefreshLayout l = (SwipyRefreshLayout) act.findViewById(R.id.swipyrefreshlayout);
		// Only a down and an up event, 10 ms apart, are sent with no moves. The direction comes
		// from y0 and y1: 500 to 100 loads the next page, 100 to 500 refreshes.
		l.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y0, 0));
		l.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, y1, 0));
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void feedShowsNewestFirstWithTextPicturesVoiceLikesCommentsAndPages() {
		for (int i = 0; i < 9; i++) {
			// Adds nine old moods by author "2002", ids "700" to "708", dated the first to the
			// ninth day of the same month.
			MoodSession.addMood(rule.server, "70" + i, "2002", "2000-01-0" + (i + 1) + " 09:00", "2", "", "旧动态" + i, null);
		}
		// A mood with one attachment whose nrcd is "5"; row 3 is expected to show it as the length
		// 5''.
		MoodSession.addMood(rule.server, "7100", "2001", "2000-02-01 09:00", "2", "", "", "[{\"fjlx\":\"1\",\"fjnr\":\"upload/v.amr\",\"nrcd\":\"5\"}]");
		open();
		// The first page holds 10 rows. After loading more there are 13, ending with "700", the
		// oldest added mood.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("5001", item(0).getXxid());
		View first = MoodSession.row(list, 0);
		assertEquals("李老师", text(first, R.id.tv_name));
		assertEquals("今天小一班的小朋友们一起做了手工，大家都很开心！", text(first, R.id.tv_content));
		assertEquals("王园长", text(first, R.id.tv_zan));
		// A comment row's first child shows the commenter and text joined by a colon.
		assertEquals("王园长:孩子们真棒！", ((TextView) ((ViewGroup) ((ViewGroup) first.findViewById(R.id.ll_oa_comment_list)).getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals(View.VISIBLE, MoodSession.row(list, 1).findViewById(R.id.imgView_single).getVisibility());
		View voice = MoodSession.row(list, 3);
		assertEquals(View.VISIBLE, voice.findViewById(R.id.fl_view).getVisibility());
		assertEquals("5''", text(voice, R.id.tv_length));
		pull(500, 100); // 上拉加载下一页
		waitFor(() -> list.getAdapter().getCount() == 13);
		assertEquals("700", item(12).getXxid());
		pull(100, 500); // 下拉刷新
		// A refresh replaces the list with a single first page again, back to 10 rows.
		waitFor(() -> list.getAdapter().getCount() == 10);
	}

	@Test
	public void foodListAndTimetableMoodsOpenTheirScreens() {
		// A mood of dtlx "5" with "4_101". The extras asserted below show the value split at the
		// underscore into zc "4" and bjid "101". Its date in 2100 puts it first.
		MoodSession.addMood(rule.server, "7200", "2001", "2100-01-01 09:00", "5", "4_101", "", "[{\"fjlx\":\"2\",\"fjnr\":\"upload/t.png\"}]");
		open();
		assertEquals(View.VISIBLE, MoodSession.row(list, 0).findViewById(R.id.one_image_item_content).getVisibility());
		MoodSession.row(list, 0).findViewById(R.id.text_classmood_item_name).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(OaClassTableActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4", next.getStringExtra("zc"));
		assertEquals("101", next.getStringExtra("bjid"));
		// Row 3 is a seeded mood of dtlx "6"; its food-list link passes the mood's dtid as the
		// "date" extra.
		assertEquals("6", item(3).getDtlx());
		MoodSession.row(list, 3).findViewById(R.id.text_point_weekfoodlist).performClick();
		next = shadowOf(act).getNextStartedActivity();
		assertEquals(OaFoodListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(MoodSession.mood(rule.server, "5003").getString("dtid"), next.getStringExtra("date"));
		MoodSession.addMood(rule.server, "7201", "2001", "2100-01-02 09:00", "5", "5_101", "", null);
		pull(100, 500); // 下拉刷新: the new timetable, with no picture, takes the first row
		waitFor(() -> "7201".equals(item(0).getXxid()));
		// The newer timetable mood has a null attachment list, so its picture area is expected
		// hidden.
		assertEquals(View.GONE, MoodSession.row(list, 0).findViewById(R.id.one_image_item_content).getVisibility());
	}

	@Test
	public void eachAuthorsTagKeepsItsOwnColour() {
		MoodSession.addMood(rule.server, "7300", "1001", "2100-01-01 09:00", "2", "", "园长的动态", null);
		open(); // the principal's mood first, then the teachers'
		ViewGroup tag = (ViewGroup) ((ViewGroup) MoodSession.row(list, 0).findViewById(R.id.ll_tag)).getChildAt(0);
		GradientDrawable bg = (GradientDrawable) tag.getChildAt(0).getBackground();
		// The tag background of the logged-in user's own mood is expected to be rgb(255, 152, 0).
		assertEquals(Color.rgb(255, 152, 0), bg.getColor().getDefaultColor());
	}

	@Test
	public void likeThenUnlike() {
		open();
		// Row 1 is mood "5002". The first tap likes it, so the server's likes gain "1001"; the
		// second tap unlikes it. Each toast marks the server round trip.
		MoodSession.row(list, 1).findViewById(R.id.layout_good).performClick();
		waitFor(() -> "已点赞！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(MoodSession.mood(rule.server, "5002").getJSONArray("likes").contains("1001"));
		assertEquals("王园长", text(MoodSession.row(list, 1), R.id.tv_zan));
		MoodSession.row(list, 1).findViewById(R.id.layout_good).performClick();
		waitFor(() -> "已取消点赞！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(MoodSession.mood(rule.server, "5002").getJSONArray("likes").isEmpty());
		// With no likes left, the like strip of the row is expected to be hidden.
		assertEquals(View.GONE, MoodSession.row(list, 1).findViewById(R.id.ll_zan).getVisibility());
	}

	private View comment(int pos, int i) {
		return ((ViewGroup) MoodSession.row(list, pos).findViewById(R.id.ll_oa_comment_list)).getChildAt(i);
	}

	/** Types into the main screen's bottom input dialog and sends. */
	private void send(String text) {
		Window w = act.bottomInputDialog.getWindow();
		((EditText) w.findViewById(R.id.edit_content)).append(text);
		w.findViewById(R.id.btn_input_send).performClick();
	}

	@Test
	public void commentWithAFaceAndReplyThroughTheBottomInput() {
		// A seeded comment on "5002" by author "2002" with an empty hfrid. It becomes the row's
		// first comment, which the reply below targets.
		JSONObject c = JSONObject.parseObject("{\"plid\":\"6100\",\"plrid\":\"2002\",\"plnr\":\"谢谢\",\"plsj\":\"2000-01-01 10:00\",\"hfrid\":\"\"}");
		MoodSession.mood(rule.server, "5002").getJSONArray("comments").add(c);
		open();
		MoodSession.row(list, 1).findViewById(R.id.layout_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Window w = act.bottomInputDialog.getWindow();
		w.findViewById(R.id.btn_input_face).performClick();
		assertEquals(View.VISIBLE, w.findViewById(R.id.face_send_root).getVisibility());
		// Measures the dialog's decor view so the face grid gets a size before one of its items is
		// clicked.
		w.getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		GridView faces = (GridView) w.findViewById(R.id.face_send_root).findViewById(R.id.gridview);
		shadowOf(faces).performItemClick(0);
		send("好");
		waitFor(() -> !act.bottomInputDialog.isShowing());
		JSONObject sent = MoodSession.mood(rule.server, "5002").getJSONArray("comments").getJSONObject(1);
		assertEquals("[face_000]好", sent.getString("plnr"));
		// A plain comment is sent with an empty hfrid; replying through a tapped comment sets it
		// to that comment's author, "2002" below.
		assertEquals("", sent.getString("hfrid"));
		comment(1, 0).performClick(); // 点张老师的评论回复她
		shadowOf(Looper.getMainLooper()).idle();
		send("不客气");
		// Waits for three server comments (the seeded one plus two sent) before reading the
		// reply's hfrid.
		waitFor(() -> MoodSession.mood(rule.server, "5002").getJSONArray("comments").size() == 3);
		assertEquals("2002", MoodSession.mood(rule.server, "5002").getJSONArray("comments").getJSONObject(2).getString("hfrid"));
		waitFor(() -> !act.bottomInputDialog.isShowing());
		// The reply row shows replier, the word 回复, the target's name, a colon and the text.
		assertEquals("王园长回复张老师:不客气", ((TextView) ((ViewGroup) comment(1, 2)).getChildAt(0)).getText().toString());
	}

	@Test
	public void deleteOwnCommentAfterConfirm() {
		open();
		comment(0, 0).performClick(); // 王园长自己的评论
		Window w = ShadowDialog.getLatestDialog().getWindow();
		assertEquals("是否删除该评论?", ((TextView) w.findViewById(R.id.dialog_new_voice_title)).getText().toString());
		// Confirming sends the deletion; once no comment is left, the row's comment area is
		// expected hidden.
		w.findViewById(R.id.sure_btn).performClick();
		waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(MoodSession.mood(rule.server, "5001").getJSONArray("comments").isEmpty());
		assertEquals(View.GONE, MoodSession.row(list, 0).findViewById(R.id.ll_comment).getVisibility());
	}

	/** Opens the more menu of the row and taps the item id, returning the item's text before the tap. */
	private String more(int pos, int id) {
		MoodSession.row(list, pos).findViewById(R.id.img_more).performClick();
		TextView item = (TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(id);
		// The label is read before the tap because the dialog closes on the tap and some labels
		// switch, e.g. 屏蔽 becomes 取消屏蔽 once hidden.
		String label = item.getText().toString();
		item.performClick();
		return label;
	}

	private void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Resetting after a match keeps the next wait from matching a stale toast with the same
		// text.
		ShadowToast.reset();
	}

	@Test
	public void moreMenuCollectsHidesSharesAndDeletesOwnMood() {
		MoodSession.addMood(rule.server, "7300", "1001", "2100-01-01 09:00", "2", "", "园长的动态", null);
		open();
		JSONObject m = MoodSession.mood(rule.server, "7300");
		more(0, R.id.shoucang_TV);
		toast("收藏成功！");
		// Collecting stores an entry under the server data's "collections" array with the mood's
		// xxid.
		assertEquals("7300", rule.server.data().getJSONArray("collections").getJSONObject(0).getString("xxid"));
		assertEquals("屏蔽", more(0, R.id.bole_tv));
		toast("已屏蔽！");
		assertEquals("1", m.getString("sfpb"));
		assertEquals("取消屏蔽", more(0, R.id.bole_tv));
		toast("已取消屏蔽！");
		assertEquals("0", m.getString("sfpb"));
		assertEquals("分享到官网", more(0, R.id.sendtoweb_tv));
		// Sharing shows no toast here, so the test waits for the server's isShared to become "1"
		// and then "0".
		waitFor(() -> "1".equals(m.getString("isShared")));
		assertEquals("取消分享到官网", more(0, R.id.sendtoweb_tv));
		waitFor(() -> "0".equals(m.getString("isShared")));
		MoodSession.row(list, 1).findViewById(R.id.img_more).performClick(); // 别人的动态不能删除
		// On another author's mood the delete entry is hidden. The dialog is dismissed so the next
		// more() finds the new dialog.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.delete_fl).getVisibility());
		ShadowDialog.getLatestDialog().dismiss();
		more(0, R.id.delete_tv);
		toast("删除成功！");
		assertEquals(null, MoodSession.mood(rule.server, "7300"));
		// After "7300" is deleted on the server and from the list, the seeded "5001" becomes the
		// first row.
		assertEquals("5001", item(0).getXxid());
	}
}

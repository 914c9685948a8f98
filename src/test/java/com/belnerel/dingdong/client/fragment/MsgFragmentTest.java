/*
 * Drives the messages tab of the main screen against the stub server. Each test starts from a
 * logged-in main activity with the tab opened and its contact list loaded with four entries. The
 * tests then check the entry order, where each tap leads, the unread tip, long-press deletion and
 * the icon shown in a row after a deletion. The helpers tab, xh and tap wrap the tab bar, the
 * adapter and item clicks. Each tap consumes one started activity, so intents are read in the
 * order the rows were tapped.
 */
package com.belnerel.dingdong.client.fragment;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.adapter.MsgContactListAdapter;
import com.sellero.rjwhmaster.MoodSession;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.NotifyAccountActivity;
import com.sellero.rjwhmaster.activity.PersonAccountActivity;
import com.sellero.rjwhmaster.activity.PublishAccountActivity;
import com.sellero.rjwhmaster.activity.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {
	@Rule
	public StubServerRule rule = new StubServerRule();
	ActivityController<MainActivity> ctl;
	MainActivity act;
	ListView lv;

	/**
	 * The preferences are written before the activity is built, so setup already runs with a
	 * logged-in user.
	 */
	@Before
	public void openMessagesTab() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		MyApplication.spUtil.setStrPreference(app, "userid", "1001");
		MyApplication.spUtil.setStrPreference(app, "dwid", "1");
		MyApplication.spUtil.setStrPreference(app, "userName", "王园长");
		ctl = Robolectric.buildActivity(MainActivity.class).setup();
		act = ctl.get();
		tab(1).performClick();
		// The assignment inside the condition keeps lv for the helpers and the tests. The null
		// check comes first so getAdapter is never called before the list view exists. Loading
		// answers on the main looper, which waitFor keeps idling until the count reaches four.
		waitFor(() -> (lv = (ListView) act.findViewById(R.id.msg_contact_listview)) != null && lv.getAdapter().getCount() == 4);
	}

	private View tab(int i) {
		return ((ViewGroup) act.findViewById(R.id.tab_group)).getChildAt(i);
	}

	private String xh(int i) {
		return ((MsgContactListAdapter) lv.getAdapter()).getXH(i);
	}

	/**
	 * Clicks the row and takes the next started activity off the shadow's list, or null if the
	 * click started nothing. A test that taps several rows must therefore read each intent before
	 * the next tap.
	 */
	private Intent tap(int i) {
		shadowOf(lv).performItemClick(i);
		return shadowOf(act).getNextStartedActivity();
	}

	@Test
	public void entriesInXhOrderUnreadTipAndTapsOpenTheirScreens() {
		// Joining the four xh values into one string checks the order of all entries in a single
		// assertion.
		assertEquals("0349", xh(0) + xh(1) + xh(2) + xh(3));
		assertEquals(View.VISIBLE, tab(1).findViewById(R.id.actionbar_tips).getVisibility());

		Intent i = tap(0);
		assertEquals(PublishAccountActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("gzh1", i.getStringExtra("xxbm"));
		assertEquals("园所公众号", i.getStringExtra("lxrxm"));
		i = tap(1);
		assertEquals(NotifyAccountActivity.class.getName(), i.getComponent().getClassName());
		i = tap(2);
		assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("丁冬宝典", i.getStringExtra("title"));
		assertEquals("http://mapi.portal.example:8989?dwid=1&userid=1001&platform=android", i.getStringExtra("url"));
		i = tap(3);
		assertEquals(PersonAccountActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("xh"));
		assertEquals("2001", i.getStringExtra("lxrid"));
		assertEquals("李老师", i.getStringExtra("lxrxm"));
		// 读过后回到消息页，红点消失
		ctl.pause().resume();
		assertEquals(View.GONE, tab(1).findViewById(R.id.actionbar_tips).getVisibility());
	}

	@Test
	public void longPressDeletesAChatEntry() {
		// The count is taken first because dialogs from setup may already be in the list. The long
		// press on position 0 must add none.
		int shown = ShadowDialog.getShownDialogs().size();
		// 只有聊天会话 (xh 9) 可以删除
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 3, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.delete_link_dialog_btn).performClick();
		// The deletion answers asynchronously, so the wait polls until the list drops from four
		// entries to three. After that, the dialog must be closed and the server's first hidden
		// link must name the chat's contact.
		waitFor(() -> lv.getAdapter().getCount() == 3);
		assertTrue(!d.isShowing());
		assertEquals("2001", rule.server.data().getJSONArray("hiddenlinks").getJSONObject(0).getString("lxrid"));
	}

	@Test
	public void aChatWithoutAPictureShowsNoneInTheRowOfADeletedOne() {
		// A seeded user's picture path is blanked and a fifth, already-read chat is added.
		// Clicking tab 0 and then tab 1 reloads the list, which must then show five entries.
		rule.server.data().getJSONArray("users").getJSONObject(2).put("picpath", ""); // 张老师
		rule.server.data().getJSONArray("chats").add(JSONObject.parseObject("{\"xxid\":\"7302\",\"dwid\":\"1\",\"fromid\":\"2002\",\"toid\":\"1001\",\"hdlb\":\"1\",\"xxlb\":\"0\",\"nr\":\"好的\",\"fssj\":\"2000-01-01 10:00\",\"read\":\"1\"}"));
		tab(0).performClick();
		tab(1).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 5);
		// A created-from resource id of -1 means the drawable was not made from a resource. Row 3
		// therefore shows a loaded picture rather than the default one, and the wait covers the
		// asynchronous image load.
		waitFor(() -> shadowOf(((ImageView) MoodSession.row(lv, 3).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId() == -1);
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 3, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_link_dialog_btn).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 4);
		ImageView icon = (ImageView) MoodSession.row(lv, 3).findViewById(R.id.iv_icon);
		// After row 3 is deleted, the entry now at position 3 must show the default picture
		// resource and not the image its row showed before.
		assertEquals(R.drawable.rjwh_default_bg_pic, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}

/*
 * Covers the notice list and its detail screen against the stub server. The first test pads the
 * server's notices with ten older copies so there is more than one page. It pulls up at the list
 * end to load the rest, opens a notice, switches the detail's people tabs, and ends with the chat
 * row and the confirmed phone call. The second test empties the notices between the tap and
 * building the detail, and checks the tabs still switch. The static helpers here are reused by the
 * other activity tests.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OaNotifyActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	/**
	 * Reads the text of the TextView with the given id inside a row; a missing view or a view of
	 * another type makes it throw.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Adds ten copies of the first record, older than all, with new ids. */
	static void addOld(JSONArray all, String id, String time) {
		for (int i = 0; i < 10; i++) {
			// Each copy is a clone of the first record, so all other fields match it and only the
			// id and time fields set below differ in the copy.
			JSONObject old = (JSONObject) all.getJSONObject(0).clone();
			// Ids run 900 to 909 and times from 2020-01-10 to 2020-01-19 at 08:00; for i = 3 the
			// copy gets id 903 and time 2020-01-13 08:00.
			old.put(id, "90" + i);
			old.put(time, "2020-01-1" + i + " 08:00");
			all.add(old);
		}
	}

	/** Scrolls the list to its end and pulls it up, as a user loads the next page. */
	static void pullUpAtEnd(View pull, ListView lv) {
		// Selecting the last row and idling the main looper lets the list settle at its end before
		// the gesture starts.
		lv.setSelection(lv.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The three events move upward from y 400 through 300 to 100 at times 0, 10 and 20, a
		// 300-pixel drag toward the top.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	@Test
	public void noticeListOpensDetailWithReadSignedUpAndUnreadPeople() {
		StubServerRule.loginAsPrincipal();
		addOld(rule.server.data().getJSONArray("notices"), "xxid", "fssj");
		OaNotifyActivity list = Robolectric.buildActivity(OaNotifyActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listView_id);
		// Runs 300 ms of main-looper time so work posted during setup executes before the row
		// count is polled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		StubServerRule.waitFor(() -> lv.getCount() == 10);
		pullUpAtEnd(list.findViewById(R.id.swipyrefreshlayout), lv);
		// After the pull the list grows from 10 to 12 rows, the next page being appended after the
		// first.
		StubServerRule.waitFor(() -> lv.getCount() == 12);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("关于开展春季亲子运动会的通知", text(row, R.id.oa_notify_title));
		assertEquals("王园长", text(row, R.id.oa_notify_name));

		shadowOf(lv).performItemClick(1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals("7001", intent.getStringExtra("notifyId"));
		OaNotifyDetailActivity detail = Robolectric.buildActivity(OaNotifyDetailActivity.class, intent).setup().get();
		ListView people = (ListView) detail.findViewById(R.id.notify_person_show_lv);
		// two list headers, then the people who read it
		StubServerRule.waitFor(() -> people.getCount() == 4);
		assertEquals("关于开展春季亲子运动会的通知", ((TextView) detail.findViewById(R.id.notify_detail_person_title)).getText().toString());
		assertEquals("李老师", text(people.getAdapter().getView(2, null, people), R.id.tv_name_active_apply));

		// Switching tabs refills the same list without a poll; 3 rows are the two headers plus one
		// signed-up person.
		detail.findViewById(R.id.notifydetailtab_appliedll).performClick();
		assertEquals(3, people.getCount());
		assertEquals("小明妈妈", text(people.getAdapter().getView(2, null, people), R.id.tv_name_active_apply));

		// The unread tab gives two people after the headers; the row at index 2 is the first of
		// them and is reused below for the call button.
		detail.findViewById(R.id.notify_detail_tab_btn2).performClick();
		assertEquals(4, people.getCount());
		View unread = people.getAdapter().getView(2, null, people);
		assertEquals("张老师(未安装)", text(unread, R.id.tv_name_active_apply));

		// a row opens the chat with that person
		shadowOf(people).performItemClick(2);
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(PersonAccountActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("2002", chat.getStringExtra("lxrid"));

		// the phone button asks, then calls
		unread.findViewById(R.id.iv_call_apply).performClick();
		// The phone button opens a confirm dialog first; its OK button then starts the ACTION_CALL
		// intent with the person's number.
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.dialog_phone_ok).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000003", call.getDataString());
	}

	@Test
	public void aNoticeGoneFromTheServerOpensWithTabsThatStillSwitch() {
		StubServerRule.loginAsPrincipal();
		OaNotifyActivity list = Robolectric.buildActivity(OaNotifyActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listView_id);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		StubServerRule.waitFor(() -> lv.getCount() > 0);
		shadowOf(lv).performItemClick(0);
		// The notices are cleared after the tap but before the detail is built, so the detail asks
		// for a notice the server no longer holds.
		rule.server.data().getJSONArray("notices").clear();
		OaNotifyDetailActivity detail = Robolectric.buildActivity(OaNotifyDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// Polls until the detail's dialog is no longer showing, so its request has returned before
		// the tabs are used.
		StubServerRule.waitFor(() -> !detail.isDialogShowing());
		detail.findViewById(R.id.notify_detail_tab_btn2).performClick();
		// The not-arrived line under the second tab is visible, showing the tab switch still ran
		// without any notice data.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.notify_person_notarrived_line).getVisibility());
	}
}

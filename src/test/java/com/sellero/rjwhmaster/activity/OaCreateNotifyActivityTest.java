/*
 * Tests composing a notice as principal. The first test goes from the notice list's title button
 * to the compose screen, then to SendTargetActivity. It hands the target result back with code
 * 321, fills in and sends the notice, and checks the server's newest record. Passing RESULT_OK
 * back to the list must then reload it with the new notice first. The second test shows that an
 * empty title or content is refused with a toast. It also shows that leaving with the back arrow
 * keeps the draft for a new compose screen and sends nothing.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OaCreateNotifyActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	/**
	 * Sets the text of an EditText in the activity.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void activityForOneClassIsSentAndHeadsTheList() {
		StubServerRule.loginAsPrincipal();
		OaNotifyActivity list = Robolectric.buildActivity(OaNotifyActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		list.findViewById(R.id.title_right_btn).performClick();
		Intent compose = shadowOf(list).getNextStartedActivity();
		OaCreateNotifyActivity create = Robolectric.buildActivity(OaCreateNotifyActivity.class, compose).setup().get();

		// targets: no staff, only the parents of 小一班
		create.findViewById(R.id.tv_title_center).performClick();
		Intent pick = shadowOf(create).getNextStartedActivity();
		// teaSelect is the selection the compose screen hands to the target screen.
		assertEquals("0,1", pick.getStringExtra("teaSelect"));
		SendTargetActivity target = Robolectric.buildActivity(SendTargetActivity.class, pick).setup().get();
		// Tapping teacher_target drops the staff target. Item 1 of the class list picks 小一班, whose
		// parents become the recipients.
		target.findViewById(R.id.teacher_target).performClick();
		shadowOf((ListView) target.findViewById(R.id.class_target)).performItemClick(1);
		target.findViewById(R.id.title_right_txt).performClick();
		// The target screen finishes with result code 321, and the same code has to be passed back
		// in receiveResult.
		assertEquals(321, shadowOf(target).getResultCode());
		shadowOf(create).receiveResult(pick, 321, shadowOf(target).getResultIntent());
		assertEquals("小一班家长", ((TextView) create.findViewById(R.id.tv_title_center)).getText().toString());

		type(create, R.id.et_Title, "端午节活动");
		type(create, R.id.et_Content, "周五包粽子，欢迎报名。");
		// The activity box is toggled by a click, and the return box is set directly.
		create.findViewById(R.id.cb_title_isActive).performClick();
		((CheckBox) create.findViewById(R.id.cb_is_needReturn)).setChecked(true);
		create.findViewById(R.id.title_right_txt).performClick();
		StubServerRule.waitFor(() -> create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

		// The new notice is inserted at index 0 of the server array.
		JSONObject sent = rule.server.data().getJSONArray("notices").getJSONObject(0);
		assertEquals("端午节活动", sent.getString("xxbt"));
		assertEquals("101", sent.getString("rclass"));
		assertEquals("1", sent.getString("ctype"));
		assertEquals("1", sent.getString("signup"));
		// Recipient 4001 must be in the list and 4002 must not, so only the chosen class's parents
		// receive the notice.
		assertTrue(sent.getJSONArray("recipients").toString().contains("4001"));
		assertTrue(!sent.getJSONArray("recipients").toString().contains("4002"));

		shadowOf(list).receiveResult(compose, Activity.RESULT_OK, null);
		ListView lv = (ListView) list.findViewById(R.id.listView_id);
		// The list shows three rows: the two existing notices plus the new one at the top.
		StubServerRule.waitFor(() -> lv.getCount() == 3);
		assertEquals("端午节活动", OaNotifyActivityTest.text(lv.getAdapter().getView(0, null, lv), R.id.oa_notify_title));
	}

	@Test
	public void emptyTitleOrContentIsRefusedAndTheDraftIsKept() {
		StubServerRule.loginAsPrincipal();
		OaCreateNotifyActivity create = Robolectric.buildActivity(OaCreateNotifyActivity.class).setup().get();
		create.findViewById(R.id.title_right_txt).performClick();
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		type(create, R.id.et_Title, "通知");
		create.findViewById(R.id.title_right_txt).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());

		type(create, R.id.et_Content, "明天停水");
		// The back arrow finishes the screen without sending.
		create.findViewById(R.id.title_arrow).performClick();
		assertTrue(create.isFinishing());
		OaCreateNotifyActivity again = Robolectric.buildActivity(OaCreateNotifyActivity.class).setup().get();
		// A fresh compose screen comes back with the unsent content.
		assertEquals("明天停水", ((EditText) again.findViewById(R.id.et_Content)).getText().toString());
		// The array still holds only its two original notices, so neither refused send nor the
		// back arrow reached the server.
		assertEquals(2, rule.server.data().getJSONArray("notices").size());
	}
}

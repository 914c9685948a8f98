/*
 * Walks a principal through answering parent mail against the rule's in-memory server data. The
 * test seeds older mails, opens the list and waits for its first page. It then builds the detail
 * screen by hand from the intent the list started, sends a reply and hands the detail's result
 * code back to the list with receiveResult. Along the way it checks the server record, the detail
 * view and the list row. It ends by paging in a second-page mail and answering it, which must
 * bring the list back to one page of ten.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
public class MasterEmailActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	@Test
	public void mailIsRepliedAndShowsAsReplied() {
		StubServerRule.loginAsPrincipal();
		// addOld adds older records to the "mails" array, keyed by xjid and dated by fbsj. The
		// later counts of 10 and then 11 show the data then holds one mail more than a page.
		OaNotifyActivityTest.addOld(rule.server.data().getJSONArray("mails"), "xjid", "fbsj");
		MasterEmailActivity act = Robolectric.buildActivity(MasterEmailActivity.class).setup().get();
		// Advancing the main looper lets posted or delayed startup work run before the test starts
		// polling for rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ListView lv = (ListView) act.findViewById(R.id.lv);
		// The list fills asynchronously, so waitFor polls until the first page of ten rows is
		// bound.
		StubServerRule.waitFor(() -> lv.getCount() == 10);
		// Row 0 is the newest mail, and it has no reply yet.
		assertEquals("未回复", OaNotifyActivityTest.text(lv.getAdapter().getView(0, null, lv), R.id.lv_item_email_fba));
		assertEquals("小明妈妈", OaNotifyActivityTest.text(lv.getAdapter().getView(0, null, lv), R.id.lv_item_email_fbname));

		shadowOf(lv).performItemClick(0);
		// Robolectric records started activities instead of launching them, so the detail screen
		// is built from this intent.
		Intent open = shadowOf(act).getNextStartedActivity();
		EmailDetialActivity detail = Robolectric.buildActivity(EmailDetialActivity.class, open).setup().get();
		assertEquals("希望午睡时间可以适当延长一些，孩子回家后总说很困。",
				((TextView) detail.findViewById(R.id.detailContentTV)).getText().toString());
		detail.findViewById(R.id.reply_send_BT).performClick();
		// Tapping send with an empty input only shows this toast.
		assertEquals("请输入发送内容！", ShadowToast.getTextOfLatestToast());

		((EditText) detail.findViewById(R.id.reply_input_ET)).setText("好的，我们会调整。");
		detail.findViewById(R.id.reply_send_BT).performClick();
		// mail is the live JSON object held by the server, so the wait below sees the server's
		// update in place.
		JSONObject mail = rule.server.data().getJSONArray("mails").getJSONObject(0);
		StubServerRule.waitFor(() -> "1".equals(mail.getString("sfhf")));
		assertEquals("好的，我们会调整。", mail.getString("hfnr"));
		assertEquals("好的，我们会调整。", ((TextView) detail.findViewById(R.id.detailAnswerContent)).getText().toString());

		// Handing the detail's result code back to the list is what triggers its refresh, after
		// which row 0 must read as replied.
		shadowOf(act).receiveResult(open, shadowOf(detail).getResultCode(), null);
		StubServerRule.waitFor(() -> "已回复".equals(OaNotifyActivityTest.text(lv.getAdapter().getView(0, null, lv), R.id.lv_item_email_fba)));

		// opened again: the sender's name, the reply and no input
		shadowOf(lv).performItemClick(0);
		EmailDetialActivity again = Robolectric.buildActivity(EmailDetialActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
		assertEquals("小明妈妈", ((TextView) again.findViewById(R.id.detailTitleTV)).getText().toString());
		assertEquals("好的，我们会调整。", ((TextView) again.findViewById(R.id.detailAnswerContent)).getText().toString());
		// Once a mail has a reply, the detail shows the answer and hides the input area entirely.
		assertEquals(View.GONE, again.findViewById(R.id.detailAnswerInput).getVisibility());

		// pullUpAtEnd scrolls to the last row and drags up, which loads the second page holding
		// the one remaining mail.
		OaNotifyActivityTest.pullUpAtEnd(act.findViewById(R.id.swipyrefreshlayout), lv);
		StubServerRule.waitFor(() -> lv.getCount() == 11);

		// a mail of the second page answered: the list reloads from the first page
		shadowOf(lv).performItemClick(10);
		Intent last = shadowOf(act).getNextStartedActivity();
		EmailDetialActivity old = Robolectric.buildActivity(EmailDetialActivity.class, last).setup().get();
		((EditText) old.findViewById(R.id.reply_input_ET)).setText("收到。");
		old.findViewById(R.id.reply_send_BT).performClick();
		// Returning this result must reload the list from the first page, so the count drops from
		// 11 back to 10.
		shadowOf(act).receiveResult(last, shadowOf(old).getResultCode(), null);
		StubServerRule.waitFor(() -> lv.getCount() == 10);
	}
}

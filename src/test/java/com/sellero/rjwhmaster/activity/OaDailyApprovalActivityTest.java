/*
 * Tests the principal's approval list for leave requests. The first test seeds ten older decided
 * requests and pages in the eleventh row. It agrees to the pending request at the top and checks
 * the server's spzt, the closed dialog and the row's new status. A decided row must then open no
 * dialog. The second test clears the server's approvals before agreeing, so the decision fails and
 * the row stays pending: a new tap still opens a dialog.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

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
public class OaDailyApprovalActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	@Test
	public void pendingLeaveIsAgreedAndShowsItsNewState() {
		StubServerRule.loginAsPrincipal();
		// ten older, decided requests: the list shows ten a page
		OaNotifyActivityTest.addOld(rule.server.data().getJSONArray("approvals"), "sqjlid", "sqsj");
		OaDailyApprovalActivity act = Robolectric.buildActivity(OaDailyApprovalActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ListView lv = (ListView) act.findViewById(R.id.lv_approval);
		// The first page shows ten rows, and the pull below brings in the eleventh.
		StubServerRule.waitFor(() -> lv.getCount() == 10);
		OaNotifyActivityTest.pullUpAtEnd(act.findViewById(R.id.pr_approval), lv);
		StubServerRule.waitFor(() -> lv.getCount() == 11);
		// Row 0 is the pending request from the existing data.
		assertEquals("李老师", OaNotifyActivityTest.text(lv.getAdapter().getView(0, null, lv), R.id.tv_apply_name));
		assertEquals("待审批", OaNotifyActivityTest.text(lv.getAdapter().getView(0, null, lv), R.id.tv_status));

		shadowOf(lv).performItemClick(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_approval_agree).performClick();
		// This is the live server record behind row 0, so the wait sees spzt change in place.
		JSONObject leave = rule.server.data().getJSONArray("approvals").getJSONObject(0);
		StubServerRule.waitFor(() -> "1".equals(leave.getString("spzt")));
		StubServerRule.waitFor(() -> !act.isDialogShowing());
		assertEquals("已通过", OaNotifyActivityTest.text(lv.getAdapter().getView(0, null, lv), R.id.tv_status));

		// a decided request opens no dialog
		int shown = ShadowDialog.getShownDialogs().size();
		shadowOf(lv).performItemClick(0);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aDecisionTheServerRefusesLeavesTheRequestPending() {
		StubServerRule.loginAsPrincipal();
		OaDailyApprovalActivity act = Robolectric.buildActivity(OaDailyApprovalActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ListView lv = (ListView) act.findViewById(R.id.lv_approval);
		StubServerRule.waitFor(() -> lv.getCount() == 1);
		// the applicant withdraws it meanwhile
		rule.server.data().getJSONArray("approvals").clear();
		// The list still shows the withdrawn request, so the tap opens the decision dialog as
		// before.
		shadowOf(lv).performItemClick(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_approval_agree).performClick();
		StubServerRule.waitFor(() -> !act.isDialogShowing());

		int shown = ShadowDialog.getShownDialogs().size();
		shadowOf(lv).performItemClick(0);
		// One more shown dialog means the refused decision left the row pending.
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
	}
}

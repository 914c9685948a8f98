/*
 * Simulates a push message arriving for the logged-in principal and checks the notification it
 * posts and the unread tip on the messages tab. The test first waits until the principal's device
 * token reaches the server, so registration has finished before the broadcast. It then hides the
 * tip, so the tip can only become visible again because of the push.
 */
package com.belnerel.dingdong.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushConstants;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private MainActivity main;

	@Before
	public void startMain() {
		StubServerRule.loginAsPrincipal();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Finds the seeded user with userid 1001 in the server data. It fails the test instead of
	 * returning null, so a missing user stops the test at this point.
	 */
	private JSONObject principal() {
		for (Object u : rule.server.data().getJSONArray("users")) {
			if ("1001".equals(((JSONObject) u).getString("userid"))) {
				return (JSONObject) u;
			}
		}
		throw new AssertionError("no principal");
	}

	@Test
	public void aMessageNotifiesAndShowsTheTipOnTheMessagesTab() {
		final View tip = ((ViewGroup) main.bar.findViewById(R.id.tab_group)).getChildAt(1)
				.findViewById(R.id.actionbar_tips);
		StubServerRule.waitFor(() -> !principal().getString("devicetoken").isEmpty());
		main.bar.hideTipsOnTab(1);

		Context app = RuntimeEnvironment.getApplication();
		// setPackage limits the broadcast to this app's receivers. The message JSON carries a
		// title, a description and custom content whose attr is 101.
		Intent push = new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName());
		push.putExtra(PushConstants.EXTRA_PUSH_MESSAGE,
				"{\"title\":\"李老师\",\"description\":\"明天春游\",\"custom_content\":{\"attr\":\"101\",\"value\":\"x\"}}");
		app.sendBroadcast(push);
		StubServerRule.waitFor(() -> tip.getVisibility() == View.VISIBLE);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification must be posted. Its content intent must open the splash screen,
		// and its text must contain the description.
		assertEquals(1, shadowOf(nm).size());
		Intent open = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(shadowOf(nm).getNotification(0).extras.getString("android.text").contains("明天春游"));
	}
}

/*
 * Tests the about screen's version label and its help and feedback rows. openRow clicks a row,
 * asserts which activity the click started, and builds that activity from the same intent, so each
 * test continues on the opened screen. The help list is compared with the stub server's seed
 * instead of fixed text, and feedback is checked in both the toast and the server's stored list.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.belnerel.dingdong.client.bean.localbean.MyHelper;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private AboutUsActivity about;

	@Before
	public void open() {
		MoreSignIn.principal(rule.server);
		about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
	}

	private <T extends Activity> T openRow(int rowId, Class<T> cls) {
		about.findViewById(rowId).performClick();
		Intent next = shadowOf(about).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// The activity is built from the started intent, so any extras the row click put in it
		// reach the new screen.
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	@Test
	public void showsTheVersionAndTheHelpList() throws Exception {
		// The expected text is read from the package manager, so the check follows whatever
		// versionName the build declares.
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertEquals(version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
		UseHelpActivity help = openRow(R.id.btn_help, UseHelpActivity.class);
		ListView list = (ListView) help.findViewById(R.id.use_help_lv);
		JSONArray seed = rule.server.data().getJSONArray("help");
		// The adapter is only set once the request answers, so the null check comes first. The
		// count must equal the size of the seeded help array.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == seed.size());
		assertEquals(seed.getJSONObject(0).getString("wtms"), ((MyHelper) list.getAdapter().getItem(0)).getWtms());
		// getView with a null convert view inflates row 1 on its own, so the answer text can be
		// read without laying out the list.
		TextView answer = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_answer_uhShow);
		assertEquals(seed.getJSONObject(1).getString("dams"), answer.getText().toString());
	}

	@Test
	public void sendsFeedbackButRefusesAnEmptyText() {
		FeedBackActivity feedback = openRow(R.id.btn_feedback, FeedBackActivity.class);
		// With the input empty, the send button must show a toast and leave the screen open. Once
		// text is entered, sending finishes the screen, and the server keeps the text as its last
		// feedback entry.
		feedback.findViewById(R.id.feedback_send_BT).performClick();
		assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.feedback_input_ET)).setText("希望增加家长会通知");
		feedback.findViewById(R.id.feedback_send_BT).performClick();
		waitFor(feedback::isFinishing);
		assertEquals("感谢反馈！", ShadowToast.getTextOfLatestToast());
		JSONArray sent = rule.server.data().getJSONArray("feedback");
		assertEquals("希望增加家长会通知", sent.getJSONObject(sent.size() - 1).getString("content"));
	}
}

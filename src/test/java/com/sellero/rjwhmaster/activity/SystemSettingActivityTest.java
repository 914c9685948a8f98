/*
 * Opens SystemSettingActivity after MoreSignIn.principal has run against the stub server, then
 * follows its rows into the password and notification screens. openRow clicks a row, checks which
 * activity the started intent names, and builds that activity from the same intent. Changes are
 * read back from the stub data's user record with id 1001.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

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
public class SystemSettingActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private SystemSettingActivity settings;

	@Before
	public void open() {
		MoreSignIn.principal(rule.server);
		settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
	}

	private <T extends Activity> T openRow(int rowId, Class<T> cls) {
		settings.findViewById(rowId).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	@Test
	public void changesThePasswordThatTheNextLoginNeeds() {
		ModifyPwdActivity act = openRow(R.id.modifytPass, ModifyPwdActivity.class);
		// Each input row fixes one more field than the last, so each click must give the next
		// validation toast in this order.
		String[] toasts = { "请输入旧密码！", "请输入新密码！", "请输入确认密码！", "两次密码不一致！" };
		String[][] inputs = { { "", "", "" }, { "123456", "", "" }, { "123456", "abcdef", "" }, { "123456", "abcdef", "abcdeg" } };
		for (int i = 0; i < toasts.length; i++) {
			((EditText) act.findViewById(R.id.oldPwd)).setText(inputs[i][0]);
			((EditText) act.findViewById(R.id.newPwd)).setText(inputs[i][1]);
			((EditText) act.findViewById(R.id.confirmPwd)).setText(inputs[i][2]);
			act.getRightTV(act).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		((EditText) act.findViewById(R.id.oldPwd)).setText("654321");
		((EditText) act.findViewById(R.id.confirmPwd)).setText("abcdef");
		act.getRightTV(act).performClick();
		waitFor(() -> "原密码错误!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", MoreSignIn.user(rule.server, "1001").getString("password"));

		((EditText) act.findViewById(R.id.oldPwd)).setText("123456");
		act.getRightTV(act).performClick();
		waitFor(() -> "abcdef".equals(MoreSignIn.user(rule.server, "1001").getString("password")));
		// Four validation toasts and the wrong-password one come first, so a count of seven means
		// at least two more toasts followed the accepted change.
		waitFor(() -> ShadowToast.shownToastCount() >= 7);
		assertTrue(ShadowToast.showedToast("修改成功！"));
		// logIn gives null for the old password and the main activity's short class name for the
		// new one.
		assertEquals(null, MoreSignIn.logIn("admin", "123456"));
		assertEquals(".activity.MainActivity", MoreSignIn.logIn("admin", "abcdef"));
	}

	@Test
	public void theNotificationSwitchIsSavedOnTheServer() {
		NotifySettingActivity act = openRow(R.id.notifySetting, NotifySettingActivity.class);
		CheckBox box = (CheckBox) act.findViewById(R.id.notify_switch_cb);
		// The switch starts on. Each click writes notify to the user record, 0 first and then 1.
		assertTrue(box.isChecked());
		box.performClick();
		waitFor(() -> "0".equals(MoreSignIn.user(rule.server, "1001").getString("notify")));
		box.performClick();
		waitFor(() -> "1".equals(MoreSignIn.user(rule.server, "1001").getString("notify")));
	}
}

/*
 * Tests password reset by SMS code against the stub server. The test requests a code, fails once
 * with a wrong code, and passes with the right one to reach the second step. It then refuses
 * mismatched passwords and saves, checking that only the new password logs in. The second test
 * covers a badly formed phone, an unregistered phone, and pressing next before any code was
 * requested.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReGetPwdActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private ReGetPwdActivity act;

	private void type(int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	private void click(int id) {
		act.findViewById(id).performClick();
	}

	@Test
	public void resetsThePasswordWithTheSmsCodeAndTheNewOneLogsIn() {
		// Opened with the intent the login screen gives for the link, built by
		// MoreSignIn.fromLogin.
		act = Robolectric.buildActivity(ReGetPwdActivity.class, MoreSignIn.fromLogin(R.id.login_register_TV)).setup().get();
		type(R.id.et_phoneno, "13800000001");
		click(R.id.btn_get_code);
		waitFor(() -> rule.server.smsCode("13800000001") != null);
		// After sending, the button counts down, its text ending in the seconds label, and is not
		// clickable.
		waitFor(() -> ((TextView) act.findViewById(R.id.btn_get_code)).getText().toString().endsWith("秒"));
		assertTrue(!act.findViewById(R.id.btn_get_code).isClickable());

		// Picks a code that differs from the one the server sent: 111111 if the real code is
		// 000000, otherwise 000000.
		type(R.id.et_code, "000000".equals(rule.server.smsCode("13800000001")) ? "111111" : "000000");
		click(R.id.btn_next_step);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(R.id.et_code, rule.server.smsCode("13800000001"));
		click(R.id.btn_next_step);
		waitFor(() -> act.findViewById(R.id.root_step2).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, act.findViewById(R.id.root_step1).getVisibility());

		type(R.id.et_newpwd, "654321");
		type(R.id.et_confirmpwd, "65432");
		click(R.id.btn_save);
		assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
		type(R.id.et_confirmpwd, "654321");
		click(R.id.btn_save);
		waitFor(act::isFinishing);
		// The old password no longer logs in, returning null, and the new one leads to the main
		// screen.
		assertEquals(null, MoreSignIn.logIn("13800000001", "123456"));
		assertEquals(".activity.MainActivity", MoreSignIn.logIn("13800000001", "654321"));
	}

	@Test
	public void refusesAPhoneThatIsNotAMobileNumberOrNotRegistered() {
		act = Robolectric.buildActivity(ReGetPwdActivity.class).setup().get();
		// Ten digits fail the local check before any request, so the button keeps its initial
		// label.
		type(R.id.et_phoneno, "1380000000");
		click(R.id.btn_get_code);
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		assertEquals("获取验证码", ((TextView) act.findViewById(R.id.btn_get_code)).getText().toString());
		type(R.id.et_phoneno, "13900000000");
		click(R.id.btn_get_code);
		waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		// Next with no code requested is refused locally by a toast.
		click(R.id.btn_next_step);
		assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());
	}
}

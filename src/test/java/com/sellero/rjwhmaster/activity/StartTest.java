/*
 * Covers the app's entry path: splash to guide or login, login input checks and server answers,
 * and the main screen after a principal logs in. afterSplash builds SplashActivity and advances
 * the main looper's clock 1.6 seconds so the splash's delayed start runs. It then reads the next
 * started intent from the application shadow. Each nextStarted call consumes one queued intent,
 * which is why the main-screen test calls it once to drop any intent queued before MainActivity is
 * built. Login state is checked in MyApplication.spUtil preferences and MyApplication.db tables.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.belnerel.dingdong.client.bean.localbean.ClassInfoBean;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.belnerel.dingdong.client.fragment.ClassMoodFragment;
import com.belnerel.dingdong.client.fragment.MoreFragment;
import com.belnerel.dingdong.client.widget.BottomBar;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;
import com.sellero.rjwhmaster.TestApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static Intent afterSplash() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Advances the clock by 1600 ms, running whatever the splash posted with a delay up to
		// that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		return nextStarted();
	}

	@Test
	public void firstLaunchShowsTheGuideWhoseButtonOpensLogin() {
		// The first launch goes to the guide, and the guide's button opens login. The second
		// splash run then goes straight to login, so something stored during the first run changes
		// the route.
		assertEquals(GuideActivity.class.getName(), afterSplash().getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.guide_jrzx_BT).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
		// With isAutoLogin_3 set, the splash skips login and opens MainActivity. A successful
		// principal login writes this same preference, as checked below.
		MyApplication.spUtil.setBoolPreference(RuntimeEnvironment.getApplication(), "isAutoLogin_3", true);
		assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
	}

	private LoginActivity login(String account, String pwd) {
		// Types into both fields and presses login. It returns the activity so callers can wait
		// for it to finish or check that it stayed.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name_ET)).setText(account);
		((EditText) login.findViewById(R.id.login_password_ET)).setText(pwd);
		login.findViewById(R.id.login_now_Btn).performClick();
		return login;
	}

	@Test
	public void emptyFieldsAreRefusedAndNothingIsSent() {
		// Snapshot of the stub data's seq. An equal value after both refused attempts stands for
		// no request having reached the server.
		int seq = rule.server.data().getIntValue("seq");
		login("", "123456");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		login("admin", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// Idling a second gives any delayed work a chance to start an activity before the check
		// that none was started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(nextStarted());
		assertEquals(seq, rule.server.data().getIntValue("seq"));
	}

	@Test
	public void principalLogsInAndTheProfileSchoolAndClassesAreKept() {
		final LoginActivity login = login("admin", "123456");
		// Login finishes only after the reply is handled. Waiting for that avoids reading
		// preferences and tables before they are written.
		StubServerRule.waitFor(() -> login.isFinishing());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("1001", MyApplication.spUtil.getStrPreferenceByParamName(login, "userid"));
		assertEquals("1", MyApplication.spUtil.getStrPreferenceByParamName(login, "dwid"));
		assertEquals("王园长", MyApplication.spUtil.getStrPreferenceByParamName(login, "userName"));
		assertTrue(MyApplication.spUtil.getBoolPreferenceByParamName(login, "isAutoLogin_3"));
		// The saved password is an empty string, not the typed one. The two ClassInfoElement rows
		// match the two classes in the stub data.
		assertEquals("", MyApplication.spUtil.getStrPreferenceByParamName(login, "loginPassword"));
		assertEquals(2, MyApplication.db.findAll(ClassInfoElement.class).size());
		assertEquals("1", MyApplication.db.findAll(SchoolInfo.class).get(0).getDwid());
		assertEquals("1001", MyApplication.db.findAll(UserProfile.class).get(0).getUserid());
	}

	@Test
	public void wrongPasswordAndTeacherAccountsStayOnLogin() {
		final LoginActivity wrong = login("admin", "bad");
		// Any non-empty toast counts as the refusal; its wording is not checked.
		StubServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(wrong.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

		final LoginActivity teacher = login("13800000002", "123456");
		// The teacher account's login is refused with the principal-only toast, and the login
		// screen stays open.
		StubServerRule.waitFor(() -> "请使用园长帐号登陆".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(teacher.isFinishing());
	}

	@Test
	public void mainFillsTheAddressBookAndShowsTheSyncTipsAndTabs() {
		// TestApplication.exited is static, so it is reset before the back-key check reads it.
		TestApplication.exited = false;
		StubServerRule.loginAsPrincipal();
		nextStarted();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Main fills the local teacher, student and class tables and builds the bottom bar without
		// blocking. The wait covers all of that, plus the tips on tabs 1 and 2.
		StubServerRule.waitFor(() -> MyApplication.db.findAll(Teacher.class).size() == 3
				&& MyApplication.db.findAll(Student.class).size() == 2
				&& MyApplication.db.findAll(ClassInfoBean.class).size() == 2
				&& main.bar.findViewById(R.id.tab_group) != null
				&& tip(main.bar, 1).getVisibility() == View.VISIBLE
				&& tip(main.bar, 2).getVisibility() == View.VISIBLE);

		assertTrue(fragment(main, ClassMoodFragment.class).isVisible());
		((android.view.ViewGroup) main.bar.findViewById(R.id.tab_group)).getChildAt(4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fragment(main, MoreFragment.class).isVisible());
		assertFalse(fragment(main, ClassMoodFragment.class).isVisible());

		// The first back press only shows a toast. The second, made without advancing the clock,
		// sets TestApplication.exited and finishes main.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(TestApplication.exited);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(TestApplication.exited);
		assertTrue(main.isFinishing());
	}

	/**
	 * Tips view inside the tab at the given index of the bar's tab_group.
	 */
	private static View tip(BottomBar bar, int index) {
		return ((android.view.ViewGroup) bar.findViewById(R.id.tab_group)).getChildAt(index)
				.findViewById(R.id.actionbar_tips);
	}

	/**
	 * Returns the first fragment of the given type from the support fragment manager. It throws an
	 * AssertionError naming the type when none is added, which fails the test.
	 */
	private static <T> T fragment(Activity main, Class<T> type) {
		for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError(type.getSimpleName() + " not added");
	}
}

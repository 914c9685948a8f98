/*
 * Robolectric tests of the More tab. Before each test MoreSignIn signs in a principal against
 * rule.server, MainActivity is built and the fifth tab is clicked and drained. The first test
 * reads the shown name and phone and checks the screen each row starts. The second changes
 * preferences, feeds result codes back from the profile screen and checks which field each code
 * refreshes.
 */
package com.belnerel.dingdong.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;
import com.sellero.rjwhmaster.activity.AboutUsActivity;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.MoreSignIn;
import com.sellero.rjwhmaster.activity.MyFavorateActivity;
import com.sellero.rjwhmaster.activity.PersonDataActivity;
import com.sellero.rjwhmaster.activity.SchoolInfoActivity;
import com.sellero.rjwhmaster.activity.SystemSettingActivity;
import com.sellero.rjwhmaster.activity.TeaManageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private MainActivity main;

	@Before
	public void openMoreTab() {
		MoreSignIn.principal(rule.server);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((LinearLayout) main.findViewById(R.id.tab_group)).getChildAt(4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String shown(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePrincipalAndEachRowOpensItsScreen() {
		assertEquals("更多", shown(R.id.activity_title));
		assertEquals("王园长", shown(R.id.userName));
		assertEquals("13800000001", shown(R.id.userId));
		// rows and screens pair by index: clicking rows[i] must start screens[i].
		int[] rows = { R.id.per_change, R.id.tea_manager, R.id.collet, R.id.setup, R.id.school_infomation, R.id.about_us };
		Class<?>[] screens = { PersonDataActivity.class, TeaManageActivity.class, MyFavorateActivity.class,
				SystemSettingActivity.class, SchoolInfoActivity.class, AboutUsActivity.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void whatTheProfileHandsBackIsShown() {
		main.findViewById(R.id.per_change).performClick();
		Intent profile = shadowOf(main).getNextStartedActivityForResult().intent;
		// Preferences change before any result arrives, so each result code shows which value the
		// tab reloads.
		MyApplication.spUtil.setStrPreference(main, "userName", "李园长");
		MyApplication.spUtil.setStrPreference(main, "userPhone", "13800000099");
		MyApplication.spUtil.setStrPreference(main, "userImage", "upload/new.png");
		shadowOf(main).receiveResult(profile, 2, null);
		assertEquals("李园长", shown(R.id.userName));
		// Result code 2 refreshes the name only; the phone still shows the value from sign-in.
		assertEquals("13800000001", shown(R.id.userId));
		shadowOf(main).receiveResult(profile, 3, null);
		// Result code 3 refreshes the phone from the "userPhone" preference.
		assertEquals("13800000099", shown(R.id.userId));
		shadowOf(main).receiveResult(profile, 1, null);
		// Result code 1 reloads the avatar: the loader's pending URI for the image view should
		// start with the resource base followed by the new stored path.
		String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) main.findViewById(R.id.petag));
		assertTrue(loading, loading.startsWith("http://resource.campus.example/upload/new.png"));
	}
}

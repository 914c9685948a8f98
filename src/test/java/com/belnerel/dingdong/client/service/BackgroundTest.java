/*
 * Covers the app's upgrade check at two points: when the main screen starts and from the about
 * screen. With the seeded version, starting the main screen must show no upgrade dialog and no
 * toast, and the about button must report that the app is up to date. After the server's
 * versioncode is raised to 2, the same button must offer the new version. Accepting the offer runs
 * a download shown by a notification, and the download ends with an empty APK directory and no
 * started screen.
 */
package com.belnerel.dingdong.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.belnerel.dingdong.client.util.FileUtils;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;
import com.sellero.rjwhmaster.activity.AboutUsActivity;
import com.sellero.rjwhmaster.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	@Test
	public void upgradeCheckSaysUpToDateOrOffersTheNewVersionWhoseUnsignedFileIsNotInstalled() {
		StubServerRule.loginAsPrincipal();
		Robolectric.buildActivity(MainActivity.class).setup();
		// The main looper is idled for two seconds of virtual time, so any check posted with a
		// delay of up to that long has run before the dialogs and toasts are inspected.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertNull(shown.findViewById(R.id.versionname));
		}
		assertEquals(0, ShadowToast.shownToastCount());

		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		about.findViewById(R.id.btn_upgrade).performClick();
		StubServerRule.waitFor(() -> "您当前已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));

		// The test relies on versioncode 2 being above the installed build, so the second click
		// finds a newer version.
		rule.server.data().getJSONObject("version").put("versioncode", 2);
		about.findViewById(R.id.btn_upgrade).performClick();
		StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.versionname) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.versionname)).getText().toString().contains("请更新到"));
		dialog.findViewById(R.id.txdialog_updata).performClick();

		final NotificationManager nm = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification must appear while the download runs and be gone when it ends. The empty
		// directory afterwards shows that the downloaded file was not kept, and the null intent
		// shows that no install screen was started.
		StubServerRule.waitFor(() -> shadowOf(nm).size() == 1);
		final File dir = new File(FileUtils.getAPKStorageDirectory());
		StubServerRule.waitFor(() -> shadowOf(nm).size() == 0);
		assertEquals(0, dir.list().length);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}

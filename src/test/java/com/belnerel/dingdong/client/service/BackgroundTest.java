package com.belnerel.dingdong.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMood;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMsg;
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
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	@Test
	public void upgradeCheckSaysUpToDateOrOffersTheNewVersionWhoseUnsignedFileIsNotInstalled() {
		StubServerRule.loginAsPrincipal();
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertNull(shown.findViewById(R.id.versionname));
		}
		assertEquals(0, ShadowToast.shownToastCount());

		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		about.findViewById(R.id.btn_upgrade).performClick();
		StubServerRule.waitFor(() -> "您当前已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));

		rule.server.data().getJSONObject("version").put("versioncode", 2);
		about.findViewById(R.id.btn_upgrade).performClick();
		StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.versionname) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.versionname)).getText().toString().contains("请更新到"));
		dialog.findViewById(R.id.txdialog_updata).performClick();

		final NotificationManager nm = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
		StubServerRule.waitFor(() -> shadowOf(nm).size() == 1);
		final File dir = new File(FileUtils.getAPKStorageDirectory());
		StubServerRule.waitFor(() -> shadowOf(nm).size() == 0);
		assertEquals(0, dir.list().length);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static File file(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[] { 1, 2, 3, 4 });
		out.close();
		return f;
	}

	@Test
	public void uploadsMoodAndChatFilesAndTellsTheFeed() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		final int[] updates = new int[1];
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				updates[0]++;
			}
		}, new IntentFilter("com.sellero.rjwhtea.classmood_update"));
		final JSONObject mood = rule.server.data().getJSONArray("moods").getJSONObject(0);
		final int attached = mood.getJSONArray("attachlist").size();

		UpNoticeMood up = new UpNoticeMood();
		up.setXxid(mood.getString("xxid"));
		up.setDwid("1");
		up.setUserid("1001");
		up.setType("1");
		up.setContentlength("3");
		up.setFiledata(file("v.amr").getPath());
		Robolectric.buildIntentService(UploadService.class,
				new Intent(app, UploadService.class).putExtra("uploadType", 1).putExtra("noticeMood", up))
				.create().handleIntent();
		StubServerRule.waitFor(() -> updates[0] == 1);
		JSONArray attach = mood.getJSONArray("attachlist");
		assertEquals(attached + 1, attach.size());
		assertEquals("3", attach.getJSONObject(attached).getString("nrcd"));

		final JSONArray chats = rule.server.data().getJSONArray("chats");
		final int sent = chats.size();
		UpNoticeMsg msg = new UpNoticeMsg();
		msg.setDwid("1");
		msg.setUserid("1001");
		msg.setUsername("王园长");
		msg.setJsrid("2001");
		msg.setJsrname("李老师");
		msg.setXxlb("2");
		msg.setHdlb("1");
		msg.setFiledata(file("p.png").getPath());
		Robolectric.buildIntentService(UploadService.class,
				new Intent(app, UploadService.class).putExtra("uploadType", 2).putExtra("noticeMsg", msg))
				.create().handleIntent();
		StubServerRule.waitFor(() -> chats.size() == sent + 1);
	}
}

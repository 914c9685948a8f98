/*
 * Tests the voice mood screen. Holding the record button shows a recording dialog, and releasing
 * it stores a recording whose length is shown in seconds. That recording can then be played,
 * deleted or posted. record() advances both the looper clock and the wall clock, and the test
 * writes bytes into the recording's file itself. A fresh screen is built after MoodSession.login
 * before each test.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellero.rjwhmaster.MoodSession;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassMoodSendVoiceActivityTest {
	@Rule
	public StubServerRule rule = new StubServerRule();
	ClassMoodSendVoiceActivity act;

	@Before
	public void start() {
		MoodSession.login();
		act = Robolectric.buildActivity(ClassMoodSendVoiceActivity.class).setup().get();
	}

	/** Holds the record button for a second (the dialog times it by the wall clock); the recorder's file gets a few bytes. */
	private void record() throws Exception {
		View btn = act.findViewById(R.id.classmoodsend_bottom_voice_start_btn);
		// ACTION_DOWN at 10,10, inside the button, starts recording and opens the dialog.
		btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(act.dialog.isShowing());
		// Advances the looper's clock. The sleep after it moves the wall clock that the dialog
		// measures, and 1.1 s makes the length read a full second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(1100);
		// A release with event time 1000 ms ends the recording.
		btn.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// One second shows as 1' on the bottom bar.
		assertEquals("1'", ((TextView) act.findViewById(R.id.classmoodsend_bottom_tv_voice)).getText().toString());
		FileOutputStream out = new FileOutputStream(act.voicePath);
		out.write(new byte[] { '#', '!', 'A', 'M', 'R', '\n', 1, 2, 3 });
		out.close();
	}

	@Test
	public void recordingIsPlayedAndDeletedThenNothingIsLeftToSend() throws Exception {
		record();
		// Registers a 1000 ms media entry for the recording's path so the play tap finds media to
		// play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(act.voicePath), new ShadowMediaPlayer.MediaInfo(1000, 0));
		act.findViewById(R.id.classmoodsend_bottom_play_img).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Playback shows an animated icon.
		assertTrue(((ImageView) act.findViewById(R.id.classmoodsend_bottom_iv_voice)).getDrawable() instanceof AnimationDrawable);
		// Keeps the path so the file can be checked after deletion.
		String path = act.voicePath;
		act.findViewById(R.id.classmoodsend_bottom_del_voice_btn).performClick();
		assertFalse(new File(path).exists());
		assertEquals(View.GONE, act.findViewById(R.id.classmoodsend_bottom_play_img).getVisibility());
		act.getRightTV(act).performClick();
		assertEquals("无可发布的内容！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void holdingPastTheMaximumEndsTheRecording() {
		act.findViewById(R.id.classmoodsend_bottom_voice_start_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Held for 63 s with no release: past the recording maximum, the dialog closes by itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(63));
		assertFalse(act.dialog.isShowing());
		// a recording closed by the back key runs no further: no stop comes past the maximum
		act.findViewById(R.id.classmoodsend_bottom_voice_start_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		act.dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(63));
		// The dialog's recording hint is left exactly as it was when the back key closed it.
		assertEquals(View.VISIBLE, act.dialog.findViewById(R.id.voice_rcd_hint_rcding).getVisibility());
	}

	@Test
	public void recordedVoiceIsPosted() throws Exception {
		record();
		act.getRightTV(act).performClick(); // 发送
		waitFor(() -> act.isFinishing());
		// Code 12 reports a posted voice mood, alongside 11 for pictures.
		assertEquals(12, shadowOf(act).getResultCode());
		JSONObject m = rule.server.data().getJSONArray("moods").getJSONObject(0);
		assertEquals("1001", m.getString("authorid"));
		JSONObject voice = m.getJSONArray("attachlist").getJSONObject(0);
		assertEquals("1", voice.getString("fjlx"));
		// fjlx 1 marks voice, and nrcd 1 matches the 1' length shown after recording.
		assertEquals("1", voice.getString("nrcd"));
	}
}

package com.sellero.rjwhmaster;

import com.belnerel.dingdong.client.util.ScreenManger;

/**
 * The app under test. Robolectric ends every test with onTerminate, where the app finishes its
 * activities and kills the process; here the process stays and the exit is recorded.
 */
public class TestApplication extends MyApplication {

	public static boolean exited;

	@Override
	public void exit() {
		// Finishes all activities but one and leaves the process alive; exited lets tests check
		// that an exit was asked for.
		ScreenManger.getScreenManger().popallactivityexceptone();
		exited = true;
	}
}

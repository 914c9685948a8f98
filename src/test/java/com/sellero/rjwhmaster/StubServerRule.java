package com.sellero.rjwhmaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sellero.rjwhmaster.activity.LoginActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts the web-service replacement in the test's JVM on a free port and points the app's
 * HTTP at it through the JVM's proxy setting.
 */
public class StubServerRule extends ExternalResource {

	public StubServer server;

	@Override
	protected void before() throws Throwable {
		// Port 0 lets the server take a free port, read back through server.port().
		server = StubServer.start(0);
		// Every plain HTTP request of the app goes through this proxy to the stub server, whatever
		// host its URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@Override
	protected void after() {
		server.stop();
		// Cleared so a later test does not send requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Logs in as the seeded principal through the login screen, as a user does: afterwards the
	 * preferences and the local database hold what the app keeps after a login. The intent of the
	 * main screen it starts is taken off the started-activity list and returned.
	 */
	public static Intent loginAsPrincipal() {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name_ET)).setText("admin");
		((EditText) login.findViewById(R.id.login_password_ET)).setText("123456");
		login.findViewById(R.id.login_now_Btn).performClick();
		// The login screen finishes only once the server's answer has been stored.
		waitFor(() -> login.isFinishing());
		return shadowOf(login.getApplication()).getNextStartedActivity();
	}

	/**
	 * Runs the main looper until the condition holds; requests run on other threads and answer
	 * on the main one.
	 */
	public static void waitFor(Callable<Boolean> condition) {
		// Fails with "timed out" after 15 s of real time.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				// The sleep gives request threads time to post their answers before the looper
				// runs them.
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			// Only exceptions thrown by the condition are wrapped; the timeout's AssertionError is
			// not an Exception and passes through as is.
			throw new AssertionError(e);
		}
	}
}

package com.sellero.rjwhmaster;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sellero.rjwhmaster.activity.LoginActivity;

import org.robolectric.Robolectric;

/** Logs the principal in through the login screen, as the OA screens' tests start from there. */
public final class OaLogin {

	private OaLogin() {
	}

	/** Returns the intent of the main screen that the login starts. */
	public static Intent logIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name_ET)).setText("admin");
		((EditText) login.findViewById(R.id.login_password_ET)).setText("123456");
		login.findViewById(R.id.login_now_Btn).performClick();
		StubServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent main = shadowOf(login).getNextStartedActivity();
		assertNotNull(main);
		return main;
	}
}

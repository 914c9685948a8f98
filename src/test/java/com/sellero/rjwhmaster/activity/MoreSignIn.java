/*
 * Helpers that recreate what a principal's login leaves behind and that drive the login screen.
 * principal copies user 1001's server fields into shared preferences and replaces every
 * UserProfile row with one profile built from that user, with usertype "1". fromLogin and logIn
 * each build a fresh LoginActivity and report what it started, so no state is kept between calls.
 */
package com.sellero.rjwhmaster.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The state a principal's login leaves (prefs and the UserProfile row), taken from the server's user. */
public final class MoreSignIn {

	/**
	 * This is a linear scan of the "users" array that returns the first match, or null when no
	 * user has this userid.
	 */
	public static JSONObject user(StubServer server, String userid) {
		for (Object o : server.data().getJSONArray("users")) {
			if (userid.equals(((JSONObject) o).getString("userid"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	public static JSONObject principal(StubServer server) {
		// If the data holds no user 1001, u is null and the first getString in the loop throws a
		// NullPointerException.
		JSONObject u = user(server, "1001");
		// The entries come in pairs: a preference key, then the server field it is read from. For
		// example, preference "userName" gets field "username" and "userPhone" gets "phone".
		String[] keys = { "userid", "userid", "dwid", "dwid", "userName", "username", "userPhone", "phone", "userImage", "picpath" };
		for (int i = 0; i < keys.length; i += 2) {
			MyApplication.spUtil.setStrPreference(MyApplication.app, keys[i], u.getString(keys[i + 1]));
		}
		UserProfile p = new UserProfile();
		p.setUserid(u.getString("userid"));
		p.setUsername(u.getString("username"));
		p.setSex(u.getString("sex"));
		p.setBirthday(u.getString("birthday"));
		p.setPhone(u.getString("phone"));
		p.setProfile(u.getString("profile"));
		p.setPicpath(u.getString("picpath"));
		p.setUsertype("1");
		// Deleting all rows before the save leaves a single profile row, so an earlier test's
		// profile cannot be read instead.
		MyApplication.db.deleteAll(UserProfile.class);
		MyApplication.db.save(p);
		return u;
	}

	/** The intent that a tap on a view of the login screen starts. */
	static Intent fromLogin(int viewId) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(viewId).performClick();
		// This is null when the tap started nothing.
		return shadowOf(login).getNextStartedActivity();
	}

	/** Logs in on the login screen; the name of the screen it opens, or null when it stays. */
	static String logIn(String account, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name_ET)).setText(account);
		((EditText) login.findViewById(R.id.login_password_ET)).setText(pwd);
		// The toast count is taken before the tap, so the wait below can end on a new toast (a
		// refused login) as well as on the screen finishing.
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.login_now_Btn).performClick();
		StubServerRule.waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
		Intent next = shadowOf(login).getNextStartedActivity();
		// A null intent means the login stayed on screen. Otherwise this returns the short class
		// name of the started component.
		return next == null ? null : next.getComponent().getShortClassName();
	}
}

package com.sellero.rjwhmaster.activity;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.sellero.rjwhmaster.MyApplication;

import stubserver.StubServer;

/** The state a principal's login leaves (prefs and the UserProfile row), taken from the server's user. */
public final class MoreSignIn {

	public static JSONObject user(StubServer server, String userid) {
		for (Object o : server.data().getJSONArray("users")) {
			if (userid.equals(((JSONObject) o).getString("userid"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	public static JSONObject principal(StubServer server) {
		JSONObject u = user(server, "1001");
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
		MyApplication.db.deleteAll(UserProfile.class);
		MyApplication.db.save(p);
		return u;
	}
}

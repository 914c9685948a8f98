package com.sellero.rjwhmaster.activity;

import com.belnerel.dingdong.client.bean.localbean.ClassInfoBean;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.StubServerRule;

import org.robolectric.Robolectric;

/** The app's start for the address-book screens: the principal's login, then the main screen. */
public final class BookSession {

	/** Logs in and starts the main screen, which fills the local book (pupils, staff, classes). */
	public static MainActivity start() {
		StubServerRule.loginAsPrincipal();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The counts match the seed data: 2 pupils, 3 staff, 2 classes. All three are awaited
		// since the main screen fills them asynchronously.
		StubServerRule.waitFor(() -> MyApplication.db.findAll(Student.class).size() == 2
				&& MyApplication.db.findAll(Teacher.class).size() == 3
				&& MyApplication.db.findAll(ClassInfoBean.class).size() == 2);
		return main;
	}
}

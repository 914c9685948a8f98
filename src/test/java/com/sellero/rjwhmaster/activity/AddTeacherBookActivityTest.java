/*
 * Tests the form that adds a staff member. A post is chosen on a second screen, and a class is
 * chosen when the post needs one. After the name and phone are entered, the user is created on the
 * server and the local staff list is reloaded. pickPost waits until six posts have loaded before
 * clicking a row, then passes the result back with receiveResult. save waits for the form to
 * finish with result 666, so every test that calls save expects the save to succeed.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTeacherBookActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private AddTeacherBookActivity a;

	@Before
	public void open() {
		StubServerRule.loginAsPrincipal();
		a = Robolectric.buildActivity(AddTeacherBookActivity.class).setup().get();
	}

	/** Opens the post list from the form and taps the post at that row. */
	private void pickPost(int row) {
		a.findViewById(R.id.linear_select_tea).performClick();
		Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
		TeacherNameListActivity posts = Robolectric.buildActivity(TeacherNameListActivity.class, next).setup().get();
		ListView lv = posts.findViewById(R.id.lv_teacher);
		// The post list comes from a request, so the click waits until all six entries are there.
		StubServerRule.waitFor(() -> lv.getAdapter().getCount() == 6);
		shadowOf(lv).performItemClick(row);
		shadowOf(a).receiveResult(next, shadowOf(posts).getResultCode(), shadowOf(posts).getResultIntent());
	}

	/**
	 * Returns the first server user with that username, or null if there is none.
	 */
	private JSONObject user(String name) {
		for (Object o : rule.server.data().getJSONArray("users")) {
			if (name.equals(((JSONObject) o).getString("username"))) return (JSONObject) o;
		}
		return null;
	}

	private void save(String name, String phone) {
		((EditText) a.findViewById(R.id.et_teacher_name)).setText(name);
		((EditText) a.findViewById(R.id.et_teacher_parent_phone)).setText(phone);
		a.findViewById(R.id.title_right_txt).performClick();
		StubServerRule.waitFor(a::isFinishing);
		assertEquals(666, shadowOf(a).getResultCode());
	}

	@Test
	public void addsAClassTeacherAndReloadsTheLocalStaff() {
		pickPost(1);
		// Post row 1 shows the class list, and the assertions expect positionid 104 and classid
		// 102 for these two rows.
		shadowOf((ListView) a.findViewById(R.id.listview_tea_class)).performItemClick(1);
		save("赵老师", "13912340000");

		assertEquals("104", user("赵老师").getString("positionid"));
		assertEquals("102", user("赵老师").getString("classid"));
		// No sex is chosen on the form, yet the server must store 1.
		assertEquals("1", user("赵老师").getString("sex"));
		assertEquals(1, MyApplication.db.findAllByWhere(Teacher.class, "teachername='赵老师'").size());
	}

	@Test
	public void aPostWithoutClassHidesTheClassesAndSendsNone() {
		pickPost(3);
		// Post row 3 makes the class list INVISIBLE, and the user is saved with an empty classid.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.listview_tea_class).getVisibility());
		save("钱医生", "13912340001");
		assertEquals("103", user("钱医生").getString("positionid"));
		assertEquals("", user("钱医生").getString("classid"));
	}

	@Test
	public void aClassPostInASchoolWithoutClassesIsRefused() {
		rule.server.data().getJSONArray("classes").clear();
		StubServerRule.loginAsPrincipal();
		a = Robolectric.buildActivity(AddTeacherBookActivity.class).setup().get();
		// A post that needs a class is chosen while the school has none.
		pickPost(1);
		((EditText) a.findViewById(R.id.et_teacher_name)).setText("赵老师");
		((EditText) a.findViewById(R.id.et_teacher_parent_phone)).setText("13912340000");
		// The fields are filled and the click is made directly instead of through save, because
		// save would wait for the form to finish. Here the form stays open and the toast is
		// checked at once.
		a.findViewById(R.id.title_right_txt).performClick();
		assertEquals("没有可选的班级", ShadowToast.getTextOfLatestToast());
	}
}

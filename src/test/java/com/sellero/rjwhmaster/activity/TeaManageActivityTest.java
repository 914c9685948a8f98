/*
 * Tests the staff list screen and its detail form by adding one staff member from a picked
 * contact, editing one, and deleting one. open() calls BookSession.start, builds TeaManageActivity
 * and waits until the list shows three entries. Each child screen is built from the intent that
 * the list or form started. Its result is then handed back by hand with receiveResult, since
 * separately built activities do not pass results to each other. back() closes that loop and waits
 * for both the list count and the local Teacher table to catch up.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.belnerel.dingdong.client.bean.localbean.TeacherBean;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeaManageActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private TeaManageActivity a;
	private ListView list;

	@Before
	public void open() {
		BookSession.start();
		a = Robolectric.buildActivity(TeaManageActivity.class).setup().get();
		list = a.findViewById(R.id.teaManageList);
		StubServerRule.waitFor(() -> list.getAdapter().getCount() == 3);
	}

	/**
	 * Returns the first user in the stub data whose username equals name, or null if there is
	 * none. The delete check relies on that null.
	 */
	private JSONObject user(String name) {
		for (Object o : rule.server.data().getJSONArray("users")) {
			if (name.equals(((JSONObject) o).getString("username"))) return (JSONObject) o;
		}
		return null;
	}

	/** Hands the detail form's result back to the list; waits for the list and the local contacts to reload. */
	private void back(Intent started, TeaManageDetailActivity d, int staff, String contactsWhere) {
		// Save and delete both finish the form, and only then are its result code and intent
		// final.
		StubServerRule.waitFor(d::isFinishing);
		shadowOf(a).receiveResult(started, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		StubServerRule.waitFor(() -> list.getAdapter().getCount() == staff
				&& MyApplication.db.findAllByWhere(Teacher.class, contactsWhere).size() == 1);
	}

	@Test
	public void addsStaffFromAPickedContact() {
		// The title's right text opens an empty form for a new staff member.
		a.findViewById(R.id.title_right_txt).performClick();
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		TeaManageDetailActivity d = Robolectric.buildActivity(TeaManageDetailActivity.class, started).setup().get();

		d.findViewById(R.id.iv_contact).performClick();
		Intent contacts = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(TeaManageContactActivity.class.getName(), contacts.getComponent().getClassName());
		// Returning a contact fills the form. Only the name is checked on screen here; the phone
		// is checked later on the server record.
		shadowOf(d).receiveResult(contacts, Activity.RESULT_OK, new Intent().putExtra("username", "王芳").putExtra("phone", "13911112222"));
		assertEquals("王芳", ((EditText) d.findViewById(R.id.et_teacher_name)).getText().toString());

		d.findViewById(R.id.rl_job).performClick();
		Intent posts = shadowOf(d).getNextStartedActivityForResult().intent;
		// The post result carries id 103, and the new user's positionid is later expected to be
		// 103.
		shadowOf(d).receiveResult(posts, Activity.RESULT_OK, new Intent().putExtra("gwId", "103").putExtra("gwMc", "保健医").putExtra("hasclass", "0"));
		d.findViewById(R.id.bt_save).performClick();
		// Four entries after the add, and exactly one local Teacher row with the contact's name.
		back(started, d, 4, "teachername='王芳'");
		assertEquals("13911112222", user("王芳").getString("phone"));
		assertEquals("103", user("王芳").getString("positionid"));
	}

	@Test
	public void editsAndDeletesATeacher() {
		// Row 0 is the first teacher, whose TeacherBean travels in the teacher extra.
		shadowOf(list).performItemClick(0);
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("李老师", ((TeacherBean) started.getSerializableExtra("teacher")).getUsername());
		TeaManageDetailActivity d = Robolectric.buildActivity(TeaManageDetailActivity.class, started).setup().get();
		((EditText) d.findViewById(R.id.et_teacher_tel)).setText("13800000099");
		// Toggling manage is what later shows as admin 1 on the server.
		d.findViewById(R.id.toggle_manage).performClick();
		d.findViewById(R.id.rl_class).performClick();
		Intent classes = shadowOf(d).getNextStartedActivityForResult().intent;
		SelectTeacherClassActivity pick = Robolectric.buildActivity(SelectTeacherClassActivity.class, classes).setup().get();
		// Picker row 1 comes back as the second class: its name shows in the form and it is stored
		// as classid 102.
		shadowOf((ListView) pick.findViewById(R.id.classlist)).performItemClick(1);
		shadowOf(d).receiveResult(classes, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("小二班", ((TextView) d.findViewById(R.id.tv_class)).getText().toString());
		d.findViewById(R.id.bt_save).performClick();
		// The count stays at three, and one local Teacher row now has the new phone.
		back(started, d, 3, "phone='13800000099'");
		assertEquals("13800000099", user("李老师").getString("phone"));
		assertEquals("1", user("李老师").getString("admin"));
		assertEquals("102", user("李老师").getString("classid"));

		shadowOf(list).performItemClick(0);
		started = shadowOf(a).getNextStartedActivityForResult().intent;
		d = Robolectric.buildActivity(TeaManageDetailActivity.class, started).setup().get();
		// The right title text opens a dialog whose delete button removes the user. Two entries
		// remain.
		d.findViewById(R.id.title_right_txt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
		back(started, d, 2, "teachername='张老师'");
		assertNull(user("李老师"));
		// The local removal is waited for separately, since back only checks that one row for the
		// other teacher exists.
		StubServerRule.waitFor(() -> MyApplication.db.findAllByWhere(Teacher.class, "teachername='李老师'").isEmpty());
	}
}

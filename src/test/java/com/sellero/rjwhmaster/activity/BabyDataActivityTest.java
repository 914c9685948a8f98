/*
 * Checks the person details screen for a pupil and for a teacher. The pupil's details are read
 * from the local book that the main screen fills, and deleting him must finish the screen with
 * result 666 and remove him from both the stub server and the local database. A teacher opened
 * under the principal's login shows a phone row, while the delete action and the
 * baby_data_enter_time_root row are hidden.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BabyDataActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	/**
	 * Opens the screen with the two extras it reads: the person id and whether that person is a
	 * teacher.
	 */
	private BabyDataActivity open(String id, boolean teacher) {
		Intent intent = new Intent(MyApplication.app, BabyDataActivity.class);
		intent.putExtra("personId", id);
		intent.putExtra("isTeacher", teacher);
		return Robolectric.buildActivity(BabyDataActivity.class, intent).setup().get();
	}

	private static String text(BabyDataActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePupilAndDeletingHimAnswers666AndEmptiesHisContact() {
		// Fills the local book first, since the pupil's name, class and contact are read from it.
		BookSession.start();
		BabyDataActivity a = open("3001", false);
		StubServerRule.waitFor(() -> text(a, R.id.baby_data_name).equals("小明"));
		assertEquals("男", text(a, R.id.baby_data_sex));
		assertEquals("小一班", text(a, R.id.baby_data_classroom));
		assertEquals("妈妈  13900000001", text(a, R.id.baby_data_faimly_tv));

		// The title's right text is the delete action, and its confirm dialog holds the delete
		// button pressed next.
		a.findViewById(R.id.title_right_txt).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.tv_delete).performClick();
		StubServerRule.waitFor(a::isFinishing);

		assertEquals(666, shadowOf(a).getResultCode());
		for (Object st : rule.server.data().getJSONArray("students")) {
			assertFalse("3001".equals(((JSONObject) st).getString("stuid")));
		}
		// The local copy must be gone as well, not only the server row.
		assertTrue(MyApplication.db.findAllByWhere(Student.class, "stuid='3001'").isEmpty());
	}

	@Test
	public void showsATeacherWithoutTheDeleteAction() {
		StubServerRule.loginAsPrincipal();
		BabyDataActivity a = open("2001", true);
		StubServerRule.waitFor(() -> text(a, R.id.baby_data_name).equals("李老师"));
		assertEquals("13800000002", text(a, R.id.baby_data_my_phone));
		assertEquals(View.GONE, a.findViewById(R.id.title_right_txt).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.baby_data_enter_time_root).getVisibility());
	}
}

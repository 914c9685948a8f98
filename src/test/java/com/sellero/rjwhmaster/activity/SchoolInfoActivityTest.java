/*
 * Drives SchoolInfoActivity under Robolectric against the rule's stub server, and checks results
 * in the server's JSON data as well as on screen. Every test first calls open(), which logs in as
 * principal and waits until the school name has loaded. Only then are the other views filled.
 * classRow expands the first grade and lays the list out so its row views exist to click. find
 * reads one record back from a named array in the server data (classes, grades, schools), matching
 * it by an id field.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SchoolInfoActivityTest {

	/**
	 * JUnit builds a new test instance for each test, so each test gets its own rule. That rule's
	 * server data is what find searches and what the activity's requests change.
	 */
	@Rule
	public StubServerRule rule = new StubServerRule();

	/**
	 * Scans data().getJSONArray(list) in order and returns the first record whose string value
	 * under key equals id. It gives null when no record matches.
	 */
	private JSONObject find(String list, String key, String id) {
		for (Object o : rule.server.data().getJSONArray(list)) {
			if (id.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
		}
		return null;
	}

	private SchoolInfoActivity open() {
		StubServerRule.loginAsPrincipal();
		// setup() only brings the activity to resumed; the school data arrives later, so the test
		// waits on the name view before returning.
		SchoolInfoActivity a = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
		TextView name = a.findViewById(R.id.school_info_name);
		StubServerRule.waitFor(() -> name.getText().toString().equals("示例幼儿园"));
		return a;
	}

	/** The row of the n-th class under the first grade, once that grade is open. */
	private View classRow(ExpandableListView lv, int n) {
		// Expanding only queues the change, and idling the main looper applies it. The explicit
		// 480x800 measure and layout then create rows for getChildAt to return.
		lv.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		// Child 0 is the grade's own row, so class n sits at index 1 + n. This holds while the
		// first grade is at the top and its rows fit in 800 pixels.
		return lv.getChildAt(1 + n);
	}

	@Test
	public void showsTheSchoolAndRenamesAndStopsAClass() {
		SchoolInfoActivity a = open();
		assertEquals("北京市北京市朝阳区", ((TextView) a.findViewById(R.id.school_info_area)).getText().toString());
		ExpandableListView lv = a.findViewById(R.id.school_info_class_lv);
		// The stub data has one grade with two classes. The later steps rely on class rows 0 and 1
		// being classid 101 and 102.
		assertEquals(1, lv.getExpandableListAdapter().getGroupCount());
		assertEquals(2, lv.getExpandableListAdapter().getChildrenCount(0));

		View row = classRow(lv, 0);
		assertEquals("小一班", ((TextView) row.findViewById(R.id.child_tiltle)).getText().toString());
		// The edit icon opens a rename dialog, and confirming it sends the new name. The wait
		// polls the server record until classname changes.
		row.findViewById(R.id.child_edit).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.edit_class_name_ev)).setText("向日葵班");
		edit.findViewById(R.id.tv_confirm).performClick();
		StubServerRule.waitFor(() -> "向日葵班".equals(find("classes", "classid", "101").getString("classname")));

		// Flat position 2 is the group row plus two, i.e. the second class. Its confirm dialog
		// sets that class's state to 0 on the server.
		lv.performItemClick(classRow(lv, 1), 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		StubServerRule.waitFor(() -> "0".equals(find("classes", "classid", "102").getString("state")));
	}

	@Test
	public void aGradeTurnedOffAndOnAgainTakesItsClassesWithIt() {
		ExpandableListView lv = open().findViewById(R.id.school_info_class_lv);
		// Each round clicks the grade's checkbox, confirms, and waits for the grade's state: first
		// 0, then 1. After both rounds, class 101 is back to state 1 and its checkbox is ticked,
		// so the classes follow their grade.
		for (String state : new String[] { "0", "1" }) {
			// Called only for its side effect of expanding and laying out, so that the group row's
			// checkbox view exists.
			classRow(lv, 0);
			lv.getChildAt(0).findViewById(R.id.group_checkbox).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
			StubServerRule.waitFor(() -> state.equals(find("grades", "gradeid", "1").getString("state")));
		}
		assertEquals("1", find("classes", "classid", "101").getString("state"));
		assertTrue(((CheckBox) classRow(lv, 0).findViewById(R.id.child_checkbox)).isChecked());
	}

	@Test
	public void changesTheTermDates() {
		SchoolInfoActivity a = open();
		// The start date is read before anything changes. It serves both as the expected extra and
		// as the first part of the final label.
		String kssj = find("schools", "dwid", "1").getString("kssj");
		a.findViewById(R.id.school_info_term_root).performClick();
		// The term row starts SelectSchoolTermActivity for a result. Its intent is reused to build
		// that activity and later to hand the result back.
		Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(kssj, next.getStringExtra("kssj"));

		SelectSchoolTermActivity term = Robolectric.buildActivity(SelectSchoolTermActivity.class, next).setup().get();
		term.findViewById(R.id.term_edate).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2030, 6, 15);
		picker.findViewById(R.id.callDialogConfirmTv).performClick();
		// The title's right text saves the term. The term activity finishes only after the save,
		// which is why the check of jssj comes after the wait.
		term.findViewById(R.id.title_right_txt).performClick();
		StubServerRule.waitFor(term::isFinishing);
		assertEquals("2030-07-15", find("schools", "dwid", "1").getString("jssj"));

		// Robolectric does not pass results between separately built activities, so the term
		// screen's result intent is fed back by hand; the label then shows start, a separator and
		// the new end.
		shadowOf(a).receiveResult(next, Activity.RESULT_OK, shadowOf(term).getResultIntent());
		assertEquals(kssj + " 至 2030-07-15", ((TextView) a.findViewById(R.id.school_info_term_time)).getText().toString());
	}
}

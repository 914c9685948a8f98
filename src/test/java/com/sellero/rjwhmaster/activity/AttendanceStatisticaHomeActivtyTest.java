/*
 * Checks the attendance statistics screen against a stub server seeded with five attendance rows
 * for today. The pupils' page and the staff page each show one day with its counts and a monthly
 * rate, and tapping a day opens the list of who was not present. The test fills the server data
 * and starts the screen, then waits for both lists before switching tabs. Finally it follows each
 * list's first row into the detail screen.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AttendanceStatisticaHomeActivtyTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	/**
	 * Appends one attendance row dated today for school "1". The kind "stu" or "tea" picks the
	 * pupils' or the staff page, and because every row shares the same date, each month list ends
	 * up with a single day.
	 */
	private void today(JSONArray att, String kind, String id, String status) {
		JSONObject row = new JSONObject();
		row.put("kind", kind);
		row.put("id", id);
		row.put("dwid", "1");
		row.put("date", LocalDate.now().toString());
		row.put("status", status);
		att.add(row);
	}

	/**
	 * Builds a fresh view for the first row straight from the adapter, so no layout pass is
	 * needed, and reads one text field from it.
	 */
	private static String text(ListView lv, int id) {
		return OaNotifyActivityTest.text(lv.getAdapter().getView(0, null, lv), id);
	}

	@Test
	public void monthPagesListTheDaysAndADayListsWhoIsAbsent() {
		StubServerRule.loginAsPrincipal();
		// today only: 小明 present, 小红 absent; the principal present, 李老师 on leave, 张老师 absent
		JSONArray att = rule.server.data().getJSONArray("attendance");
		// Drops the seeded rows so that every count below comes only from the five rows added
		// here.
		att.clear();
		today(att, "stu", "3001", "1");
		today(att, "stu", "3002", "0");
		today(att, "tea", "1001", "1");
		today(att, "tea", "2001", "2");
		today(att, "tea", "2002", "0");
		AttendanceStatisticaHomeActivty act = Robolectric.buildActivity(AttendanceStatisticaHomeActivty.class).setup().get();
		ListView babies = (ListView) act.findViewById(R.id.list_attendance);
		ListView teachers = (ListView) act.findViewById(R.id.listView);
		StubServerRule.waitFor(() -> babies.getCount() == 1 && teachers.getCount() == 1);
		String day = String.valueOf(LocalDate.now().getDayOfMonth());
		assertEquals(LocalDate.now().getMonthValue() + "月", ((TextView) act.findViewById(R.id.month)).getText().toString());
		// Pupils: one present out of two gives 50%.
		assertEquals("本月出勤率50%", ((TextView) act.findViewById(R.id.proportion)).getText().toString());
		assertEquals(day + "日", text(babies, R.id.attendace_baby_item_date));
		assertEquals("1", text(babies, R.id.attendace_baby_item_yidao));
		assertEquals("1", text(babies, R.id.attendace_baby_item_weidao));

		ArrayList<View> tab = new ArrayList<View>();
		act.findViewById(R.id.tabs).findViewsWithText(tab, "教师考勤", View.FIND_VIEWS_WITH_TEXT);
		tab.get(0).performClick();
		assertEquals(1, ((android.support.v4.view.ViewPager) act.findViewById(R.id.pager)).getCurrentItem());
		// Staff: one present out of three, 1/3, shows as 33% with no decimals.
		assertEquals("本月出勤率33%", ((TextView) act.findViewById(R.id.tvpProportion)).getText().toString());
		assertEquals("1", text(teachers, R.id.attendance_tea_weidao));
		assertEquals("1", text(teachers, R.id.attendance_tea_leave));

		// The date extra has no zero padding, so a month or day below ten stays one digit.
		String date = LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue() + "-" + day;
		shadowOf(babies).performItemClick(0);
		Intent open = shadowOf(act).getNextStartedActivity();
		assertEquals(date, open.getStringExtra("date"));
		AttendanceStatisticaDetailListActivity absent = Robolectric.buildActivity(AttendanceStatisticaDetailListActivity.class, open).setup().get();
		ListView names = (ListView) absent.findViewById(R.id.listView);
		StubServerRule.waitFor(() -> names.getCount() == 1);
		assertEquals("小红", text(names, R.id.attendace_detail_item_name_tv));
		assertEquals("小二班", text(names, R.id.attendace_detail_item_classd_tv));

		// The staff detail list holds both the teacher on leave and the absent one, which is why
		// two rows are awaited; the one on leave comes first.
		shadowOf(teachers).performItemClick(0);
		absent = Robolectric.buildActivity(AttendanceStatisticaDetailListActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
		ListView staff = (ListView) absent.findViewById(R.id.listView);
		StubServerRule.waitFor(() -> staff.getCount() == 2);
		assertEquals("李老师", text(staff, R.id.attendace_detail_item_name_tv));
	}
}

/*
 * Checks the statistics screen as principal. The pupil tab shows the total, the sex bars,
 * per-class rows and age rows built from the stub data. The teacher tab then shows a daily list
 * and a monthly page. A notice dated today is added first, so one teacher's notice count for the
 * day is 1.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OperateStatisticalHomeActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	/** The percentage that a bar writes beside its filled part. */
	private static String shown(View bar) {
		// Draws the bar onto a plain Canvas and reads the first text Robolectric recorded, so the
		// bar's label must be the first text it draws.
		Canvas c = new Canvas();
		bar.draw(c);
		return shadowOf(c).getDrawnTextEvent(0).text;
	}

	private static void tab(View strip, String title) {
		ArrayList<View> found = new ArrayList<View>();
		// Finds the tab by its visible text and clicks the first match; if no view has that title,
		// get(0) throws IndexOutOfBoundsException.
		strip.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void pupilFiguresAndTeacherCountsPerPeriod() {
		StubServerRule.loginAsPrincipal();
		// 李老师 sends a notice today
		JSONObject notice = new JSONObject();
		notice.put("xxid", "7999");
		notice.put("dwid", "1");
		notice.put("senderid", "2001");
		// Dated today so it falls inside the current day's teacher statistics.
		notice.put("fssj", LocalDate.now() + " 08:00");
		rule.server.data().getJSONArray("notices").add(notice);
		OperateStatisticalHomeActivity act = Robolectric.buildActivity(OperateStatisticalHomeActivity.class).setup().get();

		// two pupils: a boy of 小一班 and a girl of 小二班
		TextView total = (TextView) act.findViewById(R.id.total_number_tv);
		StubServerRule.waitFor(() -> "2".equals(total.getText().toString()));
		assertEquals("50%", shown(act.findViewById(R.id.man_progressBar)));
		assertEquals("50%", shown(act.findViewById(R.id.mw_progressBar)));
		ViewGroup classes = (ViewGroup) act.findViewById(R.id.operate_class_layoutlist);
		assertEquals(2, classes.getChildCount());
		assertEquals("小一班", ((TextView) classes.getChildAt(0).findViewById(R.id.operate_classname)).getText().toString());
		assertEquals("1人", ((TextView) classes.getChildAt(0).findViewById(R.id.operate_classname_pre)).getText().toString());
		ViewGroup ages = (ViewGroup) act.findViewById(R.id.age_layout_list);
		// Ages are whole years from each pupil's birthday to today, so the expected rows depend on
		// the run date. Equal ages give one row at 100%. Different ages give two rows, the younger
		// first at 50%, e.g. ages 3 and 4 give a first row 3岁 at 50%.
		int boy = Period.between(LocalDate.parse("2021-05-01"), LocalDate.now()).getYears();
		int girl = Period.between(LocalDate.parse("2020-11-20"), LocalDate.now()).getYears();
		assertEquals(boy == girl ? 1 : 2, ages.getChildCount());
		assertEquals(Math.min(boy, girl) + "岁", ((TextView) ages.getChildAt(0).findViewById(R.id.name)).getText().toString());
		assertEquals(boy == girl ? "100%" : "50%", shown(ages.getChildAt(0).findViewById(R.id.pgressBar)));

		// The daily list has three rows; the row at index 1 is the teacher who sent the notice
		// added above, with a count of 1.
		tab(act.findViewById(R.id.operate_statisatical_tabs), "教师统计");
		ListView day = (ListView) act.findViewById(R.id.operate_teacher_list);
		StubServerRule.waitFor(() -> day.getCount() == 3);
		View li = day.getAdapter().getView(1, null, day);
		assertEquals("李老师", OaNotifyActivityTest.text(li, R.id.checkname_item_teanch_name));
		assertEquals("1", OaNotifyActivityTest.text(li, R.id.checkname_item_teacher_tz));

		tab(act.findViewById(R.id.operate_tabs), "本月");
		// The monthly page lives in the child fragment manager of the second top-level fragment;
		// the poll waits for three pages and for the third page's list to reach three rows.
		StubServerRule.waitFor(() -> {
			java.util.List<android.support.v4.app.Fragment> pages = act.getSupportFragmentManager().getFragments().get(1)
					.getChildFragmentManager().getFragments();
			return pages.size() == 3 && ((ListView) pages.get(2).getView().findViewById(R.id.operate_teacher_list)).getCount() == 3;
		});
	}
}

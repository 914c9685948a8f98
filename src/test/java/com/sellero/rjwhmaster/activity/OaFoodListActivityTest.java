/*
 * Drives the weekly menu screen against the stub server, logged in as principal. It waits for five
 * rows of the current week, steps one week forward and back, then taps the fifth row to edit that
 * meal. The edit screen is built from the intent the list started. It first refuses an empty save,
 * then finishes with RESULT_OK after real text is saved. That result is handed back to the list,
 * which reloads and shows the new text in the same row.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OaFoodListActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	/**
	 * Renders row i through the adapter with no recycled view and reads its description text,
	 * using the text helper of the notice test.
	 */
	private static String meal(ListView lv, int i) {
		return OaNotifyActivityTest.text(lv.getAdapter().getView(i, null, lv), R.id.oa_foot_list_item_desc);
	}

	@Test
	public void weekMenuIsBrowsedAndAMealEdited() {
		StubServerRule.loginAsPrincipal();
		OaFoodListActivity act = Robolectric.buildActivity(OaFoodListActivity.class).setup().get();
		ListView lv = (ListView) act.findViewById(R.id.foodlist_view_id);
		TextView week = (TextView) act.findViewById(R.id.week_id);
		// Loading is asynchronous, so the test polls until the adapter holds all five rows before
		// reading the week label.
		StubServerRule.waitFor(() -> lv.getCount() == 5);
		assertEquals("第4周", week.getText().toString());
		assertEquals("牛奶、鸡蛋、全麦面包", meal(lv, 0));
		assertEquals("点击编辑食谱", meal(lv, 4));

		act.findViewById(R.id.next_week_id).performClick();
		StubServerRule.waitFor(() -> "第5周".equals(week.getText().toString()));
		assertEquals("点击编辑食谱", meal(lv, 0));
		act.findViewById(R.id.last_week_id).performClick();
		StubServerRule.waitFor(() -> "第4周".equals(week.getText().toString()));

		// Row 4 shows the edit hint instead of a meal; the intent it starts carries type 5 for
		// this row.
		shadowOf(lv).performItemClick(4);
		Intent edit = shadowOf(act).getNextStartedActivity();
		assertEquals(5, edit.getIntExtra("type", 0));
		OaAddFoodActivity add = Robolectric.buildActivity(OaAddFoodActivity.class, edit).setup().get();
		// Saving before any text is typed only raises the empty-content toast, so the second click
		// is the first save that has content.
		add.findViewById(R.id.title_right_txt).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.addFoodEdit)).setText("鸡蛋面、水果");
		add.findViewById(R.id.title_right_txt).performClick();
		StubServerRule.waitFor(() -> add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// Robolectric does not pass a child's result back by itself, so the test hands RESULT_OK
		// to the list, after which row 4 shows the saved text.
		shadowOf(act).receiveResult(edit, Activity.RESULT_OK, null);
		StubServerRule.waitFor(() -> "鸡蛋面、水果".equals(meal(lv, 4)));
	}
}

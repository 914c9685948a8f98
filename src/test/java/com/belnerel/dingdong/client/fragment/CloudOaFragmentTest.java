/*
 * Robolectric tests of the office hub tab of MainActivity. openHub starts the activity with a
 * principal login intent, switches the bar to tab 2 and waits until the menu grid has seven cells.
 * The first test checks the header and the avatar fetch, the badges on menus and on the tab, and
 * the screen each cell opens. It then checks that tapping clears the badges in the database and
 * that the header opens the site page. The second test opens a second hub after a property change
 * and expects the menu labels read from the database.
 */
package com.belnerel.dingdong.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;
import com.sellero.rjwhmaster.activity.AttendanceStatisticaHomeActivty;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.MasterEmailActivity;
import com.sellero.rjwhmaster.activity.OaClassTableActivity;
import com.sellero.rjwhmaster.activity.OaDailyApprovalActivity;
import com.sellero.rjwhmaster.activity.OaFoodListActivity;
import com.sellero.rjwhmaster.activity.OaNotifyActivity;
import com.sellero.rjwhmaster.activity.OperateStatisticalHomeActivity;
import com.sellero.rjwhmaster.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CloudOaFragmentTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private ActivityController<MainActivity> controller;

	/**
	 * The controller is kept in a field so the test can later pause and resume the same activity.
	 */
	private MainActivity openHub(Intent main) {
		controller = Robolectric.buildActivity(MainActivity.class, main).setup();
		MainActivity act = controller.get();
		act.bar.changeTabSateShow(2);
		// The grid may not exist yet, and its menus arrive asynchronously, so both null and the
		// count of 7 are checked.
		StubServerRule.waitFor(() -> act.findViewById(R.id.gridview) != null
				&& ((GridView) act.findViewById(R.id.gridview)).getCount() == 7);
		return act;
	}

	/**
	 * Finds a cell by its label rather than its position by building each view from the adapter;
	 * an AssertionError carrying the label is thrown when none matches.
	 */
	private static View cell(GridView grid, String name) {
		for (int i = 0; i < grid.getCount(); i++) {
			View v = grid.getAdapter().getView(i, null, grid);
			if (name.equals(((TextView) v.findViewById(R.id.tv_content)).getText().toString())) {
				return v;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void hubShowsPrincipalBadgesAndOpensEachMenu() {
		MainActivity main = openHub(StubServerRule.loginAsPrincipal());
		assertEquals("王园长", ((TextView) main.findViewById(R.id.top_topTitle_tv)).getText().toString());
		Date now = new Date();
		// Expected text is the date in the pattern 年月日 followed directly by the weekday name from
		// %tA in the default locale.
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(now) + String.format("%tA", now),
				((TextView) main.findViewById(R.id.top_topTitle_time)).getText().toString());
		// Polls until the avatar address appears among the image loader's memory cache keys, which
		// shows the avatar was fetched.
		StubServerRule.waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().toString()
				.contains("http://resource.campus.example/avatar/1001.jpg"));

		// a pending approval and an unanswered mail: their menus and the tab carry the badge
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		assertEquals(View.VISIBLE, cell(grid, "日常审批").findViewById(R.id.iv_mark).getVisibility());
		assertEquals(View.VISIBLE, cell(grid, "园长信箱").findViewById(R.id.iv_mark).getVisibility());
		assertEquals(View.GONE, cell(grid, "考勤管理").findViewById(R.id.iv_mark).getVisibility());
		ArrayList<View> tab = new ArrayList<View>();
		main.findViewById(R.id.bottom_bar).findViewsWithText(tab, "云办公", View.FIND_VIEWS_WITH_TEXT);
		// The badge view sits beside the tab's label, so it is found through the label view's
		// parent.
		View tip = ((View) tab.get(0).getParent()).findViewById(R.id.actionbar_tips);
		assertEquals(View.VISIBLE, tip.getVisibility());

		// The order must match the grid positions 0 to 6, because the loop clicks position i and
		// expects screens[i].
		Class<?>[] screens = { AttendanceStatisticaHomeActivty.class, OaClassTableActivity.class, OaFoodListActivity.class,
				OperateStatisticalHomeActivity.class, OaNotifyActivity.class, OaDailyApprovalActivity.class,
				MasterEmailActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// The click passes a null view, so the grid's listener is expected to work from the
			// position alone.
			grid.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// a tapped menu loses its badge; with none left the tab's tip goes when the hub shows again
		for (OaMenu m : MyApplication.db.findAll(OaMenu.class)) {
			// After all seven taps, every stored OaMenu is expected to have an empty mark; the
			// message is the menu code, naming a failing menu.
			assertEquals(m.getMenucode(), "", m.getMark());
		}
		// Pausing and resuming makes the hub show again, which is expected to redraw the badges
		// from the cleared marks and hide the tab tip.
		controller.pause().resume();
		assertEquals(View.GONE, cell(grid, "日常审批").findViewById(R.id.iv_mark).getVisibility());
		assertEquals(View.GONE, tip.getVisibility());

		// Tapping the header opens WebActivity with the site address and a title extra.
		main.findViewById(R.id.head_root_rl).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://files.example/site/index.html", web.getStringExtra("url"));
		assertEquals("校园官网", web.getStringExtra("title"));
	}

	@Test
	public void menusComeFromTheDatabaseWhenTheRequestFails() {
		Intent main = StubServerRule.loginAsPrincipal();
		openHub(main);
		// The first hub has already stored the menus; this property is set before the second hub
		// opens so that its menu request fails.
		System.setProperty("http.proxyPort", "1");
		MainActivity again = openHub(main);
		// Position 6, the last cell, still carries the mail menu's label, so the grid was filled
		// from the database.
		assertEquals("园长信箱", ((TextView) ((GridView) again.findViewById(R.id.gridview)).getAdapter()
				.getView(6, null, null).findViewById(R.id.tv_content)).getText().toString());
	}
}

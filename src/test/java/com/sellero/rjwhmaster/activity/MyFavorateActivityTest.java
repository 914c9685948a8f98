/*
 * Tests the favourites list against the "collections" array of the server data. Each test logs in
 * with MoodSession, adds collection records for user 1001, builds MyFavorateActivity and waits for
 * its rows. The first test removes the only favourite through the confirm dialog and checks that
 * the server array empties and the empty view shows. The second test opens a picture from a
 * favourite's grid. It then removes the other favourite and checks that the remaining row shows
 * its own sender name and colour.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellero.rjwhmaster.MoodSession;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFavorateActivityTest {
	@Rule
	public StubServerRule rule = new StubServerRule();

	@Test
	public void favouritesAreListedAndOneIsRemovedAfterTheConfirm() {
		MoodSession.login();
		// Favours the existing mood 5002 for user 1001.
		rule.server.data().getJSONArray("collections").add(JSONObject.parseObject("{\"userid\":\"1001\",\"xxid\":\"5002\",\"scsj\":\"2000-01-01 10:00\"}"));
		MyFavorateActivity act = Robolectric.buildActivity(MyFavorateActivity.class).setup().get();
		ListView list = (ListView) act.findViewById(R.id.favorate_list);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = MoodSession.row(list, 0);
		assertEquals("张老师", ((TextView) row.findViewById(R.id.tv_name_mymood)).getText().toString());
		assertEquals("户外活动时间，小二班在操场上做游戏。", ((TextView) row.findViewById(R.id.tv_content_mymood)).getText().toString());
		// Mood 5002 has pictures, so its grid is visible.
		assertEquals(View.VISIBLE, row.findViewById(R.id.gv_content_mymood).getVisibility());
		row.findViewById(R.id.iv_delete_mood_my).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.bt_comfirm).performClick();
		waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(rule.server.data().getJSONArray("collections").isEmpty());
		// With no favourites left, the list's empty view takes over.
		assertEquals(View.VISIBLE, act.findViewById(R.id.empty_view).getVisibility());
	}

	@Test
	public void voiceAndPicturesShowThePicturesAndTheRowOfARemovedOneTakesTheNextName() {
		MoodSession.login();
		// Mood 7500 is by user 9999. Its fsr is set to a parent's name, which the row must show as
		// the name.
		MoodSession.addMood(rule.server, "7500", "9999", "2000-01-01 09:00", "2", "", "", "[{\"fjlx\":\"1\",\"fjnr\":\"upload/v.amr\",\"nrcd\":\"5\"},"
				+ "{\"fjlx\":\"2\",\"fjnr\":\"upload/a.jpg\"},{\"fjlx\":\"2\",\"fjnr\":\"upload/b.jpg\"}]").put("fsr", "小明妈妈");
		JSONArray c = rule.server.data().getJSONArray("collections");
		// 5002 has the later scsj and takes row 0. 7500 has the earlier scsj and takes row 1, as
		// the grid lookup below relies on.
		c.add(JSONObject.parseObject("{\"userid\":\"1001\",\"xxid\":\"5002\",\"scsj\":\"2000-01-02 10:00\"}"));
		c.add(JSONObject.parseObject("{\"userid\":\"1001\",\"xxid\":\"7500\",\"scsj\":\"2000-01-01 10:00\"}"));
		MyFavorateActivity act = Robolectric.buildActivity(MyFavorateActivity.class).setup().get();
		ListView list = (ListView) act.findViewById(R.id.favorate_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Of 7500's three attachments, only the two fjlx 2 pictures reach the grid.
		GridView grid = (GridView) MoodSession.row(list, 1).findViewById(R.id.gv_content_mymood);
		assertEquals(2, grid.getCount());
		// Position 1 is the second picture, so the browser intent must point at upload/b.jpg.
		grid.performItemClick(null, 1, 1);
		Intent browse = shadowOf(act).getNextStartedActivity();
		assertTrue(((List<?>) browse.getSerializableExtra("list")).get(browse.getIntExtra("position", -1)).toString().endsWith("upload/b.jpg"));

		// This removes the 5002 favourite in row 0, so 7500's row moves up to row 0.
		MoodSession.row(list, 0).findViewById(R.id.iv_delete_mood_my).performClick(); // 张老师的
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.bt_comfirm).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		TextView name = (TextView) MoodSession.row(list, 0).findViewById(R.id.tv_name_mymood);
		assertEquals("小明妈妈", name.getText().toString());
		// Both the name and its colour are checked, so the moved-up row must be bound from 7500's
		// data and not from the removed row's.
		assertEquals(act.getResources().getColor(R.color.party_mood_txt), name.getCurrentTextColor());
	}
}

/*
 * Tests the notice session screen. The test sets the userid and dwid preferences directly instead
 * of logging in, and seeds ten older notices addressed to user 1001 as unread. It opens
 * NotifyAccountActivity with the extras the message list passes, pages in the rest and checks that
 * the load marked a notice read on the server. A push must reload the first page, and a tap must
 * open NotifyMsgDetailActivity with the notice's fields.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotifyAccountActivityTest {
	@Rule
	public StubServerRule rule = new StubServerRule();

	/**
	 * Reads the text of a TextView found in the activity.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void noticesPageInAndATapShowsTheDetail() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		MyApplication.spUtil.setStrPreference(app, "userid", "1001");
		MyApplication.spUtil.setStrPreference(app, "dwid", "1");
		JSONArray notices = rule.server.data().getJSONArray("notices");
		// Adds notices 7601 to 7610, sent by 2002 and unread by 1001. With the existing data they
		// fill one page of ten and leave one row for the next page.
		for (int i = 1; i <= 10; i++) {
			notices.add(JSONObject.parseObject("{\"xxid\":\"" + (7600 + i) + "\",\"dwid\":\"1\",\"senderid\":\"2002\",\"fssj\":\"2000-01-" + (10 + i)
					+ " 09:00\",\"xxbt\":\"旧通知" + i + "\",\"nr\":\"内容\",\"signup\":\"0\",\"xplj\":\"\",\"recipients\":[{\"id\":\"1001\",\"read\":\"0\"}],\"signups\":[]}"));
		}
		// 消息列表中通知会话 (xh 3) 给出的参数
		Intent i = new Intent(app, NotifyAccountActivity.class).putExtra("lxrid", "notice").putExtra("lxrxm", "通知");
		NotifyAccountActivity act = Robolectric.buildActivity(NotifyAccountActivity.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ListView lv = (ListView) act.findViewById(R.id.data_lv);
		waitFor(() -> lv.getAdapter().getCount() == 10);
		// Selecting the last row puts the list at its end, so the following drag counts as a pull
		// for more.
		lv.setSelection(9);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Dragging from y 400 up to y 100 loads the second page.
		PublishAccountActivityTest.drag(act.findViewById(R.id.swipyrefreshlayout), 400, 100);
		waitFor(() -> lv.getAdapter().getCount() == 11);
		// Loading the notices set 1001's read flag to "1" on this server record.
		assertEquals("1", rule.server.data().getJSONArray("notices").getJSONObject(1).getJSONArray("recipients").getJSONObject(0).getString("read"));
		// 通知推送从第一页重新加载
		PublishAccountActivityTest.push("101", "x");
		waitFor(() -> lv.getAdapter().getCount() == 10);

		// Row 0 is a notice from the existing data, not one of the seeded ones, as the title
		// checked below shows.
		shadowOf(lv).performItemClick(0);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(NotifyMsgDetailActivity.class.getName(), detail.getComponent().getClassName());
		NotifyMsgDetailActivity d = Robolectric.buildActivity(NotifyMsgDetailActivity.class, detail).setup().get();
		assertEquals("小班教研活动安排", text(d, R.id.title_tv));
		assertEquals("李老师", text(d, R.id.name_et));
		assertEquals("下周三下午两点在会议室开展小班教研活动。", text(d, R.id.content_tv));
		// The time shown is the one passed in the intent extra.
		assertEquals(detail.getStringExtra("time"), text(d, R.id.time_tv));
		// 没有图片的教师通知显示默认图片
		assertEquals(R.drawable.kkk, shadowOf(((ImageView) d.findViewById(R.id.img_iv)).getDrawable()).getCreatedFromResId());
	}
}

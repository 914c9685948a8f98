/*
 * Tests the public-account article list. Articles page in ten at a time, and a pull-up at the end
 * loads the rest. A push about the account reloads from the first page, and tapping a row opens
 * the article in a web screen with a built link. The static drag and push helpers are also used by
 * the chat test.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublishAccountActivityTest {
	@Rule
	public StubServerRule rule = new StubServerRule();

	/** 手指在控件上从 fromY 滑到 toY */
	static void drag(View v, float fromY, float toY) {
		// All events share one down time from uptimeMillis and come 50 ms apart, with a midpoint
		// move; dragging from 400 to 100 moves through y 250 and then 100.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	/** A push message as the push service hands it to the app. */
	static void push(String attr, String value) {
		Context app = RuntimeEnvironment.getApplication();
		// Starts the push manager with a fixed key before the broadcast; the JSON message carries
		// attr and value inside custom_content.
		PushManager.startWork(app, 0, "key");
		// The broadcast is limited to the app's own package.
		app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName()).putExtra(PushConstants.EXTRA_PUSH_MESSAGE,
				"{\"title\":\"t\",\"description\":\"d\",\"custom_content\":{\"attr\":\"" + attr + "\",\"value\":\"" + value + "\"}}"));
	}

	@Test
	public void articlesPageInAndATapOpensTheArticle() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		MyApplication.spUtil.setStrPreference(app, "userid", "1001");
		MyApplication.spUtil.setStrPreference(app, "dwid", "1");
		// Adds ten articles with ids 7501 to 7510 and dates from 2000-01-11 to 2000-01-20, so the
		// list has more than one page.
		JSONArray arts = rule.server.data().getJSONArray("publicaccounts").getJSONObject(0).getJSONArray("articles");
		for (int i = 1; i <= 10; i++) {
			arts.add(JSONObject.parseObject("{\"GZHXXBM\":\"" + (7500 + i) + "\",\"XXBT\":\"旧文章" + i + "\",\"FBSJ\":\"2000-01-" + (10 + i) + " 09:00\",\"FMTP\":\"\",\"XXLJ\":\"article/" + (7500 + i) + ".html\"}"));
		}
		// 消息列表中公众号会话 (xh 0) 给出的参数
		Intent i = new Intent(app, PublishAccountActivity.class);
		i.putExtra("xxbm", "gzh1").putExtra("lxrid", "gzh1").putExtra("lxrxm", "园所公众号");
		PublishAccountActivity act = Robolectric.buildActivity(PublishAccountActivity.class, i).setup().get();
		assertEquals("园所公众号", ((TextView) act.findViewById(R.id.activity_title)).getText().toString());
		ListView lv = (ListView) act.findViewById(R.id.listview_publish_notice);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// The first page holds ten rows; the top seeded article is shown with its picture view
		// visible.
		waitFor(() -> lv.getAdapter().getCount() == 10);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("春季开学典礼圆满举行", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tupian).getVisibility());
		// 滑到底部后上拉加载下一页
		lv.setSelection(9);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(act.findViewById(R.id.swiper_publish_notice), 400, 100);
		waitFor(() -> lv.getAdapter().getCount() == 11);
		// 公众号更新的推送从第一页重新加载
		arts.add(0, JSONObject.parseObject("{\"GZHXXBM\":\"7600\",\"XXBT\":\"新文章\",\"FBSJ\":\"2100-01-01 09:00\",\"FMTP\":\"\",\"XXLJ\":\"article/7600.html\"}"));
		push("601", "gzh1");
		waitFor(() -> lv.getAdapter().getCount() == 10 && "新文章".equals(((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.title)).getText().toString()));
		// Row 1 is the article after the new one; the web intent carries the account name as title
		// and a link whose query holds dwid, userid, the article id and platform.
		shadowOf(lv).performItemClick(1);
		Intent web = shadowOf(act).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("园所公众号", web.getStringExtra("title"));
		assertEquals("http://files.example/article/7401.html?dwid=1&userid=1001&xxid=7401&platform=android", web.getStringExtra("url"));
	}
}

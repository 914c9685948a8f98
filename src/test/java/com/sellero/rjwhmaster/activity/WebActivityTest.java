/*
 * Builds WebActivity from an intent with title and url extras, then checks that the title view
 * shows the title, the WebView last loaded the url, and the back arrow finishes the activity.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sellero.rjwhmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void showsTitleLoadsUrlAndBackArrowCloses() {
		// 云办公页头部点击给出的参数
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("title", "校园官网").putExtra("url", "http://files.example/site/index.html");
		WebActivity act = Robolectric.buildActivity(WebActivity.class, i).setup().get();
		assertEquals("校园官网", ((TextView) act.findViewById(R.id.activity_title)).getText().toString());
		// Robolectric's WebView shadow records the url given to loadUrl without fetching it.
		assertEquals("http://files.example/site/index.html", shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl());
		act.findViewById(R.id.title_arrow).performClick();
		assertTrue(act.isFinishing());
	}
}

package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
public class UserDataEditActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	@Test
	public void savesTheFieldItWasGivenAndHandsItBack() {
		MoreSignIn.principal(rule.server);
		Intent intent = new Intent().putExtra("type", 5).putExtra("value", "朝阳区");
		UserDataEditActivity act = Robolectric.buildActivity(UserDataEditActivity.class, intent).setup().get();
		EditText input = (EditText) act.findViewById(R.id.et_data);
		assertEquals("修改地址", ((TextView) act.findViewById(R.id.title_left_txt)).getText().toString());
		assertEquals("朝阳区", input.getText().toString());
		input.setText("");
		act.getRightTV(act).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		input.setText("朝阳区幸福路1号");
		act.getRightTV(act).performClick();
		waitFor(act::isFinishing);
		assertEquals("朝阳区幸福路1号", MoreSignIn.user(rule.server, "1001").getString("address"));
		assertEquals(4, shadowOf(act).getResultCode());
		assertEquals(5, shadowOf(act).getResultIntent().getIntExtra("type", -1));
		assertEquals("朝阳区幸福路1号", shadowOf(act).getResultIntent().getStringExtra("value"));
	}
}

/*
 * Tests the form that adds a child. The title is chosen on a separate screen, then the sex, class,
 * name and phone are filled in and the form is saved to the server and the local database. The
 * form's refusals are tested too. pickTitle opens the title screen for a result, builds it from
 * that intent, and clicks a row. It then passes the title screen's result code and intent back to
 * the form with receiveResult, which puts the chosen title into the form.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddBabyBookActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private AddBabyBookActivity a;

	@Before
	public void open() {
		BookSession.start();
		a = Robolectric.buildActivity(AddBabyBookActivity.class).setup().get();
	}

	private void pickTitle(int row) {
		a.findViewById(R.id.linear_relative_call).performClick();
		Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
		ParentCallNameActivity call = Robolectric.buildActivity(ParentCallNameActivity.class, next).setup().get();
		call.findViewById(row).performClick();
		shadowOf(a).receiveResult(next, shadowOf(call).getResultCode(), shadowOf(call).getResultIntent());
	}

	private void save(String name, String phone) {
		((EditText) a.findViewById(R.id.et_baby_name)).setText(name);
		((EditText) a.findViewById(R.id.et_baby_parent_phone)).setText(phone);
		a.findViewById(R.id.title_right_txt).performClick();
	}

	@Test
	public void addsAGirlToTheSecondClassAndTheLocalBook() {
		pickTitle(R.id.baba_item_root);
		assertEquals("爸爸", ((TextView) a.findViewById(R.id.tv_baby_call_name)).getText().toString());
		// Choosing girl is expected to reach the server as sex 0.
		a.findViewById(R.id.checkbox_girl).performClick();
		// Row 1 of the class list is expected to be stored as classid 102.
		shadowOf((ListView) a.findViewById(R.id.listview)).performItemClick(1);
		save("小兰", "13912345678");
		StubServerRule.waitFor(a::isFinishing);

		// Success is checked three ways: the result code, the server's student with its class, sex
		// and first family phone, and exactly one matching row in the local database.
		assertEquals(666, shadowOf(a).getResultCode());
		JSONObject st = null;
		// The loop keeps the last student with that name.
		for (Object o : rule.server.data().getJSONArray("students")) {
			if ("小兰".equals(((JSONObject) o).getString("stuname"))) st = (JSONObject) o;
		}
		assertEquals("102", st.getString("classid"));
		assertEquals("0", st.getString("sex"));
		assertEquals("13912345678", st.getJSONArray("family").getJSONObject(0).getString("fphone"));
		assertEquals(1, MyApplication.db.findAllByWhere(Student.class, "stuname='小兰' and classid='102'").size());
	}

	@Test
	public void refusesAMissingTitleOrNameAndAPhoneThatIsNoMobileNumber() {
		// Each save supplies what the previous one lacked, so the messages appear in this order:
		// title, then name, then phone. The students array must still hold only its two seeded
		// entries, which shows that no refused save reached the server.
		save("小兰", "13912345678");
		assertEquals("请选择称谓！", ShadowToast.getTextOfLatestToast());
		pickTitle(R.id.mama_item_root);
		save("", "13912345678");
		assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
		save("小兰", "2391234567");
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, rule.server.data().getJSONArray("students").size());
	}

	@Test
	public void aSchoolWithoutClassesIsToldSoOnSave() {
		// The classes are cleared before the login, so the principal logs in to a school with
		// none. The refusal toast is there right after the click, without any waiting.
		rule.server.data().getJSONArray("classes").clear();
		StubServerRule.loginAsPrincipal();
		a = Robolectric.buildActivity(AddBabyBookActivity.class).setup().get();
		pickTitle(R.id.mama_item_root);
		save("小兰", "13912345678");
		assertEquals("没有可选的班级", ShadowToast.getTextOfLatestToast());
	}
}

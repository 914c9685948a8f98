/*
 * Tests sign-up of a new kindergarten. The principal registers with an SMS code from the stub
 * server, then fills the school form: name, an area picked in three steps, the term and its dates,
 * and the classes. After submission, the school is on the server and the principal can log in. A
 * second test checks the phone checks and the empty-name check before any form appears. Helpers
 * type into fields, read them back, confirm the date dialog and list the area dialog's names.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.AreaBean;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateKindergartenActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private CreateKindergartenActivity act;

	private void type(int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** Confirms the date dialog of a date row, the picker moved to the given date. */
	private void pickDate(int id, int year, int month, int day) {
		// Opens the date dialog for that row.
		act.findViewById(id).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.datePicker)).updateDate(year, month, day);
		d.findViewById(R.id.callDialogConfirmTv).performClick();
	}

	/** The area names listed, each three characters and a space. */
	private static String names(ListView lv) {
		// Each entry takes four characters, so a name's index in this string divided by four gives
		// its row. For example, a third name starts at character 8, and 8 / 4 is row 2.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getCount(); i++) {
			sb.append(((AreaBean) lv.getItemAtPosition(i)).getAreaname()).append(' ');
		}
		return sb.toString();
	}

	@Test
	public void registersASchoolWhosePrincipalCanLogIn() {
		Intent intent = MoreSignIn.fromLogin(R.id.login_register_tv);
		act = Robolectric.buildActivity(CreateKindergartenActivity.class, intent).setup().get();
		type(R.id.user_register_name, "赵园长");
		type(R.id.user_register_phone, "13900000009");
		type(R.id.user_register_pwd, "abc123");
		act.findViewById(R.id.user_register_get_code).performClick();
		// The stub server records the code it sent to that phone, and the test reads it from
		// there.
		waitFor(() -> rule.server.smsCode("13900000009") != null);
		// Once the code is sent, the button counts down in seconds.
		waitFor(() -> text(R.id.user_register_get_code).endsWith("秒"));
		type(R.id.user_register_code, rule.server.smsCode("13900000009"));
		act.findViewById(R.id.btn_register).performClick();
		// Registration has succeeded when the school form becomes visible.
		waitFor(() -> act.findViewById(R.id.create_kindergarten_sv).getVisibility() == View.VISIBLE);

		type(R.id.create_kindergarten_name, "阳光幼儿园");
		act.findViewById(R.id.create_kindergarten_areas).performClick();
		Dialog areaDialog = ShadowDialog.getLatestDialog();
		ListView areas = (ListView) areaDialog.findViewById(R.id.select_area_lv);
		waitFor(() -> areas.getCount() > 0);
		for (String name : new String[] { "广东省", "广州市", "天河区" }) {
			String before = names(areas);
			// Each tap either loads the next level of areas or, at the district, closes the
			// dialog.
			shadowOf(areas).performItemClick(names(areas).indexOf(name) / 4);
			// Waits for one of those two outcomes so the next name is searched for in the new
			// list.
			waitFor(() -> !areaDialog.isShowing() || !names(areas).equals(before));
		}
		// The field fills once the district has been chosen.
		waitFor(() -> text(R.id.create_kindergarten_areas).length() > 0);
		assertEquals("广东省 广州市 天河区", text(R.id.create_kindergarten_areas));

		type(R.id.create_kindergarten_term_name, "第一学期");
		pickDate(R.id.create_kindergarten_start_time, 2030, 8, 1);
		pickDate(R.id.create_kindergarten_end_time, 2031, 0, 20);
		assertEquals("2030-09-01", text(R.id.create_kindergarten_start_time));

		act.findViewById(R.id.create_kindergarten_class).performClick();
		AlertDialog classes = (AlertDialog) ShadowDialog.getLatestDialog();
		// Each class option is the grade and the class name separated by a space.
		assertEquals("小班 小一班", classes.getListView().getItemAtPosition(0));
		// Items 0 and 2 are checked, and the field joins the chosen class names with 、.
		shadowOf(classes).clickOnItem(0);
		shadowOf(classes).clickOnItem(2);
		classes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !classes.isShowing());
		assertEquals("小一班、中一班", text(R.id.create_kindergarten_class));

		act.findViewById(R.id.btn_register_school).performClick();
		waitFor(act::isFinishing);
		// Finds the new school among the server's schools by its name.
		JSONObject school = null;
		for (Object o : rule.server.data().getJSONArray("schools")) {
			if ("阳光幼儿园".equals(((JSONObject) o).getString("dwmc"))) {
				school = (JSONObject) o;
			}
		}
		// The area id sent to the server is the chosen district's.
		assertEquals("440106", school.getString("areaid"));
		// The end date reaches the server in the same zero-padded form that the start field shows.
		assertEquals("2031-01-20", school.getString("jssj"));

		// Logging in with the new account must lead to the main screen, and the saved school id
		// must be the new school's.
		assertEquals(".activity.MainActivity", MoreSignIn.logIn("13900000009", "abc123"));
		assertEquals(school.getString("dwid"), MyApplication.spUtil.getStrPreferenceByParamName(act, "dwid"));
	}

	@Test
	public void refusesABadPhoneAndATakenOne() {
		act = Robolectric.buildActivity(CreateKindergartenActivity.class).setup().get();
		// Five digits are refused at once, so this toast is checked without waiting.
		type(R.id.user_register_phone, "12345");
		act.findViewById(R.id.user_register_get_code).performClick();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		// This number is already registered on the stub server, so the refusal comes back from it
		// and must be waited for.
		type(R.id.user_register_phone, "13800000001");
		act.findViewById(R.id.user_register_get_code).performClick();
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		// The button keeps its label because no countdown starts after a refusal.
		assertEquals("获取验证码", text(R.id.user_register_get_code));
		// With the name still empty, registering is refused first and the school form stays
		// hidden.
		act.findViewById(R.id.btn_register).performClick();
		assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
		assertTrue(act.findViewById(R.id.create_kindergarten_sv).getVisibility() != View.VISIBLE);
	}
}

/*
 * Tests the personal profile screen, signed in as principal through MoreSignIn before each test.
 * Each edit taps a profile row and checks which screen the for-result intent names. It builds that
 * screen from the intent, saves or picks there, then hands the child's result code and intent back
 * to the profile. This is needed because Robolectric does not pass results between separately
 * built activities. Changes are checked on the screen, in the stub server's user record, in
 * preferences and in the local UserProfile table.
 */
package com.sellero.rjwhmaster.activity;

import static com.sellero.rjwhmaster.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonDataActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private PersonDataActivity person;
	/**
	 * The intent from the last row tapped; handBack returns the child's result against it.
	 */
	private Intent started;

	@Before
	public void open() {
		MoreSignIn.principal(rule.server);
		person = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
	}

	private String shown(int id) {
		return ((TextView) person.findViewById(id)).getText().toString();
	}

	private JSONObject user() {
		return MoreSignIn.user(rule.server, "1001");
	}

	/** Taps a row and starts the screen it asks for with the intent it gives. */
	private <T extends Activity> T open(int rowId, Class<T> cls) {
		person.findViewById(rowId).performClick();
		// Takes the next for-result start; a row that starts no screen for a result leaves this
		// null and fails on .intent.
		started = shadowOf(person).getNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(cls, started).setup().get();
	}

	/** Waits for the screen to close and hands its result to the profile. */
	private void handBack(Activity child) {
		// The child may finish only after a server reply, so the test polls instead of checking at
		// once.
		waitFor(child::isFinishing);
		shadowOf(person).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private void save(BaseActivity child) {
		// The save action is the title bar's right text view that getRightTV returns.
		child.getRightTV(child).performClick();
		handBack(child);
	}

	@Test
	public void nameSexAvatarPhoneAndProfileChangeOnTheScreenAndTheServer() {
		assertEquals("王园长", shown(R.id.person_data_name));
		assertEquals("女", shown(R.id.person_data_sex));

		UserInfoNameActivity name = open(R.id.name_layout, UserInfoNameActivity.class);
		((EditText) name.findViewById(R.id.userinfo_name_et)).setText("李园长");
		save(name);
		assertEquals("李园长", shown(R.id.person_data_name));
		assertEquals("李园长", user().getString("username"));
		// The profile's own result code changes with the kind of edit: 2 after the name, 1 after
		// the avatar and 3 after the phone.
		assertEquals(2, shadowOf(person).getResultCode());

		UserInfoSexActivity sex = open(R.id.sex_layout, UserInfoSexActivity.class);
		// The current sex reaches the picker as extra "0" while the screen shows the female label;
		// picking male stores "1".
		assertEquals("0", started.getStringExtra("sex"));
		sex.findViewById(R.id.dialog_select_sex_man).performClick();
		handBack(sex);
		assertEquals("男", shown(R.id.person_data_sex));
		assertEquals("1", user().getString("sex"));

		MyHeaderModifyActivity head = open(R.id.logo_layout, MyHeaderModifyActivity.class);
		// Saving with no avatar chosen only shows the choose-avatar toast. After the third avatar
		// is picked, the save uploads it. The user's picpath then names a file the stub server
		// holds, and the same value is in the userImage preference.
		head.findViewById(R.id.head_modify_long_btn).performClick();
		assertEquals("请选择头像！", ShadowToast.getTextOfLatestToast());
		head.findViewById(R.id.head_modify_3_rootview).performClick();
		head.findViewById(R.id.head_modify_long_btn).performClick();
		handBack(head);
		assertEquals(user().getString("picpath"), MyApplication.spUtil.getStrPreferenceByParamName(person, "userImage"));
		assertNotNull(rule.server.file(user().getString("picpath")));
		assertEquals(1, shadowOf(person).getResultCode());

		ChangePhoneNumberActivity phone = open(R.id.phone_layout, ChangePhoneNumberActivity.class);
		// The phone screen is prefilled with the current number from the stub user record.
		assertEquals("13800000001", ((EditText) phone.findViewById(R.id.input_phone_et)).getText().toString());
		((EditText) phone.findViewById(R.id.input_phone_et)).setText("13800000099");
		save(phone);
		assertEquals("13800000099", shown(R.id.person_data_phone));
		assertEquals("13800000099", user().getString("phone"));
		assertEquals("13800000099", MyApplication.spUtil.getStrPreferenceByParamName(person, "userPhone"));
		assertEquals(3, shadowOf(person).getResultCode());

		PersonDataProfileActivity profile = open(R.id.profile_layout, PersonDataProfileActivity.class);
		((EditText) profile.findViewById(R.id.personprofile)).setText("热爱幼教工作");
		save(profile);
		assertEquals("热爱幼教工作", shown(R.id.person_data_profile));
		assertEquals("热爱幼教工作", user().getString("profile"));

		// The first local UserProfile row holds all four edits, joined here as
		// name|sex|phone|profile.
		UserProfile row = MyApplication.db.findAll(UserProfile.class).get(0);
		assertEquals("李园长|1|13800000099|热爱幼教工作",
				row.getUsername() + "|" + row.getSex() + "|" + row.getPhone() + "|" + row.getProfile());
	}

	@Test
	public void aPhoneThatIsNotAMobileNumberOrTakenIsRefused() {
		ChangePhoneNumberActivity phone = open(R.id.phone_layout, ChangePhoneNumberActivity.class);
		EditText input = (EditText) phone.findViewById(R.id.input_phone_et);
		// Ten digits and a letter fail the local check with a toast. 13800000002 passes that check
		// but the server reports it already in use. The screen stays open and the stored phone
		// keeps its old value.
		input.setText("1380000000a");
		phone.getRightTV(phone).performClick();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		input.setText("13800000002");
		phone.getRightTV(phone).performClick();
		waitFor(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(phone.isFinishing());
		assertEquals("13800000001", user().getString("phone"));
	}

	@Test
	public void theBirthdayIsPickedInTheDateDialog() {
		assertEquals("1980-01-01", shown(R.id.person_data_birthday));
		person.findViewById(R.id.birth_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.call_one_date)).updateDate(1990, 0, 1);
		dialog.findViewById(R.id.call_one_dialog_cancle_tv).performClick();
		person.findViewById(R.id.birth_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.call_one_dialog_send_tv).performClick(); // 未改日期就确定
		assertEquals("1980-01-01", shown(R.id.person_data_birthday));
		person.findViewById(R.id.birth_layout).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.call_one_date)).updateDate(1985, 4, 20);
		assertEquals("1985-05-20", ((TextView) dialog.findViewById(R.id.callone_dialog_title_tv)).getText().toString());
		dialog.findViewById(R.id.call_one_dialog_send_tv).performClick();
		waitFor(() -> "1985-05-20".equals(user().getString("birthday")));
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1985-05-20", shown(R.id.person_data_birthday));
		assertEquals("1985-05-20", MyApplication.db.findAll(UserProfile.class).get(0).getBirthday());

		// 本机没有个人资料时，生日一行同其他行一样不响应
		MyApplication.db.deleteAll(UserProfile.class);
		person = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
		person.findViewById(R.id.birth_layout).performClick();
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void logoutTurnsAutoLoginOffAndOpensTheLoginScreen() {
		// Sets the auto-login flag to true first, so the test shows that the confirmed logout
		// clears it.
		MyApplication.spUtil.setBoolPreference(person, "isAutoLogin_3", true);
		person.findViewById(R.id.logout_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.callone_dialog_title_tv)).getText().toString());
		dialog.findViewById(R.id.call_one_dialog_send_tv).performClick();
		assertFalse(MyApplication.spUtil.getBoolPreferenceByParamName(person, "isAutoLogin_3"));
		// Confirming starts the login screen and finishes the profile screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
		assertTrue(person.isFinishing());
	}
}

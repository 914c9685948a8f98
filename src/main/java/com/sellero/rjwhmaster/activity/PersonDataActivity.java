/*
 * Shows the logged-in user's profile, read from the local database by the userid preference, and
 * lets each row be edited. The header, name, sex, phone and profile rows start editor activities
 * under one request code, and onActivityResult applies what comes back to the views, the
 * preferences and the stored UserProfile. The birthday row instead opens a date dialog in this
 * activity: selectDate, initDataPicker and onDateChanged share the picker, calendar, dateTime and
 * initDateTime fields. A changed date is sent to the server, and the reply in onServerDataAcquired
 * saves it locally. The logout button asks for confirmation before doLogout runs.
 */
package com.sellero.rjwhmaster.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.util.ScreenManger;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.widget.RoundImageView;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonDataActivity extends BaseActivity implements
		OnClickListener, OnDateChangedListener, HttpWebServiceCallBack {

	/**
	 * Every editor started from onClick uses this same code, so onActivityResult tells them apart
	 * by resultCode, not by request code.
	 */
	private static final int REQUESTCODE = 123;
	private RoundImageView dataRimg;
	private TextView personDataName, personDataSex, personDataPhone,
			personDataProfile;
	TextView personDataBirthday;
	private UserProfile userInfo;
	AlertDialog exitDialog;

	private DatePicker datePicker;
	/**
	 * Static and reassigned in each onCreate; initDataPicker and onDateChanged both set it, so it
	 * keeps the last date a picker showed.
	 */
	private static Calendar calendar;
	private static SimpleDateFormat sdf;
	/**
	 * Date chosen in the open birthday dialog, as yyyy-MM-dd; set only by onDateChanged, cleared
	 * by each selectDate, and read again when the server reply arrives.
	 */
	protected String dateTime;
	/**
	 * Date the picker opened on; it is the dialog title and the text written back when confirming
	 * without moving the picker.
	 */
	String initDateTime;
	private TextView callDialogTitleTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_data);
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		// Only the first matching row is used; with no row userInfo stays null, the views stay
		// empty and every profile row ignores clicks.
		List<UserProfile> userList = MyApplication.db.findAllByWhere(UserProfile.class,
				"userid='" + spUtil.getStrPreferenceByParamName(ap, "userid")
						+ "'");
		if (!userList.isEmpty()) {
			userInfo = userList.get(0);
		}
		setTitleText(this, "个人资料", "返回", null, true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}

	/**
	 * Starts the picker on the date in dateString, with this activity as its change listener, or
	 * on calendar's value when the string is empty. If the string does not parse, init is skipped,
	 * so the picker keeps its default date and initDateTime keeps its previous value.
	 */
	private void initDataPicker(DatePicker picker, String dateString) {

		if (!StringUtils.isEmpty(dateString)) {
			try {
				Date date = sdf.parse(dateString);
				// Example: "1990-05-17" gives year 1990, month "05" and day 17; the month becomes
				// 4 below because DatePicker counts months from zero.
				String year = String.format("%tY", date);
				String month = String.format("%tm", date);
				String day = String.format("%td", date);
				picker.init(Integer.parseInt(year), Integer.parseInt(month) - 1,
						Integer.parseInt(day), this);
				// Read back from the picker, so calendar and initDateTime match what the picker
				// shows.
				calendar.set(picker.getYear(), picker.getMonth(),
						picker.getDayOfMonth());
				initDateTime = sdf.format(calendar.getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// calendar holds today from onCreate, or the last date a picker set in this activity.
			picker.init(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), this);
			initDateTime = sdf.format(calendar.getTime());
		}
	}

	private void initView() {
		dataRimg = (RoundImageView) findViewById(R.id.data_rimg);
		RelativeLayout logoLayout = (RelativeLayout) findViewById(R.id.logo_layout);
		Button logoutBtn = (Button) findViewById(R.id.logout_btn);
		logoutBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showExitDialog();
			}
		});
		personDataName = (TextView) findViewById(R.id.person_data_name);
		personDataSex = (TextView) findViewById(R.id.person_data_sex);
		personDataBirthday = (TextView) findViewById(R.id.person_data_birthday);
		personDataPhone = (TextView) findViewById(R.id.person_data_phone);
		personDataProfile = (TextView) findViewById(R.id.person_data_profile);

		RelativeLayout nameLayout = (RelativeLayout) findViewById(R.id.name_layout);
		RelativeLayout sexLayout = (RelativeLayout) findViewById(R.id.sex_layout);
		RelativeLayout birthdataLayout = (RelativeLayout) findViewById(R.id.birth_layout);
		RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		LinearLayout profileLayout = (LinearLayout) findViewById(R.id.profile_layout);

		logoLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdataLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Like the other rows, ignored when no profile row was loaded.
				if (userInfo != null) {
					selectDate(personDataBirthday);
				}
			}
		});
		phoneLayout.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		if (userInfo != null) {
			personDataName.setText(userInfo.getUsername());
			// "1" shows 男; any other value, null included, shows 女.
			personDataSex
					.setText("1".equals(userInfo.getSex()) ? "男" : "女");
			personDataBirthday.setText(userInfo.getBirthday());
			personDataPhone.setText(userInfo.getPhone());
			personDataProfile.setText(userInfo.getProfile());
			// The image address is a fixed base followed by the userImage preference.
			ImageLoader.getInstance()
					.displayImage(
							"http://images.example/"
									+ MyApplication.spUtil
											.getStrPreferenceByParamName(ap,
													"userImage"),
							dataRimg, MyApplication.bgOps);
		}
	}

	/**
	 * On confirm, a date that differs from dateView's text is written there and sent with
	 * saveUserData; the reply arrives in onServerDataAcquired.
	 */
	final void selectDate(final TextView dateView) {

		// A date picked in an earlier, cancelled dialog is not confirmed again.
		dateTime = null;
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		LinearLayout dialogLayout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.call_one_dialog_layout, null);
		dialog.setView(dialogLayout);
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The window's content is replaced after show(), so the views below are looked up in the
		// window, not in dialogLayout.
		window.setContentView(R.layout.call_one_dialog_layout);
		window.setGravity(Gravity.CENTER);
		callDialogTitleTv = (TextView) window
				.findViewById(R.id.callone_dialog_title_tv);
		datePicker = (DatePicker) window.findViewById(R.id.call_one_date);
		initDataPicker(datePicker, dateView.getText().toString().trim());
		TextView cancelTv = (TextView) window
				.findViewById(R.id.call_one_dialog_cancle_tv);
		TextView sendTv = (TextView) window
				.findViewById(R.id.call_one_dialog_send_tv);
		callDialogTitleTv.setText(initDateTime);
		cancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		sendTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// dateTime is only set by onDateChanged, so it is empty when the picker was not
				// moved in this dialog.
				if (!StringUtils.isEmpty(dateTime)) {
					// Example: text "1990-05-17" and dateTime "1990-06-01" sends the request;
					// picking the same date again only rewrites the text.
					String olDate = dateView.getText().toString().trim();
					dateView.setText(dateTime);
					if (!olDate.equals(dateTime)) {
						ApiRequest.saveUserData(String.valueOf(LocalConstant.TYPE_BIRTHDAY), dateTime,
								PersonDataActivity.this);
					}
				} else {
					// Picker not moved: the text becomes initDateTime and no request is sent.
					if (!StringUtils.isEmpty(initDateTime)) {
						dateView.setText(initDateTime);
					}
				}
			}
		});

	}

	/**
	 * Runs from the confirm button of showExitDialog; the auto-login flag is cleared and push work
	 * stopped before LoginActivity is started.
	 */
	protected void doLogout() {
		spUtil.setBoolPreference(PersonDataActivity.this,
				"isAutoLogin_3", false);
		ScreenManger.getScreenManger().popallactivityexceptone();
		PushManager.stopWork(PersonDataActivity.this);
		startActivity(new Intent(PersonDataActivity.this, LoginActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A child that finishes without data changes nothing, not even the stored row.
		if (intent == null) {
			return;
		}
		if (requestCode == REQUESTCODE) {
			// Result codes 1 to 5 stand for header image, name, sex, phone and profile. Image,
			// name and phone are passed on to this activity's caller with setResult 1, 2 and 3;
			// sex and profile are not.
			switch (resultCode) {
			case 1:
				ImageLoader.getInstance()
						.displayImage(
								"http://images.example/"
										+ MyApplication.spUtil
												.getStrPreferenceByParamName(
														ap,
														"userImage"),
								dataRimg, MyApplication.bgOps);
				setResult(1);
				break;
			case 2:
				String name = intent.getStringExtra("name");
				personDataName.setText(name);
				// Name and phone are also kept in preferences next to the database row.
				MyApplication.spUtil.setStrPreference(ap,
						"userName", name);
				userInfo.setUsername(name);
				setResult(2);
				break;
			case 3:
				String sex = intent.getStringExtra("sex");
				personDataSex.setText(("1".equals(sex) ? "男" : "女"));
				userInfo.setSex(sex);
				break;
			case 4:
				String phone = intent.getStringExtra("phone");
				personDataPhone.setText(phone);
				MyApplication.spUtil.setStrPreference(ap,
						"userPhone", phone);
				userInfo.setPhone(phone);
				setResult(3);
				break;
			case 5:
				String profile = intent.getStringExtra("profile");
				personDataProfile.setText(profile);
				userInfo.setProfile(profile);
				break;

			default:
				break;
			}
			// Runs for every result with data under REQUESTCODE, unknown result codes included.
			MyApplication.db.update(userInfo);
		}
	}

	@Override
	public void onClick(View v) {
		// Every row opened from here needs the loaded profile.
		if (userInfo == null) {
			return;
		}
		Intent intent = null;
		switch (v.getId()) {
		case R.id.logo_layout:
			intent = new Intent(PersonDataActivity.this,
					MyHeaderModifyActivity.class);
			break;
		case R.id.name_layout:
			intent = new Intent(PersonDataActivity.this,
					UserInfoNameActivity.class);
			break;
		case R.id.sex_layout:
			intent = new Intent(PersonDataActivity.this,
					UserInfoSexActivity.class);
			intent.putExtra("sex", userInfo.getSex());
			break;
		case R.id.phone_layout:
			intent = new Intent(PersonDataActivity.this,
					ChangePhoneNumberActivity.class);
			intent.putExtra("phone", userInfo.getPhone());
			break;
		case R.id.profile_layout:
			intent = new Intent(PersonDataActivity.this,
					PersonDataProfileActivity.class);
			intent.putExtra("profile", userInfo.getProfile());
			break;
		default:
			break;
		}
		startActivityForResult(intent, REQUESTCODE);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Uses the datePicker field, which is the picker of the dialog open now; setting dateTime
		// here is what lets the confirm button in selectDate see a change.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		dateTime = sdf.format(calendar.getTime());
		callDialogTitleTv.setText(dateTime);
	}

	@Override
	public void onServerDataAcquired(int method, ResultData resultBean,
			boolean isRefresh) {
		// Closes the loading dialog whatever the method or result.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.SAVEUSERDATA: // save user data (birthday)
			// A result code above zero means success; dateTime still holds the date that the
			// confirm button sent, unless a new dialog has cleared it since.
			if (resultBean.getResultCode() > 0) {
				showToast("修改成功");
				personDataBirthday.setText(dateTime);
				userInfo.setBirthday(dateTime);
				MyApplication.db.update(userInfo);
			} else {
				showToast(resultBean.getResultMsg());
			}
			break;

		default:
			break;
		}
		MyApplication.db.update(userInfo);
	}

	/**
	 * Shows a centered confirm dialog from delete_dialog_view; confirm dismisses it and runs
	 * doLogout, cancel only dismisses. The exitDialog field lets both click handlers reach the
	 * dialog.
	 */
	protected void showExitDialog() {
		exitDialog = new AlertDialog.Builder(PersonDataActivity.this)
				.create();
		exitDialog.show();
		Window window = exitDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.delete_dialog_view);
		window.setGravity(Gravity.CENTER);
		TextView title = (TextView) window
				.findViewById(R.id.callone_dialog_title_tv);
		TextView cancelTv = (TextView) window
				.findViewById(R.id.call_one_dialog_cancle_tv);
		TextView confirmTv = (TextView) window
				.findViewById(R.id.call_one_dialog_send_tv);
		title.setText("确定要退出吗？");
		confirmTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				doLogout();
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
			}
		});
	}
}

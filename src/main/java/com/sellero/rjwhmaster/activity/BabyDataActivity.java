/*
 * Shows a child's or a teacher's profile, chosen by the isTeacher extra, using the id in the
 * personId extra. onCreate builds the title and views and then requests the profile. The result
 * comes back in onServerDataAcquired, where the request code selects how it is handled. For a
 * child, the title's right button opens a delete dialog. A successful delete removes the child and
 * the family rows from the local database, sets result 666 and closes.
 */
package com.sellero.rjwhmaster.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.common.lib.entity.ResultData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuPro;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetTeaProfile;
import com.belnerel.dingdong.client.bean.localbean.ClassBean;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.TeaInfo;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.widget.RoundImageView;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宝宝资料 / 老师资料（通讯录中点击宝宝或老师头像进入）。
 * 宝宝可在此删除，删除后更新本地通讯录并返回 666，通讯录据此刷新。
 */
public class BabyDataActivity extends BaseActivity implements HttpWebServiceCallBack {
	/**
	 * The result code the caller checks to reload its contact list after a delete.
	 */
	private static final int RESULTCODE = 666;

	/** 学生id或老师id */
	private String personId;
	private boolean isTeacher;

	private RoundImageView headImg;
	private TextView nameTv, sexTv, birthdayTv, classTv, enterTimeTv, phoneTv, introduceTv, familyTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_data);
		personId = getIntent().getStringExtra("personId");
		// Without the extra, the screen defaults to the child profile.
		isTeacher = getIntent().getBooleanExtra("isTeacher", false);
		initTitle();
		initView();
		doGetProfile();
	}

	private void initTitle() {
		if (isTeacher) {
			setTitleText(this, "老师资料", "返回", null, true);
		} else {
			// Only the child screen has a delete button.
			setTitleText(this, "宝宝资料", "返回", "删除", true);
			getRightTV(this).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDeleteDialog();
				}
			});
		}
		// Both the icon and the text on the left close the screen.
		setLeftClose(this);
		setLeftTvClose(this);
	}

	private void initView() {
		headImg = (RoundImageView) findViewById(R.id.baby_data_img);
		nameTv = (TextView) findViewById(R.id.baby_data_name);
		sexTv = (TextView) findViewById(R.id.baby_data_sex);
		birthdayTv = (TextView) findViewById(R.id.baby_data_birthday);
		classTv = (TextView) findViewById(R.id.baby_data_classroom);
		enterTimeTv = (TextView) findViewById(R.id.baby_data_enter_time);
		phoneTv = (TextView) findViewById(R.id.baby_data_my_phone);
		introduceTv = (TextView) findViewById(R.id.baby_data_person_introduce);
		familyTv = (TextView) findViewById(R.id.baby_data_faimly_tv);
		TextView titleTv = (TextView) findViewById(R.id.baby_data_title_tv);
		// 老师没有入园时间和家长，宝宝没有个人简介
		if (isTeacher) {
			titleTv.setText("老师信息");
			findViewById(R.id.baby_data_enter_time_root).setVisibility(View.GONE);
			familyTv.setVisibility(View.GONE);
		} else {
			titleTv.setText("宝宝信息");
			findViewById(R.id.baby_data_person_introduce_root).setVisibility(View.GONE);
		}
	}

	/**
	 * 获取宝宝或老师资料
	 */
	private void doGetProfile() {
		showLoadDialog();
		Map<String, String> map = new HashMap<String, String>();
		// Both parameters come from saved preferences; the request adds either teacherid or stuid.
		map.put("dwid", spUtil.getStrPreferenceByParamName(this, "dwid"));
		map.put("userid", spUtil.getStrPreferenceByParamName(this, "userid"));
		if (isTeacher) {
			map.put("teacherid", personId);
			// The request code passed here comes back as the method in onServerDataAcquired.
			HttpWebService.getDataFromServer(NetConstant.GETTEACHERPROFILE, map, true, this);
		} else {
			map.put("stuid", personId);
			HttpWebService.getDataFromServer(NetConstant.GETSTUDENTPROFILE, map, true, this);
		}
	}

	/**
	 * 删除宝宝
	 */
	private void doDeleteStudent() {
		showLoadDialog();
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", spUtil.getStrPreferenceByParamName(this, "dwid"));
		map.put("userid", spUtil.getStrPreferenceByParamName(this, "userid"));
		map.put("stuid", personId);
		HttpWebService.getDataFromServer(NetConstant.DELETESTUDENT, map, true, this);
	}

	private void showDeleteDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The window's content is set after show(), because the dialog sets up its own layout when
		// first shown and would replace ours.
		dialog.show();
		Window win = dialog.getWindow();
		win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		win.setContentView(R.layout.dialog_teacherdelete);
		win.setGravity(Gravity.CENTER);
		TextView name = (TextView) win.findViewById(R.id.tv_dialog_tea_name);
		// Uses the name already displayed, so it is empty if the profile has not loaded.
		name.setText("是否删除宝宝" + nameTv.getText() + "?");
		win.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		win.findViewById(R.id.tv_delete).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the delete request starts its own loading dialog.
				dialog.dismiss();
				doDeleteStudent();
			}
		});
	}

	private void showStudent(Student stu) {
		showHead(stu.getStupic());
		nameTv.setText(stu.getStuname());
		sexTv.setText(getSexText(stu.getSex()));
		birthdayTv.setText(stu.getBirth());
		enterTimeTv.setText(stu.getRegistertime());
		phoneTv.setText(stu.getPhone());
		// The class name is looked up in the local class table by class id; with no match the
		// field stays empty, and with several matches the last one wins.
		List<ClassBean> classes = MyApplication.db.findAll(ClassBean.class);
		for (ClassBean classBean : classes) {
			if (classBean.getClassid() != null && classBean.getClassid().equals(stu.getClassid())) {
				classTv.setText(classBean.getClassname());
			}
		}
		// One line per family member, with the fcw and fphone values separated by two spaces, and
		// a newline only between entries.
		StringBuilder family = new StringBuilder();
		if (stu.getStufamily() != null) {
			for (StuFamily member : stu.getStufamily()) {
				if (family.length() > 0) {
					family.append("\n");
				}
				family.append(member.getFcw()).append("  ").append(member.getFphone());
			}
		}
		familyTv.setText(family.toString());
	}

	private void showTeacher(TeaInfo tea) {
		showHead(tea.getTeapic());
		nameTv.setText(tea.getTeaname());
		sexTv.setText(getSexText(tea.getSex()));
		birthdayTv.setText(tea.getBirth());
		phoneTv.setText(tea.getPhone());
		introduceTv.setText(tea.getProfile());
		// 老师所带班级取自本地通讯录
		List<Teacher> teachers = MyApplication.db.findAll(Teacher.class);
		for (Teacher teacher : teachers) {
			// The teacher's class comes from the local Teacher rows with the same id; the last
			// match wins.
			if (personId != null && personId.equals(teacher.getTeacherid())) {
				classTv.setText(teacher.getClassname());
			}
		}
	}

	private void showHead(String pic) {
		// An empty picture name keeps the default image.
		if (!StringUtils.isEmpty(pic)) {
			ImageLoader.getInstance().displayImage("http://resource.example/" + pic, headImg, MyApplication.bgOps);
		}
	}

	private String getSexText(String sex) {
		// The text is 男 for "1" and 女 for "0"; any other value, including null, gives an empty
		// string.
		if ("1".equals(sex)) {
			return "男";
		} else if ("0".equals(sex)) {
			return "女";
		}
		return "";
	}

	@Override
	public void onServerDataAcquired(int method, ResultData response, boolean isRefresh) {
		// The loading dialog closes first for every request code, whether it succeeded or failed.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETTEACHERPROFILE:
			ResGetTeaProfile teaProfile = (ResGetTeaProfile) response.getObj();
			// A result code above 0 alone is not enough; a missing payload also shows the server
			// message.
			if (response.getResultCode() > 0 && teaProfile != null && teaProfile.getTeainfo() != null) {
				showTeacher(teaProfile.getTeainfo());
			} else {
				showToast(response.getResultMsg());
			}
			break;
		case NetConstant.GETSTUDENTPROFILE:
			ResGetStuPro stuPro = (ResGetStuPro) response.getObj();
			if (response.getResultCode() > 0 && stuPro != null && stuPro.getStuinfo() != null) {
				showStudent(stuPro.getStuinfo());
			} else {
				showToast(response.getResultMsg());
			}
			break;
		case NetConstant.DELETESTUDENT:
			if (response.getResultCode() > 0) {
				// 从本地通讯录中去掉该宝宝和他的家长
				MyApplication.db.getDataBase().delete("com_belnerel_dingdong_client_bean_localbean_Student", "stuid=?",
						new String[] { personId });
				MyApplication.db.getDataBase().delete("com_belnerel_dingdong_client_bean_localbean_StuFamily", "stuid=?",
						new String[] { personId });
				showToast("删除成功！");
				// The result is set before finish so the caller receives 666.
				setResult(RESULTCODE);
				finish();
			} else {
				showToast(response.getResultMsg());
			}
			break;
		default:
			break;
		}
	}
}

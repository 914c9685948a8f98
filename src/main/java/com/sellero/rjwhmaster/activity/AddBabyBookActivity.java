/*
 * Adds a child to one of the classes stored on the device, then reloads the local class, student
 * and family tables from the server. onCreate reads the stored classes into classList, and
 * initView shows them as a single-choice list. A title picked in ParentCallNameActivity comes back
 * through onActivityResult into type. The save button checks the input and posts ADDSTUDENT. On
 * success, doGetStudentList fetches the students of every stored class. onServerDataAcquired then
 * rewrites the tables, returns RESULTCODE and closes.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.AddTeaClassInfoAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStudentList;
import com.belnerel.dingdong.client.bean.localbean.ClassBean;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.database.DbDao;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.ContactPhoneUtils;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加宝宝
 *
 */
public class AddBabyBookActivity extends BaseActivity implements
		OnClickListener, HttpWebServiceCallBack {
	private EditText babyNameET, phoneET;
	private TextView callNameTV;
	private ListView classListView;

	CheckBox womanCB, manCB;
	/**
	 * Index into classList of the chosen class; it stays 0 until a row is tapped, so the first
	 * class is sent by default.
	 */
	int currentSelected = 0;
	/**
	 * Kept in step by the two checkbox listeners and sent as usersex, "1" for true and "0" for
	 * false.
	 */
	boolean isBoy = true;

	// 所选称谓的类型，-1表示尚未选择
	private int type = -1;

	private List<ClassInfoElement> classList = new ArrayList<ClassInfoElement>();

	AddTeaClassInfoAdapter adapter;
	/**
	 * Returned to the caller only after the refreshed student list has been saved.
	 */
	private static final int RESULTCODE = 666;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addbaby);
		// Must run before initView, which reads classList to decide whether to fill the list.
		classList = MyApplication.db.findAll(ClassInfoElement.class);

		setTitle();
		initView();
	}

	/**
	 * 获取班级宝宝信息
	 */
	private void doGetStudentList() {
		showLoadDialog();
		// Joins every class id with commas, for example ids A, B and C give "A,B,C". An empty
		// classList sends an empty bjid.
		StringBuffer classids = new StringBuffer();
		for (int i = 0; i < classList.size(); i++) {
			String bjid = classList.get(i).getClassid();
			if (classids.length() == 0) {
				classids.append(bjid);
			} else {
				classids.append(",").append(bjid);
			}
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", spUtil.getStrPreferenceByParamName(this,
				"dwid"));
		map.put("userid", spUtil.getStrPreferenceByParamName(this,
				"userid"));
		map.put("bjid", classids.toString());
		HttpWebService.getDataFromServer(NetConstant.GETSTUDENTLIST,
				map, true, this);
	}

	/**
	 * 新增学生
	 */
	private void doAddStudent(String babyName, String phone) {
		showLoadDialog();
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", spUtil.getStrPreferenceByParamName(this,
				"dwid"));
		map.put("userid", spUtil.getStrPreferenceByParamName(this,
				"userid"));
		map.put("title", type == 0 ? "0" : (type - 1) + "");
		map.put("username", babyName);
		map.put("mobilephone", phone);
		map.put("usersex", isBoy ? "1" : "0");
		// Needs at least one class; the save refuses an empty class list before this.
		map.put("bjid", classList.get(currentSelected).getClassid());

		HttpWebService.getDataFromServer(NetConstant.ADDSTUDENT, map, true,
				this);
	}

	/**
	 * After a successful add, the whole student list is downloaded again so the local tables
	 * include the new child.
	 */
	private void updateBabyDb() {
		doGetStudentList();
	}

	private void setTitle() {
		setTitleText(this, "新增宝宝", "返回", "保存", true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getRightTV(this).setOnClickListener(this);
	}

	private void initView() {
		callNameTV = (TextView) findViewById(R.id.tv_baby_call_name);
		LinearLayout linearRelativeCall =(LinearLayout) findViewById(R.id.linear_relative_call);
		linearRelativeCall.setOnClickListener(this);
		babyNameET = (EditText) findViewById(R.id.et_baby_name);
		womanCB = (CheckBox) findViewById(R.id.checkbox_girl);
		manCB = (CheckBox) findViewById(R.id.checkbox_boy);
		phoneET = (EditText) findViewById(R.id.et_baby_parent_phone);
		classListView = (ListView) findViewById(R.id.listview);

		adapter = new AddTeaClassInfoAdapter(this);
		// With no stored classes, the list gets no adapter or click listener and stays blank.
		// Saving is refused later.
		if(classList!=null&&!classList.isEmpty()){
			setClassListView();
		}

		// Checking one box unchecks the other, and unchecking one checks the other, so one gender
		// always stays selected. The nested listener call stops because setChecked only fires on a
		// real change.
		womanCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					manCB.setChecked(false);
					isBoy = false;
				} else {
					manCB.setChecked(true);
					isBoy = true;
				}
			}
		});
		manCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					womanCB.setChecked(false);
					isBoy = true;
				} else {
					womanCB.setChecked(true);
					isBoy = false;
				}
			}
		});
	}

	private void setClassListView() {
		classListView.setAdapter(adapter);
		adapter.appendToList(classList);
		classListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				currentSelected = position;
				// The adapter tracks the checked row for display, while currentSelected holds the
				// same position for the request.
				adapter.setCurrentChecked(position);
				adapter.notifyDataSetChanged();
			}
		});
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData response,
			boolean isRefresh) {
		// Runs for every reply. After a successful ADDSTUDENT, doGetStudentList opens the dialog
		// again.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.ADDSTUDENT:
			// A result code above zero counts as success. Zero or below shows the server's message
			// and keeps the form open.
			if(response.getResultCode() > 0){
				updateBabyDb();
			}else{
				showToast(response.getResultMsg());
			}
			break;
		case NetConstant.GETSTUDENTLIST:
			ResGetStudentList addBabyBack = (ResGetStudentList) response
					.getObj();
			// Needs a positive code, a body and a non-empty class list. Otherwise the local tables
			// are left untouched and the form stays open.
			if (response.getResultCode() >0
					&& addBabyBack != null && addBabyBack.getClasslist() != null
					&& !(addBabyBack.getClasslist().size() == 0)) {

				// 清除班级,学生,家长数据
				MyApplication.db.deleteAll(ClassBean.class);
				// All three tables are cleared before reinserting, so rows the server no longer
				// returns do not remain.
				MyApplication.db.deleteAll(Student.class);
				MyApplication.db.deleteAll(StuFamily.class);
				DbDao.insertClassStudentBook(
						addBabyBack.getClasslist(),
						spUtil.getStrPreferenceByParamName(this,
								"userid"));
				showToast("添加成功！");
				// The result is set before finish so the calling screen receives it.
				setResult(RESULTCODE);
				this.finish();
			} else {
				showToast(response.getResultMsg());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Maps types 0 to 6 to their labels. Any other value, including -1, gives null.
	 */
	private String getTitleFromType() {
		String title = null;
		switch (type) {
		case 0:
			title = "妈妈";
			break;
		case 1:
			title = "爸爸";
			break;
		case 2:
			title = "爷爷";
			break;
		case 3:
			title = "奶奶";
			break;
		case 4:
			title = "姥爷";
			break;
		case 5:
			title = "姥姥";
			break;
		case 6:
			title = "亲属";
			break;
		}

		return title;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_relative_call:
			// Passes the current type so the picker can start from it. Request code 1 is matched
			// in onActivityResult.
			Intent intent = new Intent(this, ParentCallNameActivity.class);
			intent.putExtra("type", type);
			startActivityForResult(intent, 1);
			break;
		case R.id.title_right_txt:
			// Checks run in order title, name, phone, class, and the first failure stops the save.
			if (type < 0) {
				showToast("请选择称谓！");
				return;
			}

			String babyName = babyNameET.getText().toString();
			if (StringUtils.isEmpty(babyName)) {
				showToast("请输入姓名！");
				return;
			}

			String phone = phoneET.getText().toString();
			if (StringUtils.isEmpty(phone)) {
				showToast("请输入手机号！");
				return;
			} else if (!ContactPhoneUtils.isMobileNO(phone)) {
				showToast("请输入正确的手机号！");
				return;
			}
			if (classList.isEmpty()) {
				showToast("没有可选的班级");
				return;
			}

			doAddStudent(babyName, phone);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK
				&& data != null) {
			// A missing extra gives 0, which counts as a chosen title and passes the type < 0
			// check on save.
			type = data.getIntExtra("callName", 0);
			callNameTV.setText(getTitleFromType());
		}
	}
}

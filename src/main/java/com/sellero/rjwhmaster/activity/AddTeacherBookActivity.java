/*
 * Adds a staff member, then reloads the local teacher table from the server. A post is picked in
 * TeacherNameListActivity. onActivityResult stores its id in gwId and calls showClassSetting,
 * which decides through isteacher whether a class is required. The save button checks the input
 * and posts ADDTEACHER. On success, it sets RESULTCODE and fetches the unit's teacher list, and
 * onServerDataAcquired replaces the Teacher table before closing.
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
import com.belnerel.dingdong.client.bean.jsonbean.ResGeTeacher;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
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
 * 添加教工
 * 
 */
public class AddTeacherBookActivity extends BaseActivity implements
		OnClickListener,HttpWebServiceCallBack {
	boolean isBoy = true;
	CheckBox womanCb, manCb;
	private EditText teaNameEt,teaPhoneEt;
	private TextView teaSelectTv,classView;
	private ListView classListView;

	/**
	 * Set only from the picker result. It stays null until then, and save refuses while it is
	 * empty.
	 */
	private String gwId;
	private List<ClassInfoElement> classList = new ArrayList<ClassInfoElement>();

	AddTeaClassInfoAdapter adapter;
	/**
	 * Index into classList of the chosen class. It is 0 until a row is tapped, so the first class
	 * is used by default.
	 */
	int classSelected = 0;
	/**
	 * Sent to the picker so it can mark the last choice; the picker returns the new position.
	 */
	private int positionSelected = -1;//职位列表默认选中的位置
	private static final int REQUESTCODE = 321;
	private static final int RESULTCODE = 666;
	
	private String bjid;
	/**
	 * True until a post without a class is chosen. It decides both whether a class is required and
	 * whether bjid is sent.
	 */
	private boolean isteacher = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addteacher);
		// Assigned before any preference lookup, since every request reads dwid and userid through
		// ap.
		ap = (MyApplication) getApplication();
		classList = MyApplication.db.findAll(ClassInfoElement.class);
		setTitle();
		initView();
	}

	private void setTitle() {
		setTitleText(this, "新增教工", "返回", "保存", true);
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
		teaNameEt = (EditText) findViewById(R.id.et_teacher_name);
		LinearLayout selectTea = (LinearLayout) findViewById(R.id.linear_select_tea);
		teaSelectTv = (TextView) findViewById(R.id.tv_teacher_class_name);
		womanCb = (CheckBox) findViewById(R.id.checkbox_tea_girl);
		manCb = (CheckBox) findViewById(R.id.checkbox_tea_boy);
		teaPhoneEt = (EditText) findViewById(R.id.et_teacher_parent_phone);
		classView = (TextView) findViewById(R.id.title_teacher_class_name);
		classListView = (ListView) findViewById(R.id.listview_tea_class);

		adapter = new AddTeaClassInfoAdapter(this);
		classListView.setAdapter(adapter);
		selectTea.setOnClickListener(this);

		classListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				classSelected = position;
				adapter.setCurrentChecked(position);
				adapter.notifyDataSetChanged();
			}
		});
		womanCb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							manCb.setChecked(false);
							isBoy = false;
						} else {
							manCb.setChecked(true);
							isBoy = true;
						}
					}
				});
		manCb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							womanCb.setChecked(false);
							isBoy = true;
						} else {
							womanCb.setChecked(true);
							isBoy = false;
						}
					}

				});
		// The list is filled only when classes exist. The adapter and click listener are set
		// either way.
		if(classList!=null&&!classList.isEmpty()){
			adapter.appendToList(classList);
		}
	}

	/**
	 * 新增教师
	 */
	private void doAddTeacher(String teaName, String phone) {
		showLoadDialog();
		// Only class-bound posts send a class id; the save refuses them when no classes are stored.
		if (isteacher) {
			// classSelected indexes classList, which the save has already checked is not empty
			// when isteacher is true.
			bjid = classList.get(classSelected).getClassid();
		} else {
			bjid = null;
		}
		// 没有班级属性的职位传空的bjid
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", spUtil.getStrPreferenceByParamName(ap,
				"dwid"));
		map.put("userid", spUtil.getStrPreferenceByParamName(ap,
				"userid"));
		map.put("username", teaName);
		map.put("mobilephone", phone);
		map.put("usersex", isBoy ? "1" : "0");
		
		// bjid may be null here, which HashMap accepts as a value.
		map.put("bjid", bjid);
		map.put("gwid", gwId);

		HttpWebService.getDataFromServer(NetConstant.ADDTEACHER, map, true,
				this);
	}

	private void updateTeaDb() {
		doGetTeacherList();
	}

	/**
	 * 获取教工信息
	 */
	private void doGetTeacherList() {
		showLoadDialog();

		Map<String, String> map = new HashMap<String, String>();
		// Only dwid is sent, so the reply covers every staff member of the unit.
		map.put("dwid", spUtil.getStrPreferenceByParamName(ap,
				"dwid"));
		HttpWebService.getDataFromServer(NetConstant.GETTEACHER, map,
				true, this);
	}

	@Override
	public void onServerDataAcquired(int method, ResultData response,
			boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETTEACHER:
			ResGeTeacher teacherListBack = (ResGeTeacher) response.getObj();
			if (response.getResultCode() >0&& teacherListBack != null
					&& teacherListBack.getTeacherinfo() != null
					&& teacherListBack.getTeacherinfo().size() != 0) {
				// Clears the table before reinserting so that staff no longer returned are
				// removed.
				MyApplication.db.deleteAll(Teacher.class);
				DbDao.insertTeacherBook(teacherListBack.getTeacherinfo(),
						spUtil.getStrPreferenceByParamName(ap,
								"dwid"));
				showToast("添加成功！");
				this.finish();
			} else {
				showToast(response.getResultMsg());
			}
			break;
		case NetConstant.ADDTEACHER:
			if(response.getResultCode() >0){
				// The result is set before the refresh. If the refresh fails, the screen stays
				// open, but leaving it still returns RESULTCODE.
				setResult(RESULTCODE);
				updateTeaDb();
			}else{
				showToast(response.getResultMsg());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE && resultCode == RESULT_OK
				&& data != null) {
			gwId = data.getStringExtra("gwId");
			String gwMc = data.getStringExtra("gwMc");
			// A missing extra gives 0, which becomes the preselected position the next time the
			// picker opens.
			positionSelected = data.getIntExtra("currentSelected", 0);
			// An empty post name keeps the previous label, but gwId and the class setting are
			// still updated.
			if(!StringUtils.isEmpty(gwMc)){
				teaSelectTv.setText(gwMc);
			}
			showClassSetting(gwId);
		}
	}

	/**
	 * 所选职位没有班级属性时,隐藏班级列表,并把isteacher标志改为false
	 * @param gwId
	 */
	public void showClassSetting(String gwId) {
		// These four post ids hide the class list. Any other id, or null, shows it again and
		// requires a class.
		if("110".equals(gwId)||"102".equals(gwId)||"103".equals(gwId)||"105".equals(gwId)){
			
			// INVISIBLE keeps the space the views took in the layout.
			classListView.setVisibility(View.INVISIBLE);
			classView.setVisibility(View.INVISIBLE);
			this.isteacher = false;
		}else{
			
			classView.setVisibility(View.VISIBLE);
			classListView.setVisibility(View.VISIBLE);
			this.isteacher = true;
		}
	}
	
	protected void setChirdrenViewCheck(int position) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_select_tea:
			//选择职位
			Intent intent = new Intent(this, TeacherNameListActivity.class);
			intent.putExtra("currentSelected", positionSelected);
			startActivityForResult(intent, REQUESTCODE);
			break;
		case R.id.title_right_txt:
			// Checks run in order post, name, phone, then class, and the first failure stops the
			// save.
			if (StringUtils.isEmpty(gwId)) {
				showToast("请选择职位！");
				return;
			}

			String teaName = teaNameEt.getText().toString();
			if (StringUtils.isEmpty(teaName)) {
				showToast("请输入姓名！");
				return;
			}

			String teaPhone = teaPhoneEt.getText().toString();
			if (StringUtils.isEmpty(teaPhone)) {
				showToast("请输入手机号！");
				return;
			} else if (!ContactPhoneUtils.isMobileNO(teaPhone)) {
				showToast("请输入正确的手机号");
				return;
			}
			// A class is required only for posts that keep the class list visible.
			if (isteacher && classList.isEmpty()) {
				showToast("没有可选的班级");
				return;
			}

			doAddTeacher(teaName, teaPhone);
			break;
		}
	}
}

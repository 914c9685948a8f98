/*
 * Shows the contact book as a grouped expandable list read from the local database, and switches
 * to a flat search list while the search box holds text. setListView queries classes and teachers
 * for the stored userid and dwid preferences and rebuilds the grouped adapter. It runs after the
 * activity is created, on each update_contact local broadcast, and when a launched screen returns
 * the expected result. afterTextChanged toggles the two lists and feeds setSearchListView, which
 * merges matching students and teachers into PersonBook rows. Row clicks open the teacher account
 * or student detail screens, and phone callbacks from both adapters open a call dialog or a parent
 * phone list dialog.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.AddBabyBookActivity;
import com.sellero.rjwhmaster.activity.AddTeacherBookActivity;
import com.sellero.rjwhmaster.activity.BabyDataActivity;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.PersonAccountActivity;
import com.belnerel.dingdong.client.adapter.ExpandableListViewAdapter;
import com.belnerel.dingdong.client.adapter.ExpandableListViewAdapter.BabyPhoneClickListener;
import com.belnerel.dingdong.client.adapter.ExpandableListViewAdapter.PhoneClickListener;
import com.belnerel.dingdong.client.adapter.ChooseBabyParentPhoneAdapter;
import com.belnerel.dingdong.client.adapter.SearchBookAdapter;
import com.belnerel.dingdong.client.adapter.SearchBookAdapter.PhoneSeacheClickListener;
import com.belnerel.dingdong.client.bean.localbean.ClassBean;
import com.belnerel.dingdong.client.bean.localbean.PersonBook;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.belnerel.dingdong.client.database.DbDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录模块
 * 
 */
@SuppressLint("ValidFragment")
public class AddressBookFragment extends BaseFragment implements TextWatcher, OnClickListener,
		OnChildClickListener, BabyPhoneClickListener, PhoneClickListener, PhoneSeacheClickListener {
	private View rootView;
	private ExpandableListView listview;
	private ExpandableListViewAdapter adapter;
	private EditText inputET;
	private ListView searchBookLv;
	private ImageView delete_img;
	private SearchBookAdapter searchAdapter;
	/**
	 * Assigned in onActivityCreated and passed to every preference lookup, so setListView and
	 * setSearchListView must not run before it is set.
	 */
	private MyApplication ap;
	/**
	 * The host activity is cast to MainActivity, so this fragment only works inside that activity;
	 * its title bar and toast helper are used throughout.
	 */
	MainActivity act;
	/**
	 * Shared by the add teacher, add student and student detail launches, so one onActivityResult
	 * check covers all three screens.
	 */
	protected static final int REQUESTCODE = 123;
	/**
	 * Only a result carrying this code triggers the refresh in onActivityResult.
	 */
	private static final int RESULTCODE = 666;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.frag_address_book, container, false);
		// initView looks up children of rootView, so it has to follow the inflate.
		initView();
		return rootView;
	}

	private void initReciever() {
		// Only broadcasts sent through LocalBroadcastManager inside this app process reach the
		// receiver.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateDbReceiver,
				new IntentFilter("com.sellero.rjwhtea.update_contact"));
	}
	
	/**
	 * The intent's contents are ignored; any matching broadcast triggers a full requery of classes
	 * and teachers.
	 */
	private BroadcastReceiver updateDbReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			//更新ui
			setListView();
		}
	};
	
	/**
	 * 初始化UI控件
	 */
	private void initView() {
		listview = (ExpandableListView) rootView.findViewById(R.id.addressbook_ListView);
		listview.setOnChildClickListener(this);
		
		searchBookLv = (ListView) rootView.findViewById(R.id.addressbook_search_booklv);
		// Starts hidden; updataViewState shows it only while the search box holds text.
		searchBookLv.setVisibility(View.GONE);
		
		inputET = (EditText) rootView.findViewById(R.id.main_searchinput);
		// The fragment is its own watcher, so every edit ends in afterTextChanged.
		inputET.addTextChangedListener(this);
		
		delete_img = (ImageView) rootView.findViewById(R.id.input_delete);
		delete_img.setOnClickListener(this);
		searchAdapter = new SearchBookAdapter(this, this);
		searchBookLv.setAdapter(searchAdapter);
		// Search row taps go to searchItemListener, while phone taps inside rows come back through
		// onPhoneSeachClickListener.
		searchBookLv.setOnItemClickListener(searchItemListener);
	}

	/**
	 * 设置列表
	 */
	final void setListView() {
		// Passes null as the key, while setSearchListView passes the typed text to the student and
		// teacher queries.
		List<ClassBean> classList = DbDao.queryClassListBook(
				MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"), null); // 班级
		// Teachers are also filtered by the dwid preference, unlike the class query.
		List<Teacher> teacherList = DbDao.queryTeacherBook(MyApplication.spUtil.getStrPreferenceByParamName(
				ap, "userid"), MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"),null);

		// A fresh adapter is built on each refresh, so onChildClick always reads teacherList and
		// map from the latest query.
		adapter = new ExpandableListViewAdapter(this, classList, teacherList,this,this);
		// Needs listview from initView, so this can only run once the view exists.
		listview.setAdapter(adapter);
	}
	
	/**
	 * 设置搜索列表
	 */
	private void setSearchListView(String key) {
		// Students are appended before teachers, so search results always list babies first.
		List<PersonBook> personBookList = new ArrayList<PersonBook>();
		//搜索宝宝
		List<Student> babyBookList = DbDao.queryStudentListBook(MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "userid"), key);
		//搜索老师
		List<Teacher> teacherBookList = DbDao.queryTeacherBook(MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "userid"), MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "dwid"),key);
		
		// Each student row is marked as a baby and carries its family list for the parent phone
		// dialog; no phone is set on it.
		if(babyBookList != null && babyBookList.size()>0){
			for(int j = 0 ; j <babyBookList.size() ; j++ ) {
				PersonBook personBook = new PersonBook();
				personBook.setName(babyBookList.get(j).getStuname());
				personBook.setImg(babyBookList.get(j).getStupic());
				personBook.setPersonId(babyBookList.get(j).getStuid());
				personBook.setStufamily(babyBookList.get(j).getStufamily());
				personBook.setBaby(true);
				personBookList.add(personBook);
			}
		}
		
		// Teacher rows carry a single phone number and are marked not a baby, which decides the
		// screen opened on tap.
		if(teacherBookList != null && teacherBookList.size()>0){
			for(int i = 0; i<teacherBookList.size(); i++){
				PersonBook personBook = new PersonBook();
				personBook.setName(teacherBookList.get(i).getTeachername());
				personBook.setPhone(teacherBookList.get(i).getPhone());
				personBook.setImg(teacherBookList.get(i).getTeacherpic());
				personBook.setPersonId(teacherBookList.get(i).getTeacherid());
				personBook.setBaby(false);
				personBookList.add(personBook);
			}
			
		}
		
		// Both branches clear first, so rows from the previous key never remain. A key matching
		// nothing, for example after typing one more letter, empties the list and shows a toast on
		// that keystroke.
		if (personBookList.isEmpty()) {
			searchAdapter.clear();
			act.showToast("未搜索到联系人");
		} else {
			searchAdapter.clear();
			searchAdapter.appendToList(personBookList);
		}

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// act and ap must be set here, before initTitle and setListView, which both use them.
		act = (MainActivity) getActivity();
		ap = (MyApplication) act.getApplication();
		// The receiver is registered with LocalBroadcastManager on every activity creation and
		// unregistered in onDestroyView; each update_contact broadcast rebuilds the grouped list.
		initReciever();
		initTitle();
		setListView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateDbReceiver);
	}

	/**
	 * Called again from onHiddenChanged because the title bar belongs to the shared MainActivity
	 * and is reset each time this fragment is shown.
	 */
	public void initTitle() {
		act.setTitleImgVisible(act, 0, R.drawable.iio_add);
		act.setTitleText(act, "通讯录", null, null, false);
		// The title icon click routes to onClick under the title_right_btn id, which opens the
		// add type popup.
		act.getRightIV(act).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_btn:
			showAddTypePop();
			break;
		case R.id.input_delete:
			// Setting empty text fires afterTextChanged, which switches back to the grouped list.
			inputET.setText("");
			break;
		}
	}

	PopupWindow addPopWin;
	private View popuView;

	/**
	 * 显示添加按钮处的弹出框
	 */
	private void showAddTypePop() {
		// The popup content is inflated anew on every tap of the title icon.
		popuView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_addbooktype_lay, null, true);
		TextView addTeacherTV = (TextView) popuView.findViewById(R.id.booksearch_addteacher_tv);
		TextView addStudentTV = (TextView) popuView.findViewById(R.id.booksearch_addstudent_tv);

		// 添加老师
		addTeacherTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is dismissed and dropped before launching, so the next tap builds a
				// fresh window.
				if (addPopWin != null && addPopWin.isShowing()) {
					addPopWin.dismiss();
					addPopWin = null;
				}
				Intent intent = new Intent(getActivity(), AddTeacherBookActivity.class);
				startActivityForResult(intent, REQUESTCODE);
			}
		});

		// 添加学生
		addStudentTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (addPopWin != null && addPopWin.isShowing()) {
					addPopWin.dismiss();
					addPopWin = null;
				}
				Intent intent = new Intent(getActivity(), AddBabyBookActivity.class);
				startActivityForResult(intent, REQUESTCODE);
			}
		});

		// Focusable, so it takes touch and key events while open.
		addPopWin = new PopupWindow(popuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		// A non-null background is set so that touches outside and the back key can dismiss the
		// focusable popup.
		addPopWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		addPopWin.setOutsideTouchable(true);
		// Shifts the popup left by half the icon width and 2 px down; for a 48 px icon, the popup
		// starts 24 px left of the icon's left edge.
		addPopWin.showAsDropDown(act.getRightIV(act), -(act.getRightIV(act).getWidth()/2), 2);
		addPopWin.update();

	}

	/**
	 * 孩子的家长的电话号码显示对话框
	 * 
	 * @param childName
	 * @param stufamilylist
	 */
	private void showBabyPhoneDialog(String childName,List<StuFamily> stufamilylist) {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		// The dialog is shown before its window content is replaced, so the custom layout below
		// takes effect instead of the default alert layout.
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_babyphone_lay);
		window.setGravity(Gravity.CENTER);
		TextView name_tv = (TextView) window.findViewById(R.id.student_name_tv);
		name_tv.setText(childName);
		
		TextView cancel_tv = (TextView) window.findViewById(R.id.student_cancel_tv);
		cancel_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ListView chooseListView = (ListView) window.findViewById(R.id.baby_parent_phone_listview);
		ChooseBabyParentPhoneAdapter babyParentPhoneAdapter = new ChooseBabyParentPhoneAdapter(getActivity());
		// The adapter receives the student's family entries from the clicked row.
		babyParentPhoneAdapter.appendToList(stufamilylist);
		chooseListView.setAdapter(babyParentPhoneAdapter);
	}

	
	/**
	 * 老师的电话号码显示对话框
	 * 
	 * @param teacherName
	 * @param phoneNum
	 */
	private void showPhoneDialog(String teacherName, final String phoneNum) {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_phone_lay);
		window.setGravity(Gravity.CENTER);
		TextView contentTV = (TextView) window.findViewById(R.id.dialog_child_content_tv);
		// Name and number share one line, separated by three spaces.
		contentTV.setText(teacherName + "   " + phoneNum);
		TextView cancelTV = (TextView) window.findViewById(R.id.dialog_child_leftbtn_tv);
		TextView callTV = (TextView) window.findViewById(R.id.dialog_child_rightbtn_tv);
		callTV.setText("呼叫");

		cancelTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		callTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// An empty number shows a toast instead of placing the call.
				if (StringUtils.isEmpty(phoneNum)) {
					act.showToast("电话号码为空！");
				}else {
					// ACTION_CALL dials immediately rather than opening the dialer, which requires
					// the call phone permission.
					Intent intent = new Intent(Intent.ACTION_CALL);
					Uri data = Uri.parse("tel:" + phoneNum);
					intent.setData(data);
					act.startActivity(intent);
				}
			}
		});
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if (adapter != null) {
			// Group 0 means teachers only when the teacher list is non-empty; returning true marks
			// the click as handled.
			if (groupPosition == 0 && !adapter.teacherList.isEmpty()) {// 点击老师跳转人员账户
				Teacher bean = adapter.teacherList.get(childPosition);
				String teaId = bean.getTeacherid();
				String teaName = bean.getTeachername();
				Intent intent = new Intent(getActivity(), PersonAccountActivity.class);
				intent.putExtra("lxrid", teaId);
				intent.putExtra("xh", "1");
				intent.putExtra("lxrxm", teaName);
				startActivity(intent);
				return true;
			} else {
				// With no teachers the teacher group is absent, so group 0 is already the first
				// class; otherwise group 0 is teachers and class groups start at 1. Example:
				// teachers present, groupPosition 2 maps to classList index 1.
				int classIndex = adapter.teacherList.isEmpty() ? groupPosition : groupPosition - 1;// 如果老师为空，0为第一个学生班级
				// childPosition indexes that class's student list.
				List<Student> studentlist = adapter.classList.get(classIndex).getStulist();
				String stuId = studentlist.get(childPosition).getStuid();
				Intent intent = new Intent(getActivity(), BabyDataActivity.class);
				intent.putExtra("personId", stuId);
				intent.putExtra("isTeacher", false);
				// Started for a result so that returning with RESULTCODE refreshes the list.
				startActivityForResult(intent, REQUESTCODE);
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code, including a cancelled screen, leaves the list
		// untouched.
		if (requestCode == REQUESTCODE && resultCode == RESULTCODE) {// 从添加界面推出后
			// Clearing the input fires afterTextChanged, which restores the grouped view before it
			// is rebuilt.
			inputET.setText("");// 置空输入框
			setListView();
		}
	}
	
	/**
	 * 隐藏/显示Fragment时调用
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			initTitle();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		// Empty text restores the grouped list; any other text requeries the database on each
		// change.
		if (StringUtils.isEmpty(str)) {
			updataViewState(true);
		} else {
			updataViewState(false);
			setSearchListView(str);
		}
	}

	@Override
	public void onBabyPhoneClickListener(String studentName,List<StuFamily> stufamilylist) {
		// Callback from the grouped adapter when a student's phone control is tapped.
		showBabyPhoneDialog(studentName,stufamilylist);
	}

	@Override
	public void onPhoneClickListener(String teacherName, String phoneNum) {
		// Callback from the grouped adapter when a teacher's phone control is tapped.
		showPhoneDialog(teacherName, phoneNum);
	}

	/**
	 * @param isExpand
	 * true显示通讯录列表，false状态改为搜索
	 */
	private void updataViewState(boolean isExpand) {
		// Exactly one list is visible at a time, and the clear icon appears only in search mode.
		if (isExpand) {
			listview.setVisibility(View.VISIBLE);
			searchBookLv.setVisibility(View.GONE);
			delete_img.setVisibility(View.GONE);
		} else {
			listview.setVisibility(View.GONE);
			searchBookLv.setVisibility(View.VISIBLE);
			delete_img.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置搜索item点击事件
	 */
	private OnItemClickListener searchItemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter is read from the parent, so this local searchAdapter shadows the field with the
			// same adapter.
			SearchBookAdapter searchAdapter = (SearchBookAdapter) parent.getAdapter();
			PersonBook personBook = searchAdapter.getItem(position);
			// Babies open the detail screen for a result, as in onChildClick; teachers open the
			// account screen with the same extras as the grouped list.
			if(personBook.isBaby()){
				String stuId = personBook.getPersonId();
				Intent intent = new Intent(getActivity(), BabyDataActivity.class);
				intent.putExtra("personId", stuId);
				intent.putExtra("isTeacher", false);
				startActivityForResult(intent, REQUESTCODE);
			}else {
				String lxrId = personBook.getPersonId();
				String lxrxm = personBook.getName();
				
				Intent intent = new Intent(getActivity(), PersonAccountActivity.class);
				intent.putExtra("lxrid", lxrId);
				intent.putExtra("xh", "1");
				intent.putExtra("lxrxm", lxrxm);
				startActivity(intent);
			}
			
		}
	};


/**
 * Teacher search rows report a single number; the overload below takes a family list for babies.
 */
@Override
public void onPhoneSeachClickListener(String name, String numbers) {
	showPhoneDialog(name, numbers);
}

@Override
public void onPhoneSeachClickListener(String name, List<StuFamily> stufamilylist) {
	// Shares the parent phone dialog with the grouped list's baby callback.
	showBabyPhoneDialog(name, stufamilylist);
}

}

/*
 * Reads every phone entry from the device contacts once, normalises the numbers, and keeps them in
 * contacts sorted by PinyinComparator. The list shows a filtered copy, but the checked flag is
 * kept on each TeacherBean, and confirm scans the full contacts list. The side bar jumps to the
 * adapter's section position, and the filter box rebuilds the shown list on every edit. The
 * title's right button runs confirm, and the multi-pick path ends in onServerDataAcquired under
 * ADDSCHOOLTEACHER.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.ContactListAdapter;
import com.belnerel.dingdong.client.bean.localbean.TeacherBean;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.PinYinKit;
import com.belnerel.dingdong.client.util.PinyinComparator;
import com.belnerel.dingdong.client.widget.SideBar;
import com.belnerel.dingdong.client.constant.NetConstant;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学校管理--老师管理--从手机通讯录选择老师。
 * 联系人按拼音排序，右侧字母条定位，顶部输入框过滤。选中一人时把姓名和电话带回添加页面；
 * 选中多人时直接把他们添加为老师，返回 RESULT_OK 且不带数据。
 */
public class TeaManageContactActivity extends BaseActivity implements HttpWebServiceCallBack {
	private ListView listView;
	private ContactListAdapter adapter;
	/** 手机通讯录中的全部联系人，已按拼音排序 */
	private List<TeacherBean> contacts = new ArrayList<TeacherBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tea_manage_contact);
		initTitle();
		initView();
		loadContacts();
	}

	private void initTitle() {
		setTitleText(this, "手机通讯录", "返回", "确定", true);
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.act_tea_manage_contact_user_list_lv);
		EditText filterEdit = (EditText) findViewById(R.id.act_tea_manage_contact_filter_edit);
		TextView dialogTv = (TextView) findViewById(R.id.act_tea_manage_contact_dialog);
		SideBar sideBar = (SideBar) findViewById(R.id.act_tea_manage_contact_side_bar);

		adapter = new ContactListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The checked flag lives on the bean, and confirm reads it from contacts.
				adapter.getItem(position).toggle();
				adapter.notifyDataSetChanged();
			}
		});

		sideBar.setTextView(dialogTv);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String letter) {
				// On -1 the list is not moved.
				int position = adapter.getPositionForSection(letter.charAt(0));
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});

		filterEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filterData(s.toString().trim());
			}
		});
	}

	/**
	 * 读取手机通讯录中的姓名和电话，按拼音排序
	 */
	private void loadContacts() {
		contacts.clear();
		// Each phone number is its own row, so a contact with two numbers is listed twice.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				String phone = cursor.getString(1);
				// Rows without a number are skipped.
				if (StringUtils.isEmpty(phone)) {
					continue;
				}
				// 去掉号码中的空格、横线和国家码
				phone = phone.replaceAll("[^0-9]", "");
				// After stripping, "+86 139-0000-0000" becomes 8613900000000, which has 13 digits
				// and so loses its leading 86; numbers of other lengths are kept as they are.
				if (phone.length() == 13 && phone.startsWith("86")) {
					phone = phone.substring(2);
				}
				TeacherBean bean = new TeacherBean();
				// A contact with no name is listed under its number.
				bean.setUsername(StringUtils.isEmpty(name) ? phone : name);
				bean.setPhone(phone);
				bean.setSortLetters(getSortLetter(bean.getUsername()));
				contacts.add(bean);
			}
			cursor.close();
		}
		// Sorted once here; filterData keeps this order because it walks contacts in sequence.
		Collections.sort(contacts, new PinyinComparator());
		adapter.clear();
		adapter.appendToList(contacts);
	}

	/**
	 * 姓名拼音的首字母，非字母时为 #
	 */
	private String getSortLetter(String name) {
		String letter = getPinyin(name);
		// A pinyin starting with z gives "Z", while one starting with a digit or a symbol gives
		// "#".
		letter = letter.length() > 0 ? letter.substring(0, 1).toUpperCase() : "#";
		return letter.matches("[A-Z]") ? letter : "#";
	}

	private String getPinyin(String name) {
		try {
			// If conversion throws, the raw name is used, so sorting and filtering still work on
			// it.
			return PinYinKit.getPingYin(name);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return name;
		}
	}

	/**
	 * 按姓名、拼音或电话过滤联系人
	 */
	private void filterData(String key) {
		List<TeacherBean> filtered = new ArrayList<TeacherBean>();
		// An empty key restores the full sorted list.
		if (StringUtils.isEmpty(key)) {
			filtered.addAll(contacts);
		} else {
			for (TeacherBean bean : contacts) {
				// Any one of these is enough: the name contains the key, the pinyin starts with
				// the upper-cased key, or the number contains the key.
				if (bean.getUsername().contains(key) || getPinyin(bean.getUsername()).startsWith(key.toUpperCase())
						|| bean.getPhone().contains(key)) {
					filtered.add(bean);
				}
			}
		}
		adapter.clear();
		adapter.appendToList(filtered);
	}

	private void confirm() {
		List<TeacherBean> picked = new ArrayList<TeacherBean>();
		// This scans contacts rather than the shown list, so checked contacts hidden by the filter
		// are still included.
		for (TeacherBean bean : contacts) {
			if (bean.isChecked()) {
				picked.add(bean);
			}
		}
		if (picked.isEmpty()) {
			showToast("请选择联系人");
		} else if (picked.size() == 1) {
			// 一个联系人：带回添加页面继续填写职位和班级
			Intent data = new Intent();
			data.putExtra("username", picked.get(0).getUsername());
			data.putExtra("phone", picked.get(0).getPhone());
			setResult(RESULT_OK, data);
			finish();
		} else {
			// 多个联系人：直接添加为老师
			JSONArray jsa = new JSONArray();
			try {
				for (TeacherBean bean : picked) {
					JSONObject jso = new JSONObject();
					jso.put("username", bean.getUsername());
					jso.put("phone", bean.getPhone());
					// Each teacher is added as non-admin with no class and no position.
					jso.put("admin", "0");
					jso.put("classid", "");
					jso.put("positionid", "");
					jsa.put(jso);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			showLoadDialog();
			// The reply comes back through onServerDataAcquired under ADDSCHOOLTEACHER.
			ApiRequest.doAddSchoolTeacher(jsa.toString(), this);
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData baseResult, boolean isRefresh) {
		dismissLoadDialog();
		if (method == NetConstant.ADDSCHOOLTEACHER) {
			if (baseResult.getResultCode() > 0) {
				showToast("添加成功！");
				// A result without data tells the caller the teachers are already added, unlike
				// the single-pick result, which carries extras.
				setResult(RESULT_OK);
				finish();
			} else {
				// On failure the screen stays open and the selections are kept.
				showToast(baseResult.getResultMsg());
			}
		}
	}
}

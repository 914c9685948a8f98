/*
 * Lists the school's teachers from the server and opens a detail screen to add or edit one.
 * onCreate loads the list, and when the detail screen returns RESULT_OK, isUpdateDB is set and the
 * list is loaded again. In onServerDataAcquired the list reply refills the adapter and, while
 * isUpdateDB is set, requests the teacher contacts. The contacts reply replaces the stored Teacher
 * rows and sends a local contact-update broadcast. Both requests report back to this activity as
 * their callback.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.TeaManageAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGeTeacher;
import com.belnerel.dingdong.client.bean.localbean.GetTeacherListBean;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.belnerel.dingdong.client.bean.localbean.TeacherBean;
import com.belnerel.dingdong.client.bean.localbean.TeacherListBean;
import com.belnerel.dingdong.client.database.DbDao;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TeaManageActivity extends BaseActivity implements HttpWebServiceCallBack {
	
	/**
	 * Request codes for the detail screen; both lead to the same reload on RESULT_OK.
	 */
	protected static final int TEA_ITEM = 111;
	protected static final int TEA_ADD = 222;

	/**
	 * Set after a successful add or edit and never cleared, so every later list reply also fetches
	 * the contacts again.
	 */
	private boolean isUpdateDB;
	private TeaManageAdapter adapter;
	
	private void initTitle(){
		setTitleText(this, "老师管理", "返回", "添加", true);
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TeaManageActivity.this, TeaManageDetailActivity.class);
				// Started with no teacher extra, whereas item taps pass the tapped TeacherBean.
				startActivityForResult(intent,TEA_ADD);
			}
		});
	}
	
	private void initView(){
		ListView listView = (ListView) findViewById(R.id.teaManageList);
		adapter=new TeaManageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TeacherBean bean=(TeacherBean) parent.getAdapter().getItem(position);
				Intent intent=new Intent(TeaManageActivity.this, TeaManageDetailActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("teacher", bean);
				intent.putExtras(bundle);
				startActivityForResult(intent,TEA_ITEM);
			}
		});
	}
	
	private void doGetTeacherList() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("schoolid", spUtil.getStrPreferenceByParamName(ap,"dwid"));
		params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
		HttpWebService.getDataFromServer(NetConstant.GETTEACHERLIST,params,true, this);
	}
	
	/**
	 * Unlike doGetTeacherList this shows no loading dialog, though its reply still calls
	 * dismissLoadDialog.
	 */
	private void doGetTeacherContact() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid",MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		HttpWebService.getDataFromServer(NetConstant.GETTEACHER, params,true, this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TEA_ADD:
		case TEA_ITEM:
			// A cancelled detail screen triggers no reload.
			if(resultCode==RESULT_OK){
				isUpdateDB = true;
				doGetTeacherList();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_teacher_manage);
		
		initTitle();
		
		initView();
		
		doGetTeacherList();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData response,boolean isRefresh) {
		// Dismissed for every reply, including the contact reply that showed no dialog.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETTEACHERLIST:
		{
			GetTeacherListBean bean=(GetTeacherListBean) response.getObj();
			// A null object or data, or a non-positive code, leaves the adapter unchanged and
			// skips the contact fetch.
			TeacherListBean data = bean!=null ? bean.getData() : null;
			if(response.getResultCode()>0 && bean!=null && data!=null){
				ArrayList<TeacherBean> teacherlist = data.getTeacherlist();
				// An empty or missing list keeps the rows already shown rather than clearing them.
				if(teacherlist!=null && !teacherlist.isEmpty()){
					adapter.clear();
					adapter.appendToList(teacherlist);
				}
				if(isUpdateDB){
					doGetTeacherContact();
				}
			}
			break;
		}
		case NetConstant.GETTEACHER:	
		{
			ResGeTeacher bean=(ResGeTeacher) response.getObj();
			if(response.getResultCode()>0 && bean!=null && bean.getTeacherinfo()!=null && bean.getTeacherinfo().size()!=0){
				// Stored contacts are replaced only when the reply holds some.
				MyApplication.db.deleteAll(Teacher.class);
				// Rows are inserted under the current dwid preference.
				DbDao.insertTeacherBook(bean.getTeacherinfo(), MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
				// Sent only after the table has been rewritten, so a receiver that reads the
				// database then sees the new rows.
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.sellero.rjwhtea.update_contact"));
			}
			break;
		}
		default:
			break;
		}
		
	}


}

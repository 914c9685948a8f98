/*
 * Lets the user edit the current term's start and end dates and saves them to the server. onCreate
 * runs parseIntent first, so the term id from the first stored SchoolInfo row and the incoming
 * dates kssj and jssj are set before initTitle and initView read them. Tapping a date field opens
 * a date picker that writes into that TextView. The title's right button posts both dates with the
 * term id, and on a positive result code onServerDataAcquired returns the shown dates to the
 * caller with RESULT_OK and closes the screen.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.DatePickDialogUtil;
import com.belnerel.dingdong.client.util.ToastUtil;
import com.belnerel.dingdong.client.constant.NetConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SelectSchoolTermActivity extends BaseActivity implements OnClickListener,HttpWebServiceCallBack{

	/**
	 * The shown dates are what gets sent and returned, not kssj and jssj.
	 */
	TextView start_time,end_time;
	
	/**
	 * Dates passed in by the caller, kept only to tell whether the user changed anything.
	 */
	String kssj,jssj;
	/**
	 * Term id from the first stored SchoolInfo row; stays null when none is stored.
	 */
	String xqid;
	
	private void initTitle(){
		setTitleText(this, "学期设置", "返回", "保存", true);
		setLeftClose(this);
		setLeftTvClose(this);
		View rightTV = getRightTV(this);
		rightTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String startDate=start_time.getText().toString().trim();
				String endDate=end_time.getText().toString().trim();
				// The request is skipped only when both shown dates equal the incoming ones; a
				// change to either date sends both.
				if(kssj.equals(startDate)&&jssj.equals(endDate)){
					showToast("您未做任何修改哦");
				}else {
					try {
						JSONObject object=new JSONObject();
						object.put("startdate", startDate);
						object.put("enddate", endDate);
						object.put("termid",xqid);
						// The same activity is passed as the callback below, and
						// onServerDataAcquired dismisses this dialog.
						showLoadDialog();
						ApiRequest.doModifySchoolInfo(SelectSchoolTermActivity.this,object.toString(), "31", SelectSchoolTermActivity.this);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	private void initView(){
		start_time=(TextView) findViewById(R.id.term_sdate);
		end_time=(TextView) findViewById(R.id.term_edate);
		start_time.setOnClickListener(this);
		end_time.setOnClickListener(this);
		
		// An empty incoming date leaves the layout's own text in the field.
		if(!StringUtils.isEmpty(kssj)){
			start_time.setText(kssj);
		}
		if(!StringUtils.isEmpty(jssj)){
			end_time.setText(jssj);
		}
	}
	
	
	
	
	private void parseIntent(){
		// Only the first row is used, even when several are stored.
		List<SchoolInfo> schoolInfos = MyApplication.db.findAll(SchoolInfo.class);
		if(schoolInfos!=null && !schoolInfos.isEmpty()){
			xqid = schoolInfos.get(0).getXqid();
		}
		
		kssj=getIntent().getStringExtra("kssj");
		jssj=getIntent().getStringExtra("jssj");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.term_sdate:
			DatePickDialogUtil.selectDate(this, start_time);
			break;
		case R.id.term_edate:
			DatePickDialogUtil.selectDate(this, end_time);
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_term);
		
		parseIntent();
		
		initTitle();
		
		initView();
		
	}
	@Override
	public void onServerDataAcquired(int method, ResultData response,boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.MODIFYSCHOOLINFO:
		{
			int resultCode = response.getResultCode();
			// A zero or negative code keeps the screen open with no message, since the dialog was
			// already dismissed above.
			if(resultCode>0){
				ToastUtil.showToast(this, "修改成功！");
				Intent intent=new Intent();
				// The fields are read again, so the caller gets the dates as shown when the reply
				// arrives.
				String start_date=start_time.getText().toString().trim();
				String end_date=end_time.getText().toString().trim();
				intent.putExtra("kssj", start_date);
				intent.putExtra("jssj", end_date);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		}
		default:
			break;
		}
		
	}


}

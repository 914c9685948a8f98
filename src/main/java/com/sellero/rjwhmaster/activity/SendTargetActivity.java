/*
 * Lets the user pick who a message goes to: the teachers as a whole, shown by a check image, and
 * any of the stored classes. The teaSelect extra sets the starting state: any text containing "1"
 * shows the teacher check, and exactly "0,1" checks every class. Each class tap toggles its row
 * and writes it straight to the local database. The title's right button calls goBack, which
 * encodes the choice into the rschool, rclass and className extras and finishes with result code
 * 321.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.SelectTargetAdapter;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;

import java.util.ArrayList;
import java.util.List;

public class SendTargetActivity extends BaseActivity implements OnClickListener{
	
	private ListView classListView;
	private ImageView teacherSelectImg;
	/**
	 * Rows read from the database in updateView; goBack takes ids and names from this list by
	 * index.
	 */
	private List<ClassInfoElement> classinfo;
	/**
	 * Stays null when no classes are stored, because updateView returns before creating it.
	 */
	SelectTargetAdapter adapter;
	/**
	 * Each toggle is saved at once, so leaving by the back button still keeps the changed flags in
	 * the database.
	 */
	private OnItemClickListener classItemClicker=new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ClassInfoElement item = adapter.getItem(position);
			item.toggle();
			MyApplication.db.update(item);
			adapter.notifyDataSetChanged();
		}
	};
	
	
	private void initTitle(){
		setTitleText(this, "发送对象", "返回", "确定", true);
		setLeftClose(this);
		setLeftTvClose(this);
		View rightTV = getRightTV(this);
		rightTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}
	
	private void initView(){
		LinearLayout teacherSelectLL=(LinearLayout) findViewById(R.id.teacher_target);
		teacherSelectImg=(ImageView) findViewById(R.id.teacher_target_img);
		teacherSelectLL.setOnClickListener(this);
		
		classListView=(ListView)findViewById(R.id.class_target);
	}
	
	private void updateView(){
		String teaSelect = getIntent().getStringExtra("teaSelect");
		// Example: "1" and "0,1" both show the check image, and "0" hides it.
		if(teaSelect.contains("1")){
			teacherSelectImg.setVisibility(View.VISIBLE);
		}else {
			teacherSelectImg.setVisibility(View.GONE);
		}
		classinfo = MyApplication.db.findAll(ClassInfoElement.class);
		if(classinfo==null || classinfo.isEmpty()){
			return;
		}
		// Only the exact string "0,1" checks and saves every class; any other value keeps the
		// stored flags as they are.
		if(teaSelect.equals("0,1")){
			for(ClassInfoElement bean:classinfo){
				bean.setChecked(true);
				MyApplication.db.update(bean);
			}
		}
		
		
		// Created only after the early return above, which is why goBack allows for a null
		// adapter.
		adapter=new SelectTargetAdapter(this);
		classListView.setAdapter(adapter);
		adapter.appendToList(classinfo);
		
		classListView.setOnItemClickListener(classItemClicker);
		
	}
	
	protected void goBack() {
		Intent intent=new Intent();
		// the adapter is only created when there are classes to show
		List<ClassInfoElement> list=adapter!=null?adapter.getList():new ArrayList<ClassInfoElement>();
		List<Boolean> checkedStates=new ArrayList<Boolean>();
		for(ClassInfoElement bean:list){
			checkedStates.add(bean.isChecked());
		}
		// checkedStates is empty when there are no classes, so "no false" also holds then; with teachers
		// on the result is "0,1".
		if(teacherSelectImg.getVisibility()==View.VISIBLE && !checkedStates.contains(false)){
			intent.putExtra("rschool", "0,1");
		}else if(teacherSelectImg.getVisibility()==View.VISIBLE){
			intent.putExtra("rschool", "1");
		}else if(teacherSelectImg.getVisibility()!=View.VISIBLE && !checkedStates.contains(false)){
			intent.putExtra("rschool", "0");
		}else{
			intent.putExtra("rschool", "");
		}
		
		List<String> classIds = new ArrayList<String>();
		List<String> classNames = new ArrayList<String>();
		// The checked flag comes from the adapter's item i, but the id and name come from
		// classinfo at i, so both must list the classes in the same order.
		if(classinfo!=null && !classinfo.isEmpty() && adapter!=null){
			for(int i=0;i<classinfo.size();i++){
				ClassInfoElement classInfoBean = adapter.getItem(i);
				if(classInfoBean.isChecked()){
					classIds.add(classinfo.get(i).getClassid());
					classNames.add(classinfo.get(i).getClassname());
				}
			}
		}
		// Ids are joined with commas, so checked ids 3 and 7 give "3,7"; with no class checked,
		// rclass is an empty string.
		if(!classIds.isEmpty()){
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<classIds.size();i++){
				sb.append(classIds.get(i));
				if(i!=classIds.size()-1){
					sb.append(",");
				}
			}
			intent.putExtra("rclass", sb.toString());
		}else {
			intent.putExtra("rclass", "");
		}
		// Unlike rclass, className is left out of the result entirely when no class is checked.
		if(!classNames.isEmpty()){
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<classNames.size();i++){
				sb.append(classNames.get(i));
				if(i!=classNames.size()-1){
					sb.append(",");
				}
			}
			intent.putExtra("className", sb.toString());
		}
		setResult(321, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacher_target:
			// Only the image is flipped; its visibility is the sole record of the teacher choice
			// that goBack reads.
			teacherSelectImg.setVisibility(teacherSelectImg.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
			break;

		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_target);
		// initView must run before updateView, which uses the views it looks up.
		initTitle();
		initView();
		updateView();
	}

	
}

/*
 * Shows the stored classes as a single-choice list and returns the tapped class to the caller. The
 * row marked at the start comes from the classSelect index extra. When that extra is -1 and a
 * teacher was passed in, every class whose id matches the teacher's is marked instead. A tap
 * checks only that row, then returns its name, id and position with RESULT_OK and closes.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.SelectTeaClassAdapter;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoBean;
import com.belnerel.dingdong.client.bean.localbean.TeacherBean;

import java.util.List;

public class SelectTeacherClassActivity extends BaseActivity {
	
	private void initTitle(){
		setTitleText(this, "班级设置", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
	}
	
	private void initView(TeacherBean bean){
		// -1 means no earlier choice was passed.
		int classSelect = getIntent().getIntExtra("classSelect", -1);
		List<ClassInfoBean> classes = MyApplication.db.findAll(ClassInfoBean.class);
		ListView lv=(ListView) findViewById(R.id.classlist);
		// With no stored classes the list gets no adapter and stays empty.
		if(classes==null || classes.isEmpty()){
			return;
		}
		final SelectTeaClassAdapter adapter=new SelectTeaClassAdapter(this);
		for(int i=0;i<classes.size();i++){
			ClassInfoBean  classInfoBean= classes.get(i);
			// Example: classSelect 2 marks the third class whether or not a teacher was passed; -1
			// with a teacher marks each class whose id equals the teacher's classid; -1 with no
			// teacher marks none.
			if(bean!=null){
				if(classSelect==-1){
					if(classInfoBean.getClassid().equals(bean.getClassid())){
						classInfoBean.setChecked(true);
					}
				}else{
					if(classSelect==i){
						classInfoBean.setChecked(true);
					}
				}
			}else{
				if(classSelect==i){
					classInfoBean.setChecked(true);
				}
			}
		}
		adapter.appendToList(classes);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				List<ClassInfoBean> list=adapter.getList();
				ClassInfoBean classInfoBean = list.get(position);
				classInfoBean.setChecked(true);
				// Rows are compared by identity, and every row but the tapped one is unchecked, so
				// exactly one stays checked.
				for(ClassInfoBean other:list){
					if(other!=classInfoBean){
						other.setChecked(false);
					}
				}
				adapter.notifyDataSetChanged();
				Intent intent=new Intent();
				intent.putExtra("classname", classInfoBean.getClassname());
				intent.putExtra("classid", classInfoBean.getClassid());
				// The index refers to the stored order at this moment, so it marks the same class
				// again only while that order is unchanged.
				intent.putExtra("classSelect", position);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_selectteacherclass);
		TeacherBean teacher = (TeacherBean) getIntent().getSerializableExtra("teacher");
		initTitle();
		initView(teacher);
	}

}

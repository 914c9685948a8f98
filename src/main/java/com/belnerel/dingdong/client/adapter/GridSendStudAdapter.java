/*
 * Shows a grid of students for attendance: each cell has an avatar, an optional name, and either
 * an attendance badge or a selection tick. Selection is kept in checkMap by array position, and
 * attendance in typeMap by student id, where "0" is arrived, "1" is left and "2" is the default
 * written by setDevtype. Cells marked "0" or "1" are masked and show a badge in place of the tick.
 * When names are hidden, setAllCheck and setAllUncheck only touch students marked "2", so
 * setDevtype must run first for them to affect anything. getSelectedStu turns the ticked positions
 * into student ids.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.BabyAttendInfo;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridSendStudAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor and every checkMap loop read its length, so it must not be null.
	 */
	private Student[] queryStudentBook;
	/**
	 * Every index gets an entry in the constructor and in clearAllCheck; getView, getSelectedStu
	 * and setOneCheck unbox these values.
	 */
	private Map<Integer, Boolean> checkMap;
	/**
	 * One holder field is reused across getView calls and reassigned on each call.
	 */
	private ViewHolder vh;
	private LayoutInflater inflater;
	private boolean isNameShow;//true时展示学生名
	/**
	 * setDevtype gives every student "2" unless the attendance list reports "0" or "1".
	 */
	public Map<String, String> typeMap;//0已到园，1已离园

	/**
	 * @param isNameShow true时展示学生名
	 */
	public GridSendStudAdapter(Context context, Student[] queryStudentBook, boolean isNameShow) {
		this.context = context;
		this.isNameShow = isNameShow;
		this.queryStudentBook = queryStudentBook;
		inflater = LayoutInflater.from(context);
		checkMap = new HashMap<Integer, Boolean>();
		typeMap = new HashMap<String, String>();
		for (int i = 0; i < queryStudentBook.length; i++) {
			checkMap.put(i, false);
		}
	}

	public void clearAllCheck() {
		checkMap.clear();
		for (int i = 0; i < queryStudentBook.length; i++) {
			checkMap.put(i, false);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (queryStudentBook == null) ? 0 : queryStudentBook.length;
	}

	@Override
	public Object getItem(int position) {
		return queryStudentBook[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<String> getSelectedStu() {
		List<String> stuList = new ArrayList<String>();
		for (int i = 0; i < queryStudentBook.length; i++) {
			if (checkMap.get(i)) {
				stuList.add(queryStudentBook[i].getStuid());
			}
		}
		// Returns null, not an empty list, when nothing is ticked, so callers must check for null.
		return stuList.isEmpty() ? null : stuList;
	}

	public String getStuId(int index) {
		return queryStudentBook[index].getStuid();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.gv_stud_layout, parent, false);
			vh = new ViewHolder();
			vh.checkImg = (ImageView) view.findViewById(R.id.grid_item_check);
			vh.headImageView = (RoundImageView) view.findViewById(R.id.head_img);
			vh.studentNameTv = (TextView) view.findViewById(R.id.student_name_tv);
			vh.maskView = view.findViewById(R.id.mask_view);
			vh.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		Student stu = queryStudentBook[position];
		if (stu != null) {
			if (isNameShow) {//展示学生名
				vh.studentNameTv.setVisibility(View.VISIBLE);
				vh.studentNameTv.setText(stu.getStuname());
			} else {
				vh.studentNameTv.setVisibility(View.GONE);
			}
			// Example: a student whose id maps to "0" gets the mask and the arrived badge, and
			// checkMap is ignored for that cell.
			if ("0".equals(typeMap.get(stu.getStuid()))) {
				vh.checkImg.setVisibility(View.VISIBLE);
				vh.checkImg.setImageResource(R.drawable.server_child_ok_hover);
				vh.maskView.setVisibility(View.VISIBLE);
			} else if ("1".equals(typeMap.get(stu.getStuid()))) {
				vh.checkImg.setVisibility(View.VISIBLE);
				vh.checkImg.setImageResource(R.drawable.server_child_out_hover);
				vh.maskView.setVisibility(View.VISIBLE);
			} else {
				// Only students without a "0" or "1" status show the tick, which follows checkMap;
				// INVISIBLE keeps its layout space.
				vh.maskView.setVisibility(View.GONE);
				vh.checkImg.setImageResource(R.drawable.check_class_ok);
				if (checkMap.get(position)) {
					vh.checkImg.setVisibility(View.VISIBLE);
				} else {
					vh.checkImg.setVisibility(View.INVISIBLE);
				}
			}
			if (!StringUtils.isEmpty(stu.getStupic())) {
				ImageLoader.getInstance().displayImage("http://resource.example/" + stu.getStupic(), vh.headImageView, MyApplication.bgOps);
			} else {
				// Cancelling the pending load stops an earlier request for this recycled view from
				// overwriting the default head image.
				ImageLoader.getInstance().cancelDisplayTask(vh.headImageView);
				vh.headImageView.setImageResource(R.drawable.defalut_teacher_head);
			}
		}
		return view;
	}

	/**
	 * With names shown, every position is ticked; otherwise only students marked "2", so arrived
	 * and departed students stay unticked.
	 */
	public void setAllCheck() {
		for (int i = 0; i < queryStudentBook.length; i++) {
			if (isNameShow) {//展示学生名
				checkMap.put(i, true);
			} else {//未到园
				if ("2".equals(typeMap.get(queryStudentBook[i].getStuid()))) {
					checkMap.put(i, true);
				}
			}
		}
		this.notifyDataSetChanged();
	}

	public void setAllUncheck() {
		for (int i = 0; i < queryStudentBook.length; i++) {
			if (isNameShow) {//展示学生名
				checkMap.put(i, false);
			} else {//未到园
				if ("2".equals(typeMap.get(queryStudentBook[i].getStuid()))) {
					checkMap.put(i, false);
				}
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Resets every student to "2", then writes "0" or "1" from the list; other devtype values stay
	 * "2". equals is called on each entry's devtype, so it must be non-null.
	 */
	public void setDevtype(List<BabyAttendInfo> nowStudentList) {
		typeMap.clear();
		for (int i = 0; i < queryStudentBook.length; i++) {
			typeMap.put(queryStudentBook[i].getStuid(), "2");
		}
		if (nowStudentList != null && !nowStudentList.isEmpty()) {
			for (BabyAttendInfo babyAttendInfo : nowStudentList) {
				if (babyAttendInfo.getDevtype().equals("0") || babyAttendInfo.getDevtype().equals("1")) {
					typeMap.put(babyAttendInfo.getStuid(), babyAttendInfo.getDevtype());
				}
			}
			// A null or empty list still resets the map to all "2", but no redraw is requested
			// then.
			this.notifyDataSetChanged();
		}
	}

	public void setNoDevtype() {

	}

	/**
	 * Flips the tick at position and redraws; the position must be within the array.
	 */
	public void setOneCheck(int position) {
		if (checkMap.get(position)) {
			checkMap.put(position, false);
		} else {
			checkMap.put(position, true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Views looked up once per inflated cell and stored as the cell's tag.
	 */
	class ViewHolder {
		ImageView checkImg;
		RoundImageView headImageView;
		TextView studentNameTv;
		RelativeLayout rootView;
		View maskView;
	}
}

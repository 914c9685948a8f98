/*
 * Feeds an ExpandableListView with a contact book: an optional first group of teachers, then one
 * group per class listing its students. When teacherList is non-empty, group 0 is the teachers and
 * group n maps to classList.get(n - 1); otherwise group n maps to classList.get(n). getGroupCount,
 * getGroup, getChildrenCount and getChildView all apply this same mapping, so a change to one must
 * be made in all of them. Call-button taps go out through the two listener interfaces, and teacher
 * avatar taps open BabyDataActivity for a result through the hosting fragment. The no-argument
 * constructor leaves fragment and inflater unset, so the row views need the full constructor.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.BabyDataActivity;
import com.belnerel.dingdong.client.bean.localbean.ClassBean;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

	/**
	 * Request code passed to startActivityForResult on a teacher avatar tap, so the fragment can
	 * match the result in onActivityResult.
	 */
	protected static final int REQUESTCODE = 123;
	/**
	 * The constructor stores the caller's lists as given, so later changes to them show after
	 * notifyDataSetChanged.
	 */
	public List<ClassBean> classList = new ArrayList<ClassBean>();
	public List<Teacher> teacherList = new ArrayList<Teacher>();

	Fragment fragment;
	private LayoutInflater inflater;
	PhoneClickListener phoneClickListener;
	BabyPhoneClickListener babyPhoneClickListener;

	public ExpandableListViewAdapter() {
		super();
	}

	public ExpandableListViewAdapter(Fragment fragment, List<ClassBean> classList, List<Teacher> teacherList, PhoneClickListener phoneClickListener, BabyPhoneClickListener babyPhoneClickListener) {
		super();
		this.fragment = fragment;
		this.classList = classList;
		this.teacherList = teacherList;
		this.phoneClickListener = phoneClickListener;
		this.babyPhoneClickListener = babyPhoneClickListener;
		// The inflater comes from the fragment's activity, so the fragment must already be
		// attached when the adapter is built.
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within a group, so the same id repeats across groups.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sub_books_list_item, null);
			holder = new ViewHolder();
			holder.bookName = (TextView) convertView.findViewById(R.id.tv_book_name);
			holder.callBtn = (ImageView) convertView.findViewById(R.id.call_book_btn);
			holder.headImg = (RoundImageView) convertView.findViewById(R.id.head_book_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// childPosition indexes teacherList directly here, because group 0 holds only teachers.
		if (groupPosition == 0 && !teacherList.isEmpty()) {//第一组是老师
			final Teacher teacher = teacherList.get(childPosition);
			final String phone = teacher.getPhone();
			final String teachername = teacher.getTeachername();
			final String teacherid = teacher.getTeacherid();
			holder.bookName.setText(teachername);
			// Listeners are set on every bind because a recycled row still carries the listener of
			// the row it showed before; the captured finals tie this one to the current teacher.
			holder.callBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (phoneClickListener != null) {
						phoneClickListener.onPhoneClickListener(teachername, phone);
					}
				}
			});
			holder.headImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Started through the fragment so the result returns to the fragment; the
					// extras carry the teacher id and isTeacher = true.
					Intent intent = new Intent(fragment.getActivity(), BabyDataActivity.class);
					intent.putExtra("personId", teacherid);
					intent.putExtra("isTeacher", true);
					fragment.startActivityForResult(intent, REQUESTCODE);
				}
			});
			if (!StringUtils.isEmpty(teacher.getTeacherpic())) {
				// The picture path is appended to the resource base address and loaded with the
				// application's shared display options.
				ImageLoader.getInstance().displayImage("http://resource.example/" + teacher.getTeacherpic(), holder.headImg, MyApplication.bgOps);
			}
			return convertView;
		} else if (!classList.isEmpty()) {
			ClassBean classBean = null;
			// Removes the teacher group from the index. For example, with teachers present, group
			// 2 maps to classList.get(1).
			if (!teacherList.isEmpty()) {
				classBean = classList.get(groupPosition - 1);
			} else {
				classBean = classList.get(groupPosition);
			}
			// A class whose student list is null shows no rows; getChildrenCount returns 0 for it
			// as well.
			if (classBean != null && classBean.getStulist() != null) {
				Student student = classBean.getStulist().get(childPosition);
				final String stuname = student.getStuname();
				final String stupic = student.getStupic();
				final List<StuFamily> stufamily = student.getStufamily();
				holder.bookName.setText(stuname);
				holder.callBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (babyPhoneClickListener != null) {
							babyPhoneClickListener.onBabyPhoneClickListener(stuname, stufamily);
						}
					}
				});
				// Student avatar taps do nothing, and setting this listener replaces any teacher
				// listener left on a recycled row.
				holder.headImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				if (!StringUtils.isEmpty(student.getStupic())) {
					ImageLoader.getInstance().displayImage("http://resource.example/" + stupic, holder.headImg, MyApplication.bgOps);
				}
			}

		}
		return convertView;
	}

	/**
	 * Holds the three views found once per inflated row and stored as the row's tag.
	 */
	public class ViewHolder {
		RoundImageView headImg = null;
		TextView bookName = null;
		ImageView callBtn = null;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: with 2 teachers and 3 classes, group 0 returns 2 and group 3 returns the size
		// of classList.get(2)'s student list.
		if (groupPosition == 0 && !teacherList.isEmpty()) {
			return teacherList.size();
		} else if (!classList.isEmpty()) {
			ClassBean classBean = null;
			if (!teacherList.isEmpty()) {
				classBean = classList.get(groupPosition - 1);
			} else {
				classBean = classList.get(groupPosition);
			}
			if (classBean != null && classBean.getStulist() != null) {
				return classBean.getStulist().size();
			}

		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (groupPosition == 0 && !teacherList.isEmpty()) {
			// Fixed title for the teacher group, meaning "teacher".
			return "老师";
		} else if (!classList.isEmpty()) {
			ClassBean classBean = null;
			if (!teacherList.isEmpty()) {
				classBean = classList.get(groupPosition - 1);
			} else {
				classBean = classList.get(groupPosition);
			}
			if (classBean != null) {
				return classBean.getClassname();
			}

		}
		// Empty title when the class entry is null.
		return "";
	}

	@Override
	public int getGroupCount() {
		// Example: 3 classes plus a non-empty teacher list gives 4 groups; with no teachers it
		// gives 3.
		int size = classList.size();
		if (!teacherList.isEmpty()) {
			size++;
		}
		return size;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.books_grouped_list_item, null);
		}
		TextView bookName = (TextView) convertView.findViewById(R.id.tv_group_name);
		ImageView expandImg = (ImageView) convertView.findViewById(R.id.expand_book_img);
		TextView studentCount = (TextView) convertView.findViewById(R.id.tv_student_count);

		if (isExpanded) {
			expandImg.setBackgroundResource(R.drawable.jiaobiao_up);
		} else {
			expandImg.setBackgroundResource(R.drawable.jiaobiao_down);
		}
		// Title and count reuse getGroup and getChildrenCount, so both follow the same group
		// mapping; the count is followed by the person-count suffix "人".
		bookName.setText(getGroup(groupPosition).toString());
		studentCount.setText(getChildrenCount(groupPosition) + "人");
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Receives a teacher's name and phone when that teacher's call button is tapped.
	 */
	public interface PhoneClickListener {

		public void onPhoneClickListener(String name, String phone);
	}

	/**
	 * Receives a student's name and family list so the host can choose which family member to
	 * call.
	 */
	public interface BabyPhoneClickListener {

		public void onBabyPhoneClickListener(String name, List<StuFamily> stufamily);
	}
}

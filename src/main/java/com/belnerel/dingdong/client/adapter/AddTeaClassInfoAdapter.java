/*
 * Draws each ClassInfoElement in mList with its class name, and shows the check image only on the
 * row whose position equals currentChecked. The selection is kept as a position in the adapter,
 * not in each element's isChecked flag, so nothing changes on screen until the list is redrawn
 * after setCurrentChecked.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 新增宝宝/教工时的班级单选列表：只有当前选中的一行显示勾选图标。
 */
public class AddTeaClassInfoAdapter extends DataAdapter<ClassInfoElement> {
	private LayoutInflater inflater;
	/** 当前选中的行，默认第一个班级（与调用方的默认选中位置一致） */
	private int currentChecked = 0;

	public AddTeaClassInfoAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 设置选中的行，调用方随后刷新列表
	 */
	public void setCurrentChecked(int position) {
		currentChecked = position;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is none to recycle; otherwise the old row's views are
		// overwritten.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_add_teacher_class, parent, false);
		}
		TextView className = ViewHolder.get(convertView, R.id.item_add_teahcer_class_name);
		ImageView checkImg = ViewHolder.get(convertView, R.id.item_add_teahcer_img_check);
		ClassInfoElement info = mList.get(position);
		className.setText(info.getClassname());
		// INVISIBLE rather than GONE keeps the image's space, so the row layout stays the same
		// whether or not it is checked.
		checkImg.setVisibility(position == currentChecked ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	/**
	 * No paging: reaching the list's end loads nothing.
	 */
	@Override
	protected void onReachBottom() {
	}
}

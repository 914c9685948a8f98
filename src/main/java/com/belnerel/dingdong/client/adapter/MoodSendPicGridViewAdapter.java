/*
 * Grid of chosen picture paths followed by one extra cell that acts as the add-picture button;
 * addItemData appends a path and refreshes the grid, and getCount counts that extra cell.
 */
package com.belnerel.dingdong.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.e.a.DataAdapter;

/**
 * @Discription ：</br>  发表心情---选取图片---getCount自己实现
 */
public class MoodSendPicGridViewAdapter extends DataAdapter<String> {
	/**
	 * Holds only the image view of the most recently bound cell.
	 */
	private ImageView ivPhoto;  //gridView子item
	private Context context;
	
	public MoodSendPicGridViewAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * 添加路径
	 * @param path
	 */
	public void addItemData(String path){
		// Duplicate paths are kept; each call adds one more cell.
		mList.add(path);
		notifyDataSetChanged();//刷新数据
	}
	
	@Override  
	public int getCount() {  
		// 多出的一项是"添加图片"按钮
		return mList.size() + 1;
	}  
	
	@SuppressLint("InflateParams")
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.gridview_master_mood_send_pic_item, null);
		}
		ivPhoto = ViewHolder.get(convertView, R.id.moodsend_pic_gv_child_iv);
		
		// With three paths the count is four and position 3 shows the add icon, while positions 0
		// to 2 load their local files.
		if(position == getListCount()){//最后一个
			ivPhoto.setImageResource(R.drawable.moodsend_addpic_icon);
		}else{
			
			String path = mList.get(position);
			BitmaoLocalLoadTask.getInstance().doDisplay(ivPhoto, path);//加载本地图片
		}
		
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

	public int getListCount(){
		return mList.size();
	}
}

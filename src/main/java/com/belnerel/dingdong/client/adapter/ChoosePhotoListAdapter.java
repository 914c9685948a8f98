/*
 * The constructor copies the paths into mList, and selectes is the state shared by the check-box
 * listener and getAllSelectes, which returns that same list rather than a copy. Each bind makes
 * the picture square, starts an asynchronous thumbnail load, and sets the box from whether its
 * path is in selectes, so a recycled cell shows its new picture's state.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;
import com.belnerel.dingdong.client.util.ToastUtil;
import com.belnerel.dingdong.client.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片: a grid of one album's pictures, three a row, each with a check box; at most limit of
 * them can be chosen.
 */
public class ChoosePhotoListAdapter extends DataAdapter<String> {

	private Context mContext;
	private int size; // 每张图片的边长，屏幕宽度的三分之一
	private int limit; // 最多可选的张数
	private ArrayList<String> selectes = new ArrayList<String>();

	public ChoosePhotoListAdapter(Context context, List<String> images, int screen, int limit) {
		super();
		mContext = context;
		// Integer division drops the remainder: screen 1080 gives 360, 1000 gives 333.
		size = screen / 3;
		this.limit = limit;
		if (images != null) {
			mList.addAll(images);
		}
	}

	/**
	 * 已选择的图片路径, in the order they were chosen.
	 */
	public ArrayList<String> getAllSelectes() {
		return selectes;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_choose_photo_list, null);
		}
		ImageView image = ViewHolder.get(convertView, R.id.choosephoto_adapter_image);
		final CheckBox checkBox = ViewHolder.get(convertView, R.id.choosephoto_adapter_checkbox);
		ViewGroup.LayoutParams lp = image.getLayoutParams();
		lp.width = size;
		lp.height = size;
		image.setLayoutParams(lp);
		final String path = mList.get(position);
		BitmaoLocalLoadTask.getInstance().doDisplay(image, path);
		// setChecked does not run the click listener, so restoring the state adds or removes
		// nothing.
		checkBox.setChecked(selectes.contains(path));
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box has already changed its state when this runs.
				if (checkBox.isChecked()) {
					// With limit 9 and nine already chosen, a tenth tick is undone and a toast
					// shown.
					if (selectes.size() >= limit) {
						checkBox.setChecked(false);
						ToastUtil.showToast(mContext, "最多只能选择" + limit + "张照片！");
					} else {
						selectes.add(path);
					}
				} else {
					// remove(Object) drops the first equal path.
					selectes.remove(path);
				}
			}
		});
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// performClick toggles the box and runs its listener, so tapping the picture
				// follows the same limit rules.
				checkBox.performClick();
			}
		});
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}
}

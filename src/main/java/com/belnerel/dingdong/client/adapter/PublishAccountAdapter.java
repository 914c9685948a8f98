/*
 * Binds Gzhxx articles to item_tupian rows: publish time, title and a cover picture. The cover is
 * loaded from the resource host prefix when set. Rows without a cover hide the picture view
 * entirely.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.Gzhxx;
import com.belnerel.dingdong.client.util.ViewHolder;

public class PublishAccountAdapter extends DataAdapter<Gzhxx> {

	/** 上下文对象 */
	private Context context = null;
	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            该类用于new LayoutInflater对象
	 */
	public PublishAccountAdapter(Context context) {
		this.context = context;

		inflater = LayoutInflater.from(this.context);
	}

	@Override
	protected void onReachBottom() {

	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_tupian, null);
		}

		TextView time = ViewHolder.get(convertView,
				R.id.time);
		TextView title = ViewHolder.get(convertView,
				R.id.title);
		TextView contentTxt = ViewHolder.get(convertView,
				R.id.content);
		ImageView tupian = ViewHolder.get(convertView,
				R.id.tupian);
		// Time and title are cleared first, so a null entry shows blank text rather than a
		// recycled row's values.
		time.setText(null);
		title.setText(null);

		Gzhxx article = mList.get(position);

		if (article != null) {
			time.setText(article.getFBSJ());
			title.setText(article.getXXBT());
			// The content view is filled from the same title field as the title view.
			contentTxt.setText(article.getXXBT());

			// A non-empty cover path makes the picture visible and loads it; otherwise GONE drops
			// it from the layout, so no recycled cover shows.
			if (!StringUtils.isEmpty(article.getFMTP())) {
				String photo = "http://resource.example/" + article.getFMTP();
				tupian.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(photo, tupian,
						MyApplication.bgOps);
			} else {

				tupian.setVisibility(View.GONE);
			}

		}

		return convertView;

	}

}

/*
 * Renders each image folder as a row with a cover thumbnail and a "name(count)" label. The
 * constructor stores the shared BitmaoLocalLoadTask instance on the activity, and each row hands
 * its cover path to that task. Rows come from mList, which AlbumLoadedRunnable fills through
 * appendToList.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.ImageBucket;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;
import com.belnerel.dingdong.client.util.ViewHolder;

class ChoosePhotoAdapter extends DataAdapter<ImageBucket> {

	@Override
	protected void onReachBottom() {

	}

	private LayoutInflater mInflater;
	private Context mContext;
	final ChoosePhotoActivity activity;

	public ChoosePhotoAdapter(ChoosePhotoActivity activity,Context context) {
		super();
		this.activity = activity;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		activity.task= BitmaoLocalLoadTask.getInstance();
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; ViewHolder.get then finds the
		// child views on the reused row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_album_bucket_item,
					null);
		}
		ImageBucket item = mList.get(position);
		ImageView img = ViewHolder.get(convertView,
				R.id.item_album_bucket_avatar);
		TextView bucket_name = ViewHolder.get(convertView,
				R.id.item_album_bucket_title);
		// A folder named Camera with 12 pictures is labelled "Camera(12)".
		bucket_name.setText(new StringBuilder().append(item.getAlbumName())
				.append("(").append(item.getPicCount()).append(")").toString());
		activity.task.doDisplay(img, item.getFirstPicPath());
		return convertView;
	}

}

/*
 * Fills rows of OaMenu entries from the inherited mList. Each row shows the menu name and loads
 * the menu icon URL through the shared ImageLoader with MyApplication.bgOps. A mark image appears
 * only when the entry's mark text is non-empty. A row passed back as convertView is reused, and
 * its child views are fetched through ViewHolder.get.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.belnerel.dingdong.client.util.ViewHolder;

public class CloudOaAdapter extends DataAdapter<OaMenu>
{
	private LayoutInflater inflater;
	private Context context;

	public CloudOaAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// Passing parent with false applies the row's layout params without attaching the row,
			// which the list does itself.
			convertView = inflater.inflate(R.layout.adapter_cloudoa, parent,
					false);
		}
		ImageView icon = ViewHolder.get(convertView, R.id.iv_icon);
		ImageView mark = ViewHolder.get(convertView, R.id.iv_mark);
		TextView title = ViewHolder.get(convertView, R.id.tv_content);
		OaMenu menu = mList.get(position);
		// A null entry returns the row as it was, without rebinding.
		if (menu != null)
		{
			// When the icon URL is empty the icon is cleared, so a recycled view drops the
			// previous entry's icon.
			if (!StringUtils.isEmpty(menu.getMenuicon()))
			{
				ImageLoader.getInstance().displayImage(menu.getMenuicon(), icon,
						MyApplication.bgOps);
			} else
			{
				ImageLoader.getInstance().cancelDisplayTask(icon);
				icon.setImageDrawable(null);
			}
			if(!StringUtils.isEmpty(menu.getMark())){
				mark.setVisibility(View.VISIBLE);
			}
			else
				mark.setVisibility(View.GONE);
			title.setText(menu.getMenuname());
		}
		return convertView;
	}

	@Override
	protected void onReachBottom()
	{
		
	}

}

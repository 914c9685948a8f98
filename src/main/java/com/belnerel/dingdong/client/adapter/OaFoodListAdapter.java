/*
 * Fills a meal list from the Cook entries in DataAdapter's mList. Each row shows an icon chosen by
 * the entry's title and the entry's cook info text. Empty info shows an edit prompt in a muted
 * colour instead. Rows are reused through convertView, and ViewHolder.get fetches the child views
 * by id on every bind. The owning OaFoodListActivity is kept only for its resources.
 */
package com.belnerel.dingdong.client.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.OaFoodListActivity;
import com.belnerel.dingdong.client.bean.localbean.Cook;
import com.belnerel.dingdong.client.util.ViewHolder;

public class OaFoodListAdapter extends DataAdapter<Cook> {

    private OaFoodListActivity context;

	private LayoutInflater layoutInflater;

	public OaFoodListAdapter(OaFoodListActivity context) {
        this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	protected void onReachBottom() {

	}

    protected static final int REQUESTCODE = 123;

	@Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {

        // Inflating with a null parent ignores the layout root's layout params; a recycled view is
        // reused as it stands.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_oa_food_list,
                    null);
        }

        TextView description = ViewHolder.get(convertView,
                R.id.oa_foot_list_item_desc);
        ImageView icon=ViewHolder.get(convertView, R.id.oa_food_list_item_img);

        Cook cook = mList.get(position);

        if (cook != null) {

            // Titles are matched exactly against five fixed strings, each with its own drawable;
            // calling equals on the literal also copes with a null title.
            if ("早餐".equals(cook.getTitle())) {
                icon.setImageResource(R.drawable.oa_food_zaocan);
            }else  if ("早点".equals(cook.getTitle())) {
                icon.setImageResource(R.drawable.oa_food_zaodian);
            }else  if ("午餐".equals(cook.getTitle())) {
                icon.setImageResource(R.drawable.oa_food_wucan);
            }else  if ("午点".equals(cook.getTitle())) {
                icon.setImageResource(R.drawable.oa_food_wudian);
            }else  if ("晚餐".equals(cook.getTitle())) {
                icon.setImageResource(R.drawable.oa_food_wancan);
            }


            String cookinfo = cook.getCookinfo();
            // TextUtils.isEmpty treats null and "" alike, so both show the prompt in the
            // ye_description colour; any other text is shown in the text_ colour.
            if (TextUtils.isEmpty(cookinfo)) {
                description.setText("点击编辑食谱");
                description.setTextColor(context.getResources().getColor(R.color.ye_description));
            } else {
                description.setText(cookinfo);
                description.setTextColor(context.getResources().getColor(R.color.text_));

            }
        }

		return convertView;
	}
}

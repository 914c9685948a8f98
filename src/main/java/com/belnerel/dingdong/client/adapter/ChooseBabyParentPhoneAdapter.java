/*
 * Shows one StuFamily from mList per row with the relation and phone number, and starts a phone
 * call to that number when the row or its call icon is tapped. The Context given to the
 * constructor is kept because it is needed to show toasts and start the call.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.core.util.StringUtils;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 宝宝家长电话列表（通讯录中点击宝宝的电话图标弹出）：每行显示称谓和电话，点击即拨打。
 */
public class ChooseBabyParentPhoneAdapter extends DataAdapter<StuFamily> {
	private Context context;
	private LayoutInflater inflater;

	public ChooseBabyParentPhoneAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_baby_parent_phone, parent, false);
		}
		TextView nameTv = ViewHolder.get(convertView, R.id.item_baby_parent_name);
		TextView phoneTv = ViewHolder.get(convertView, R.id.item_baby_parent_phone);
		View callIcon = ViewHolder.get(convertView, R.id.item_baby_call_icon);
		final StuFamily family = mList.get(position);
		nameTv.setText(family.getFcw());
		phoneTv.setText(family.getFphone());
		// One listener serves both the row and the icon, so either tap dials. It captures this
		// position's family, and because it is set again on every bind, a recycled row always
		// dials its current number.
		OnClickListener call = new OnClickListener() {
			@Override
			public void onClick(View v) {
				callParent(family.getFphone());
			}
		};
		convertView.setOnClickListener(call);
		callIcon.setOnClickListener(call);
		return convertView;
	}

	/**
	 * 拨打家长电话
	 */
	private void callParent(String phone) {
		// A null or empty number shows a toast and starts no call.
		if (StringUtils.isEmpty(phone)) {
			Toast.makeText(context, "电话号码为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		// ACTION_CALL dials straight away without the dialer's confirm step, and it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	@Override
	protected void onReachBottom() {
	}
}

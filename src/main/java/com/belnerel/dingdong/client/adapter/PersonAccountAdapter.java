/*
 * Renders a chat-style message list of Hdxx entries. Each message uses a right or left layout
 * according to its own-flag. Its kind field then shows text, a voice clip with its length, or a
 * picture. Voice and picture taps go to VoiceClickListener and ImageClickListener, which reach
 * back to this adapter for its context. Head and picture images load through the shared
 * ImageLoader with MyApplication's options.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.Hdxx;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.EmoticonsTextView;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.Collections;

public class PersonAccountAdapter extends DataAdapter<Hdxx> {
	private LayoutInflater inflater;
	/** 上下文对象 */
	Context context = null;
	private String xh;

	public PersonAccountAdapter(Context context, String xh) {
		this.context = context;
		this.xh = xh;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void onReachBottom() {

	}

	/**
	 * Reorders mList in place only; it makes no notify call itself, so the caller must refresh the
	 * list.
	 */
	public void reverse() {

		Collections.reverse(mList);

	}

	@Override
	public int getViewTypeCount() {
		// Two view types match the two row layouts, so the list hands back only recycled views
		// built for the same side.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A sfbr of "0" is type 0, the right-hand layout; any other value, null included, is type
		// 1, the left-hand layout.
		String isOwn = mList.get(position).getSfbr();
		if ("0".equals(isOwn)) {
			return 0;
		}

		return 1;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {

		Hdxx message = mList.get(position);
		// For voice and picture messages nr holds the resource path handed to the click listeners.
		final String path = message.getNr();
		if (null == convertView) {
			String isOwn = message.getSfbr();
			if ("0".equals(isOwn)) {
				convertView = inflater
						.inflate(R.layout.person_account_right_item, null);
			} else {
				convertView = inflater.inflate(
						R.layout.person_account_left_item, null);
			}
		}

		TextView time = ViewHolder.get(convertView,
				R.id.tv_publish_time_person);
		TextView name = ViewHolder.get(convertView, R.id.Txt_name);
		// xh decides the name label: "1" hides it, and any other non-empty value shows the sender;
		// a null or empty xh leaves the label untouched.
		if (!StringUtils.isEmpty(xh)) {
			if ("1".equals(xh)) {
				name.setVisibility(View.GONE);
			} else {
				name.setText(message.getFsr());
			}
		}

		EmoticonsTextView contentTxt = ViewHolder.get(
				convertView, R.id.tv_account_content);
		RoundImageView head = ViewHolder.get(
				convertView, R.id.riv_person_head);
		LinearLayout voice = ViewHolder.get(convertView,
				R.id.ll_voice);
		TextView secondTxt = ViewHolder.get(convertView,
				R.id.noticeInfo_listfvoice_second_tv);
		final ImageView voiceImg = ViewHolder.get(convertView,
				R.id.imgbtn_listfvoice);
		voiceImg.setTag(position);
		ImageView picture = ViewHolder.get(convertView,
				R.id.picture);
		// The head image is loaded when a path exists; otherwise the default head shows, so a
		// recycled row drops the previous one.
		if (!StringUtils.isEmpty(message.getXplj())) {
			String headImg = "http://resource.example/"
					+ message.getXplj();
			ImageLoader.getInstance().displayImage(headImg, head,
					MyApplication.bgOps);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(head);
			head.setImageResource(R.drawable.rjwh_default_bg_pic);
		}

		time.setText(message.getFssj());

		// Each branch shows exactly one of the three content views and hides the other two,
		// because a recycled row may have shown another kind.
		if ("0".equals(message.getXxlb())) {
			// 文字
			contentTxt.setVisibility(View.VISIBLE);
			picture.setVisibility(View.GONE);
			voice.setVisibility(View.GONE);
			contentTxt.setText(message.getNr());
		} else if ("1".equals(message.getXxlb())) {
			/** 录音 */
			contentTxt.setVisibility(View.GONE);
			picture.setVisibility(View.GONE);
			voice.setVisibility(View.VISIBLE);
			// The length is shown as nrcd followed by an apostrophe, so a value of 12 displays as
			// 12'.
			secondTxt.setText("" + (message.getNrcd()) + "'");

			// A new listener is set on every bind, so the tap plays this row's clip rather than
			// one from a recycled row.
			voice.setOnClickListener(new VoiceClickListener(this, path,voiceImg));

		} else if ("2".equals(message.getXxlb())) {
			contentTxt.setVisibility(View.GONE);
			picture.setVisibility(View.VISIBLE);
			voice.setVisibility(View.GONE);
			// The picture path is fetched under the resource host prefix; the same path is passed
			// to ImageClickListener for the full view.
			String imgurl = "http://resource.example/" + message.getNr();
			ImageLoader.getInstance().displayImage(imgurl, picture,
					MyApplication.bgOps);
			picture.setOnClickListener(new ImageClickListener(this, path));

		}

		return convertView;
	}

}

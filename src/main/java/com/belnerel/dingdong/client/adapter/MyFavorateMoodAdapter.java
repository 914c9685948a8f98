/*
 * Builds the rows of a list of saved mood posts. Each row shows an avatar, a name with optional
 * tag icons, a time, text, a grid of pictures and an optional voice clip. getExView calls initText
 * first, which resets the text and hides the grid and the voice block. When the item has
 * attachments, getExView then splits them by type and calls initVoice and initPic, so only the
 * parts the item has are shown again. The grid is sized by setGvLayout from screen, which is fixed
 * at construction. The delete icon reports the item's id and position to the listener given to the
 * constructor.
 */
package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.ImageListBrowseActivity;
import com.sellero.rjwhmaster.activity.MyFavorateActivity;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.MyCollInfo;
import com.belnerel.dingdong.client.bean.localbean.TagConfig;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.EmoticonsTextView;
import com.belnerel.dingdong.client.view.NameTagView;
import com.belnerel.dingdong.client.widget.MyGridView;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFavorateMoodAdapter extends DataAdapter<MyCollInfo> {

	/**
	 * Three quarters of the display width in pixels, rounded. One third of it is the height of one
	 * grid cell.
	 */
	private int screen;
	private LayoutInflater inflater;
	OnDeleteBtnClickedListener deleteBtnClickedListener;
    MyFavorateActivity mContext;
	/**
	 * The activity is used only to read the display metrics. The second context inflates rows,
	 * resolves colours and starts the browse activity. The listener may be null, and then delete
	 * taps do nothing.
	 */
	public MyFavorateMoodAdapter(Activity activity, MyFavorateActivity context, 
			OnDeleteBtnClickedListener deleteBtnClickedListener) {
		mContext = context;
		this.deleteBtnClickedListener = deleteBtnClickedListener;
		inflater = LayoutInflater.from(context);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a display 1080 pixels wide gives round(810.0) = 810.
		screen = (int) Math.round(dm.widthPixels * 0.75);
	}
	// Up to three pictures fit in one row; more are laid out in two rows
	private void setGvLayout(MyGridView gridView, int count) {
		ViewGroup.LayoutParams layoutParam = gridView.getLayoutParams();
		// With screen 810 a cell is 270 tall. Each column is given the cell size plus 2 pixels, so
		// 3 pictures give a grid 272*3 = 816 wide and one row of 270 high. A count of zero would
		// give zero width and zero columns, but initPic calls this only with a non-empty list.
		layoutParam.height = screen / 3;
		if (count <= 3) {
			layoutParam.width = (layoutParam.height + 2) * count;
			gridView.setNumColumns(count);
		} else if (count <= 4) {
			layoutParam.width = (layoutParam.height + 2) * 2;
			gridView.setNumColumns(2);
			layoutParam.height *= 2;
		} else if (count >= 5) {
			layoutParam.width = (layoutParam.height + 2) * 3;
			gridView.setNumColumns(3);
			layoutParam.height *= 2;
		}
		gridView.setLayoutParams(layoutParam);
	}
	
	/**
	 * Negative positions are ignored. Otherwise the item is removed from the backing list and the
	 * list is told to redraw.
	 */
	public void deleteItem(int position) {
		if (position >= 0) {
			mList.remove(position);
			notifyDataSetChanged();
		}
	}
	
	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) {
		// A recycled convertView is refilled rather than inflated again, so every widget state set
		// below must be set again for each item.
		if (convertView == null) convertView = inflater.inflate(R.layout.listitem_my_favor_mood, null);
		RoundImageView iv_head_mymood = ViewHolder.get(convertView, R.id.iv_head_mymood);
		TextView tv_name_mymood = ViewHolder.get(convertView, R.id.tv_name_mymood);
		LinearLayout myTagIcons = ViewHolder.get(convertView, R.id.mood_tag_icons);
		TextView tv_time_mymood = ViewHolder.get(convertView, R.id.tv_time_mymood);
		MyGridView gv_content_mymood = ViewHolder.get(convertView, R.id.gv_content_mymood);
		ImageView iv_delete_mood_my = ViewHolder.get(convertView, R.id.iv_delete_mood_my);
		EmoticonsTextView tv_content_mymood = ViewHolder.get(convertView, R.id.tv_content_mymood);
		FrameLayout ll_voice_mymood = ViewHolder.get(convertView, R.id.ll_voice_mymood);
	    ImageButton bt_voice_mymood = ViewHolder.get(convertView, R.id.bt_voice_mymood);
		ImageView iv_voice_mymood = ViewHolder.get(convertView, R.id.iv_voice_mymood);
		// The voice icon carries the row position as its tag. The same view is later passed to
		// AudioUtil.playAudio.
		iv_voice_mymood.setTag(position);
	    TextView tv_voice_len_mymood = ViewHolder.get(convertView, R.id.tv_voice_len_mymood);
		// The default avatar is set before any load, so a reused row with no picture path does not
		// keep the previous avatar.
		iv_head_mymood.setImageResource(R.drawable.mrtx);
		final MyCollInfo info = mList.get(position);
		if (info != null) {
			if (!StringUtils.isEmpty(info.getXplj())) {
				ImageLoader.getInstance().displayImage("http://resource.app.example/" + info.getXplj(), iv_head_mymood,
						MyApplication.bgOps);
			}
			// initText runs first because it hides the grid and the voice block. Items without
			// attachments skip the branch below, so both stay hidden.
			initText(tv_name_mymood, myTagIcons, tv_time_mymood, gv_content_mymood, tv_content_mymood, ll_voice_mymood,info);
			iv_delete_mood_my.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (deleteBtnClickedListener != null) {
						// The info and position captured here are those the row had when bound.
						// Binding the view again replaces this listener.
						deleteBtnClickedListener.onDeleteBtnClick(info.getXxbm(), position);
					}
				}
			});
			if (info.getAttachlist() != null && !info.getAttachlist().isEmpty()) {
				List<Attach> imgs = new ArrayList<Attach>();
				Attach voice = null;
				// Type "2" attachments go to the grid and type "1" to the voice block. Other types
				// are dropped, and if several have type "1", the last one wins.
				for (Attach attach : info.getAttachlist()) {
					String fjlx = attach.getFjlx();
					if ("2".equals(fjlx)) {
						imgs.add(attach);
					} else if ("1".equals(fjlx)) {
						voice = attach;
					}
				}
				// When voice is null, initVoice does nothing, and the voice block stays hidden by
				// initText.
				initVoice(tv_content_mymood, ll_voice_mymood, bt_voice_mymood, iv_voice_mymood,
						tv_voice_len_mymood, info, voice);
				initPic(gv_content_mymood,info, imgs);
				}
		}
		return convertView;
	}

	public void initPic(MyGridView gv_content_mymood, MyCollInfo info, final List<Attach> imgs) {
		// An empty list, as when every attachment is voice or of another type, hides the grid.
		if (!imgs.isEmpty()) {
			gv_content_mymood.setVisibility(View.VISIBLE);
			// The grid adapter, its size and the browse URLs all use only the pictures.
			gv_content_mymood.setAdapter(new PicAdapter(mContext, imgs, null, screen));
			setGvLayout(gv_content_mymood, imgs.size());
			gv_content_mymood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The URLs are rebuilt on each tap from the same imgs list the grid shows, so
					// the tapped position indexes straight into them.
					ArrayList<String> urls = new ArrayList<String>();
					for (int i = 0; i < imgs.size(); i++) {
						urls.add("http://resource.app.example/" + imgs.get(i).getFjnr());
					}
					Intent intent = new Intent(mContext, ImageListBrowseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", urls);
					intent.putExtras(bundle);
					// The browse activity gets the full URL list under "list" and the tapped index
					// under "position".
					intent.putExtra("position", position);
					mContext.startActivity(intent);
				}
			});
		} else {
			gv_content_mymood.setVisibility(View.GONE);
		}
	}

	public void initText(TextView tv_name_mymood,final LinearLayout myTagIcons, TextView tv_time_mymood,
						 MyGridView gv_content_mymood, EmoticonsTextView tv_content_mymood,
						 FrameLayout ll_voice_mymood,MyCollInfo info) {
		List<TagConfig> configes = info.getTagconfig();
		// Tag icons, name and its colour are reset first so a recycled row does not keep them
		// from another item.
		myTagIcons.removeAllViews();
		// The name starts as the poster name in the default colour and may be replaced below.
		tv_name_mymood.setText(info.getFbr());
		tv_name_mymood.setTextColor(mContext.getResources().getColor(R.color.party_mood_txt));
		// Without tag configs, no tag icons are added and the poster name stays.
		if (configes != null)
		{
			// Only the first config's name can replace the poster name, and it is then shown in
			// the title colour. A null or empty name keeps the poster name.
			if(!configes.isEmpty() && configes.get(0)!=null)
			{
				if(configes.get(0).getName()!=null && !configes.get(0).getName().isEmpty()){
					tv_name_mymood.setText(configes.get(0).getName());
				tv_name_mymood.setTextColor(mContext.getResources().getColor(R.color.title_color));
				}else {
					tv_name_mymood.setText(info.getFbr());
				}
			}
		// One tag icon is added for each config, including the first.
		for (int i = 0; i < configes.size(); i++)
		{
			NameTagView ntv = new NameTagView(mContext);
			ntv.setTag(configes.get(i), R.drawable.comments_chose_icon, false);
			myTagIcons.addView(ntv);
		}
		}
		tv_content_mymood.setText(info.getNr());
		tv_content_mymood.setTextColor(mContext.getResources().getColor(R.color.party_mood_txt));
		tv_time_mymood.setText(info.getScsj());

		// Empty content hides the text view. initVoice hides it again when the item has a voice
		// clip.
		if (!StringUtils.isEmpty(info.getNr())) {
			tv_content_mymood.setVisibility(View.VISIBLE);
			tv_content_mymood.setText(info.getNr());
		} else {
			tv_content_mymood.setVisibility(View.GONE);
		}
		// Both attachment views start hidden on every row, and initPic and initVoice show them
		// again.
		gv_content_mymood.setVisibility(View.GONE);
		ll_voice_mymood.setVisibility(View.GONE);
	}

	public void initVoice(EmoticonsTextView tv_content_mymood, FrameLayout ll_voice_mymood,
						  ImageButton bt_voice_mymood, final ImageView iv_voice_mymood,
						  TextView tv_voice_len_mymood, MyCollInfo info, Attach voice) {
		// 当说说为语音时,隐藏文本,显示语音
		if (voice != null) {
            tv_content_mymood.setVisibility(View.GONE);
            ll_voice_mymood.setVisibility(View.VISIBLE);
            // The length label and play handler are set only when the item's attachment list is
            // non-empty. Otherwise the voice block is hidden again.
            if (info.getAttachlist() != null && !info.getAttachlist().isEmpty()) {
                // The length is followed by two apostrophes, so a length of 12 shows as 12''.
                tv_voice_len_mymood.setText(voice.getNrcd() + "''");
                final String fjnr = voice.getFjnr();
                bt_voice_mymood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon view is handed to the player together with the clip's full URL.
                        AudioUtil.playAudio("http://resource.app.example/" + fjnr, iv_voice_mymood);
                    }
                });
            } else {
                ll_voice_mymood.setVisibility(View.GONE);
            }
		}
	}

	/**
	 * Empty, so nothing happens here when the list reaches its end.
	 */
	@Override
	protected void onReachBottom() {
		
	}

	/**
	 * Gets the id from the item's getXxbm and the row position. The implementer decides whether to
	 * call deleteItem.
	 */
	public interface OnDeleteBtnClickedListener {
		void onDeleteBtnClick(String id, int position);
	}

}

/*
 * Binds each CircleInfo post in a class feed list to a row view: avatar, name and tags, time, body
 * text or voice clip, pictures, likes and comments. getExView sorts the post's attachments into
 * pictures and one voice clip, then calls initText, initVoice, initPic, initButton, initZan and
 * initComment in that order. initText runs first because it clears the body click listener and
 * hides the picture and voice views, so later steps only reveal what the post actually has. User
 * actions go to the ItemMyClassMoodClickListener passed to the constructor, while taps on pictures
 * and the weekly-menu prompt start activities directly through mContext.
 */
package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.ImageListBrowseActivity;
import com.sellero.rjwhmaster.activity.MyClassMoodActiviy;
import com.sellero.rjwhmaster.activity.OaFoodListActivity;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.CircleComment;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.TagConfig;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.EmoticonsTextView;
import com.belnerel.dingdong.client.view.NameTagView;
import com.belnerel.dingdong.client.widget.MyGridView;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级心情适配类
 * 
 */
public class MyClassMoodAdapter extends DataAdapter<CircleInfo>{
	
	/**
	 * Full display width in pixels, read once in the constructor; screen is derived from it and
	 * sizes the picture grid.
	 */
	int width_screen;
	private LayoutInflater inflater;
	/**
	 * Context used for inflating rows, building dynamic comment views, reading colours and
	 * starting the image browser and menu activities.
	 */
	Context mContext ;
	
	/**
	 * May be null; every click handler checks it before calling, so a null listener turns those
	 * clicks into no-ops.
	 */
	ItemMyClassMoodClickListener classMyMoodClickListener = null;
	private int screen;//屏幕宽度的四分之三，用于计算图片列表宽度
	
	/**
	 * 构造方法
	 * @param context
	 */
	 public MyClassMoodAdapter(Activity context, Context mContext,ItemMyClassMoodClickListener listener) {
		 // Two contexts are taken: the Activity is used only to read the display metrics through
		 // its window manager, and mContext serves everything else. For example, a width of 1080
		 // gives screen = round(810.0) = 810.
		 super();
		 this.mContext = mContext;
		 this.inflater = LayoutInflater.from(mContext);
		 this.classMyMoodClickListener = listener;
		 
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			width_screen = dm.widthPixels;
			screen = (int) Math.round(width_screen*0.75);
	}

	
	/**
	 * Builds or reuses a row and fills it from mList at position. A recycled convertView keeps its
	 * old child views and listeners, so each init step below must set or reset everything it
	 * touches.
	 */
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_class_mood_content, null);
		}

		RoundImageView Image_head = ViewHolder.get(convertView, R.id.img_head);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		LinearLayout ll_tag = ViewHolder.get(convertView, R.id.ll_tag);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		MyGridView mgv_gridImage = ViewHolder.get(convertView, R.id.mgv_gridImage);
		LinearLayout Layout_good = ViewHolder.get(convertView, R.id.layout_good);
		LinearLayout ll_zan = ViewHolder.get(convertView, R.id.ll_zan);
		LinearLayout Layout_comment = ViewHolder.get(convertView, R.id.layout_comment);
		LinearLayout ll_comment = ViewHolder.get(convertView, R.id.ll_comment);
		RelativeLayout rl_common = ViewHolder.get(convertView, R.id.rl_common);
		ImageView img_more = ViewHolder.get(convertView, R.id.img_more);
		LinearLayout layout_more = ViewHolder.get(convertView, R.id.layout_more);
		TextView tv_zan = ViewHolder.get(convertView, R.id.tv_zan);
		LinearLayout ll_oa_comment_list = ViewHolder.get(convertView, R.id.ll_oa_comment_list);
		EmoticonsTextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		FrameLayout fl_view = ViewHolder.get(convertView, R.id.fl_view);
		ImageView img_voice = ViewHolder.get(convertView, R.id.img_voice);
		img_voice.setTag(position);
		ImageButton imgBtn_voice = ViewHolder.get(convertView, R.id.imgbtn_voice);
		TextView tv_length = ViewHolder.get(convertView, R.id.tv_length);
		ImageView img_zan = ViewHolder.get(convertView, R.id.img_zan);
		ImageView imgView_single = ViewHolder.get(convertView, R.id.imgView_single);
		
		// Comment rows are appended as new views on every bind, so the old ones are cleared first;
		// otherwise a recycled row would show the previous post's comments plus the new ones.
		ll_oa_comment_list.removeAllViews();
		
		// A null entry leaves the row as inflated or as last bound and only returns it.
		CircleInfo ci=mList.get(position);
		if(ci!=null){

			// The avatar is loaded only when xplj is non-empty, from the resource host prefix
			// followed by xplj.
			String headimage=ci.getXplj();
			if (!StringUtils.isEmpty(headimage)) {
				ImageLoader.getInstance().displayImage("http://resource.app.example/"+ci.getXplj(), Image_head,MyApplication.bgOps);
			}
			
			//初始化文字
			initText(tv_name,ll_tag,tv_time,mgv_gridImage,rl_common,tv_content,fl_view,imgView_single,ci);
			// 初始化语音正文,图片列表
			if (ci.getAttachlist() != null && !ci.getAttachlist().isEmpty()) {

				// fjlx "2" attachments are collected in order as pictures; for fjlx "1" only the
				// last one seen is kept as the voice clip; any other type is ignored.
				Attach voice = null;
				List<Attach> pic = new ArrayList<Attach>();
				for(Attach attach :ci.getAttachlist()){
					String fjlx =attach.getFjlx();
					if("2".equals(fjlx)){//fjlx 1-语音 2-图片
						pic.add(attach);
					}else if("1".equals(fjlx)){
						voice=attach;
					}
				}
				
				// 初始化语音正文
				initVoice(tv_content, fl_view, img_voice, imgBtn_voice,
						tv_length,ci,voice);

				// 初始化图片列表
				initPic(mgv_gridImage,imgView_single,ci,pic);
			}
			// 初始化评论和点赞按钮
			initButton(position, Layout_good, Layout_comment, img_more,
					layout_more,ci,ci.getFsrid(),ci.getSfkpb(),ci.getSfksc(),ci.getSfpb(),ci.getSfkfx(),ci.getIsShared());
			// 初始化点赞人
			initZan(ll_zan, tv_zan, img_zan,ci);

			// 初始化评论列表
			initComment(position, ll_comment, ll_oa_comment_list,ci);
		}
		// When the attachment list is null or empty, initVoice and initPic are skipped, and the
		// picture and voice views stay hidden as initText left them.
		return convertView;
	}

	/**
	 * 初始化评论和点赞按钮
	 * @param layout_good 点赞按钮
	 * @param layout_comment 评论按钮
	 * @param img_more 更多按钮
	 * @param layout_more 更多按钮点击区域
	 */
	private void initButton(final int position,
			LinearLayout layout_good, LinearLayout layout_comment,
			ImageView img_more, LinearLayout layout_more,final CircleInfo circleInfo,
			final String fsrid,final String sfkpb,final String sfksc,final String sfpb,final String sfkfx,final String isShared) {
		
		//评论
		layout_comment.setOnClickListener(new OnClickListener() {
			// Opens a plain comment on the post, so no reply target id or name is passed.
			public void onClick(View v) {
				if (classMyMoodClickListener != null) {
					classMyMoodClickListener.onCommentAnswerClicked(circleInfo.getXxid(), null, null, position);
				}
			}
		});
		//点赞
		layout_good.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (classMyMoodClickListener != null) {
					// The like callback always passes "1" as zyhlx and the post sender's id fsrid,
					// whatever the current like state is.
					classMyMoodClickListener.onGoodClicked(circleInfo.getXxid(), fsrid,"1", position);
				}
			}
		});
		
		//更多按钮点击事件
		img_more.setOnClickListener(new OnClickListener() {
			
			// The more icon and its surrounding area both call onMoreBtnClicked with the same post
			// fields, so either tap gives the same result.
			@Override
			public void onClick(View v) {
				if (classMyMoodClickListener != null) {
					classMyMoodClickListener.onMoreBtnClicked(circleInfo.getXxid(), fsrid, sfkpb, sfksc, sfpb, sfkfx, isShared, position);
				}
			}
		});
		
		layout_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (classMyMoodClickListener != null) {
					classMyMoodClickListener.onMoreBtnClicked(circleInfo.getXxid(), fsrid, sfkpb, sfksc, sfpb, sfkfx, isShared, position);
				}
			}
		});
		
	}
	
	/**
	 * 初始化图片
	 * @param mgv_gridImage 多张图片列表
	 * @param imgView_single 单张图片
	 */
	private void initPic(MyGridView mgv_gridImage,ImageView imgView_single, CircleInfo ci,final List<Attach> picList){
		// Exactly one picture shows the single ImageView; two or more show the grid; none hides
		// both.
		if (!picList.isEmpty()) {
			if (picList.size()==1) {//显示单张图片
				imgView_single.setVisibility(View.VISIBLE);
				mgv_gridImage.setVisibility(View.GONE);
				// The browser receives a one-element URL list and starts at index 0.
				final String url="http://resource.app.example/"+picList.get(0).getFjnr();
				final ArrayList<String> listImage = new ArrayList<String>();
				listImage.add(url);
					imgView_single.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ImageListBrowseActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("list", listImage);
						intent.putExtras(mBundle);
						intent.putExtra("position",0);
						mContext.startActivity(intent);
					}
				});
				// The image loads after the click listener is set, so a tap opens the browser even
				// before the image has arrived.
				ImageLoader.getInstance().displayImage(url, imgView_single, MyApplication.bgOps);
				
			} else {
				// A new PicAdapter is set on each bind, so a recycled grid never shows the
				// previous post's pictures.
				imgView_single.setVisibility(View.GONE);
				mgv_gridImage.setVisibility(View.VISIBLE);
				// The grid is built from picList, the list that clicks below map positions into.
				mgv_gridImage.setAdapter(new PicAdapter(mContext, picList,
						null, screen));
				
				//动态设置GridView的宽高
				setGvLayout(mgv_gridImage, picList.size());
				//点击图片进入图片浏览
				mgv_gridImage.setOnItemClickListener(new OnItemClickListener() {

					@SuppressWarnings("unchecked")
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The URL list is rebuilt from picList at click time in the same order the
						// grid shows, so the clicked grid position is a valid index into it for
						// the browser.
						ArrayList<String> urlList = new ArrayList<String>();
						for (int i = 0; i < picList.size(); i++) {
							urlList.add("http://resource.app.example/"+(picList.get(i)).getFjnr());
						}
						Intent intent = new Intent(mContext, ImageListBrowseActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("list", urlList);
						intent.putExtras(mBundle);
						intent.putExtra("position",position);
						mContext.startActivity(intent);
					}
				});
				
			}
		} else {
			mgv_gridImage.setVisibility(View.GONE);
			imgView_single.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化语音
	 * @param tv_content 正文文字
	 * @param fl_view 播放语音播放按钮显示图层
	 * @param voiceImg 播放语音动画显示控件
	 * @param imgBtn_voice 语音播放按钮
	 * @param tv_length 语音时长
	 * @param voice 语音附件
	 */
	private void initVoice(EmoticonsTextView tv_content,FrameLayout fl_view,
			final ImageView voiceImg, ImageButton imgBtn_voice, 
			TextView tv_length, CircleInfo ci,Attach voice) {
		// With a voice clip, the body text is hidden and the player layer is shown, which
		// overrides the text visibility initText set earlier.
		if(voice!=null){
		tv_content.setVisibility(View.GONE);
		fl_view.setVisibility(View.VISIBLE);
		if (ci.getAttachlist()!=null&&!ci.getAttachlist().isEmpty()) {
			
			// Duration nrcd is shown followed by two apostrophes, for example 12 gives 12''.
			tv_length.setText(voice.getNrcd()+"''");
			final String fjnr=voice.getFjnr();
			
			imgBtn_voice.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Playback is passed the animation view so that AudioUtil can drive it; the
					// URL is the resource host prefix plus fjnr.
					AudioUtil.playAudio("http://resource.app.example/"+fjnr, voiceImg);
					
				}
			});
		}
		}else{
			fl_view.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化评论列表
	 * @param layout_comment 评论列表显示控件
	 * @param ll_oa_comment_list 评论列表
	 */
	private void initComment(final int position, LinearLayout layout_comment, LinearLayout ll_oa_comment_list, final CircleInfo circleInfo){
		// With no comments the whole comment block is hidden; otherwise one clickable row per
		// comment is appended to ll_oa_comment_list in list order.
		if((circleInfo.getCommentlist() == null || circleInfo.getCommentlist().isEmpty())){
			layout_comment.setVisibility(View.GONE);
		}else{
			layout_comment.setVisibility(View.VISIBLE);
			//判断列表是否为空，不为空显示
			for (int i = 0; i <  circleInfo.getCommentlist().size(); i++) {
				final CircleComment comment=circleInfo.getCommentlist().get(i);
				final String plr  = comment.getPlr();
				final String str_answerer = comment.getHfr();

				final String plid        = comment.getPlid();
				final String plrid   = comment.getPlrid();
				final String answercontent=comment.getPlnr();
				
				// A non-empty hfr means the comment replies to someone, and it is rendered as
				// commenter, the word for "reply", target, then colon and content.
				if(!StringUtils.isEmpty(comment.getHfr())){
					
					//评论者回复被回复者:内容
					LinearLayout layout_textView = new LinearLayout(mContext);
					layout_textView.setOrientation(LinearLayout.HORIZONTAL);
					layout_textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					layout_textView.setClickable(true);
					layout_textView.setBackgroundResource(R.drawable.comment_click_bg_selector);
					
					EmoticonsTextView textView = new EmoticonsTextView(mContext);
					textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					
					// Span ranges, for example plr "Ann" (3 chars) and hfr "Bo": text is
					// Ann回复Bo:hi; 0..3 "Ann" and 5..8 "Bo:" get the reply colour, 3..5 the two
					// reply characters and 8..end the content get the content colour.
					SpannableString hfString=new SpannableString(plr + "回复" + str_answerer + ":" + answercontent);
					hfString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_reply_color)), 0, plr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					hfString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_reply_color)), plr.length()+2, str_answerer.length()+plr.length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					hfString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_content_color)), plr.length(), plr.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					hfString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_content_color)), str_answerer.length()+plr.length()+3, ((plr + "回复" + str_answerer + ":" + answercontent).length()) , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(hfString);
					
					layout_textView.addView(textView);
					ll_oa_comment_list.addView(layout_textView);
					
					layout_textView.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// A comment whose plrid equals the saved "userid" preference triggers
							// delete with plid; any other comment starts a reply addressed to its
							// commenter plr, not to hfr.
							if (MyApplication.spUtil.getStrPreferenceByParamName(
											MyApplication.app, "userid")
									.equals(plrid)) {
								if (classMyMoodClickListener != null) {
									classMyMoodClickListener
											.onCommentDeleteClickListener(
													circleInfo.getXxid(), plid,
													position);
								}
								// 点击回复按钮，回复评论
							} else {
								if (classMyMoodClickListener != null) {
									classMyMoodClickListener
											.onCommentAnswerClicked(
													circleInfo.getXxid(), plrid,
													plr,
													position);
								}
							}

						}
					});
					
					
				}else{
					//评论者:内容
					LinearLayout layout_textView = new LinearLayout(mContext);
					layout_textView.setOrientation(LinearLayout.HORIZONTAL);
					layout_textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					layout_textView.setTag(comment.getPlrid());
					layout_textView.setClickable(true);
					layout_textView.setBackgroundResource(R.drawable.comment_click_bg_selector);
					
					
					EmoticonsTextView textView = new EmoticonsTextView(mContext);
					textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					// Plain comment, for example "Ann:hi": 0..3 gets the reply colour, and 3 to
					// the end, colon included, gets the content colour.
					SpannableString redString=new SpannableString(plr+":"+ answercontent);
					redString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_reply_color)), 0, plr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					redString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_content_color)), plr.length(), ((plr+":"+ answercontent).length()) , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(redString);
					
					layout_textView.addView(textView);
					ll_oa_comment_list.addView(layout_textView);
					// Same rule as for reply rows: the current user's own comment asks for
					// deletion, and anyone else's starts a reply to that commenter.
					layout_textView.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid").equals(plrid)){//发现是登录者自己的评论，出现删除对话框
								if (classMyMoodClickListener != null) {
									classMyMoodClickListener.onCommentDeleteClickListener(circleInfo.getXxid(),plid,position);
								}
							}else if (classMyMoodClickListener != null) {
								classMyMoodClickListener.onCommentAnswerClicked(circleInfo.getXxid(),plrid,plr,position);
							}

						}
					});

					
				}

			}
		
		}
	}

	/**
	 * 初始化点赞列表
	 * @param layout_zan  点赞列表控件
	 * @param tv_zan 点赞人
	 * @param imgView_zan 点赞标识
	 */
	private void initZan(LinearLayout layout_zan, TextView tv_zan,
			ImageView imgView_zan, CircleInfo ci) {

		// ifgood "0" shows the not-liked icon and any other non-empty value shows the liked icon;
		// null or empty leaves the icon as it was.
		if((ci.getIfgood() != null && !ci.getIfgood().isEmpty())){
			if(ci.getIfgood().equals("0")){
				imgView_zan.setBackgroundResource(R.drawable.button_good_start);
			}else{
				imgView_zan.setBackgroundResource(R.drawable.button_good_over);
			}
		}
		
		if((ci.getGoodlist() == null || ci.getGoodlist().isEmpty())){
			layout_zan.setVisibility(View.GONE);
		}else{
			layout_zan.setVisibility(View.VISIBLE);
			//判断列表是否为空，不为空显示，否者隐藏
			StringBuilder sb=new StringBuilder();
			// Names are joined with the separator 、 between entries and none after the last.
			for (int i = 0; i < ci.getGoodlist().size(); i++) {
				sb.append(ci.getGoodlist().get(i).getZyhmc());
				if(i!=ci.getGoodlist().size()-1){
					sb.append("、");
				}
				
			}
			
			// One liker shows just the name. Two or more append a count, for example A and B give
			// A、B等2人赞, where 0..3 gets the content colour and 3 to the end gets the reply colour.
			if (ci.getGoodlist().size() < 2) {
				SpannableString ss = new SpannableString(sb.toString());
				ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.class_cook_content_color)), 0, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_zan.setText(ss);
			} else {
				String str = sb.toString()+"等" +ci.getGoodlist().size()+"人赞";
				SpannableString ss = new SpannableString(str);
				ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.class_cook_content_color)), 0, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_reply_color)), sb.toString().length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_zan.setText(ss);
			}
		
		}
	}

	/**
	 * 初始化文字部分的内容
	 * @param tv_name 姓名
	 * @param layout_nametag 姓名Tag
	 * @param tv_time 发送时间
	 * @param mgv_gridImage GridView图片
	 * @param rl_common 按动态类型显示或隐藏的布局
	 * @param tv_content 正文内容
	 * @param fl_view 语音布局
	 * @param imgView_single 单张图片
	 */
	private void initText(TextView tv_name,LinearLayout layout_nametag,
			TextView tv_time, MyGridView mgv_gridImage,RelativeLayout rl_common,
			EmoticonsTextView tv_content, FrameLayout fl_view, ImageView imgView_single, final CircleInfo circleInfo) {
		
		// The time string fssj is shown as given, with no formatting.
		tv_time.setText(circleInfo.getFssj());
		// Only a weekly-menu post below gives the body a click, so a recycled row drops it first.
		tv_content.setOnClickListener(null);
		// Name, tags and body text follow tagconfig and dtlx when yhlxid is non-null. Otherwise
		// the name is fsr, with no tags, and the body is nr.
		if(circleInfo.getYhlxid() != null){
			List<TagConfig> tagList = circleInfo.getTagconfig();
			layout_nametag.removeAllViews();
			if(tagList != null){
					// The first tag's name is preferred, with fsr as the fallback when the list is
					// empty or that name is.
					if (!tagList.isEmpty() && tagList.get(0).getName() != null && !tagList.get(0).getName().isEmpty()) {
						tv_name.setText(tagList.get(0).getName());
					} else {
						tv_name.setText(circleInfo.getFsr());
					}
					for (int i = 0; i < tagList.size(); i++) {
						NameTagView tv = new NameTagView(mContext);
						tv.setTag(tagList.get(i), R.drawable.class_mood_tag_mark_notify_shape,true);
						layout_nametag.addView(tv);
					}
				}
			// dtlx "6" is a weekly-menu post. The body becomes a fixed prompt that opens the menu
			// screen with dtid as its "date" extra, and rl_common is hidden.
			if("6".equals(circleInfo.getDtlx())){//本周食谱
				tv_content.setText("点击查看本周食谱");
				tv_content.setTextColor(mContext.getResources().getColor(R.color.class_cook_content_color));
				tv_content.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, OaFoodListActivity.class);
						intent.putExtra("date", circleInfo.getDtid());
						mContext.startActivity(intent);
					}
				});
				rl_common.setVisibility(View.GONE);
			}else if("5".equals(circleInfo.getDtlx())){
				rl_common.setVisibility(View.GONE);
			}else{
				// For posts other than dtlx 5 and 6, the tags added above are cleared and rebuilt
				// with the plain tag shape and false flag, so only weekly-menu and dtlx 5 posts
				// keep the notify-shape tags.
				layout_nametag.removeAllViews();
				if(tagList != null){
					if (!tagList.isEmpty() && tagList.get(0).getName() != null && !tagList.get(0).getName().isEmpty()) {
						tv_name.setText(tagList.get(0).getName());
					} else {
						tv_name.setText(circleInfo.getFsr());
					}
					for (int i = 0; i < tagList.size(); i++) {
						NameTagView tv = new NameTagView(mContext);
						tv.setTag(tagList.get(i), R.drawable.class_mood_tag_mark_shape,false);
						layout_nametag.addView(tv);
					}
				}
				// Regular posts show nr in the content colour and make rl_common visible again,
				// undoing a hide left by a recycled dtlx 5 or 6 row.
				tv_content.setText(circleInfo.getNr());
				tv_content.setTextColor(mContext.getResources().getColor(R.color.comment_content_color));
				rl_common.setVisibility(View.VISIBLE);
			}
		}else{
			// No yhlxid means no tags, and rl_common visibility is left as it was.
			tv_name.setText(circleInfo.getFsr());
			layout_nametag.removeAllViews();
			tv_content.setText(circleInfo.getNr());
		}
		
			// Visibility follows nr even for a weekly-menu post, so an empty nr also hides the
			// menu prompt set above.
			if (!StringUtils.isEmpty(circleInfo.getNr())) {
				tv_content.setVisibility(View.VISIBLE);
			} else {
				tv_content.setVisibility(View.GONE);
			}
		// These are hidden on every bind so that posts without attachments show none; initVoice
		// and initPic re-show them only when they apply.
		mgv_gridImage.setVisibility(View.GONE);
		fl_view.setVisibility(View.GONE);
		imgView_single.setVisibility(View.GONE);
		
		
	}
	
	
	
	/**
	 * 设置GridView的宽度和列数
	 * @param gv_gridImage
	 * @param pics
	 */
	private void setGvLayout(MyGridView gv_gridImage, int pics) {
		// 获取GridView的参数
		LayoutParams params = gv_gridImage.getLayoutParams();
		// 分三列为GridView设置宽高参数
		params.height = screen/3;
		// 如果图片小于等于3张
		if (pics <= 3) {
			// Each cell is one third of screen tall, plus 2 pixels of width per column. With
			// screen 810 the height is 270; 2 pictures give width 544 and 2 columns; 4 give 544
			// wide, 2 columns, 540 tall; 5 or more give 816 wide, 3 columns, 540 tall.
			params.width = (params.height + 2) * pics;
			// 给GridView设置列数
			gv_gridImage.setNumColumns(pics);
		} else if (pics <= 4) {
			// 如果大于3个，小于或等于4个，就分为两行
			params.width = (params.height + 2) * 2;
			// 给GridView设置列数
			gv_gridImage.setNumColumns(2);
			params.height = params.height * 2;
		} else if (pics >= 5) {
			params.width = (params.height + 2) * 3;
			gv_gridImage.setNumColumns(3);
			params.height = params.height * 2;
		}
		// 给GridView设置刚才修改的参数
		gv_gridImage.setLayoutParams(params);
	}


	/**
	 * Nothing is done when the list reaches its end, so this adapter loads no more items on
	 * scroll.
	 */
	@Override
	protected void onReachBottom() {
		
	}
	
	/**
	 * Callbacks the hosting screen implements to handle comment, reply, like, more and delete
	 * actions; every call passes the row position so the host can find the CircleInfo in the list.
	 */
	public interface ItemMyClassMoodClickListener{
		/**
		 * 我的班级心情中点击评论，弹出输入框
		 * @param xxid 心情信息Id
		 * @param hfrid 被回复者Id
		 * @param hfrName 被回复者名称
		 * @param position 动态列表位置
		 */
		public void onCommentAnswerClicked(String xxid,String hfrid,String hfrName,int position);
		
		/**
		 * 我的班级心情中点击赞按钮
		 * @param noticeid 心情信息Id
		 * @param userId 发送者Id
		 * @param zyhlx 类型
		 * @param position 动态列表位置
		 */
		public void onGoodClicked(String noticeid,String userId,String zyhlx,int position);
		
		/**
		 * 点击更多按钮
		 * @param xxid 心情信息Id
		 * @param fsrid 发送者Id
		 * @param position 点击位置
		 */
		public void onMoreBtnClicked(String xxid,String fsrid, String sfkpb, String sfksc, String sfpb, String sfkfx, String isShared, int position);
		
		/**
		 * 删除评论
		 * 
		 * @param activityid
		 * @param commentid
		 * @param mPosition
		 */
		public void onCommentDeleteClickListener(String activityid, String commentid, int mPosition);
		
	}
}

/*
 * Shows a paged feed of one user's posts under a header with the name, class and avatar passed in
 * the launching Intent, and lets the viewer like, comment on, reply to, delete, hide, collect and
 * share posts. Taps arrive through the adapter callback field, which usually changes the adapter's
 * list locally at once and then sends a request. Most replies come back to onServerDataAcquired,
 * which switches on the request constant to fill the list or pick a toast; sendComment uses its
 * own callback and appends only after the server accepts. The fields targetXxid, targetPlrid,
 * targetHfr and currentpos carry the tapped item from the callback to the send step, while info,
 * circleInfo and hiddenFlag tell the reply handler which message to show. onCreate must build the
 * adapter before initView attaches it, and only then starts the first pull refresh.
 */
package com.sellero.rjwhmaster.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.MyClassMoodAdapter;
import com.belnerel.dingdong.client.adapter.MyClassMoodAdapter.ItemMyClassMoodClickListener;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteCommentBean;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.HiddenMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.LikeMoodBean;
import com.belnerel.dingdong.client.bean.localbean.CircleComment;
import com.belnerel.dingdong.client.bean.localbean.CircleGood;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.CircleMoodBean;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.view.EmoticonsEditText;
import com.belnerel.dingdong.client.widget.FaceRootView;
import com.belnerel.dingdong.client.widget.FaceRootView.onFaceViewListener;
import com.belnerel.dingdong.client.widget.RoundImageView;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人动态
 */
public class MyClassMoodActiviy extends BaseActivity implements OnClickListener, HttpWebServiceCallBack, onFaceViewListener {
	
	// 下拉刷新控件
	private SwipyRefreshLayout mSwipyRefreshLayout;
	ListView deanCallDataLv;
	private LinearLayout emptyView; // 空布局
	/**
	 * Zero-based page index sent as pageindex. A top refresh resets it to 0 and each bottom pull
	 * adds one before loading, so two bottom pulls after a refresh request pages 1 and then 2.
	 */
	int pageNumber = 0;	//页码
	private String userName; // 用户名
	private String bjmc; // 班级名称
	private String userPic; // 用户头像
	/**
	 * Id of the user whose posts are listed, read from the "userid" extra and sent as sfgr.
	 */
	private String fsrid; // 用户id
	
	
	MyClassMoodAdapter adapter;
	
	/**
	 * Set by the reply and more callbacks; sending a comment is refused while it is empty, and it
	 * is the item id given to commentMood.
	 */
	String targetXxid = null; // 当前点中的按钮所在id
	/**
	 * Id of the person being replied to; sent with the comment request and stored as hfrid on the
	 * locally added comment.
	 */
	String targetPlrid = null;
	String targetHfr = null;
	AlertDialog moreDialog;  // more
	/**
	 * Adapter-list index of the post being replied to, used by sendComment to find where the new
	 * comment goes.
	 */
	int currentpos; 
	AlertDialog bottomInputDialog; //底部dialog
	EmoticonsEditText editContent;
	private LinearLayout commentSendRoot; 	//评论输入布局
	FaceRootView faceSendRoot;
	/**
	 * "1" after the last hide toggle hid a post, "0" after it unhid one; only the HIDDENMOOD reply
	 * reads it.
	 */
	String hiddenFlag;  // 是否屏蔽标志
	/**
	 * Post last shared or unshared from the more dialog, read by the SENDTOWEBSITE reply to choose
	 * its toast.
	 */
	CircleInfo circleInfo;
	
	/**
	 *  条目回调
	 */
	private ItemMyClassMoodClickListener  classMyMoodClickListener = new ItemMyClassMoodClickListener() {
		
		// 回复
		@Override
		public void onCommentAnswerClicked(String hfid, String hfrid, String hfr, int pos) {
			// Keeps the tapped reply target in fields, because the send button is handled later in
			// onClick with no access to these arguments.
			currentpos = pos;
			targetXxid = hfid;
			targetHfr = hfr;
			targetPlrid = hfrid;
			showBottomInputDialog();
		}
		// 删除评论
		@Override
		public void onCommentDeleteClickListener(String xxid, String plId, int pos) {
			showDeleteDialog(xxid, plId, pos);
		}
		// 点赞
		@Override
		public void onGoodClicked(String xxid, String cjrid, String hfid, int pos) {
			// sendZan toggles ifgood first and also sets the info field, so the value read next is
			// the state after the tap: a post at "0" becomes "1" and is sent with stype "1", and
			// an unliked post is sent with stype "0".
			sendZan(pos);
			
			String ifgood = adapter.getList().get(pos).getIfgood();
			showLoadDialog();
			Map<String , String> params = new HashMap<String, String>();
			params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
			params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
			params.put("xxid", xxid);
			params.put("cjrid", cjrid);
			if(ifgood.equals("0")){
				params.put("stype", "0");
				HttpWebService.getDataFromServer(NetConstant.LIKEMOOD, params,true, MyClassMoodActiviy.this);
			} else if(ifgood.equals("1")){
				params.put("stype", "1");
				HttpWebService.getDataFromServer(NetConstant.LIKEMOOD, params,true, MyClassMoodActiviy.this);
			}
		}
		// 更多
		@Override
		public void onMoreBtnClicked(String xxid, String cjrid, String sfby,
				String sfsc, String sfpb, String sfzf, String iszf, int pos) {
			targetXxid = xxid;
			// Also records the post id here, so a comment started later still has a target.
			showMoreOperateDialog(xxid, cjrid, sfby, sfsc, sfpb, sfzf, iszf, pos);
		}
	}; 

	/**
	 * 获取个人动态数据
	 * @param refresh	是否刷新
	 */
	final void doGetClassMood(boolean refresh) {
		// A top refresh starts again from the first page; a bottom load keeps the page already
		// advanced by the refresh listener.
		if (refresh) {
			pageNumber = 0;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("sfgr", fsrid);
		params.put("dtlx", "0");
		params.put("pageindex", String.valueOf(pageNumber));
		// The refresh flag travels to the reply as isRefresh, where it decides whether the list is
		// cleared before the page is added.
		HttpWebService.getDataFromServer(NetConstant.GETCIRCLEMOOD, params,refresh, this);
	}

	/**
	 * 标题
	 */
	private void initTitle() {
		setTitleText(this, "个人动态", "返回",null, true);
		getLeftArrow(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	/**
	 * 初始化视图
	 */
	private void initView() {
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.dean_call_swipeRefreshLayout);
		mSwipyRefreshLayout
				.setOnRefreshListener(new OnRefreshListener() {
					@Override
					public void onRefresh(SwipyRefreshLayoutDirection direction) {
						// Pulling from the top reloads page 0; pulling from the bottom asks for
						// the next page and appends it.
						if (direction == SwipyRefreshLayoutDirection.TOP) {
							doGetClassMood(true);
						} else {
							pageNumber++;
							doGetClassMood(false);
						}
					}
				});
		deanCallDataLv = (ListView) findViewById(R.id.dean_call_listview);
		emptyView = (LinearLayout)findViewById(R.id.dean_call_empty_view);
		
		View headerView =getLayoutInflater().inflate(R.layout.item_class_mood_header, null);
		// The header goes in before setAdapter, which ListView required on releases before Android
		// 4.4.
		deanCallDataLv.addHeaderView(headerView,null,true);
		
		RoundImageView mHeaderImg = (RoundImageView) headerView.findViewById(R.id.item_mood_header_imv);
		TextView nameTv = (TextView) headerView.findViewById(R.id.item_mood_header_user);
		TextView bgTv = (TextView) headerView.findViewById(R.id.item_mood_header_banji);
		
		bgTv.setText(bjmc);
		nameTv.setText(userName);
		// The adapter must already exist here, which is why onCreate creates it before calling
		// initView.
		deanCallDataLv.setAdapter(adapter);
		// The avatar is loaded only when a path was passed, joined to a fixed host prefix.
		if(!StringUtils.isEmpty(userPic)){
			ImageLoader.getInstance().displayImage(
					"http://resource.example/" + userPic, mHeaderImg,
					MyApplication.bgOps); // 头像
		}
	}

	/**
	 * 从列表中删除评论
	 */
	protected void DeleteComment(String xxid, String plId, int pos) {
		if (adapter == null || adapter.getList() == null)
			return;
		List<CircleComment> comments = adapter.getList().get(pos).getCommentlist();
		int commentPosition = -1;
		int i = 0;
		int commentCount = comments.size();
		// Linear search for the first comment whose plid equals plId: with ids "5", "8", "9" and
		// plId "8", index 1 is removed; when nothing matches the list is left as it is.
		for (; i < commentCount; i++) {
			if(comments.get(i).getPlid().equals(plId)){
				commentPosition = i;
				break;
			}
		}
		if (commentPosition > -1) {
			comments.remove(commentPosition);
			adapter.notifyDataSetChanged();
		}

	}
	
	
	@Override
	public void onClick(View v) {

		// Handles the emoticon and send buttons of the bottom input dialog, which registers this
		// activity as their listener.
		int id = v.getId();

		switch (id) {
		case R.id.btn_input_face:	//表情按钮
			// Before any input dialog has been built the panels do not exist, so only the keyboard
			// is hidden.
			if (commentSendRoot == null || faceSendRoot == null) {
				hideInputMethodWindow(editContent);
				return;
			}

			// Keyboard and emoticon panel are kept opposite: opening the panel hides the keyboard,
			// closing it brings the keyboard back.
			if (faceSendRoot.getVisibility() == View.GONE) {
				faceSendRoot.setVisibility(View.VISIBLE);
				hideInputMethodWindow(editContent);

			} else {
				faceSendRoot.setVisibility(View.GONE);
				showInputMethodWindow(editContent);
			}
			break;
			
		case R.id.btn_input_send: // button发送

			// A comment is sent only when both the text and the target post id are non-empty.
			if (editContent != null) {
				String text = editContent.getText().toString();
				
				if (StringUtils.isEmpty(text)) {
					showToast("请输入评论内容！");
					return;
				}
				
				if (StringUtils.isEmpty(targetXxid)) {
					showToast("要评论的内容不存在！");
					return;
				}
				sendComment(currentpos,targetPlrid,targetHfr,text);
			}
			break;
		}

	}
	
	

	/**
	 * 设置个人动态页面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycallclass_mood);
		// Extras fill the header fields and fsrid before initView reads them.
		fsrid = getIntent().getStringExtra("userid");
		userName = getIntent().getStringExtra("name");
		userPic = getIntent().getStringExtra("userPicPath");
		bjmc = getIntent().getStringExtra("bjmc");
		// The adapter receives classMyMoodClickListener, which is how item taps reach this
		// activity.
		adapter = new MyClassMoodAdapter(this, this,classMyMoodClickListener);
		 initTitle();
		 initView();
		 // Starts a pull refresh after the list is set up, which loads the first page.
		 mSwipyRefreshLayout.doPullRefreshing(300);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the image loader's memory cache when the page is destroyed.
		ImageLoader.getInstance().clearMemoryCache(); 	// 清除内存缓存
		System.gc();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops any voice clip still playing once the page leaves the foreground.
		AudioUtil.stopCurrentAudioPlaying(); // 停止播放录音
	}
	
	/**
	 * 发送评论
	 * @param pos	要评论的条目
	 * @param targetPlrid		被回复人id
	 * @param targetHfr 被回复的用户
	 * @param text		回复内容
	 */
	public void sendComment(final int pos,String targetPlrid,String targetHfr,String text) {
		
		// The comment to show is built before the request with "0" for id, avatar path and time,
		// since the server does not return them here.
		final CircleComment circleComm = new CircleComment();
		circleComm.setPlid("0");	// 评论id(不是评论人id)，暂时没有
		circleComm.setXplj("0");	// 评论人头像，暂时没有
		circleComm.setPlr(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userName"));
		circleComm.setPlrid(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		circleComm.setPlnr(text);
		circleComm.setPlsj("0");	// 评论时间，暂时没有
		circleComm.setHfr(targetHfr);
		circleComm.setHfrid(targetPlrid);

		showLoadDialog();
		
		// The request uses the fields targetPlrid and targetXxid rather than the parameter; both
		// come from the same reply tap when the send button calls this.
		ApiRequest.commentMood(text, this.targetPlrid, targetXxid, new HttpWebServiceCallBack() {

			@Override
			public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
				
				dismissLoadDialog();
				// A result code of zero or less counts as failure: the code is shown, and the
				// dialog and typed text stay.
				if (result.getResultCode() <= 0) {
					Toast.makeText(MyClassMoodActiviy.this, "评论失败！"+result.getResultCode(), 2000).show();
					return;
				}
				if (adapter == null || adapter.getList() == null) {
					return;
				}
				List<CircleInfo> list = adapter.getList();
				// The post is found by the position kept when the reply was started.
				CircleInfo mInfo = list.get(pos);
				List<CircleComment> commentlist = mInfo.getCommentlist();
				// An entry without comments gets a new list, stored on mInfo so that it shows.
				if (commentlist == null) {
					commentlist = new ArrayList<CircleComment>();
					mInfo.setCommentlist(commentlist);
				}
				// The new comment goes to the end of the post's comment list.
				commentlist.add(circleComm);
				if (editContent != null) {
					editContent.setText("");
				}
				adapter.notifyDataSetChanged();
				// The input dialog closes only after a successful send.
				bottomInputDialog.dismiss();
			}
		});
	}

	/**
	 * 发送点赞
	 * @param pos	点赞的条目位置
	 */
	public void sendZan(int pos){
		if (adapter == null || adapter.getList() == null){
			return;
		}
		// Stores the post in the info field so the LIKEMOOD reply can read its new state.
		info = adapter.getList().get(pos);
		String ifgood = info.getIfgood();
		// Any value but "0" counts as liked: the current user's entry, matched on zyhid, is
		// removed and ifgood set to "0"; with no matching entry nothing changes.
		if(!ifgood.equals("0")){	//有点赞信息
			List<CircleGood> mGoodList = info.getGoodlist();
			int i = 0;
			int goodCount = mGoodList.size();
			int goodPosition = -1;
			for (; i < goodCount; i++) {
				if (mGoodList.get(i).getZyhid().equals(spUtil.getStrPreferenceByParamName(ap, "userid"))) {
					goodPosition = i;
					break;
				}
			}
			if(goodPosition>-1){
				info.setIfgood("0");
				mGoodList.remove(goodPosition);
				adapter.notifyDataSetChanged();
			}
			return;
		}
		// Not liked yet: the user's entry is created, with a new list when there is none, and
		// ifgood becomes "1".
		List<CircleGood> mGoodList = info.getGoodlist();
		if(mGoodList == null){
			mGoodList = new ArrayList<CircleGood>();	//如果好友点赞列表为空，则新建
			info.setGoodlist(mGoodList);
		}
		
		CircleGood mCircleGood = new CircleGood();	//好友点赞对象
		
		mCircleGood.setZplj("");	//点赞好友头像路径
		mCircleGood.setZyhid(spUtil.getStrPreferenceByParamName(ap, "userid"));	//点赞好友id
		mCircleGood.setZyhmc(spUtil.getStrPreferenceByParamName(ap, "userName"));	//点赞好友名称
		mGoodList.add(0,mCircleGood);	//自己点的赞排到最前面
		info.setIfgood("1");
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 评论的输入
	 */
	public void showBottomInputDialog() {
		
		// A new dialog is built on each call, and the panel and edit-text fields are rebound to
		// its views, so onClick always works on the newest one.
		bottomInputDialog = new AlertDialog.Builder(this, R.style.YTalkBaseDialog).create();
		bottomInputDialog.show();
		// 得到当前的window
		Window window = bottomInputDialog.getWindow();
		
		// 清除不可获取焦点的标志，使输入框能弹出键盘
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		// 设置内容区域
		window.setContentView(R.layout.item_bottom_input_dialog);
		// Pinned to the bottom so it sits just above the keyboard.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogstyle); // 添加动画
		
		commentSendRoot = (LinearLayout) window.findViewById(R.id.comment_send_root);
		commentSendRoot.setVisibility(View.VISIBLE);
		faceSendRoot = (FaceRootView)window.findViewById(R.id.face_send_root);
		faceSendRoot.setOnFaceViewListener(this);
		final ImageView faceButton = (ImageView) window.findViewById(R.id.btn_input_face);
		editContent = (EmoticonsEditText) window.findViewById(R.id.edit_content);
		editContent.setFocusable(true); // 获取焦点
		// Opens the keyboard straight away so the user can type.
		showInputMethodWindow(editContent); //show键盘 
		final Button sendButton = (Button) window.findViewById(R.id.btn_input_send);
		
		// 调用完键盘，然后直接点表情，此时键盘将被隐藏
		faceButton.setOnClickListener(this);
		// Both buttons go to this activity's onClick, which tells them apart by id.
		sendButton.setOnClickListener(this);
		// 点击输入框时显示键盘并隐藏表情
		editContent.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the field brings back the keyboard and hides the emoticon panel;
				// returning false lets the field still place the cursor.
				showInputMethodWindow(editContent);
				faceSendRoot.setVisibility(View.GONE);
				return false;
			}
		});

	}


	/**
	 * 删除评论的对话框
	 * @param xxid 信息id
	 * @param plId 评论id
	 * @param pos 评论所在信息的位置
	 */
	protected void showDeleteDialog(final String xxid,final String plId,final int pos) {
		// A centred confirm dialog on a transparent window; only confirming deletes.
		final AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.show();
		Window window = ad.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.item_call_delete_dialog);
		window.setGravity(Gravity.CENTER);// 设置dialog的所在位置
		TextView dialogTextTv = (TextView) window.findViewById(R.id.call_dialog_text);// 提示内容
		dialogTextTv.setText("是否删除该评论?");
		TextView cancelTv = (TextView) window.findViewById(R.id.call_dialog_cancel);// 取消按钮文本
		TextView confirmTv = (TextView) window.findViewById(R.id.call_dialog_confirm);// 确认按钮文本
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
				showLoadDialog();
				// The request is sent and the comment removed from the list at once; the
				// DELETECOMMENT reply only shows a toast.
				ApiRequest.deleteComment(xxid, plId, MyClassMoodActiviy.this);
				DeleteComment(xxid, plId,pos);
			}
		});
	}
	
	/**
	 * Post last liked or unliked, set by sendZan and read by the LIKEMOOD reply.
	 */
	private CircleInfo info;
	/**
	 * 更多（收藏、删除、屏蔽等）操作
	 * @param xxid 信息id
	 * @param cjrid 创建人id
	 * @param sfby 为1时显示屏蔽按钮
	 * @param sfsc 为1时显示收藏布局并启用删除
	 * @param sfpb 是否已被屏蔽，0 未屏蔽
	 * @param sfzf 为1时可分享到官网
	 * @param iszf 是否已分享到官网，0 未分享
	 * @param pos 信息所在的条目位置
	 */
	protected void showMoreOperateDialog(final String xxid, final String cjrid, final String sfby, final String sfsc, final String sfpb, final String sfzf, final String iszf, final int pos) {
		// Bottom action sheet that closes on an outside touch; every action closes it first.
		moreDialog = new AlertDialog.Builder(this, R.style.dialog_style).create();
		moreDialog.setCanceledOnTouchOutside(true);
		moreDialog.setView(getLayoutInflater().inflate(R.layout.dialog_more,null));
		moreDialog.show();
		moreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		moreDialog.getWindow().setGravity(Gravity.BOTTOM);
		moreDialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画
		// Stretches the sheet to full width, with height set by its content.
		moreDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// The views below are looked up in the window after this content view is set, so they
		// belong to this layout.
		moreDialog.getWindow().setContentView(getLayoutInflater().inflate(R.layout.dialog_more, null));
		Window window = moreDialog.getWindow();
		FrameLayout collectLayout = (FrameLayout)window.findViewById(R.id.more_collect_layout);
		TextView collectTv = (TextView)window.findViewById(R.id.dialog_collect);  // 收藏
		TextView delTv = (TextView)window.findViewById(R.id.dialog_del);// 删除
		final TextView zfTv = (TextView)window.findViewById(R.id.dialog_zf);// 转发
		final TextView pbTv = (TextView)window.findViewById(R.id.dialog_pb);// 屏蔽
		TextView cancelTv = (TextView)window.findViewById(R.id.dialog_cancel);// 取消
		cancelTv.setOnClickListener(new OnClickListener() { // 取消
			@Override
			public void onClick(View v) {
				moreDialog.dismiss();
			}
		});
		// 收藏，
		collectTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadDialog();
				ApiRequest.collectionMood(xxid, MyClassMoodActiviy.this);
				moreDialog.dismiss();
			}
		});
		// Only when sfsc is "1" is the collect layout shown and the delete action wired; otherwise
		// the layout is hidden.
		if("1".equals(sfsc)){
			collectLayout.setVisibility(View.VISIBLE);
			// 删除
			delTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					moreDialog.dismiss();
					final AlertDialog ad = new AlertDialog.Builder(MyClassMoodActiviy.this,R.style.YTalkBaseDialog).create();
					ad.show();
					Window window = ad.getWindow();
					window.setGravity(Gravity.CENTER);
					window.setContentView(R.layout.item_call_delete_dialog);
					TextView cancelTv = (TextView) window.findViewById(R.id.call_dialog_cancel);
					TextView confirmTv = (TextView) window.findViewById(R.id.call_dialog_confirm);
					cancelTv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ad.dismiss();
						}
					});
					confirmTv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ad.dismiss();
							showLoadDialog();
							// The delete request is sent and the post removed by position straight
							// away; the DELETEMOOD reply only shows a toast.
							ApiRequest.deleteMood(xxid, MyClassMoodActiviy.this);
							
							if (adapter == null || adapter.getList() == null)
								return;
							adapter.getList().remove(pos);
							adapter.notifyDataSetChanged();
						}
					});
				}
			});
		}else{
			collectLayout.setVisibility(View.GONE);
		}
		// 屏蔽
		if("1".equals(sfby)){
			// The hide action shows only when sfby is "1".
			pbTv.setVisibility(View.VISIBLE);
			// The label comes from sfpb, and the click reads the label back: with sfpb "0" the
			// label is "屏蔽", so a click sets sfpb to "1" and sends "1".
			if("0".equals(sfpb)){// 未屏蔽
				pbTv.setText("屏蔽");
			}else{// 已屏蔽
				pbTv.setText("取消屏蔽");
			}
			pbTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					moreDialog.dismiss();
					CircleInfo info = adapter.getList().get(pos);
						if (pbTv.getText().equals("屏蔽")) {
							// hiddenFlag is remembered so the reply for request 29 can pick the right
							// toast; a newer toggle overwrites it.
							hiddenFlag="1";
							info.setSfpb(hiddenFlag);
							showLoadDialog();
							ApiRequest.hiddenMood(xxid,"1", MyClassMoodActiviy.this);
							adapter.notifyDataSetChanged();
						} else {
							hiddenFlag="0";
							info.setSfpb(hiddenFlag);
							showLoadDialog();
							ApiRequest.hiddenMood(xxid,"0", MyClassMoodActiviy.this);
							adapter.notifyDataSetChanged();
						}
				}
			});
		}else{
			pbTv.setVisibility(View.GONE);
		}
		// 转发
		if("1".equals(sfzf)){
			// The label comes from iszf and the click compares it: "分享到官网" sets isShared to "1"
			// and sends "1", any other label sends "0".
			if("0".equals(iszf)){// 未分享
				zfTv.setText("分享到官网");
			}else{// 已分享
				zfTv.setText("取消分享到官网");
			}
			zfTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					moreDialog.dismiss();
					// Kept in a field so the SENDTOWEBSITE reply can tell sharing from unsharing.
					circleInfo = adapter.getList().get(pos);
					if(zfTv.getText().equals("分享到官网")){
						circleInfo.setIsShared("1");
						showLoadDialog();
						ApiRequest.doSendToWebSite(xxid,"1", MyClassMoodActiviy.this);
						adapter.notifyDataSetChanged();
					}else{
						circleInfo.setIsShared("0");
						showLoadDialog();
						ApiRequest.doSendToWebSite(xxid,"0", MyClassMoodActiviy.this);
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
		
	}

	/**
	 * 网络请求回调
	 */
	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		// Every reply dismisses the loading dialog before its case is handled.
		dismissLoadDialog();
		switch (method) {
		// Publishing is not started on this page; this case only reports failures.
		case NetConstant.ISSUEMOOD:
			IssueMoodBean moodB = (IssueMoodBean)result.getObj();
			if(result.getResultCode() <=0 || moodB == null){
				if(!StringUtils.isEmpty(result.getResultMsg())){
					showToast(result.getResultMsg());
				}else{
					showToast(result.getResultCode());
				}
				return;
			}
			
			break;
		case NetConstant.LIKEMOOD:// 点赞
			LikeMoodBean likeMoodBean = (LikeMoodBean)result.getObj();
			if(result.getResultCode() <=0 || likeMoodBean == null){
				showToast("操作失败！");
				return;
			}
			// info already holds the state sendZan set, so "0" here means an unlike went through.
			if(info.getIfgood().equals("0")){
				showToast("已取消点赞！");
			}else{
				showToast("已点赞！");
			}
			break;
		case NetConstant.DELETECOMMENT:// 删除评论
			DeleteCommentBean delCommentBean = (DeleteCommentBean)result.getObj();
			// Failures show the server message when there is one, otherwise the result code.
			if(result.getResultCode() <=0 || delCommentBean ==null){
				if(!StringUtils.isEmpty(result.getResultMsg())){
					showToast(result.getResultMsg());
				}else{
					showToast(result.getResultCode());
				}
				return;
			}else{
				showToast("删除成功！");
			}
			break;
		case NetConstant.SENDTOWEBSITE:	// 分享到官网
			// A non-empty server message is shown in place of the local shared or unshared toast.
			if(result.getResultCode() <=0){
				showToast("操作失败！");
				return;
			}
			if(!StringUtils.isEmpty(result.getResultMsg())){
				showToast(result.getResultMsg());
				return;
			}
			if (circleInfo != null) {
				if (circleInfo.getIsShared().equals("1")) {
					showToast("已分享！");
				} else {
					showToast("已取消分享！");
				}
			}
			break;
		case NetConstant.COLLECTIONCONTROL:// 收藏
			// Success shows a fixed toast; a failure shows the server message if any.
			if(result.getResultCode() > 0){
				showToast("收藏成功！");
			}else if(!StringUtils.isEmpty(result.getResultMsg())){
				showToast(result.getResultMsg());
			}
			break;
		case NetConstant.HIDDENMOOD:// 屏蔽
			HiddenMoodBean hiddenBean = (HiddenMoodBean)result.getObj();
			if(result.getResultCode() <=0 || hiddenBean ==null){
				if(!StringUtils.isEmpty(result.getResultMsg())){
					showToast(result.getResultMsg());
				}else{
					showToast(result.getResultCode());
				}
				return;
			}else{
				// The toast follows the last toggle made, as stored in hiddenFlag.
				if (hiddenFlag != null && !hiddenFlag.isEmpty()) {
					if (hiddenFlag.equals("0")) {
						showToast("已取消屏蔽！");
					} else {
						showToast("已屏蔽！");
					}
				}
			}
			
			break;
		case NetConstant.DELETEMOOD:// 删除信息
			DeleteMoodBean delMoodBean = (DeleteMoodBean)result.getObj();
			if(result.getResultCode() <=0 || delMoodBean ==null){
				if(!StringUtils.isEmpty(result.getResultMsg())){
					showToast(result.getResultMsg());
				}else{
					showToast(result.getResultCode());
				}
				return;
			}else{
				showToast("删除成功！");
			}
			break;
		case NetConstant.GETCIRCLEMOOD:	// 获取个人动态
			// 隐藏下拉刷新控件
			mSwipyRefreshLayout.setRefreshing(false);
			CircleMoodBean mBean = (CircleMoodBean) result.getObj();
			if (result.getResultCode() > 0 && mBean != null) {
				emptyView.setVisibility(View.GONE);
				List<CircleInfo> mlist = mBean.getInfolist();	//动态信息列表
				// An empty page leaves only top refresh enabled, so no further bottom loads, and
				// keeps the rows already shown.
				if (mlist == null || mlist.isEmpty()) {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					return;
				}
				// A page with posts enables bottom loading again.
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
				// Only a top refresh clears; bottom loads append the next page.
				if (isRefresh) {
					adapter.clear();
				}
				adapter.appendToList(mlist);
			} else {
				// On failure the empty view is shown and bottom loading turned off.
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				emptyView.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(result.getResultMsg())){
					showToast(result.getResultMsg());
				}else{
					showToast(result.getResultCode());
				}
				return;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示表情
	 */
	@Override
	public void showFaceView(String text) {
		try {
			if(editContent == null || TextUtils.isEmpty(text))
				return;
			
			// Inserts at the cursor: with "abcd" and the cursor at 2, inserting a three-character
			// code gives that code at index 2 and puts the cursor at 2 + 3 = 5.
			int index = editContent.getSelectionStart();
			Editable editable = editContent.getText().insert(index, text);
			// setText moves the cursor, so the text is read again and the cursor put back after
			// the inserted code.
			editContent.setText(editable);
			editable = editContent.getText();
			if(editable instanceof Spannable)
				Selection.setSelection((Spannable)editable, index + text.length());
				
		} catch (Exception e) {
		}

	}
	
}

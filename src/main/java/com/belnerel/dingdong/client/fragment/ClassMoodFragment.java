/*
 * Runs the class post feed inside MainActivity. It pages posts in from the server, shows them
 * through ClassMoodBaseAdapter, and lets the user like, comment on, delete, block, collect and
 * share posts. Most actions change the adapter's list at once and then send a request; the reply
 * comes back to onServerDataAcquired, which mostly just shows a toast. Fields such as targetXxid,
 * info, hiddenState and circleInfo carry a click's context to its later reply, so each holds only
 * the latest operation of its kind. A top pull resets paging and replaces the list, and a bottom
 * pull fetches the next page and appends it.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.ClassMoodSendPicActivity;
import com.sellero.rjwhmaster.activity.ClassMoodSendVoiceActivity;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.MyClassMoodActiviy;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter;
import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter.ClassMoodClickListener;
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
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级圈
 */
@SuppressLint("ValidFragment")
public class ClassMoodFragment extends BaseFragment implements OnClickListener, HttpWebServiceCallBack
{
    /** 动态列表 **/
    ListView deanCallDataLv;
    /**
     * Created in onActivityCreated. Its list is the one every local edit below changes by position
     * before calling notifyDataSetChanged.
     */
    ClassMoodBaseAdapter adapter;
    
    /**
     * Set in onActivityCreated from getActivity(). It supplies the title bar, toasts, the bottom
     * input dialog and the receiver registration.
     */
    MainActivity act;
    MyApplication app;
    /**
     * Zero-based page index sent as pageindex. For example, after a top pull and two bottom pulls
     * it is 2.
     */
    int pageNumber = 0;    //当前加载的页码
    /**
     * The post most recently toggled by sendZan. The LIKEMOOD reply reads its ifgood again to
     * choose the toast text.
     */
    CircleInfo info;
    /**
     * Kept as a field so each option listener created in showMoreOperateDialog can dismiss the
     * dialog that created it.
     */
    AlertDialog moreDialog;
    /**
     * Set to "1" or "0" by the block option before the request is sent. The HIDDENMOOD reply reads
     * it to pick its toast, and shows nothing when it is null or empty.
     */
    String hiddenState;
    /**
     * The post chosen for the share option. The SENDTOWEBSITE reply reads its isShared value,
     * which was set before the request, to pick its toast.
     */
    CircleInfo circleInfo;
    
    /**
     * Inflated in onCreateView. initView looks up the refresh layout, list and empty view inside
     * it.
     */
    private View rootView;
    
    /** 空布局 **/
    private LinearLayout emptyView;
    
    /** title 的弹出菜单 **/
    private PopupWindow topTitlepopu;
    
    /** 下拉刷新控件 **/
    private SwipyRefreshLayout mSwipyRefreshLayout;

    // 操作评论存储对象
    String targetXxid = null, targetHfrid = null, targetHfr = null;
    /**
     * Adapter index of the post the bottom input dialog will comment on. It is set together with
     * the target fields above, and sendComment uses it to find the post to append to.
     */
    int commentPos = 0;
    
    /** Adapter 的点击监听器 **/
    private ClassMoodClickListener classMoodClickListener = new ClassMoodClickListener()
    {
        // Stores the post and the user being answered, then opens the bottom input dialog with
        // this fragment as its click listener. The send button then reaches onClick, which reads
        // these fields back.
        @Override
        public void onCommentAnswerClicked(String xxid, String userid, String username, int pos)
        {
            targetXxid = xxid;
            targetHfrid = userid;
            targetHfr = username;
            commentPos = pos;
            act.showBottomInputDialog(ClassMoodFragment.this);
        }
        
        /**
         * 评论的删除
         */
        @Override
        public void onCommentDeleteClickListener(String xxid, String plid, int pos)
        {
            // Only asks for confirmation. The request and the local removal happen when the
            // dialog's confirm button is pressed.
            showDeleteDialog(xxid, plid, pos);
        }
        
        // Toggles the like locally first, then picks stype from the toggled state. Example: ifgood
        // "0" becomes "1" in sendZan, so stype "1" is sent. If ifgood was "1" and the user's own
        // entry was found, it becomes "0" and stype "0" is sent.
        @Override
        public void onGoodClicked(final String xxid, final String userid, final String picurl, final int pos)
        {
            sendZan(pos);
            // Read after sendZan has run, so this is the new state, not the one the user saw when
            // tapping.
            String ifgood = info.getIfgood();//0：未赞，1：已赞
            showLoadDialog();
            Map<String, String> params = new HashMap<String, String>();
            params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid"));
            params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
            params.put("xxid", xxid);
            params.put("cjrid", userid);
            // A value other than "0" or "1" sends no request at all.
            if (ifgood.equals("0"))
            {
                params.put("stype", "0");
                HttpWebService.getDataFromServer(NetConstant.LIKEMOOD, params, true, ClassMoodFragment.this);
            }
            else if (ifgood.equals("1"))
            {
                params.put("stype", "1");
                HttpWebService.getDataFromServer(NetConstant.LIKEMOOD, params, true, ClassMoodFragment.this);
            }
            
        }
        
        // Only the post id is kept in a field. The flag strings go straight to
        // showMoreOperateDialog, where they decide which options are shown and how they are
        // labelled.
        @Override
        public void onMoreBtnClicked(String xxid, String fsrid, String pbzt, String sfsc, String sfpb, String wbsc, String wbsczt, int pos)
        {
            targetXxid = xxid;
            showMoreOperateDialog(xxid, fsrid, pbzt, sfsc, sfpb, wbsc, wbsczt, pos);
        }
    };
    
    /** 广播触发刷新 **/
    private BroadcastReceiver updateReceiver = new BroadcastReceiver()
    {
        // Any broadcast with the registered action reloads the feed from the first page and
        // replaces the list.
        @Override
        public void onReceive(Context context, Intent intent)
        {
            doGetClassMood(true);
        }
    };
    
    /**
     * 获取班级圈数据
     * 
     * @param clearRequired
     *            是否需要清除之前的数据
     */
    final void doGetClassMood(boolean clearRequired)
    {
        // A reload always starts from page 0. Without clearRequired, the current pageNumber is
        // sent unchanged.
        if (clearRequired)
        {
            pageNumber = 0;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid"));
        params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
        params.put("sfgr", "0");
        params.put("dtlx", "0");
        params.put("pageindex", String.valueOf(pageNumber));
        // clearRequired comes back as isRefresh in case 48, where true clears the adapter
        // before appending. That makes a first-page load replace the list, while later pages add
        // to it.
        HttpWebService.getDataFromServer(NetConstant.GETCIRCLEMOOD, params, clearRequired, this);
    }
    
    /**
     * 初始化广播接听
     */
    private void initReciver()
    {
        // The receiver is registered on the activity, not the fragment, so onDestroy must
        // unregister it from the same activity.
        act.registerReceiver(updateReceiver, new IntentFilter("com.sellero.rjwhtea.classmood_update"));
    }
    
    private void initView()
    {
        // 下拉刷新控件
        mSwipyRefreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipyrefreshlayout);
        // TOP reloads the first page. BOTTOM requests the next one, and which directions are
        // allowed is switched in the GETCIRCLEMOOD reply.
        mSwipyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction)
            {
                switch (direction)
                {
                    case TOP:
                        pageNumber = 0;
                        doGetClassMood(true);
                        break;
                    case BOTTOM:
                        // Incremented before the request so the next page is asked for. For
                        // example, with pageNumber 0 a bottom pull sends pageindex 1 and appends
                        // the result.
                        pageNumber++;
                        doGetClassMood(false);
                        break;
                    default:
                        break;
                }
            }
        });
        deanCallDataLv = (ListView) rootView.findViewById(R.id.mainactivity_dean_info);
        emptyView = (LinearLayout) rootView.findViewById(R.id.mood_empty_view);
        // A tap on the empty view retries the first-page load through onClick.
        emptyView.setOnClickListener(this);
    }
    
    /**
     * title弹出窗口
     */
    private void showTitlePopWindow()
    {
        // A second tap on the title button closes the open popup instead of opening another.
        // Setting the field to null makes the next tap build a fresh one.
        if (topTitlepopu != null && topTitlepopu.isShowing())
        {
            topTitlepopu.dismiss();
            topTitlepopu = null;
        }
        else
        {
            // 使用布局载入器，将xml布局文件转换成view对象
            View view = act.getLayoutInflater().inflate(R.layout.main_title_popup, null);
            // 创建出popupWindow对象，指定宽度和高度
            topTitlepopu = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout writeMood = (LinearLayout) view.findViewById(R.id.main_title_pop_send_pic);
            LinearLayout writevoice = (LinearLayout) view.findViewById(R.id.main_title_pop_send_voice);
            LinearLayout classMood = (LinearLayout) view.findViewById(R.id.main_title_pop_class_mood);
            // 设置点击窗口外边窗口消失
            topTitlepopu.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            topTitlepopu.setFocusable(true);
            // PopupWindow needs a background drawable for outside touches and the back key to
            // dismiss it.
            topTitlepopu.setBackgroundDrawable(new PaintDrawable());
            // Anchored below the activity's title bar, 0 pixels across and 1 pixel down.
            topTitlepopu.showAsDropDown(act.titleRootView, 0, 1);
            // 监听触屏事件
            
            writeMood.setOnClickListener(this);
            // All three popup items go to onClick, where each one also closes the popup.
            writevoice.setOnClickListener(this);
            classMood.setOnClickListener(this);
        }
    }
    
    /**
     * Finds the first comment of the post at position whose plid matches and removes it. For
     * example, with plids [a, b, c] and plid b, index 1 is removed. With no match the list and the
     * view stay as they are. It does not wait for the server's reply.
     */
    protected void DeleteComment(String xxid, String plid, int position)
    {
        if (adapter != null && adapter.getList() != null)
        {
            // position is the adapter index passed from the adapter callback, so it must still be
            // valid in the current list.
            CircleInfo circleInfo = adapter.getList().get(position);
            List<CircleComment> list = circleInfo.getCommentlist();
            int index = -1;
            for (int i = 0, len = list.size(); i < len; i++)
            {
                if (list.get(i).getPlid().equals(plid))
                {
                    index = i;
                    break;
                }
            }
            if (index > -1)
            {
                list.remove(index);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // act and app are first available here. onCreateView has already run, so the list view
        // found by initView exists when the adapter is attached.
        act = (MainActivity) getActivity();
        app = (MyApplication) act.getApplication();
        act.setTitleImgVisible(act, 0, R.drawable.classmood_frg_tittle_pub_img);
        act.setTitleText(act, "班级圈", false, true);
        // The title bar's right button opens the publish popup via onClick
        // (title_right_btn).
        act.getRightIV(act).setOnClickListener(this);
        adapter = new ClassMoodBaseAdapter(getActivity(), classMoodClickListener);
        deanCallDataLv.setAdapter(adapter);
        initReciver();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The request codes match the startActivityForResult calls in onClick: 1 for the picture
        // screen and 2 for the voice screen. Result codes 11 or 12 from those screens reload the
        // first page and scroll to the top.
        switch (requestCode)
        {
            case 1:
                if (resultCode == 11)
                {
                    doGetClassMood(true);
                    deanCallDataLv.setSelectionAfterHeaderView();
                }
                break;
            case 2:
                if (resultCode == 12)
                {
                    doGetClassMood(true);
                    deanCallDataLv.setSelectionAfterHeaderView();
                }
                break;
        }
    }
    
    @Override
    public void onClick(View view)
    {
        // One handler serves the bottom input dialog buttons (this fragment is passed to
        // showBottomInputDialog), the title button, the popup items and the empty view.
        switch (view.getId())
        {
            case R.id.btn_input_face:
                // If either panel of the input dialog is missing, only the keyboard is hidden.
                if (act.commentSendRoot == null || act.faceSendRoot == null)
                {
                    act.hideInputMethodWindow();
                    return;
                }
                // Switches between the face panel and the keyboard. A hidden panel is shown and
                // the keyboard hidden; a visible panel is hidden and the keyboard shown.
                if (act.faceSendRoot.getVisibility() == View.GONE)
                {
                    act.hideInputMethodWindow();
                    act.faceSendRoot.setVisibility(View.VISIBLE);
                }
                else
                {
                    act.faceSendRoot.setVisibility(View.GONE);
                    act.showInputMethodWindow();
                }
                act.hideSoftInputView();
                break;
            case R.id.btn_input_send:
                // Without an edit field there is nothing to send, so the input dialog is just
                // closed.
                if (act.getEditContent() == null)
                {
                    act.dismissBottomDialog();
                    return;
                }
                String content = act.getEditContent().getText().toString();
                if (StringUtils.isEmpty(content))
                {
                    act.showToast("请输入评论内容！");
                }
                else
                {
                    // targetXxid comes from the last onCommentAnswerClicked. If it is empty, no
                    // comment target was chosen.
                    if (StringUtils.isEmpty(targetXxid))
                    {
                        act.showToast("要评论的内容不存在！");
                        return;
                    }
                    // The input dialog is not closed here. sendComment closes it only after the
                    // server accepts the comment.
                    sendComment(commentPos, targetHfrid, targetHfr, content);
                }
                break;
            case R.id.title_right_btn:
                showTitlePopWindow();
                break;
            case R.id.main_title_pop_send_pic:
                // Each popup item closes the popup and clears the field so the next title tap
                // builds a new one.
                if (topTitlepopu != null && topTitlepopu.isShowing())
                {
                    topTitlepopu.dismiss();
                    topTitlepopu = null;
                }
                startActivityForResult(new Intent(getActivity(), ClassMoodSendPicActivity.class), 1);
                break;
            case R.id.main_title_pop_send_voice:
                if (topTitlepopu != null && topTitlepopu.isShowing())
                {
                    topTitlepopu.dismiss();
                    topTitlepopu = null;
                }
                startActivityForResult(new Intent(getActivity(), ClassMoodSendVoiceActivity.class), 2);
                break;
            case R.id.main_title_pop_class_mood:
                if (topTitlepopu != null && topTitlepopu.isShowing())
                {
                    topTitlepopu.dismiss();
                    topTitlepopu = null;
                }
                // The logged-in user's own moods; the app keeps no class name for the user.
                startActivity(new Intent(getActivity(), MyClassMoodActiviy.class)
                        .putExtra("userid", MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"))
                        .putExtra("name", MyApplication.spUtil.getStrPreferenceByParamName(app, "userName"))
                        .putExtra("userPicPath", MyApplication.spUtil.getStrPreferenceByParamName(app, "userImage")));
                break;
            case R.id.mood_empty_view:
                pageNumber = 0;
                doGetClassMood(true);
                break;
            default:
                break;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initView has to run here, because onActivityCreated runs later and attaches the adapter
        // to the list view found by initView.
        rootView = inflater.inflate(R.layout.fragment_class_mood, container, false);
        initView();
        mSwipyRefreshLayout.doPullRefreshing(500);
        return rootView;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The null check and the reset keep the receiver from being unregistered twice.
        if (updateReceiver != null)
        {
            act.unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        // Closes the title popup when the fragment leaves the activity, so it does not stay on
        // screen without its fragment.
        if (topTitlepopu != null && topTitlepopu.isShowing())
        {
            topTitlepopu.dismiss();
            topTitlepopu = null;
        }
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // When shown again, it resets the shared title bar and points the right button back at
        // this fragment. When hidden, it stops any audio that is playing.
        if (!hidden)
        {
            act.setTitleImgVisible(act, 0, R.drawable.classcircle_title_publish_btn);
            act.setTitleText(act, "圈子", false, true);
            act.getRightIV(act).setOnClickListener(this);
        }
        else
        {
            AudioUtil.stopCurrentAudioPlaying();
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // Stops any playing audio whenever the fragment pauses.
        AudioUtil.stopCurrentAudioPlaying();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onServerDataAcquired(int method, ResultData response, boolean isRefresh)
    {
        // Every reply dismisses the load dialog first, whatever the method and whether it
        // succeeded.
        dismissLoadDialog();
        switch (method)
        {
            case NetConstant.DELETECOMMENT: // 删除评论
                DeleteCommentBean bean = (DeleteCommentBean) response.getObj();
                // Success means a positive result code and a non-null parsed object. On failure,
                // the server message is shown, or the numeric result code when there is no
                // message.
                if (response.getResultCode() > 0 && bean != null)
                {
                    act.showToast("删除成功！");
                }
                else
                {
                    if (!StringUtils.isEmpty(response.getResultMsg()))
                    {
                        act.showToast(response.getResultMsg());
                    }
                    else
                    {
                        act.showToast(response.getResultCode());
                    }
                }
                break;
            case NetConstant.HIDDENMOOD: // 屏蔽动态
                HiddenMoodBean hiddenMoodBean = (HiddenMoodBean) response.getObj();
                if (response.getResultCode() > 0 && hiddenMoodBean != null)
                {
                    // A null or empty hiddenState shows no toast even when the server reports
                    // success.
                    if (hiddenState != null && !hiddenState.isEmpty())
                    {
                        if (hiddenState.equals("0"))
                        {
                            act.showToast("已取消屏蔽！");
                        }
                        else
                        {
                            act.showToast("已屏蔽！");
                        }
                    }
                }
                else
                {
                    if (!StringUtils.isEmpty(response.getResultMsg()))
                    {
                        act.showToast(response.getResultMsg());
                    }
                    else
                    {
                        act.showToast(response.getResultCode());
                    }
                }
                break;
            case NetConstant.DELETEMOOD: // 删除动态
                DeleteMoodBean deleteMoodBean = (DeleteMoodBean) response.getObj();
                if (response.getResultCode() > 0 && deleteMoodBean != null)
                {
                    act.showToast("删除成功！");
                }
                else
                {
                    if (!StringUtils.isEmpty(response.getResultMsg()))
                    {
                        act.showToast(response.getResultMsg());
                    }
                    else
                    {
                        act.showToast(response.getResultCode());
                    }
                }
                break;
            case NetConstant.COLLECTIONCONTROL: // 收藏动态
                // Success here only checks the result code. A failure with no message shows
                // nothing.
                if (response.getResultCode() > 0)
                {
                    act.showToast("收藏成功！");
                }
                else
                {
                    if (!StringUtils.isEmpty(response.getResultMsg()))
                    {
                        act.showToast(response.getResultMsg());
                    }
                }
                break;
            case NetConstant.GETCIRCLEMOOD: // 获取班级圈数据
                // Stops the pull spinner for both top and bottom loads before the result is
                // checked.
                mSwipyRefreshLayout.setRefreshing(false);
                CircleMoodBean circleMoodBean = (CircleMoodBean) response.getObj();
                if (response.getResultCode() > 0 && circleMoodBean != null)
                {
                    emptyView.setVisibility(View.GONE);
                    List<CircleInfo> list = circleMoodBean.getInfolist();
                    // An empty page turns off bottom pulls and leaves the list as it is. This also
                    // happens on a first-page reload, where the old items are not cleared.
                    if (list == null || list.isEmpty())
                    {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        return;
                    }
                    // A non-empty page allows bottom pulls again so the next page can be loaded.
                    mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    // isRefresh echoes the clearRequired value passed by doGetClassMood.
                    if (isRefresh)
                    {
                        adapter.clear();
                    }
                    adapter.appendToList(list);
                }
                else
                {
                    // On failure the empty view is shown, and only top pulls stay allowed so the
                    // user can retry.
                    if (!StringUtils.isEmpty(response.getResultMsg()))
                    {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        emptyView.setVisibility(View.VISIBLE);
                        act.showToast(response.getResultMsg());
                    }
                    else
                    {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        emptyView.setVisibility(View.VISIBLE);
                        act.showToast(response.getResultCode());
                    }
                }
                break;
            case NetConstant.LIKEMOOD: // 点赞
                LikeMoodBean likeMoodBean = (LikeMoodBean) response.getObj();
                if (response.getResultCode() > 0 && likeMoodBean != null)
                {
                    // info's ifgood was already toggled by sendZan, so "0" means the post has just
                    // been unliked.
                    if (info.getIfgood().equals("0"))
                    {
                        act.showToast("已取消点赞！");
                    }
                    else
                    {
                        act.showToast("已点赞！");
                    }
                }
                else
                {
                    act.showToast("操作失败！");
                }
                break;
            case NetConstant.ISSUEMOOD: // 发表动态
                IssueMoodBean issueMoodBean = (IssueMoodBean) response.getObj();
                // A successful publish has no further handling here.
                if (response.getResultCode() > 0 && issueMoodBean != null)
                {
                    
                }
                else
                {
                    if (!StringUtils.isEmpty(response.getResultMsg()))
                    {
                        act.showToast(response.getResultMsg());
                    }
                    else
                    {
                        act.showToast(response.getResultCode());
                    }
                }
                break;
            case NetConstant.SENDTOWEBSITE: // 分享到官网
                // On success the server's message is preferred. Without one, the toast follows
                // circleInfo's isShared, which the share option set before sending.
                if ((response.getResultCode() > 0))
                {
                    if (!StringUtils.isEmpty(response.getResultMsg()))
                    {
                        act.showToast(response.getResultMsg());
                    }
                    else
                    {
                        if (circleInfo != null)
                        {
                            if (circleInfo.getIsShared().equals("1"))
                            {
                                act.showToast("已分享！");
                            }
                            else
                            {
                                act.showToast("已取消分享！");
                            }
                        }
                    }
                }
                else
                {
                    act.showToast("操作失败！");
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 发表评论
     * 
     * @param content
     */
    public void sendComment(final int position, final String hfrid, final String hfr, final String content)
    {
        // Built before the request with "0" placeholders. Only plid is changed afterwards, to the
        // id the server returns as its result message.
        final CircleComment comment = new CircleComment();
        comment.setPlid("0");
        comment.setXplj("0");
        comment.setPlr(MyApplication.spUtil.getStrPreferenceByParamName(app, "userName"));
        comment.setPlrid(MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
        comment.setPlnr(content);
        comment.setPlsj("0");
        comment.setHfr(hfr);
        comment.setHfrid(hfrid);
        showLoadDialog();
        // The request takes the post and the reply target from the fields, while the local comment
        // uses the hfrid and hfr parameters. Both are filled from the same answer click.
        ApiRequest.commentMood(content, targetHfrid, targetXxid, new HttpWebServiceCallBack() {
            @Override
            public void onServerDataAcquired(int method, ResultData response, boolean isRefresh)
            {
                dismissLoadDialog();
                if (response.getResultCode() > 0)
                {
                    String result = response.getResultMsg();
                    // The input dialog is closed only on success, so the typed text stays in place
                    // after a failure.
                    act.bottomInputDialog.dismiss();//自定义按钮点击后，关闭信息框
                    comment.setPlid(result);
                    if (adapter != null && adapter.getList() != null)
                    {
                        // position is commentPos. A post with no comment list gets a new list
                        // before the comment is appended at the end.
                        CircleInfo info = adapter.getList().get(position);
                        List<CircleComment> list = info.getCommentlist();
                        if (list == null)
                        {
                            list = new ArrayList<CircleComment>();
                            info.setCommentlist(list);
                        }
                        list.add(comment);
                        deanCallDataLv.setFocusable(true);
                        adapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    if (!StringUtils.isEmpty(response.getResultMsg()))
                    {
                        act.showToast(response.getResultMsg());
                    }
                    else
                    {
                        act.showToast(response.getResultCode());
                    }
                }
            }
        });
    }

    /**
     * Flips the like state of the post at position in the adapter only; the request is sent by the
     * caller. Any ifgood other than "0" counts as liked: it removes the current user's entry and
     * sets "0". Otherwise it adds an entry at the front and sets "1". Example: likes [A, me, B]
     * lose index 1.
     */
    public void sendZan(final int position)
    {
        if (adapter != null && adapter.getList() != null)
        {
            info = adapter.getList().get(position);
            String ifgood = info.getIfgood();
            if (!ifgood.equals("0"))// 0没赞过，1已赞过
            {
                List<CircleGood> zanlist = info.getGoodlist();
                int index = -1;
                for (int i = 0, len = zanlist.size(); i < len; i++)
                {
                    if (zanlist.get(i).getZyhid().equals(MyApplication.spUtil.getStrPreferenceByParamName(app, "userid")))
                    {
                        index = i;
                        break;
                    }
                }
                // If the current user is not in the like list, neither ifgood nor the list is
                // changed.
                if (index > -1)
                {
                    info.setIfgood("0");
                    zanlist.remove(index);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            List<CircleGood> zanlist = info.getGoodlist();
            if (zanlist == null)
            {
                zanlist = new ArrayList<CircleGood>();
                info.setGoodlist(zanlist);
            }
            CircleGood good = new CircleGood();
            good.setZplj("");
            good.setZyhid(MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
            good.setZyhmc(MyApplication.spUtil.getStrPreferenceByParamName(app, "userName"));
            // The new like is put at the front, so the current user is listed first.
            zanlist.add(0, good);
            info.setIfgood("1");
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 删除评论的确认对话框
     */
    protected void showDeleteDialog(final String xxid, final String plid, final int position)
    {
        // The dialog is shown before its window content is replaced by the custom layout. The
        // buttons are then looked up in that layout.
        final AlertDialog dialog = new AlertDialog.Builder(act).create();
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent background, so only the custom layout's own shape is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dialog_new_voice);
        window.setGravity(Gravity.CENTER);
        TextView title = (TextView) window.findViewById(R.id.dialog_new_voice_title);
        title.setText("是否删除该评论?");
        final TextView cancelTv = (TextView) window.findViewById(R.id.cancel_btn);
        final TextView sureTv = (TextView) window.findViewById(R.id.sure_btn);
        cancelTv.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        
        sureTv.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                Map<String, String> params = new HashMap<String, String>();
                params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid"));
                params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
                params.put("xxid", xxid);
                params.put("plid", plid);
                
                // The delete request is sent, and the comment is removed locally right away
                // without waiting for the reply.
                HttpWebService.getDataFromServer(NetConstant.DELETECOMMENT, params, true, ClassMoodFragment.this);
                DeleteComment(xxid, plid, position);
            }
        });
    }
    
    protected void showMoreOperateDialog(final String xxid, final String fsrid, final String pbzt, final String sfsc, final String sfpb, final String wbsc, final String wbsczt,
            final int position)
    {   
        // Built as a bottom sheet: full width, content height, with a fade animation and a
        // transparent background.
        moreDialog = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreDialog.setView(act.getLayoutInflater().inflate(R.layout.dialog_class_mood, null));
        moreDialog.show();
        moreDialog.getWindow().setGravity(Gravity.BOTTOM);
        moreDialog.getWindow().setWindowAnimations(R.style.MainMenuAnimationFade);
        moreDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The window content is set again from a new inflation, and the option views below are
        // looked up in the window, so they come from this layout.
        moreDialog.getWindow().setContentView(act.getLayoutInflater().inflate(R.layout.dialog_class_mood, null));
        
        Window window = moreDialog.getWindow();
        final FrameLayout delete_fl = (FrameLayout) window.findViewById(R.id.delete_fl);
        final TextView shoucang_TV = (TextView) window.findViewById(R.id.shoucang_TV);
        final TextView delete_tv = (TextView) window.findViewById(R.id.delete_tv);
        final TextView bole_tv = (TextView) window.findViewById(R.id.bole_tv);
        final TextView sendtoweb_tv = (TextView) window.findViewById(R.id.sendtoweb_tv);
        final TextView off_dialog_tv = (TextView) window.findViewById(R.id.off_dialog_tv);
        
        off_dialog_tv.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                moreDialog.dismiss();
            }
        });
        
        // 收藏功能
        shoucang_TV.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                moreDialog.dismiss();
                showLoadDialog();
                ApiRequest.collectionMood(xxid, ClassMoodFragment.this);
            }
        });
        
        // 删除动态
        if ("1".equals(sfsc))// 0:不可以删除，1：可以删除
        {
            delete_fl.setVisibility(View.VISIBLE);
            delete_tv.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    moreDialog.dismiss();
                    // Even when the option is shown, only posts whose fsrid is the current user
                    // are removed. The post leaves the adapter before the delete request is sent.
                    if (MyApplication.spUtil.getStrPreferenceByParamName(app, "userid").equals(fsrid))
                    {
                        adapter.getList().remove(position);
                        adapter.notifyDataSetChanged();
                        showLoadDialog();
                        ApiRequest.deleteMood(xxid, ClassMoodFragment.this);
                    }
                    else
                    {
                        act.showToast("不能删除别人的动态！");
                    }
                }
            });
        }
        else
        {
            delete_fl.setVisibility(View.GONE);
        }
        // 屏蔽
        if ("1".equals(pbzt))// 0:不可以屏蔽，1：可以屏蔽
        {
            bole_tv.setVisibility(View.VISIBLE);
            if ("0".equals(sfpb))// 0:未屏蔽，1：已屏蔽
            {
                bole_tv.setText("屏蔽");
            }
            else
            {
                bole_tv.setText("取消屏蔽");
            }
            
            bole_tv.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    moreDialog.dismiss();
                    CircleInfo data = adapter.getItem(position);
                    // The label set above, which comes from sfpb when the dialog opened, decides
                    // whether to block or unblock.
                    if (bole_tv.getText().equals("屏蔽"))
                    {
                        // hiddenState must be set before the request so that case 29 shows the right toast.
                        hiddenState = "1";
                        data.setSfpb(hiddenState);
                        showLoadDialog();
                        ApiRequest.hiddenMood(xxid, "1", ClassMoodFragment.this);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        hiddenState = "0";
                        data.setSfpb(hiddenState);
                        showLoadDialog();
                        ApiRequest.hiddenMood(xxid, "0", ClassMoodFragment.this);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        else
        {
            bole_tv.setVisibility(View.GONE);
        }
        // 外部收藏
        
        if ("1".equals(wbsc))// 0:不可以外部收藏，1：可以外部收藏
        {
            if ("0".equals(wbsczt))// 0:未加入外部收藏，1：已加入
            {
                sendtoweb_tv.setText("分享到官网");
            }
            else
            {
                sendtoweb_tv.setText("取消分享到官网");
            }
            sendtoweb_tv.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    moreDialog.dismiss();
                    // Stored in the field so the SENDTOWEBSITE reply can read the isShared value
                    // set here before the request.
                    circleInfo = adapter.getItem(position);
                    if (sendtoweb_tv.getText().equals("分享到官网"))
                    {
                        circleInfo.setIsShared("1");
                        showLoadDialog();
                        ApiRequest.doSendToWebSite(xxid, "1", ClassMoodFragment.this);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        circleInfo.setIsShared("0");
                        showLoadDialog();
                        ApiRequest.doSendToWebSite(xxid, "0", ClassMoodFragment.this);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
    
}

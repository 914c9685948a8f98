/*
 * Shows the school's notices as a paged list: pulling from the top reloads page 0, and pulling
 * from the bottom loads the next page. Each page request goes through doGetNotifyList with
 * pageNumber, and onServerDataAcquired either appends the rows or disables bottom loading when a
 * page comes back empty. The edit icon opens the create-notice screen, and an OK result reloads
 * from page 0. A tapped row opens the detail screen. A push broadcast with attr "101" only redraws
 * the rows already loaded. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.sellero.rjwhmaster.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.OaNotifyListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNotice;
import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: OaNotifyActivity
 * @Description: 园务通知
 */
public class OaNotifyActivity extends BaseActivity implements HttpWebServiceCallBack {
    
    // 请求添加通知页面返回
    private final static int REQUESTCODE = 123;
    
    private ListView notifyLv;
    
    OaNotifyListAdapter adapter;
    
    /**
     * This is a zero-based page index. TOP resets it to 0, BOTTOM adds one before the request, and
     * onActivityResult resets it.
     */
    int pageNumber = 0; // 加载更多时要向前台传递的页数
    private SwipyRefreshLayout mSwipyRefreshLayout;
    
    /**
     * Every request uses the GETMYNOTICE code that onServerDataAcquired switches on. showDialog is
     * true for reloads and false for bottom loads.
     */
    final void doGetNotifyList(boolean showDialog){
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
        map.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
        map.put("pageindex", pageNumber + "");
        HttpWebService.getDataFromServer(NetConstant.GETMYNOTICE, map, showDialog, this);
    }
    
    private void initTitle(){
        setTitleImgVisible(this, 0, R.drawable.icon_bianji);
        setTitleText(this, "园务通知", "返回", null, true);
        setLeftClose(this);
        setLeftTvClose(this);
        getRightIV(this).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OaNotifyActivity.this, OaCreateNotifyActivity.class);
                OaNotifyActivity.this.startActivityForResult(intent, REQUESTCODE);
            }
        });
    }
    
    private void initView(){
        notifyLv = (ListView) findViewById(R.id.listView_id);
        adapter = new OaNotifyListAdapter(this);
        notifyLv.setAdapter(adapter);
        
        // 加载更多的刷新动作
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP: // 最顶部刷新
                        pageNumber = 0;
                        doGetNotifyList(true);
                        break;
                    
                    case BOTTOM: // 滑动到底部刷新
                        // The page is incremented before the reply arrives. If page 2 comes back
                        // empty, pageNumber stays 2 but bottom loading is turned off until a TOP
                        // refresh resets it.
                        pageNumber = pageNumber + 1;
                        doGetNotifyList(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    
    private void setListView(List<NoticeInfo> infolist){
        // Rows are always appended here, and any clearing happens earlier in onServerDataAcquired.
        // The click listener is set again on each call, which replaces the previous one.
        adapter.appendToList(infolist);
        notifyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toDetail(parent, position);
            }
        });
    }
    
    final void toDetail(AdapterView<?> parent, int position) {
        // The item is read through the clicked list's own adapter at the tapped position, so it
        // matches the row shown.
        OaNotifyListAdapter listAdapter = (OaNotifyListAdapter) parent.getAdapter();
        NoticeInfo item = listAdapter.getItem(position);
        
        Intent intent = new Intent(this, OaNotifyDetailActivity.class);
        intent.putExtra("notifyTitle", item.getXxbt());
        intent.putExtra("notifyContent", item.getNr());
        intent.putExtra("notifyTime", item.getFssj());
        intent.putExtra("notifyId", item.getXxid());
        intent.putExtra("notifyType", item.getBmxx());
        // The sender name is passed with its label already prepended, ready for display.
        intent.putExtra("notifySendName", "发送人: " + item.getFsr());
        startActivity(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            // Going back to page 0 matters because a bottom load may have advanced pageNumber.
            pageNumber = 0;
            doGetNotifyList(true);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oa_notify_list_activity);
        initTitle();
        initView();
        // The receiver is registered with a broadcast permission, so only senders holding
        // LocalConstant.BROADCAST_PERMISSION_PUSH can reach it.
        registerReceiver(pushMsgReceiver, new IntentFilter("com.sellero.rjwhtea.push_receivered_msg"), LocalConstant.BROADCAST_PERMISSION_PUSH, null);
        // onCreate sends no request of its own; the first page depends on this refresh call.
        mSwipyRefreshLayout.doPullRefreshing(300);
    }
    
    private BroadcastReceiver pushMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                PushMsg pushMsg = (PushMsg) intent.getSerializableExtra("pushMsg");
                if (pushMsg != null && pushMsg.getCustom_content() != null) {
                    String attr = pushMsg.getCustom_content().getAttr();
                    // A push without an attr is ignored. Only "101" has an effect, and it redraws
                    // the current rows without fetching new ones.
                    if (StringUtils.isEmpty(attr)) {
                        return;
                    }
                    if ("101".equals(attr)) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering makes a repeated onDestroy skip a second
        // unregister.
        if (pushMsgReceiver != null) {
            unregisterReceiver(pushMsgReceiver);
            pushMsgReceiver = null;
        }
    }
    
    @Override
    public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
        switch (method) {
            case NetConstant.GETMYNOTICE:
                // The refresh spinner is stopped before the result is checked, so it stops on
                // failure too.
                mSwipyRefreshLayout.setRefreshing(false);
                ResGetNotice resGetNotice = (ResGetNotice) result.getObj();
                if (result.getResultCode() > 0 && resGetNotice != null) {
                    List<NoticeInfo> infolist = resGetNotice.getInfolist();
                    if (infolist == null || infolist.isEmpty()) {
                        // An empty page allows only the TOP direction, which stops further bottom
                        // loads until a later non-empty reply sets BOTH.
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                    } else {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                        // isRefresh carries the request's refresh flag: a top refresh clears the
                        // rows so page 0 replaces the list instead of adding to it.
                        if (isRefresh) {
                            adapter.clear();
                        }
                        setListView(infolist);
                    }
                } else {
                    // On failure, the server message is shown if there is one, otherwise the
                    // numeric result code. Either way only top refresh stays enabled.
                    if (!StringUtils.isEmpty(result.getResultMsg())) {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        showToast(result.getResultMsg());
                    } else {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        showToast(result.getResultCode());
                    }
                }
                break;
        }
    }
}

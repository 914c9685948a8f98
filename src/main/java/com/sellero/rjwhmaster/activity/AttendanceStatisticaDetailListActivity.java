/*
 * Shows an absence list for one date, either of babies or of teachers, chosen by the intent's
 * "type" extra. onCreate reads the extras, then initView binds the matching adapter to the list,
 * then getOperateData shows the loading dialog and sends one request whose id depends on type. The
 * reply arrives in onServerDataAcquired, which closes the dialog and, on a positive result code,
 * passes the returned list to the adapter chosen earlier. pasrsIntent must therefore run before
 * both initView and getOperateData.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.AttendanceDetailListAdapter;
import com.belnerel.dingdong.client.adapter.AttendanceTeacheDetailListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendanceBabyDetail;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendanceTeacheDetail;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 未到名单界面
 */
public class AttendanceStatisticaDetailListActivity extends BaseActivity implements
        HttpWebServiceCallBack {
    /**
     * Sent unchanged as the "date" request parameter; it stays null if the caller gave no "date"
     * extra.
     */
    private String date;
    /** 1: 宝宝未到名单  ；其他: 教师未到名单 */
    private int type = 1;
    private ListView listView;
    private AttendanceDetailListAdapter babyAdapter;
    private AttendanceTeacheDetailListAdapter teacheAdapter;

    /** 初始化界面 */
    private void initView() {
        setTitleText(this, "未到名单", "返回", null, true);
        setLeftClose(this);
        this.getLeftTV(this).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        babyAdapter = new AttendanceDetailListAdapter(this);
        teacheAdapter = new AttendanceTeacheDetailListAdapter(this);
        listView = (ListView) findViewById(R.id.listView);
        // Only the value 1 selects the baby adapter; any other value, such as 0 or 2, shows
        // teachers.
        if (type == 1) {
            listView.setAdapter(babyAdapter);
        } else {
            listView.setAdapter(teacheAdapter);
        }
    }

    /** 接收参数 */
    private void pasrsIntent() {
        Intent i = this.getIntent();
        date = i.getStringExtra("date");
        // The default of 1 means a launch without a "type" extra shows the baby list.
        type = i.getIntExtra("type", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attindancestatistica_detail);
        pasrsIntent();
        initView();
        getOperateData();
    }

    /** 未到名单数据 */
    public void getOperateData() {
        showLoadDialog();
        int requestId;
        Map<String, String> params = new HashMap<String, String>();
        // Example: type 2 picks ATTENDANCE_TEACHE_DETAIL and adds "type" = "0"; the baby request
        // carries no "type" parameter.
        if (type == 1) {
            requestId = NetConstant.ATTENDANCE_BABY_DETAIL;
        } else {
            requestId = NetConstant.ATTENDANCE_TEACHE_DETAIL;
            params.put("type", "0");
        }
        // dwid and userid come from shared preferences through ap, which BaseActivity.onCreate
        // sets before this runs.
        params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
        params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
        params.put("date", date);
        // Passing this as the callback routes the reply to onServerDataAcquired below.
        HttpWebService.getDataFromServer(requestId, params, true, this);
    }

    @Override
    public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
        // Closed before the result is checked, so a failed request does not leave the dialog on
        // screen.
        dismissLoadDialog();
        // A code of zero or below is ignored here: no toast is shown and the list stays as it was.
        if (result.getResultCode() > 0) {
            switch (method) {
                case NetConstant.ATTENDANCE_BABY_DETAIL:
                    ResAttendanceBabyDetail baby = (ResAttendanceBabyDetail) result.getObj();
                    // A reply without a list is skipped, leaving the adapter unchanged.
                    if (baby.getStulist() != null) {
                        babyAdapter.appendToList(baby.getStulist());
                    }
                    break;
                case NetConstant.ATTENDANCE_TEACHE_DETAIL:
                    ResAttendanceTeacheDetail teach = (ResAttendanceTeacheDetail) result.getObj();
                    if (teach.getTeacherlist() != null) {
                        teacheAdapter.appendToList(teach.getTeacherlist());
                    }
                    break;
            }
        }
    }
}

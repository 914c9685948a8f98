/*
 * Shows one week of a cookbook, fetched from the server for the date in currentTime, and lets the
 * user step between weeks or open an entry for editing. onCreate picks the start date, builds the
 * header and list, then calls doGetWeekFood; onServerDataAcquired fills the header and the list
 * from the reply. The previous-week and next-week taps, and a successful return from the edit
 * screen, all reload through doGetWeekFood. The day strings and the cooklist from the last good
 * reply are shared state: onClick and onItemClick read them.
 */
package com.sellero.rjwhmaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.OaFoodListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetCookBook;
import com.belnerel.dingdong.client.bean.localbean.Cook;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaFoodListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,HttpWebServiceCallBack {
    
    private ListView foodListView;
    
    private OaFoodListAdapter adapter;
    
    private TextView lastTv;
    
    private TextView nextTv;
    
    private TextView timeMain;
    
    private TextView timeSub;
    
    /**
     * Sent as "sdate". It starts as the "date" extra or today's date, and the week buttons replace
     * it with lastday or nextday.
     */
    private String currentTime = null;
    
    // 用于请求和返回
    private final static int REQUESTCODE = 123;
    
    /**
     * Set only from a successful reply. onClick copies lastday or nextday into currentTime, so
     * before the first reply arrives a tap sets currentTime to null.
     */
    private String lastday;
    private String nowday;
    private String nextday;
    
    private String weekValue;
    private String pweekvalue;
    private String nweekvalue;
    
    /**
     * Holds the same list that setListView hands to the adapter, so onItemClick can index it by
     * row position.
     */
    private List<Cook> cooklist;
    
    // 网络请求 食谱列表
    private void doGetWeekFood(){
        // Each call opens the load dialog, and onServerDataAcquired closes it before it checks the
        // result.
        showLoadDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
        map.put("sdate", currentTime);
        HttpWebService.getDataFromServer(NetConstant.GETCOOKBOOK, map, true, this);
    }
    
    /**
     * 初始化头部时间
     */
    private void initTimeTitle(ResGetCookBook resGetCookBook){
        lastday = resGetCookBook.getLastday();
        nowday = resGetCookBook.getNowday();
        nextday = resGetCookBook.getNextday();
        
        cooklist = resGetCookBook.getCooklist();
        
        // These are display labels; the buttons show pweekvalue and nweekvalue, not day strings.
        weekValue = resGetCookBook.getWeekvalue();
        pweekvalue = resGetCookBook.getPweekvalue();
        nweekvalue = resGetCookBook.getNweekvalue();
        
        lastTv.setText(pweekvalue);
        nextTv.setText(nweekvalue);
        timeMain.setText(weekValue);
        timeSub.setText(nowday);
    }
    
    // 初始化标题
    private void initTitle(){
        setTitleText(this, "本周食谱", "返回", null, true);
        
        lastTv = (TextView) findViewById(R.id.last_week_id);
        nextTv = (TextView) findViewById(R.id.next_week_id);
        timeMain = (TextView) findViewById(R.id.week_id);
        timeSub = (TextView) findViewById(R.id.date_id);
        
        lastTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        
        setLeftClose(this);
        setLeftTvClose(this);
    }
    
    // 初始化控件 并赋值
    private void initView(){
        foodListView = (ListView) findViewById(R.id.foodlist_view_id);
        adapter = new OaFoodListAdapter(this);
        foodListView.setAdapter(adapter);
        foodListView.setOnItemClickListener(this);
    }
    
    /**
     * The old rows are cleared first, so a week with no entries shows an empty list.
     */
    private void setListView(List<Cook> cooklist){
        adapter.clear();
        if (cooklist != null && !cooklist.isEmpty()) {
            adapter.appendToList(cooklist);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oa_food_list_layout);
        // If the caller supplies no "date" extra, or an empty one, today's date is used in
        // yyyy-MM-dd form.
        currentTime = getIntent().getStringExtra("date");
        if(currentTime != null && !currentTime.isEmpty()){
        }else{
            Date date = new Date(System.currentTimeMillis());
            currentTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        // The views and the adapter must exist before doGetWeekFood runs, because the reply writes
        // into both.
        initTitle();
        initView();
        doGetWeekFood();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used directly as the index into cooklist, so row i maps to element i
        // of the last reply.
        String content = cooklist.get(position).getCookinfo();
        
        Intent intent = new Intent(this, OaAddFoodActivity.class);
        intent.putExtra("currentTime", currentTime);
        intent.putExtra("nowday", nowday);
        // The "lastday" and "nextday" extras carry the week labels pweekvalue and nweekvalue, not
        // the day strings.
        intent.putExtra("lastday", pweekvalue);
        intent.putExtra("nextday", nweekvalue);
        intent.putExtra("weekValue", weekValue);
        // "type" is 1-based: the first row sends 1 and the third sends 3.
        intent.putExtra("type", position + 1);
        intent.putExtra("content", content);
        startActivityForResult(intent, REQUESTCODE);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.last_week_id: // 点击上一周
                currentTime = lastday;
                doGetWeekFood();
                break;
            
            case R.id.next_week_id: // 点击下一周
                currentTime = nextday;
                doGetWeekFood();
                break;
        
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            // Reloads the same week, since currentTime is unchanged, so the edited entry shows up.
            doGetWeekFood();
        }
    }
    
    /**
     * Unlike onClick, this does not set currentTime, so later reloads still use the old date.
     */
    protected void doGetNextWeekFood(){
        showLoadDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
        map.put("sdate", nextday);
        HttpWebService.getDataFromServer(NetConstant.GETCOOKBOOK, map, true, this);
    }
    
    @Override
    public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
        dismissLoadDialog();
        switch (method) {
            case NetConstant.GETCOOKBOOK:
                ResGetCookBook resGetCookBook = (ResGetCookBook) result.getObj();
                // On a failed or empty reply, the header and the list keep showing the previous
                // week and no message is shown.
                if(result.getResultCode() > 0 && resGetCookBook != null){
                    initTimeTitle(resGetCookBook);
                    setListView(resGetCookBook.getCooklist());
                }
                break;
        }
    }
}

/*
 * Fills the rows of a list of approval requests. Each row shows a status icon, label and colour
 * chosen from the request's Spzt value, plus applicant name, post, reason, apply time, a
 * start-to-end range and an avatar. getApprovalCheck lets the owning activity read the item at a
 * given position straight from the list. Rows are recycled, and each non-null item sets every text
 * and the status again.
 */
package com.belnerel.dingdong.client.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.OaDailyApprovalActivity;
import com.belnerel.dingdong.client.bean.localbean.ApprovalCheck;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

public class OaDailyApprovalAdapter extends DataAdapter<ApprovalCheck> {

	private LayoutInflater inflater;
	private OaDailyApprovalActivity context;
	
	/**
	 * The activity supplies the inflater and is kept in a field.
	 */
	public OaDailyApprovalAdapter(OaDailyApprovalActivity context) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Returns the list entry as stored, with no bounds or null check. getExView skips null
	 * entries, so callers should handle null too.
	 */
	public ApprovalCheck getApprovalCheck(int position){
		return mList.get(position);
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.listitem_oa_daily_apporval, null);
		}
		RoundImageView iv_head = ViewHolder.get(convertView, R.id.iv_head);
		ImageView iv_holiday = ViewHolder.get(convertView, R.id.iv_holiday);
		TextView tv_apply_name = ViewHolder.get(convertView, R.id.tv_apply_name);
		TextView tv_apply_dept = ViewHolder.get(convertView, R.id.tv_apply_dept);
		TextView tv_apply_cause = ViewHolder.get(convertView, R.id.tv_apply_cause);
		TextView tv_apply_time = ViewHolder.get(convertView, R.id.tv_apply_time);
		TextView tv_holiday_date = ViewHolder.get(convertView, R.id.tv_holiday_date);
		TextView tv_status = ViewHolder.get(convertView, R.id.tv_status); 
		
		ApprovalCheck approvalCheck = mList.get(position);
		if(approvalCheck != null){
			
			// Only "-1" and "0" have their own states: pending and rejected. Any other value,
			// including null, shows the approved icon, label and colour.
			if("-1".equals(approvalCheck.getSpzt())){
				iv_holiday.setImageResource(R.drawable.icon_approval_status1);
				tv_status.setText("待审批");
				tv_status.setTextColor(Color.parseColor("#FCA800"));
			}else if("0".equals(approvalCheck.getSpzt())){
				iv_holiday.setImageResource(R.drawable.icon_approval_status2);
				tv_status.setText("已驳回");
				tv_status.setTextColor(Color.parseColor("#FA6567"));
			}else{
				iv_holiday.setImageResource(R.drawable.icon_approval_status3);
				tv_status.setText("已通过");
				tv_status.setTextColor(Color.parseColor("#02CC46"));
			}
			
			tv_apply_name.setText(approvalCheck.getSqr());
			tv_apply_dept.setText(approvalCheck.getSqrgw());
			tv_apply_cause.setText(approvalCheck.getSqyy());
			tv_apply_time.setText(approvalCheck.getSqsj());
			// Start and end are joined by a single hyphen with no spaces, so values A and B show
			// as A-B.
			tv_holiday_date.setText(approvalCheck.getKssj() +"-"+ approvalCheck.getJssj());
			// The avatar is loaded only when an icon path is present.
			if(!StringUtils.isEmpty(approvalCheck.getIcon())){
				ImageLoader.getInstance().displayImage("http://resource.app.example/" + approvalCheck.getIcon(), iv_head, MyApplication.bgOps);
			}
		}
		return convertView;
	}
	/**
	 * Empty, so nothing happens when the list reaches its end.
	 */
	@Override
	protected void onReachBottom() {
	}

}

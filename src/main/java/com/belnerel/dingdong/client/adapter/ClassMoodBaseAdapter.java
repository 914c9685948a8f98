package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.e.a.DataAdapter;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.constant.LocalConstant;

/**
 * 班级圈列表适配器: each row is built by ClassMoodItem from its kind, dtlx "6" the week's food
 * list, "5" a timetable, anything else a normal mood.
 */
public class ClassMoodBaseAdapter extends DataAdapter<CircleInfo> {

	private Context mContext;
	private LayoutInflater mInflater;
	private ClassMoodClickListener mListener;

	public ClassMoodBaseAdapter(Context context, ClassMoodClickListener listener) {
		super();
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mListener = listener;
	}

	@Override
	public int getViewTypeCount() {
		// This must cover every value getItemViewType returns (0 to 2). Otherwise the list's view
		// recycling indexes out of range.
		return 3;
	}

	/**
	 * The row category passed to ClassMoodItem.getInstance: 1 food list, 2 timetable, 0 content.
	 */
	@Override
	public int getItemViewType(int position) {
		// Calling equals on the constant means a null dtlx falls through to 0.
		String dtlx = mList.get(position).getDtlx();
		if (LocalConstant.CLASSMOOD_FOODLIST.equals(dtlx)) {
			return 1;
		} else if (LocalConstant.CLASSMOOD_SCHEDULE.equals(dtlx)) {
			return 2;
		}
		return 0;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// The list only passes in a convertView of the same view type, so ClassMoodItem can reuse
		// it for the same kind of row.
		return ClassMoodItem.getInstance(getItemViewType(position), position, getItem(position), mContext, mInflater,
				convertView, mListener);
	}

	@Override
	protected void onReachBottom() {
	}

	/**
	 * 班级圈条目的点击回调
	 */
	public interface ClassMoodClickListener {
		/**
		 * 评论或回复: userid and username are the replied-to user, null for a comment on the mood.
		 */
		public void onCommentAnswerClicked(String xxid, String userid, String username, int pos);

		/**
		 * 删除自己的评论
		 */
		public void onCommentDeleteClickListener(String xxid, String plid, int pos);

		/**
		 * 点赞或取消点赞: userid is the mood's sender.
		 */
		public void onGoodClicked(String xxid, String userid, String zyhlx, int pos);

		/**
		 * 更多: pbzt "1" may hide, sfsc "1" may delete, sfpb "1" hidden, wbsc "1" may share to the
		 * school site, wbsczt "1" shared.
		 */
		public void onMoreBtnClicked(String xxid, String fsrid, String pbzt, String sfsc, String sfpb, String wbsc,
				String wbsczt, int pos);
	}
}

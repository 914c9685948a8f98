/*
 * Runs the cloud office screen: a header with the user's name, today's date with weekday and
 * avatar, above a grid of office menu entries kept in the local database. On activity creation it
 * loads the stored profile and menus, sets the title, renders from the database and then asks the
 * server for fresh data. The server callback makes the header open the school web page, replaces
 * the stored menus and re-renders them. If the request fails, it falls back to the menus loaded at
 * start. Rendering also sets the profile's sfybg flag and tab 2's tip from whether any menu
 * reports a new message. Tapping a menu clears its mark, saves it and opens the screen for its
 * code.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.LogUtils;
import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.AttendanceStatisticaHomeActivty;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.MasterEmailActivity;
import com.sellero.rjwhmaster.activity.OaClassTableActivity;
import com.sellero.rjwhmaster.activity.OaDailyApprovalActivity;
import com.sellero.rjwhmaster.activity.OaFoodListActivity;
import com.sellero.rjwhmaster.activity.OaNotifyActivity;
import com.sellero.rjwhmaster.activity.OperateStatisticalHomeActivity;
import com.sellero.rjwhmaster.activity.WebActivity;
import com.belnerel.dingdong.client.adapter.CloudOaAdapter;
import com.belnerel.dingdong.client.bean.localbean.GetCloudOABean;
import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.belnerel.dingdong.client.database.DbDao;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.widget.RoundImageView;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云办公的业务
 * */
@SuppressLint("ValidFragment") public class CloudOaFragment extends BaseFragment
		implements HttpWebServiceCallBack {

	private MainActivity act;

	private View rootView;
	private MyApplication ap;
	private RelativeLayout head_root_rl;
	private RoundImageView myHead;
	private TextView topTitleNameTv;
	private TextView topTitleTimeTv;

	/**
	 * Snapshot of the stored menus taken in onActivityCreated, used only as the fallback when the
	 * server request fails.
	 */
	private List<OaMenu> oaMenus;
	CloudOaAdapter oaAdapter;
	/**
	 * First stored profile, or null when none is stored; its sfybg value follows the new-message
	 * state of the menus.
	 */
	private UserProfile userProfile;

	/**
	 * 获取云办公数据
	 * */
	private void doGetCloundOA() {
		Map<String, String> arguments = new HashMap<String, String>();
		arguments.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(
				ap, "dwid"));
		arguments.put("userid",
				MyApplication.spUtil.getStrPreferenceByParamName(ap,
						"userid"));
		// The reply comes back to this fragment's onServerDataAcquired with method GETCLOUDOA.
		HttpWebService.getDataFromServer(NetConstant.GETCLOUDOA, arguments, true, this);
	}

	private void initView() {
		topTitleNameTv = (TextView) rootView.findViewById(R.id.top_topTitle_tv);
		topTitleTimeTv = (TextView) rootView
				.findViewById(R.id.top_topTitle_time);
		myHead = (RoundImageView) rootView.findViewById(R.id.top_petag);
		head_root_rl = (RelativeLayout) rootView
				.findViewById(R.id.head_root_rl);
		GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
		oaAdapter = new CloudOaAdapter(getActivity());
		gridView.setAdapter(oaAdapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				OaMenu item = oaAdapter.getList().get(position);

				String menucode = item.getMenucode();
				Intent intent = null;

				// Each known menu code clears the entry's mark before its screen opens; an unknown
				// code keeps the mark and opens nothing.
				switch (menucode) {
				case "attend":// 考勤管理
					intent = new Intent(getActivity(),
							AttendanceStatisticaHomeActivty.class);
					item.setMark("");
					break;
				case "syllabus": // 课程表
					intent = new Intent(getActivity(), OaClassTableActivity.class);
					item.setMark("");
					break;
				case "cookbook": // 菜单
					intent = new Intent(getActivity(), OaFoodListActivity.class);
					item.setMark("");
					break;
				case "statistics": // 运营统计
					intent = new Intent(getActivity(),
							OperateStatisticalHomeActivity.class);
					item.setMark("");
					break;
				case "notify": // 通知公告
					intent = new Intent(getActivity(), OaNotifyActivity.class);
					item.setMark("");
					break;
				case "examine": // 日报审批
					intent = new Intent(getActivity(), OaDailyApprovalActivity.class);
					item.setMark("");
					break;
				case "email": // 邮箱
					intent = new Intent(getActivity(), MasterEmailActivity.class);
					item.setMark("");
					break;

				default:
					break;
				}
				if (item!=null) {
					// The entry is written back for every tapped code, so a cleared mark stays
					// cleared when the menus are next read from the database.
					MyApplication.db.update(item);
				}
				// 未知的菜单编码没有对应的界面
				if (intent != null) {
					startActivity(intent);
				}
			}

		});
	}

	public void initTitle() {
		act.setTitleImgVisible(act, 0, 0);
		act.setTitleText(act, "云办公", null, null, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// act and ap must be set before updataUI and the request, because both read preferences
		// through ap and the tab bar through act.
		act = (MainActivity) getActivity();
		ap = (MyApplication) act.getApplication();

		List<UserProfile> list = MyApplication.db
				.findAll(UserProfile.class);
		if (!list.isEmpty()) {
			userProfile = list.get(0);
		}
		oaMenus = MyApplication.db.findAll(OaMenu.class);
		initTitle();
		// Shows the stored data at once, before the server answers; onResume then runs updataUI
		// again.
		updataUI();
		doGetCloundOA();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_cloud_oa, container,
				false);

		initView();
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		if (!hidden) {

			initTitle();
		}
	}

	/** 界面显示的时候刷新数据 */
	@Override
	public void onResume() {
		super.onResume();
		updataUI();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData serverResult,
			boolean isRefresh) {

		switch (method) {
		case NetConstant.GETCLOUDOA:
			@SuppressWarnings("unchecked")
			GetCloudOABean getCloudOABean = (GetCloudOABean) serverResult
					.getObj();
			if (serverResult.getResultCode() > 0 && getCloudOABean != null) {
				// 获取
				if (getCloudOABean.getData() != null) {
					// The URL is captured here and checked only when the header is tapped, so a
					// null or empty URL makes the tap do nothing.
					final String schoolurl = getCloudOABean.getData().getSchoolurl();
					LogUtils.d("HTML", schoolurl);

					head_root_rl.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!StringUtils.isEmpty(schoolurl)) {
								Intent intent = new Intent(getActivity(),
										WebActivity.class);
								intent.putExtra("url", schoolurl);
								intent.putExtra("title", "校园官网");
								startActivity(intent);
							}
						}

					});

					// Stored menus are deleted before the new ones are saved. When the server
					// sends no menu list, the method returns with the table empty, and the grid
					// keeps whatever it already shows.
					MyApplication.db.deleteAll(OaMenu.class);
					List<OaMenu> menu = getCloudOABean.getData().getMenu();
					if (menu == null || menu.isEmpty()) {
						return;
					}
					for (OaMenu oaMenu : menu) {
						MyApplication.db.save(oaMenu);
					}
					// Reloads the grid and the badge from the rows just saved.
					updataOAViewTipsState();
				}
			} else {
				// A failed result shows the menus read in onActivityCreated; a positive result
				// with no data changes nothing.
				if (oaMenus != null && !oaMenus.isEmpty()) {
					oaAdapter.clear();
					oaAdapter.appendToList(oaMenus);
				}
			}

			break;
		default:
			break;
		}
	}

	/** 刷新云办公菜单及提示状态 */
	public void updataOAViewTipsState() {
		// Reads the menus back from the database so the grid and badge match what was last saved;
		// an empty table leaves the grid, profile and badge untouched.
		List<OaMenu> menuList = MyApplication.db.findAll(OaMenu.class);
		if (menuList.isEmpty()) {
			return;
		}

		oaAdapter.clear();
		oaAdapter.appendToList(menuList);

		// When DbDao reports a new message among the menus, sfybg becomes "1" and tab 2 shows its
		// tip; otherwise sfybg is emptied and the tip is hidden. Each bar call is guarded because
		// bar can be null.
		if (DbDao.isOAClodeNewMsg(menuList)) {
			if (userProfile != null) {
				userProfile.setSfybg("1");
				MyApplication.db.update(userProfile);
			}
			if (act.bar != null) {
				act.bar.showTipsOnTab(2);
			}
		} else {
			if (userProfile != null) {
				userProfile.setSfybg("");
				MyApplication.db.update(userProfile);
			}
			if (act.bar != null) {
				act.bar.hideTipsOnTab(2);
			}
		}

	}

	/** 刷新界面所有数据 */
	public void updataUI() {
		topTitleNameTv.setText(MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "userName"));

		// Gives the date with a zero-padded month and day and Chinese markers, and the weekday
		// name from %tA in the default locale is appended with no separator.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date now = new Date(System.currentTimeMillis());
		String str = sdf.format(now);
		// 获取当前日期是星期几
		String week = String.format("%tA", now);
		topTitleTimeTv.setText(str + week);

		// The avatar address is a fixed resource base joined with the stored userImage value,
		// loaded with the shared bgOps options.
		ImageLoader.getInstance().displayImage(
				"http://resource.campus.example/"
						+ MyApplication.spUtil.getStrPreferenceByParamName(ap,
								"userImage"), myHead,
				MyApplication.bgOps);
		updataOAViewTipsState();
	}

}

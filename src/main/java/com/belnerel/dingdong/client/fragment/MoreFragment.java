/*
 * Runs the "more" page, which shows the user's name, phone and avatar from preferences and a set
 * of rows that open other screens. Each row uses this fragment as its click listener, and onClick
 * picks the screen by view id. The personal data screen opens with request code 1, and its result
 * code tells onActivityResult which single field to refresh from preferences. The title is set
 * when the activity is created and set again each time the fragment is shown after being hidden.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.util.SharedPrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.AboutUsActivity;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.MyFavorateActivity;
import com.sellero.rjwhmaster.activity.PersonDataActivity;
import com.sellero.rjwhmaster.activity.SchoolInfoActivity;
import com.sellero.rjwhmaster.activity.SystemSettingActivity;
import com.sellero.rjwhmaster.activity.TeaManageActivity;
import com.belnerel.dingdong.client.widget.RoundImageView;

/**
 * 更多的界面
 * */
@SuppressLint("ValidFragment") public class MoreFragment extends BaseFragment implements
		OnClickListener {

	private MainActivity act;

	private View rootView;
	private MyApplication ap;
	public SharedPrefUtils spUtil;
	private TextView useNameTv;
	private RoundImageView myHead;
	private TextView useIdTv;

	/**
	 * The views looked up here must exist before onActivityCreated, because updataUI writes into
	 * them there.
	 */
	private void initView() {
		myHead = (RoundImageView) rootView.findViewById(R.id.petag);
		useNameTv = (TextView) rootView.findViewById(R.id.userName);

		useIdTv = (TextView) rootView.findViewById(R.id.userId);
		RelativeLayout per_change = (RelativeLayout) rootView
				.findViewById(R.id.per_change);
		RelativeLayout fav_tea = (RelativeLayout) rootView
				.findViewById(R.id.fav_tea);

		RelativeLayout collet = (RelativeLayout) rootView
				.findViewById(R.id.collet);
		RelativeLayout setup = (RelativeLayout) rootView
				.findViewById(R.id.setup);

		RelativeLayout school_infomation = (RelativeLayout) rootView
				.findViewById(R.id.school_infomation);
		RelativeLayout tea_manager = (RelativeLayout) rootView
				.findViewById(R.id.tea_manager);



		RelativeLayout aboutUs = (RelativeLayout) rootView
				.findViewById(R.id.about_us);

		per_change.setOnClickListener(this);
		fav_tea.setOnClickListener(this);
		collet.setOnClickListener(this);
		setup.setOnClickListener(this);
		school_infomation.setOnClickListener(this);
		tea_manager.setOnClickListener(this);
		aboutUs.setOnClickListener(this);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// act and ap are set before updataUI, which reads preferences through ap.
		act = (MainActivity) getActivity();
		ap = (MyApplication) act.getApplication();

		act.setTitleImgVisible(act, 0, 0);
		act.setTitleText(act, "更多", null, null, false);
		updataUI();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_more, container, false);
		initView();
		return rootView;
	}

	@Override
	public void onClick(View v) {

		Intent intent = null;
		switch (v.getId()) {
		// 点击 个人信息
		case R.id.per_change:
			intent = new Intent(getActivity(), PersonDataActivity.class);
			// Request code 1 is matched in onActivityResult, where the returned result code says
			// which profile field changed.
			startActivityForResult(intent, 1);
			break;
		// 点击了 教师管理
		case R.id.tea_manager:

			intent = new Intent(getActivity(), TeaManageActivity.class);
			startActivity(intent);

			break;

		// 点击了 我的收藏
		case R.id.collet:

			intent = new Intent(getActivity(), MyFavorateActivity.class);
			startActivity(intent);

			break;

		

		// 点击了 设置
		case R.id.setup:

			startActivity(new Intent(getActivity(), SystemSettingActivity.class));

			break;

		// 点击了 学校信息
		case R.id.school_infomation:
			intent = new Intent(getActivity(), SchoolInfoActivity.class);
			startActivity(intent);
			break;

		// 点击了 关于我们
		case R.id.about_us:
			intent = new Intent(getActivity(), AboutUsActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Values are re-read from preferences, so the personal data screen must have saved them
		// before returning; any result code other than 1, 2 or 3 changes nothing.
		if (requestCode == 1) {
			switch (resultCode) {
			// 当为1时修改头像
			case 1:
				ImageLoader.getInstance().displayImage(
						"http://resource.campus.example/"
								+ MyApplication.spUtil
										.getStrPreferenceByParamName(ap,
												"userImage"),
						myHead, MyApplication.bgOps);
				break;
			// 当为2时修改名字
			case 2:
				useNameTv.setText(MyApplication.spUtil
						.getStrPreferenceByParamName(ap, "userName"));
				break;
			// 当为3时修改电话号码
			case 3:
				useIdTv.setText(MyApplication.spUtil
						.getStrPreferenceByParamName(ap, "userPhone"));
				break;
			default:
				break;
			}

		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		// Sets the same title as onActivityCreated, so the header is right whenever this page is
		// shown again.
		if (!hidden) {
			act.setTitleImgVisible(act, 0, 0);
			act.setTitleText(act, "更多", null, null, false);
		}
	}

	/**
	 * Fills the name, phone and avatar from preferences; the avatar address is the fixed resource
	 * base joined with the stored userImage value.
	 */
	public void updataUI() {
		useNameTv.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userName"));
		useIdTv.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userPhone"));
		ImageLoader.getInstance().displayImage(
				"http://resource.campus.example/"
						+ MyApplication.spUtil.getStrPreferenceByParamName(ap,
								"userImage"), myHead,
				MyApplication.bgOps);
	}

}

/*
 * Shows the timetable image for one class and one teaching week, and lets the user upload a new
 * picture for that pair. onCreate loads the class list and school info from the local database and
 * intent extras (parsIntent), sets up the title and body views, then requests schedules. The reply
 * arrives in onServerDataAcquired, which switches between the image and the empty placeholder and
 * loads the first picture on a background task. weekIndex and currentBjid are shared state: the
 * week buttons, the class dialog and the upload all read or change them, and every request sends
 * them with the stored dwid. A picture from the camera or the gallery ends up as a path in
 * picPath, and boostUploadPic posts it and refetches when the server reports success.
 */
package com.sellero.rjwhmaster.activity;

import net.tsz.afinal.http.AjaxParams;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.UrlImageUtil;
import com.base.core.util.LogUtils;
import com.base.core.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetSchedules;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.TablePic;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.BKAjaxCallBack;
import com.belnerel.dingdong.client.util.BitmapUtil;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.Photo;
import com.belnerel.dingdong.client.widget.PhotoView;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程表管理
 * 
 */
public class OaClassTableActivity extends BaseActivity implements
		View.OnClickListener, HttpWebServiceCallBack {
	/**
	 * Replaced in parsIntent before any request. It is shown as the week label and sent as the zc
	 * parameter.
	 */
	private int weekIndex = 0; // 周次
	private String TAG = OaClassTableActivity.class.getSimpleName();
	public static final int PICTAKEPHOTO = 1;// 拍照
	public static final int PICINTUKU = 2;// 图库
	private String picPath = null;// 照片路径
	/**
	 * Stays "0" only when there is no bjid extra and the local class list is empty. It is sent as
	 * bjid by doGetClassTable and by the upload.
	 */
	String currentBjid = "0";// 选中的班级
	/** 图片为空时的界面 */
	private LinearLayout emptyTimeTable;
	/** 图片 */
	PhotoView tableImgRoot;
	/** 课程表图片 */
	Bitmap bitmap = null;

	/** 班级列表 */
	List<ClassInfoElement> classList = new ArrayList<ClassInfoElement>();

	/** 班级选择列表 */
	private ListView classListView;
	/** 班级选择dialog */
	AlertDialog bottomClassRoomDialog;
	/** 选择照片来源 */
	private AlertDialog picAddBottomDialog;

	/**
	 * First stored row whose dwid matches the saved preference. While it is null, the
	 * previous-week and next-week buttons do nothing.
	 */
	private SchoolInfo schoolInfo;
	/** 时间点击选择、中间的 班级名 */
	TextView textCenterTV;
	/** 当前周次 */
	private TextView timeMain;
	/** 上课时间 */
	private TextView timeSub;

	/**
	 * 获取所有班级的课程表
	 */
	final void doGetClassTable() {
		// The week label is set before the request so it shows the new week while loading. The
		// loading dialog is closed in onServerDataAcquired, under GETSCHEDULES.
		showLoadDialog();
		timeMain.setText(weekIndex + "周");
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", (spUtil.getStrPreferenceByParamName(ap, "dwid")));
		map.put("zc", weekIndex + "");
		map.put("bjid", currentBjid);
		HttpWebService.getDataFromServer(NetConstant.GETSCHEDULES, map, true,
				this);
	}

	/**
	 * Must run after parsIntent, because it reads classList, currentBjid and schoolInfo.
	 */
	private void initTitle() {
		ImageButton leftButton = (ImageButton) findViewById(R.id.iv_img_left);
		TextView leftBtnTv = (TextView) findViewById(R.id.tv_left_text);
		textCenterTV = (TextView) findViewById(R.id.tv_title);
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		leftButton.setOnClickListener(this);
		leftBtnTv.setOnClickListener(this);
		rootLayout.setOnClickListener(this);

		TextView left = (TextView) findViewById(R.id.tv_left);
		TextView right = (TextView) findViewById(R.id.tv_right);
		left.setText("上一周");
		right.setText("下一周");

		timeMain = (TextView) findViewById(R.id.tv_time_main);// 这里是当前周
		timeSub = (TextView) findViewById(R.id.tv_time_sub);// 这里是上课时间
		// 设置标题为当前班级
		if (classList != null && !classList.isEmpty()) {
			// Every class whose id matches sets the title, so with duplicate ids the last one
			// wins. If none match, the title keeps its layout text.
			for (int i = 0; i < classList.size(); i++) {
				if (classList.get(i).getClassid().equals(currentBjid)) {
					textCenterTV.setText(classList.get(i).getClassname());
				}
			}
		} else {
			textCenterTV.setText("暂无班级");
		}
		timeMain.setText(weekIndex + "周");
		if (schoolInfo != null) {
			// Starting range text. It is replaced by the server's zcsj value whenever that value
			// is non-empty.
			timeSub.setText(schoolInfo.getCweek() + "-" + schoolInfo.getLweek());
		}

		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	private void initView() {
		emptyTimeTable = (LinearLayout) findViewById(R.id.llyt_empty_time_table_view);
		tableImgRoot = (PhotoView) findViewById(R.id.image_view_root);
		ImageView addView = (ImageView) findViewById(R.id.iv_new);
		addView.setOnClickListener(this);
	}

	/**
	 * 根据图片路径获取图片显示
	 * 
	 * @param tablePic
	 */
	private void setView(TablePic tablePic) {

		// Only the file path of the entry is used. The bitmap field is written on the background
		// thread and read in onPostExecute on the UI thread.
		final String wjlj = tablePic.getWjlj();

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				bitmap = UrlImageUtil.getBitmapFormURL("http://files.example/" + wjlj, 1,
						300, 100);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				tableImgRoot.setImageBitmap(bitmap);
			}
		}.execute();

	}

	/**
	 * The position indexes classList directly. This works because showClassRoomListDialog builds
	 * the adapter's names from classList in the same order.
	 */
	private AdapterView.OnItemClickListener mClassListItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			bottomClassRoomDialog.dismiss();
			textCenterTV.setText(classList.get(position).getClassname());
			currentBjid = classList.get(position).getClassid();
			// The week is left unchanged; only the class changes for the new fetch.
			doGetSelectedTimeTable(classList.get(position).getClassid());
		}
	};

	private void showClassRoomListDialog() {
		// The custom layout is set on the window after show(), and its views are then looked up
		// through that window. A new dialog is built every time it is opened.
		bottomClassRoomDialog = new AlertDialog.Builder(this).create();
		bottomClassRoomDialog.show();
		Window dialogWindow = bottomClassRoomDialog.getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogWindow.setContentView(R.layout.dialog_layout_oa_classtable);
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.bottom_dialog_anim);
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		classListView = (ListView) dialogWindow
				.findViewById(R.id.lv_classroomlist);
		TextView cancel = (TextView) dialogWindow
				.findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(this);

		// With no classes, the list gets no adapter, so only the cancel text does anything.
		if (classList != null && !classList.isEmpty()) {
			List<String> list = new ArrayList<String>();
			for (ClassInfoElement classInfo : classList) {
				list.add(classInfo.getClassname());
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.item_oa_classtable_list, list);
			classListView.setAdapter(adapter);
			// 添加监听事件
			classListView.setOnItemClickListener(mClassListItemClickListener);
		}

	}

	private void showPicAddDialog() {
		// Each of the three options is handled in onClick, and each one dismisses this dialog
		// first.
		picAddBottomDialog = new AlertDialog.Builder(this).create();
		picAddBottomDialog.show();
		Window dialogWindow = picAddBottomDialog.getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogWindow.setContentView(R.layout.dialog_bottom_selecte_pic);
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.bottom_dialog_anim);
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView takePhoto = (TextView) dialogWindow
				.findViewById(R.id.tv_select_takepicture);
		TextView chooseFromLibrary = (TextView) dialogWindow
				.findViewById(R.id.tv_select_pic_from_library);
		TextView cancel = (TextView) dialogWindow
				.findViewById(R.id.tv_cancel_bottom);
		takePhoto.setOnClickListener(this);
		chooseFromLibrary.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	protected void boostUploadPic(String picture) {
		showLoadDialog();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("img", picture);
		try {
			// Sends a copy of the picture, compressed at quality 90, to a timestamp-named file in
			// the temp directory. If compression throws FileNotFoundException, the request is
			// still posted without filedata.
			ajaxParams.put("filedata", BitmapUtil.compressBmpToFile(90,
					picture, FileUtils.getTempImageStorageDirectory()
							+ System.currentTimeMillis() + ".png"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		ajaxParams.put("dwid",
				(spUtil.getStrPreferenceByParamName(ap, "dwid")));
		ajaxParams.put("psrid",
				(spUtil.getStrPreferenceByParamName(ap, "userid")));
		ajaxParams.put("bjid", currentBjid);
		ajaxParams.put("zc", weekIndex + "");

		// A reply counts as success only when exeustate's state is "1". It then refetches via
		// doGetClassTable for the current class and week. A parse error or any other state shows
		// the failure toast.
		MyApplication.http.post("http://files.example/web/SaveSchedules.ashx", ajaxParams,
				new BKAjaxCallBack<Object>(null) {
					@Override
					public void onFailure(Throwable t, String strMsg) {
						dismissLoadDialog();
						showToast("上传失败！");
					}

					@Override
					public void onSuccess(Object obj) {
						dismissLoadDialog();
						try {
							ResBaseBean resBaseBean = JSON.parseObject(
									obj.toString(), ResBaseBean.class);
							if (resBaseBean.getExeustate().getState()
									.equals("1")) {
								showToast("上传成功！");
								doGetClassTable();
							} else {
								showToast("上传失败！");
							}
						} catch (Exception e) {
							e.printStackTrace();
							showToast("上传失败！");
						}
					}
				});
	}

	/**
	 * 获取指定班级的课程表
	 */
	protected void doGetSelectedTimeTable(String classid) {
		// Same request as doGetClassTable but with an explicit class id. It does not rewrite the
		// week label.
		showLoadDialog();
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", (spUtil.getStrPreferenceByParamName(ap, "dwid")));
		map.put("zc", weekIndex + "");
		map.put("bjid", classid);
		HttpWebService.getDataFromServer(NetConstant.GETSCHEDULES, map, true,
				this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the camera, the image is written to the picPath chosen in onClick before launch, so
		// only resultCode is checked. The new image appears after the upload's refetch. For the
		// gallery, the Uri is resolved to a path and a 500x500 thumbnail is shown at once. The
		// upload happens only if that thumbnail decodes.
		switch (requestCode) {
		case PICTAKEPHOTO:
			if (resultCode == RESULT_OK) {
				boostUploadPic(picPath);
			}
			break;
		case PICINTUKU:
			if (data != null) {
				Uri cutUri = data.getData();
				if (cutUri != null) {
					picPath = Photo.getPhotoPic(OaClassTableActivity.this,
							cutUri);
					Bitmap bitmap = Photo.getImageThumbnail(picPath, 500, 500);
					if (bitmap != null) {
						tableImgRoot.setVisibility(View.VISIBLE);
						emptyTimeTable.setVisibility(View.GONE);
						tableImgRoot.setImageBitmap(bitmap);
						boostUploadPic(picPath);
					}
				} else {
					LogUtils.e(TAG, "cutUri == null!!!!!!");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 拍照
		case R.id.tv_select_takepicture:
			picAddBottomDialog.dismiss();
			// The path is fixed before the camera starts because onActivityResult gets it back
			// only through this field.
			picPath = FileUtils.getTempImageStorageDirectory()
					+ String.valueOf(System.currentTimeMillis()) + ".png";
			Photo.startComer(OaClassTableActivity.this, PICTAKEPHOTO, Uri
					.fromFile(new File(picPath)));
			break;

		// 从图库选择照片
		case R.id.tv_select_pic_from_library:
			picAddBottomDialog.dismiss();
			intent = new Intent(Intent.ACTION_PICK);// 跳转至手机图库
			intent.setType("image/*");
			startActivityForResult(intent, PICINTUKU);
			break;

		// 取消
		case R.id.tv_cancel_bottom:
			picAddBottomDialog.dismiss();
			break;

		// 上一周
		case R.id.tv_left:
			if (schoolInfo != null) {
				// Week 1 is the lower bound. At week 3 a click moves to week 2 and refetches; at
				// week 1 it only shows the toast.
				if (weekIndex == 1) {
					showToast("当前已是第一周！");
				} else {
					weekIndex--;
					doGetClassTable();
				}
			}
			break;

		// 下一周
		case R.id.tv_right:
			if (schoolInfo != null) {
				// The upper bound is schoolInfo's lwindex, parsed on each click. With lwindex
				// "20", a click at week 20 shows the toast and a click at 19 moves to 20.
				if (weekIndex == Integer.valueOf(schoolInfo.getLwindex())) {
					showToast("当前已是最后一周！");
				} else {
					weekIndex++;
					doGetClassTable();
				}
			}
			break;
		case R.id.iv_img_left:
		case R.id.tv_left_text:
			finish();
			break;
		case R.id.iv_new:
			showPicAddDialog();
			break;
		// 弹出班级列表
		case R.id.ll_root:

			// Tapping the title area toggles the class dialog.
			if (bottomClassRoomDialog != null && bottomClassRoomDialog.isShowing()) {
				bottomClassRoomDialog.dismiss();
			} else {
				showClassRoomListDialog();
			}
			break;

		case R.id.tv_cancel:
			// tv_cancel belongs to the class dialog's layout, so bottomClassRoomDialog has been
			// created by the time this runs.
			bottomClassRoomDialog.dismiss();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_oa_class_table_main);
		// parsIntent must come first: initTitle and the first request depend on the week, class
		// and school it sets.
		parsIntent();
		initTitle();
		initView();
		doGetClassTable();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result,
			boolean isRefresh) {
		// Closed for every reply, including failures, to match the showLoadDialog call made before
		// each request.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETSCHEDULES:
			ResGetSchedules schedules = (ResGetSchedules) result.getObj();
			// The image is shown only when the result code is positive, the object is present and
			// jxjhlist is non-empty, and only its first entry is used. Every other case shows the
			// placeholder.
			if (result.getResultCode() > 0 && schedules != null) {
				if (schedules.getJxjhinfo() != null
						&& schedules.getJxjhinfo().getJxjhlist() != null
						&& !schedules.getJxjhinfo().getJxjhlist().isEmpty()) {
					tableImgRoot.setVisibility(View.VISIBLE);
					emptyTimeTable.setVisibility(View.GONE);
					setView(schedules.getJxjhinfo().getJxjhlist().get(0));
				} else {
					tableImgRoot.setVisibility(View.GONE);
					emptyTimeTable.setVisibility(View.VISIBLE);
				}
			} else {
				tableImgRoot.setVisibility(View.GONE);
				emptyTimeTable.setVisibility(View.VISIBLE);
			}

			// 修改时间
			if (schedules != null && schedules.getJxjhinfo() != null) {
				if (!StringUtils.isEmpty(schedules.getJxjhinfo().getZcsj())) {
					timeSub.setText(schedules.getJxjhinfo().getZcsj());
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 从数据库中获取班级列表
	 */
	public void parsIntent() {
		// Reads the class list and school info from the local database as well as the intent
		// extras.
		classList = MyApplication.db.findAll(ClassInfoElement.class);
		List<SchoolInfo> slist = MyApplication.db.findAllByWhere(
				SchoolInfo.class,
				"dwid='"
						+ spUtil.getStrPreferenceByParamName(ap,
								"dwid") + "'");
		if (!slist.isEmpty()) {
			schoolInfo = slist.get(0);
		}
		if (schoolInfo != null) {
			weekIndex = Integer.valueOf(schoolInfo.getCwindex());
		}
		// A non-empty zc extra takes priority over cwindex. With cwindex "5" and zc "7" the week
		// becomes 7; with no zc it stays 5.
		String lastWeekIndex = getIntent().getStringExtra("zc");
		if (lastWeekIndex == null || lastWeekIndex.isEmpty()) {
			if (schoolInfo != null) {
				weekIndex = Integer.valueOf(schoolInfo.getCwindex());
			}
		} else {
			weekIndex = Integer.valueOf(lastWeekIndex);
		}

		// Class choice in order of priority: the bjid extra, then the first stored class, then the
		// default "0".
		String lastBjId = getIntent().getStringExtra("bjid");
		if (StringUtils.isEmpty(lastBjId)) {
			if (!classList.isEmpty()) {
				currentBjid = classList.get(0).getClassid();
			}
		} else {
			currentBjid = lastBjId;
		}
	}
}

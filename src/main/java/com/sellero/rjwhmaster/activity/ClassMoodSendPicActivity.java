/*
 * Lets the user compose a class-circle post from text, emoticons and up to nine pictures, then
 * publishes it in two steps. The send button posts only the text through ApiRequest, and this
 * activity receives the reply in onServerDataAcquired. If pictures were added and the reply
 * carries the new post's id, boostUploadPics compresses each picture and posts them as one
 * multipart upload tagged with that id, and callBacke finishes with result 11 on success. Pictures
 * arrive from the camera, from ChoosePhotoActivity or from ImageListBrowseActivity. Each source
 * updates both picNameList and the grid adapter so the two lists stay in step.
 */
package com.sellero.rjwhmaster.activity;

import net.tsz.afinal.http.AjaxParams;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.LogUtils;
import com.belnerel.dingdong.client.util.FileUtils;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.client.adapter.MoodSendPicGridViewAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.BKAjaxCallBack;
import com.belnerel.dingdong.client.util.BitmapUtil;
import com.belnerel.dingdong.client.util.Photo;
import com.belnerel.dingdong.client.view.EmoticonsEditText;
import com.belnerel.dingdong.client.widget.FaceRootView;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用 途：班级圈发布说说含有图片的Activity
 */
public class ClassMoodSendPicActivity extends BaseActivity implements
		OnClickListener, HttpWebServiceCallBack, FaceRootView.onFaceViewListener {
	/**
	 * Holds the post text; showFaceView inserts chosen emoticon text at its cursor.
	 */
	EmoticonsEditText inputContent;
	/**
	 * File paths of the chosen pictures, kept in the same order as the adapter's list; its size
	 * limits further picks and decides whether an upload follows publishing.
	 */
	List<String> picNameList = new ArrayList<String>();// 图片名称的集合
    // 弹出从何处选择图片的Dialog
	private AlertDialog picAddBottomDialog;
	// 照片显示
	private GridView picGridView;

	private FaceRootView faceRootView; // 选择表情Face容器

	/**
	 * Millisecond timestamp used as the base file name of the photo the camera is writing; set
	 * before the camera starts and read back in onActivityResult to locate the file.
	 */
	private String currentSelectePic = null;
	private String TAG = ClassMoodSendPicActivity.class.getSimpleName();
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	protected static final int IMAGELISTBROWSE = 3;
	public static final int PICINTUKU = 2;
	public static final int PICTAKEPHOTO = 1;
	/**
	 * Maximum number of pictures per post, checked before the add dialog opens and before the
	 * camera starts.
	 */
	int photoCount = 9;

	MoodSendPicGridViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_classmoods_send_pic);
		initTitle();
		initView();
	}

	private void initTitle() {
		setTitleText(this, "发布动态", "返回", "发送", true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(this); // 返回
		getRightTV(this).setOnClickListener(this); // 发表
		// A view keeps only one click listener, so this anonymous one replaces the listener set
		// just above; sending is therefore handled here, not in onClick.
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadDialog();
				String msg = inputContent.getText().toString();
				// Sending is refused only when both the text and the picture list are empty;
				// text-less posts with pictures still go through, publishing an empty message
				// first.
				if (StringUtils.isEmpty(msg) && (picNameList == null || picNameList.isEmpty())) {
					dismissLoadDialog();
					showToast("请输入内容！");
				}else{
					// The loading dialog stays up until onServerDataAcquired dismisses it.
					ApiRequest.sendNewClassMoodText(msg, ClassMoodSendPicActivity.this);
				}
			}
		});
	}

	private void initView() {
		inputContent = (EmoticonsEditText) findViewById(R.id.class_mood_send_input);
		picGridView = (GridView) findViewById(R.id.class_mood_send_grid);
		adapter = new MoodSendPicGridViewAdapter(this);
		picGridView.setAdapter(adapter);
		picGridView.setOnItemClickListener(itemClickListener);
		ImageView facIcon = (ImageView) findViewById(R.id.class_mood_send_face);
		facIcon.setOnClickListener(this);
		faceRootView = (FaceRootView) findViewById(R.id.facechoose);
		faceRootView.setOnFaceViewListener(this);
		facIcon.setOnClickListener(this);
	}

	/**
	 * 
	 * 描 述：显示图片选择的Dialog
	 */
	final void showPicAddDialog() {
		picAddBottomDialog = new AlertDialog.Builder(this).create();
		picAddBottomDialog.show();
		Window window = picAddBottomDialog.getWindow();
		window.setContentView(R.layout.dialog_add_pic_choose);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView takePhoto = (TextView) window.findViewById(R.id.menu_camera);
		TextView photoList = (TextView) window.findViewById(R.id.menu_photo);
		TextView cancle = (TextView) window.findViewById(R.id.menu_cancel);
		takePhoto.setOnClickListener(this);
		photoList.setOnClickListener(this);
		cancle.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from the multi-picture chooser are recognised by their result code, not the
		// request code; the switch below still runs afterwards on the request code.
		if (resultCode == LocalConstant.SELECT_RESULT_MOOD_PICS_DIR) {
			if (data != null) {
				List<String> list = data.getStringArrayListExtra("moodPics");
				if (list != null && !list.isEmpty()) {
					adapter.appendToList(list);
					picNameList.addAll(list);
				}
			} else {
				LogUtils.d(TAG, "data == null");
			}
		}
		switch (requestCode) {
		case PICTAKEPHOTO:
			// 拍照时
			if (resultCode == RESULT_OK) {
				// Rebuilds the same path the camera was told to write to: temp directory plus
				// currentSelectePic plus ".png", so a stamp of 123 gives the directory followed by
				// 123.png.
				if (FileUtils.hasSdcard() && !StringUtils.isEmpty(currentSelectePic)) {
					// 获取路径
					String picUrl = FileUtils.getTempImageStorageDirectory()
							+ currentSelectePic + ".png";
					File f = new File(picUrl);
					if (!f.exists()) {
						showToast("图片不存在！");
						return;
					}
					String path = f.getAbsolutePath();
					picNameList.add(path);
					adapter.addItemData(path);
				} else {
					showToast("未找到存储卡，无法存储照片！");
					return;
				}
			}
			break;
		case PICINTUKU:
			// 从图库选择照片时
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					// Resolves the gallery content Uri to a file path so it can later be read and
					// compressed like camera photos.
					String path = Photo.getPhotoPic(this, uri);
					picNameList.add(path);
					adapter.addItemData(path);
				} else {
					return;
				}
			} else {
				return;
			}
			break;
		case IMAGELISTBROWSE:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					ArrayList<String> list = data.getStringArrayListExtra("pathList");
					// The browse screen returns the full list it ended with, so both lists are
					// replaced wholesale rather than merged.
					adapter.clear();
					adapter.appendToList(list);
					picNameList.clear();
					picNameList.addAll(list);
				}
			}
			break;
		default:
			break;
		}
	}

	// 图片添加点击事件
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A position equal to the picture count is the cell after the last picture, which is
			// treated as the add button.
			if (position == adapter.getListCount()) // 添加图片
			{
				if (adapter.getListCount() < photoCount) {
					showPicAddDialog();
				} else {
					showToast("最多发送九张图片！");
				}

			} else {
				// 显示图片
				List<String> list = adapter.getList();
				// Copies the adapter's list into an ArrayList so it can be put in the Bundle as a
				// Serializable.
				ArrayList<String> mList = new ArrayList<String>();
				mList.addAll(list);
				Intent intent = new Intent(ClassMoodSendPicActivity.this, ImageListBrowseActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("pathlist", mList);
				intent.putExtras(mBundle);
				intent.putExtra("position", position);
				startActivityForResult(intent,IMAGELISTBROWSE);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Toggles the emoticon panel and always hides the soft keyboard so the two do not overlap.
		case R.id.class_mood_send_face:
			if (faceRootView != null) {
				if (faceRootView.getVisibility() == View.VISIBLE) {
					faceRootView.setVisibility(View.GONE);
				} else {
					faceRootView.setVisibility(View.VISIBLE);
				}
			}
			hideSoftInputView();
			break;
		case R.id.title_left_txt:
			finish();
			break;
		case R.id.menu_camera: // 拍照
			picAddBottomDialog.dismiss();
			if (adapter.getListCount() < photoCount) {
				// The timestamp becomes the photo's file name and is kept in the field because the
				// camera reports back only a result code.
				currentSelectePic = String.valueOf(System.currentTimeMillis());
				Photo.startComer(this, PICTAKEPHOTO,
						Uri.fromFile(new File(FileUtils
								.getTempImageStorageDirectory()
								+ currentSelectePic + ".png")));
			} else {
				showToast("最多发送9张图片！");
			}
			break;
		case R.id.menu_photo: // 从图库选择图片
			picAddBottomDialog.dismiss();
			Intent intent = new Intent(ClassMoodSendPicActivity.this,ChoosePhotoActivity.class);
			intent.putExtra("isselone", "0");
	        intent.putExtra("isupload", "0");
	        // Passes how many more pictures may be picked; with four already chosen the chooser
	        // gets a limit of 5.
	        intent.putExtra("limt", photoCount-picNameList.size());
	        intent.putExtra("isForMood", true);
	        startActivityForResult(intent,LocalConstant.SELECT_REQUEST_MOOD_PICS);
			break;
		case R.id.menu_cancel:
			picAddBottomDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData response,
			boolean isRefresh) {
		// Closes the dialog opened by the send button, whatever the outcome.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.ISSUEMOOD:
			final IssueMoodBean bean = (IssueMoodBean) response.getObj();
			if (response.getResultCode() > 0 && bean != null) {
				// The server returns the new post's id in the message field; it links the pictures
				// uploaded next to this post.
				final String xxid = bean.getExeustate().getMsg();
				// With pictures but an empty id, the branch below is taken and the post is
				// reported as sent without uploading them.
				if (picNameList != null
						&& !picNameList.isEmpty() &&  // 有图片（有上传图片界面）
						!StringUtils.isEmpty(xxid)) {
					// 发布动态成功并且返回此条动态的id,然后上传图片
					boostUploadPics(xxid);
				} else {
					showToast("发表成功！");
					// 没有图片要上传，直接成功.
					setResult(11);
					finish();
				}
			} else {
				showToast("发表失败！");
			}
			break;
		}
	}
	// 上传动态的图片
	private void boostUploadPics(String xxid) {
		showLoadDialog();
		AjaxParams params = new AjaxParams();
		// The unit id and user id come from shared preferences and travel with the files.
		params.put("dwid",
				spUtil.getStrPreferenceByParamName(ap, "dwid"));
		// The picture's place in the list keeps names and keys apart within one millisecond.
		long stamp = System.currentTimeMillis();
		int n = 0;
		for (String path : picNameList) {
			n++;
			String strFileName =  FileUtils.getTempImageStorageDirectory()
					+ stamp + "_" + n + ".png"; //写明路径
			try {
				// Each picture is recompressed at quality 90 into a new temp file; with stamp 500
				// and three pictures the files are 500_1.png to 500_3.png and the keys
				// filedata500_1 to filedata500_3.
				File f = BitmapUtil.compressBmpToFile(90, path,
						strFileName);
				params.put("filedata" + stamp + "_" + n, f);// 传参数
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				dismissLoadDialog();
				showToast("图片上传失败！");
				// One failed compression abandons the whole upload, although the text post already
				// exists on the server.
				return;
			}
		}
		params.put("userid",
				spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("xxid", xxid);
		// The id from the publish reply ties these files to that post.
		params.put("type", "2");
		Log.i("HTML", params.getParamString());
		MyApplication.http.post(
				"http://upload.example/web/SaveMsgFile.ashx", params, callBacke);
	}

	// 上传图片的回调（异步）
	private BKAjaxCallBack<String> callBacke = new BKAjaxCallBack<String>(null) {

		@Override
		public void onFailure(Throwable t, String strMsg) {
			dismissLoadDialog();
			showToast("上传失败！");
		}

		@Override
		public void onSuccess(String t) {
			dismissLoadDialog();
			try {
				ResBaseBean bean = JSON.parseObject(t, ResBaseBean.class);
				// Only a state of "1" counts as success; any other state, or a reply that fails to
				// parse, leaves the screen open with a failure message.
				if (bean.getExeustate().getState().equals("1")) {
					showToast("发表成功！");
					setResult(11);
					finish();
				} else {
					showToast("图片上传失败！");
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast("图片上传失败！");
			}
		}
	};

	@Override
	public void showFaceView(String text) {
        try {
            if (inputContent != null && !TextUtils.isEmpty(text)) {
                // Remembers the cursor so the caret can be put back right after the inserted
                // emoticon; inserting four characters at position 3 leaves it at 7.
                int start = inputContent.getSelectionStart();
                Editable edit = inputContent.getText().insert(start, text);
                // Sets the edited text back on the field, which resets the caret, hence the
                // explicit selection below.
                inputContent.setText(edit);
                Editable etable = inputContent.getText();
                if (etable instanceof Spannable) {
                    // Any exception while inserting is swallowed, so a failed insert leaves the
                    // text unchanged without a message.
                    Selection.setSelection((Spannable) etable, start
                            + text.length());
                }
            }
        } catch (Exception e) {}
	}
}

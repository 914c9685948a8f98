/*
 * First screen of the photo picker: it lists image folders and forwards the chosen folder to
 * ChoosePhotoListActivity. onCreate reads the picker options from the intent and builds the list
 * and adapter. getImages then starts AlbumLoader on a new thread, which fills list and posts back
 * through handler. AlbumItemClickListener reads the options (isSelOne, isUpload, limt, albumTitle,
 * xcid) when a folder is tapped, and onActivityResult relays the grid's reply to this activity's
 * caller.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.ImageBucket;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.util.AlbumHelper;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;

import java.util.ArrayList;

public class ChoosePhotoActivity extends BaseActivity {

	private ListView listView;
	ChoosePhotoAdapter adapter;
	Handler handler = new ChoosePhotoActivityHandler(this);
	private String[] paths;
	ArrayList<ImageBucket> list;
	private final int CHOOSE_PHOTO = 101;
	BitmaoLocalLoadTask task;
	String isSelOne = "0";//判断是否是单选
	String isUpload = "0";//判断是否是上传操作
	int limt = 0;//选择个数限制
	String albumTitle;//标题
	String xcid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_choose_photo_activity);
		// limt falls back to 0 when the caller sets none; the string options become null when
		// absent, replacing their "0" defaults.
		limt = 	getIntent().getIntExtra("limt", 0);
		isSelOne = getIntent().getStringExtra("isselone");
		isUpload = getIntent().getStringExtra("isupload");
		albumTitle = getIntent().getStringExtra("albumTitle");
		xcid = getIntent().getStringExtra("xcid");
		initTitle();
		initView();
		getImages();
	}

	/**
	 * When external storage is not mounted it returns before showing the loading dialog, so the
	 * folder list stays empty.
	 */
	private void getImages() {
		// 判断SD卡是否可用
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		// 得到一个帮助实例
		AlbumHelper helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		showLoadDialog();
		// 新建一个子线程来取得相册图片数据
		AlbumLoader loader = new AlbumLoader(this, helper);

		// 开启线程
		new Thread(loader).start();
	}

	private void initTitle() {
		setTitleText(this, "选择照片文件夹", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.lvImageBucket);
		// Building the adapter also sets task, which getExView and onDestroy use.
		adapter = new ChoosePhotoAdapter(this,this);
		
		listView.setOnItemClickListener(new AlbumItemClickListener(this));
		listView.setAdapter(adapter);
	}
	
	
	/**
	 * When isok is 1 the stored paths are returned; any other value returns only the flag, still
	 * with RESULT_OK.
	 */
	public void back(int isok){
		Intent data =new Intent();
		data.putExtra("isok", isok);
		if(isok == 1){
			data.putExtra("path", paths);
		}
		setResult(RESULT_OK, data);
		finish();
	}	
	
	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == android.app.Activity.RESULT_OK){
			switch (requestCode) 
			{
			case CHOOSE_PHOTO:
				// Single-select replies carry one path string, passed straight on. Multi-select
				// replies carry a string array, which is stored in paths before back(1) sends it
				// on.
				if(this.isSelOne.equals("1")){
					int isok= data.getIntExtra("isok", 0);
					if(isok == 1){
						String path=  data.getStringExtra("path");
						Intent returndata =new Intent();
						returndata.putExtra("isok", isok);
						returndata.putExtra("path", path);
						setResult(RESULT_OK, returndata);
						finish();
					}			
				}else{
					int isok= data.getIntExtra("isok", 0);
					if(isok == 1){
						paths = data.getExtras().getStringArray("path");
						back(isok);
					}					
				}							
				break;
			default:
				break;
			}
		}else if(resultCode==LocalConstant.SELECT_RESULT_MOOD_PICS){
			setResult(LocalConstant.SELECT_RESULT_MOOD_PICS_DIR, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		task.clearMemoryCache();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean return_flag=false;
		// Only a non-repeated back press is handled here, reporting isok 0 and finishing; held-key
		// repeats and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			this.back(0);
		} else {
			return_flag = super.onKeyDown(keyCode, event);
		}
		return return_flag;
	}
	
}

/*
 * Main tabbed screen shown after login. onCreate builds a bottom bar of five fragment tabs,
 * registers broadcast receivers for SDK errors and push events, starts push, and sends sync,
 * student-list, teacher-list and class-list requests through HttpWebService with this activity as
 * the callback. onServerDataAcquired dispatches each response by its request code: it either
 * replaces cached rows in the local database or updates stored records and toggles the badges on
 * tabs 1 and 2. When push binding succeeds, a receiver sets push tags and registers the device
 * token, and that reply comes back through the same callback. The activity also hosts a bottom
 * input dialog with an emoticon panel, which fragments open, read from and dismiss through its
 * public methods.
 */
package com.sellero.rjwhmaster.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.entity.ResultData;
import com.base.core.util.LogUtils;
import com.base.core.util.StringUtils;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.jsonbean.GetSyncDataBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResGeTeacher;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStudentList;
import com.belnerel.dingdong.client.bean.localbean.ClassBean;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoBean;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.GetClassListBean;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.belnerel.dingdong.client.database.DbDao;
import com.belnerel.dingdong.client.fragment.AddressBookFragment;
import com.belnerel.dingdong.client.fragment.ClassMoodFragment;
import com.belnerel.dingdong.client.fragment.CloudOaFragment;
import com.belnerel.dingdong.client.fragment.MoreFragment;
import com.belnerel.dingdong.client.fragment.MsgFragment;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.service.AppUpgradeServer;
import com.belnerel.dingdong.client.view.EmoticonsEditText;
import com.belnerel.dingdong.client.widget.BottomBar;
import com.belnerel.dingdong.client.widget.BottomBar.FragmentTab;
import com.belnerel.dingdong.client.widget.BottomBar.TabSelectImage;
import com.belnerel.dingdong.client.widget.FaceRootView;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements HttpWebServiceCallBack ,FaceRootView.onFaceViewListener{

	/**
	 * Application object, used as the context for most preference reads in the requests and
	 * receivers.
	 */
	MyApplication app;
	public FragmentTransaction fragmentTransaction;// 事务

	public TextView titleTV;
	public View titleRootView;
	public LinearLayout commentSendRoot ;
	public FaceRootView  faceSendRoot ;

	/**
	 * Reassigned each time showBottomInputDialog runs and null before the first call, which is why
	 * getDialogEditContent and showFaceView check it.
	 */
	EmoticonsEditText  editContent ;
	/**
	 * Set only inside the runnable posted by showInputMethodWindow; the touch listener and
	 * hideInputMethodWindow dereference it, so that runnable must have run first.
	 */
	InputMethodManager imm ;

	private RelativeLayout mainRootView;
	public BottomBar bar;
	public Context context = null;

	/**
	 * onActivityResult forwards a result to the address-book tab only when its result code equals
	 * this value.
	 */
	private final static  int RESULTCODE = 666 ;

	/**
	 * The dialog currently on screen, or null after dismissBottomDialog.
	 */
	public AlertDialog bottomInputDialog ;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * always shows the toast.
	 */
	private long mExitTime = 0;
	private String TAG = null ;

	/**
	 * Class rows read from the database in onCreate; doGetStudentList joins their ids into the
	 * student-list request.
	 */
	private List<ClassInfoElement> classList = new ArrayList<ClassInfoElement>() ;

	private CloudOaFragment cloudFragment;
	private MoreFragment moreFragment;
	private AddressBookFragment addressBookFragment;
	/**
	 * This is the instance added as tab 3 and the one that receives forwarded activity results.
	 */
	private AddressBookFragment bookFragment;
	private ClassMoodFragment classMoodFragment;
	MsgFragment msgFragment;

	/**
	 * Id of the container that bar.init receives for placing tab fragments.
	 */
	private int hostView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must be read before doGetAddressBook below, because doGetStudentList builds its id list
		// from it; saving ClassInfoBean rows on a later GETCLASSLIST reply does not refresh this
		// field.
		classList = MyApplication.db.findAll(ClassInfoElement.class);

		mainRootView = (RelativeLayout) findViewById(R.id.main_root_view);
		context = this;
		bar = (BottomBar) findViewById(R.id.bottom_bar);

		// Assigned before initBottomBar, which passes it to bar.init.
		hostView = R.id.realcontent;
		app = (MyApplication) getApplication();
		fragmentTransaction = getSupportFragmentManager().beginTransaction();

		titleTV = (TextView) findViewById(R.id.tv_title);
		titleRootView = findViewById(R.id.layout_titlebar);

		/**
		 * 初始化底部状态栏
		 */
		initBottomBar();

		/**
		 *  版本更新
		 */
		AppUpgradeServer.checkUpdate(context, false);
		/**
		 *  同步数据
		 */
		doGetSyncData();

		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// SDK broadcasts are matched by these plain action strings, and SDKReceiver compares
		// against the same strings.
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		// Kept in a field so onDestroy can unregister it.
		mReceiver = new SDKReceiver(this);
		registerReceiver(mReceiver, iFilter);

		/**
		 * 获取通讯录学生名单老师名单
		 */
		doGetAddressBook();
		// Each request completes asynchronously, and its reply comes back through
		// onServerDataAcquired keyed by its request code.
		doGetClassList();

		// Binding finishes asynchronously and is reported through the push_bind_success broadcast
		// registered just below.
		PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, "YOUR_PUSH_API_KEY");

		IntentFilter iFilter_bind = new IntentFilter("com.sellero.rjwhtea.push_bind_success");
		// Registering with a permission means only senders holding it can deliver these
		// broadcasts, and the same applies to the two receivers below.
		registerReceiver(pushBindedReceiver, iFilter_bind, LocalConstant.BROADCAST_PERMISSION_PUSH, null);
		
		IntentFilter iFilter_setTags = new IntentFilter("com.sellero.rjwhtea.set_tags");
		registerReceiver(setTagsReceiver, iFilter_setTags, LocalConstant.BROADCAST_PERMISSION_PUSH, null);
		
        IntentFilter iFilter_msgReceiver = new IntentFilter("com.sellero.rjwhtea.push_receivered_msg");
        registerReceiver(pushMsgReceiver, iFilter_msgReceiver, LocalConstant.BROADCAST_PERMISSION_PUSH, null);
	}
	
	/**
	 * bar.init runs before any addTab. The tabs use positions 0, 1, 2, 3 and 5, only the first
	 * passes true, and the badge calls elsewhere target positions 1 and 2.
	 */
	private void initBottomBar(){
		bar.init(hostView, this);

		classMoodFragment = new ClassMoodFragment();
		addressBookFragment = new AddressBookFragment();
		msgFragment = new MsgFragment();
		cloudFragment = new CloudOaFragment();
		bookFragment = new AddressBookFragment();
		moreFragment = new MoreFragment();

		bar.addTab(new FragmentTab(classMoodFragment, 0, getString(R.string.tab_class_mood),new TabSelectImage(R.drawable.tab_class_mood_nor,R.drawable.tab_class_mood_pre), true));	
		bar.addTab(new FragmentTab(msgFragment, 1, getString(R.string.tab_msg),new TabSelectImage(R.drawable.tab_msg_nor,R.drawable.tab_msg_pre), false));
		bar.addTab(new FragmentTab(cloudFragment, 2, getString(R.string.tab_cloud_oa), new TabSelectImage(R.drawable.tab_cloud_oa_nor,R.drawable.tab_cloud_oa_pre), false));
		bar.addTab(new FragmentTab(bookFragment, 3, getString(R.string.tab_address_book), new TabSelectImage(R.drawable.tab_linker_book_nor,R.drawable.tab_linker_book_pre), false));
		bar.addTab(new FragmentTab(moreFragment, 5, getString(R.string.tab_more), new TabSelectImage(R.drawable.tab_more_nor,R.drawable.tab_more_pre), false));

	}

	/**
	 * Sends the stored dwid and userid; onServerDataAcquired saves the reply as ClassInfoBean
	 * rows.
	 */
	private void doGetClassList(){
		Map<String, String> params =new HashMap<String, String>();
		params.put("dwid",  spUtil.getStrPreferenceByParamName(app, "dwid"));
		params.put("userid", spUtil.getStrPreferenceByParamName(app, "userid"));
		HttpWebService.getDataFromServer(NetConstant.GETCLASSLIST, params, true, this);
	}

	private void doGetTeacherList(){
		Map<String, String> params =new HashMap<String, String>();
		params.put("dwid",  spUtil.getStrPreferenceByParamName(app, "dwid"));
		HttpWebService.getDataFromServer(NetConstant.GETTEACHER, params, true, this);
	}

	/**
	 * Joins the class ids with commas: ids a, b, c give "a,b,c", and an empty classList sends an
	 * empty bjid.
	 */
	private void doGetStudentList() {

		StringBuffer classidBuf = new StringBuffer();
		for (int i = 0; i < classList.size(); i++) {
			String classid = classList.get(i).getClassid();
			if (classidBuf.length() == 0) {
				classidBuf.append(classid);
			} else {
				classidBuf.append(",").append(classid);
			}
		}

		Map<String, String> params =new HashMap<String, String>();
		params.put("dwid",  spUtil.getStrPreferenceByParamName(app, "dwid"));
		params.put("userid", spUtil.getStrPreferenceByParamName(app, "userid"));
		params.put("bjid", classidBuf.toString());
		HttpWebService.getDataFromServer(NetConstant.GETSTUDENTLIST, params, true, this);
		classidBuf.reverse();
	}

	/**
	 * Sends two independent requests, so the student and teacher replies arrive as separate
	 * callbacks.
	 */
	public void doGetAddressBook() {
		doGetStudentList();
		doGetTeacherList();
	}

	/**
	 * The reply updates the stored user profile and school info and sets the tab badges.
	 */
	private void doGetSyncData(){
		Map<String, String> params =new HashMap<String, String>();
		params.put("dwid",  spUtil.getStrPreferenceByParamName(app, "dwid"));
		params.put("userid", spUtil.getStrPreferenceByParamName(app, "userid"));
		HttpWebService.getDataFromServer(NetConstant.GETSYNCDATA, params, true, this);
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		switch (method) {

		case NetConstant.REGISTERDEVICETOKEN:// 推送注册
			if (result.getResultCode() > 0 ) {
				LogUtils.d(TAG,"推送 服务器注册成功！");
			}
			break;
		// These request codes have no body of their own and fall through into the student-list
		// branch, which casts the payload to ResGetStudentList.
		case NetConstant.GETSTUDENTRATE:
		case NetConstant.GETSTUDENTRATELIST:
		case NetConstant.SENDPARENTNOTICE:
		case NetConstant.GETPARENTNOTICE:
		case NetConstant.GETATTENDANCE:
		case NetConstant.ADDCONTACT:
		case NetConstant.GETSTUDENTLIST:// 班级学生名单
			ResGetStudentList classStudent = (ResGetStudentList) result
					.getObj();
			if (result.getResultCode() > 0
					&& classStudent != null) {
				// The class, student and family tables are cleared and refilled only when the
				// reply has at least one class, so an empty list keeps the cached rows.
				if (classStudent.getClasslist() != null
						&& classStudent.getClasslist().size() != 0) {
					MyApplication.db.deleteAll(ClassBean.class);
					MyApplication.db.deleteAll(Student.class);
					MyApplication.db.deleteAll(StuFamily.class);
					DbDao.insertClassStudentBook(classStudent.getClasslist(), spUtil.getStrPreferenceByParamName(this, "userid"));
				}
			}
			break;

		case NetConstant.GETTEACHER:// 老师名单

			ResGeTeacher teacherList = (ResGeTeacher) result.getObj();
			if (result.getResultCode() > 0
					&& teacherList != null) {
				// As with students, the teacher table is replaced only when the reply has at least
				// one teacher.
				if (teacherList.getTeacherinfo() != null
						&& teacherList.getTeacherinfo().size() != 0) {
					MyApplication.db.deleteAll(Teacher.class);
					DbDao.insertTeacherBook(teacherList.getTeacherinfo(), spUtil.getStrPreferenceByParamName(this, "dwid"));
				}
			}
			break;

		case NetConstant.GETSYNCDATA:// 同步数据
			GetSyncDataBean syncData = (GetSyncDataBean) result.getObj();
			if(result.getResultCode() >0 && syncData != null){
				if(syncData.getUserprofile() != null){
					// Finds the stored profile by the saved userid and updates only the first
					// match. With no match, nothing is saved and the badges stay as they were.
					List<UserProfile> userProList = 	MyApplication.db.findAllByWhere(UserProfile.class,"userid='"+spUtil.getStrPreferenceByParamName(app, "userid")+"'");
					if(!userProList.isEmpty()){
						UserProfile userProfile = userProList.get(0) ;
						userProfile.setSfxxx(syncData.getUserprofile().getSfxxx());
						userProfile.setSfybg(syncData.getUserprofile().getSfybg());
						MyApplication.db.update(userProfile);

						// A value of "1" in sfybg shows the badge on tab 2 and any other value
						// hides it; sfxxx controls tab 1 the same way below.
						if(syncData.getUserprofile().getSfybg().equals("1")){
							bar.showTipsOnTab(2);
						}else{
							bar.hideTipsOnTab(2);
						}

						if(syncData.getUserprofile().getSfxxx().equals("1")){
							bar.showTipsOnTab(1);
						}else{
							bar.hideTipsOnTab(1);
						}
					}
				}
				if(syncData.getSchoolinfo() != null){
					// Copies three week and term fields onto the first stored school row for the
					// current dwid; with no such row, nothing changes.
					List<SchoolInfo>	schoolInfoList = MyApplication.db.findAllByWhere(SchoolInfo.class,"dwid='"+MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid")+"'");
					if(!schoolInfoList.isEmpty()){
						SchoolInfo schoolInfo = schoolInfoList.get(0);
						schoolInfo.setCweek(syncData.getSchoolinfo().getCweek());
						schoolInfo.setCwindex(syncData.getSchoolinfo().getCwindex());
						schoolInfo.setXqid(syncData.getSchoolinfo().getXqid());
						MyApplication.db.update(schoolInfo);
					}
				}
			}
			break;
		case NetConstant.GETCLASSLIST:// 班级列表

			GetClassListBean classListBean = (GetClassListBean)result.getObj();
			// The whole ClassInfoBean table is cleared and each element saved again, but only when
			// the reply's class list is non-empty.
			if(result.getResultCode() >0 && classListBean != null && classListBean.getData()!=null){

				ArrayList<ClassInfoBean> classlist = classListBean.getData().getClasslist();
				if(classlist != null&& !classlist.isEmpty()){
					MyApplication.db.deleteAll(ClassInfoBean.class);
					for (ClassInfoBean classInfoBean : classlist) {
						MyApplication.db.save(classInfoBean);
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Each receiver field is nulled after it is unregistered, so the checks below skip any
		// receiver already removed.
		super.onDestroy();

		// unregister SDK 广播监听者
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}

		if(setTagsReceiver!= null ){
			unregisterReceiver(setTagsReceiver);
			setTagsReceiver = null ;
		}

		if(pushBindedReceiver != null){
			unregisterReceiver(pushBindedReceiver);
			pushBindedReceiver = null ;
		}
		
		if(pushMsgReceiver != null){
			unregisterReceiver(pushMsgReceiver);
			pushMsgReceiver = null ;
		}

		// 完全停止百度推送服务，当应用程序即将退出时才应调用。
		PushManager.stopWork(context);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Two back presses within 2000 ms exit. For example, a press at 10000 shows the toast and
		// stores 10000; a press at 11500 gives a difference of 1500, so the app exits. A press at
		// 12500 instead gives 2500, so the toast shows again. Back is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				// The auto-login flag is written before onTerminate is called.
				spUtil.setBoolPreference(context, "isAutoLogin_3", true);
				app.onTerminate();				
			}
			handled = true;
		}else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent != null){
			if(intent.hasExtra("goto")){
				String gotoArg = intent.getStringExtra("goto");
				if(gotoArg.equals("immsg")){
					bar.changeTabSateShow(1);
				}
			}
		}
	}

	/**
	 * Returns null while no dialog has been opened or when the text is empty, so callers get
	 * either null or non-empty text.
	 */
	public String getDialogEditContent(){
		if(editContent != null && !StringUtils.isEmpty(editContent.getText().toString())){
			return editContent.getText().toString();
		}
		return null ;
	}

	/**
	 * Clears the field so repeated calls do nothing; editContent keeps pointing at the old edit
	 * text.
	 */
	public  void dismissBottomDialog(){
		if(bottomInputDialog != null){
			bottomInputDialog.dismiss();
			bottomInputDialog = null ;
		}
	}

	/**
	 * Creates a new dialog on each call and overwrites bottomInputDialog. The same listener
	 * receives clicks from both the emoticon and send buttons.
	 */
	public void  showBottomInputDialog(View.OnClickListener listener ){
		bottomInputDialog = new AlertDialog.Builder(this, R.style.YTalkBaseDialog).create();
		bottomInputDialog.show();
		Window window = bottomInputDialog.getWindow();
		// Clearing these two flags lets the edit text in the dialog take focus and raise the soft
		// keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		window.setContentView(R.layout.item_bottom_input_dialog);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogstyle);

		commentSendRoot = (LinearLayout) window.findViewById(R.id.comment_send_root);
		commentSendRoot.setVisibility(View.VISIBLE);
		faceSendRoot = (FaceRootView) window.findViewById(R.id.face_send_root);
		faceSendRoot.setOnFaceViewListener(this);
		ImageView faceBtn = (ImageView) window.findViewById(R.id.btn_input_face);
		editContent = (EmoticonsEditText) window.findViewById(R.id.edit_content);
		editContent.setFocusable(true);
		// Called only after editContent is assigned, because the posted runnable reads it.
		showInputMethodWindow();
		Button sendBtn = (Button) window.findViewById(R.id.btn_input_send);
		faceBtn.setOnClickListener(listener);
		sendBtn.setOnClickListener(listener);
		editContent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// On release, the keyboard is requested; if it appears, the emoticon panel is
					// hidden. Returning false lets the edit text still handle the touch itself.
					boolean showSoftInputEd = imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
					if (showSoftInputEd) {
						faceSendRoot.setVisibility(View.GONE);
					}
					break;
				}
				return false;
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results carrying RESULTCODE reach bookFragment; all others stop at the superclass.
		if(resultCode == RESULTCODE){
			if(bookFragment != null){
				bookFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 显示标题
	 */
	@Override
	public void setTitleText(Activity activity, String titleStr, String rightStr, String leftStr, boolean leftImage) {
		super.setTitleText(activity,titleStr, rightStr, leftStr, leftImage);
	}

	@Override
	public void setTitleText(Activity activity, String titleStr, boolean isRightImg , boolean isShowRightTxt) {
		super.setTitleText(activity,titleStr,isRightImg, isShowRightTxt);
	}

	@Override
	public void setTitleImgVisible(Activity activity, int leftArrowImg,int rightImg) {
		super.setTitleImgVisible(activity, leftArrowImg, rightImg);
	}

	private SDKReceiver mReceiver;

	public EmoticonsEditText getEditContent() {
		return editContent;
	}

	public void setEditContent(EmoticonsEditText editContent) {
		this.editContent = editContent;
	}

	/**
	 * Posted with a 1 ms delay so it runs after the current message. toggleSoftInput flips the
	 * keyboard's state, so it hides the keyboard if it is already showing.
	 */
	public void showInputMethodWindow(){
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 1);
	}

	/**
	 * Reuses imm from showInputMethodWindow and the window token of the current editContent.
	 */
	public void hideInputMethodWindow(){
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm.hideSoftInputFromWindow(editContent.getWindowToken(), 0);
			}
		}, 1);
	}

	@Override
	public void showFaceView(String faceCode) {
		try {
			if (editContent != null && !TextUtils.isEmpty(faceCode)) {
				int curIndex = editContent.getSelectionStart();
				Editable edit = editContent.getText();
				edit = edit.insert(curIndex, faceCode);
				editContent.setText(edit);
				Editable spannable = editContent.getText();
				if (spannable instanceof Spannable) {
					Selection.setSelection((Spannable) spannable, curIndex + faceCode.length());
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * For the three listed attr codes, shows the badge on tab 1 and refreshes the message tab if
	 * it is visible; messages with any other attr are ignored.
	 */
	private BroadcastReceiver pushMsgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                PushMsg pushMsg = (PushMsg) intent.getSerializableExtra("pushMsg");
                if (pushMsg != null && pushMsg.getCustom_content() != null) {
                    String attr = pushMsg.getCustom_content().getAttr();
                    if (!StringUtils.isEmpty(attr)) {
                        if ("202".equals(attr) || "201".equals(attr) || "101".equals(attr) ) {
                            
                            if(bar != null){
                                bar.showTipsOnTab(1);
                            }
                            
                            if(msgFragment.isVisible()){
                                msgFragment.refresh();
                            }
                        }
                    }
                }
            }
        }
    };
	
	/**
	 * Replaces the push tags with a single tag, the stored dwid.
	 */
	private BroadcastReceiver setTagsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<String> tags = new ArrayList<String>();
            tags.add(spUtil.getStrPreferenceByParamName(app, "dwid"));

            PushManager.setTags(context, tags);

        }
    };
    
    /**
     * On bind success, sets the dwid and groupid tags, then registers the channelId from the
     * intent as the device token.
     */
    private BroadcastReceiver pushBindedReceiver =  new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                String pushId = intent.getStringExtra("pushId");
                String channelId = intent.getStringExtra("channelId");
                
                List<String> tags = new ArrayList<String>();
                tags.add(spUtil.getStrPreferenceByParamName(app, "dwid"));
                tags.add(MyApplication.spUtil.getStrPreferenceByParamName(app, "groupid"));
                PushManager.setTags(context, tags);
                
                doRegisterDeviceToken(pushId,channelId);
            }
        }
    };
    
  /**
   * Reads appkey from the manifest meta-data entry "api_key". If that lookup throws, the trace is
   * printed and the request is still sent without appkey. The reply is only logged in the
   * REGISTERDEVICETOKEN branch.
   */
  protected void doRegisterDeviceToken(String pushId, String channelId) {
      Map<String, String> data = new HashMap<String, String>();
      data.put("dwid", spUtil.getStrPreferenceByParamName(app, "dwid"));
      data.put("userid", spUtil.getStrPreferenceByParamName(app, "userid"));
      data.put("devicetoken", channelId);
      data.put("ostype", "0");
      try {
          data.put("appkey",getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("api_key"));
      } catch (Exception e) {
          e.printStackTrace();
      }
      HttpWebService.getDataFromServer(NetConstant.REGISTERDEVICETOKEN, data, false, this);
  }

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	static class SDKReceiver extends BroadcastReceiver {
		/**
		 * Holds the activity explicitly so the static receiver can call its showToast.
		 */
		final MainActivity mainActivity;
		public SDKReceiver(MainActivity mainActivity) {
			this.mainActivity = mainActivity ;

		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// Compares the action against the two strings registered in onCreate; any other action
			// is ignored.
			String action = intent.getAction() ;
			if (action.equals("permission check error")) {
				mainActivity.showToast("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (action.equals("network error")) {
				mainActivity.showToast("网络出错");
			}
		}
	}
}

/*
 * Shows the message history with one contact as a paged list, and sends that contact text,
 * emoticons, voice recordings and pictures. Page fetches and text sends both come back through
 * onServerDataAcquired, which branches on the request constant. Voice and picture messages go
 * through boostUploadFile as a multipart post instead. A successful send of any kind, and the two
 * broadcast receivers, reload the list from page 0. The three CheckBoxes work with setBtnChecked
 * so that the voice button, face panel and picture panel are shown one at a time.
 */
package com.sellero.rjwhmaster.activity;

import net.tsz.afinal.http.AjaxParams;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.belnerel.dingdong.client.util.FileUtils;
import com.base.core.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.PersonAccountAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.GetMsgBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.bean.localbean.Hdxx;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.util.BKAjaxCallBack;
import com.belnerel.dingdong.client.util.BitmapUtil;
import com.belnerel.dingdong.client.util.Photo;
import com.belnerel.dingdong.client.view.EmoticonsEditText;
import com.belnerel.dingdong.client.view.VoiceRecodrDialog;
import com.belnerel.dingdong.client.widget.FaceRootView;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click, text-change, face-pick and server callback, so one instance
 * receives every event and response for the conversation.
 */
public class PersonAccountActivity extends BaseActivity implements View.OnClickListener, HttpWebServiceCallBack, TextWatcher, FaceRootView.onFaceViewListener {

    /**
     * Page index sent as pageindex. A first load sets it to 0 and each top pull raises it by one,
     * so it counts how many pages back the list reaches.
     */
    int pageNumber = 0;
    private ListView chatLv;
    private PersonAccountAdapter adapter;
    private CheckBox voiceSendBtn, faceSendBtn, picSendBtn;
    /**
     * xh, lxrxm and lxrid come from the launching Intent. xh is sent as xxlb when fetching and as
     * hdlb when uploading. lxrid is sent as xsid when fetching and as jsrid when uploading, and is
     * matched against push values.
     */
    private String xh;
    private String lxrxm;
    String lxrid;
    private Button sendContent;
    EmoticonsEditText editContent;
    FaceRootView sendFaceRoot;
    LinearLayout sendPicRoot;
    private SwipyRefreshLayout mSwipyRefreshLayout;

    /**
     * Request codes passed to Photo; onActivityResult switches on them to tell a camera result
     * from an album result.
     */
    public static final int PICTAKEPHOTO = 1;
    public static final int PICINTUKU = 2;
    /**
     * File path the camera is asked to write to. onActivityResult reads the picture path back from
     * this field, not from the result Intent.
     */
    private String currentSelectePic = null;
    /**
     * Filled by the recorder's success callback. contentLength is posted as contentlength by
     * boostUploadFile.
     */
    String voicePath = null;
    String contentLength = null;
    private String msgPicPath = null;

    /**
     * Modes accepted by setBtnChecked, one for each input panel plus NONE for plain text entry.
     */
    private final static int NONE = 0;
    private final static int VOICE = 1;
    private final static int FACE = 2;
    private final static int PIC = 3;
    private Button voiceLongBtn;
    /**
     * Created on each press of the hold-to-talk button and stopped on release.
     */
    VoiceRecodrDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account);
        // The extras are read first because initTitle shows lxrxm and the first fetch sends lxrid
        // and xh.
        lxrxm = getIntent().getStringExtra("lxrxm");
        lxrid = getIntent().getStringExtra("lxrid");
        xh = getIntent().getStringExtra("xh");
        initTitle();
        initView();
        // Must come after initView, which looks up voiceLongBtn.
        setVoiceTouchListener();
        doGetPersonAccount(true);
        initReciver();
    }

    /**
     * Only swaps the hold-to-talk button back for the text field; the recording dialog itself is
     * not touched.
     */
    final void dismissVoiceDialog() {
        editContent.setVisibility(View.VISIBLE);
        voiceLongBtn.setVisibility(View.GONE);
    }

    /**
     * isFirstInit is passed on with the request. In onServerDataAcquired, isRefresh true clears
     * the adapter before rows are added, and false steps pageNumber back on failure.
     */
    final void doGetPersonAccount(boolean isFirstInit) {
        if (isFirstInit) {
            pageNumber = 0;
        }
        Map<String, String> parmMap = new HashMap<>();
        // dwid and userid come from stored preferences, not from the Intent.
        parmMap.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
        parmMap.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
        parmMap.put("xsid", lxrid);
        parmMap.put("xxlb", xh);
        parmMap.put("pageindex", String.valueOf(pageNumber));
        HttpWebService.getDataFromServer(NetConstant.GETMSG,
                parmMap, isFirstInit, this);
    }

    /**
     * Any broadcast with this action reloads from page 0, whatever the Intent carries.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            doGetPersonAccount(true);
        }
    };
    /**
     * Reloads only when the push has custom content whose attr is "201" or "202" and whose value
     * equals lxrid. For example, attr "201" with another contact's id is ignored, and so is a
     * matching id with any other attr.
     */
    private BroadcastReceiver pushMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                return;
            }
            PushMsg pushMsg = (PushMsg) intent.getSerializableExtra("pushMsg");
            if (pushMsg == null || pushMsg.getCustom_content() == null) {
                return;
            }
            String attr = pushMsg.getCustom_content().getAttr();
            String value = pushMsg.getCustom_content().getValue();

            if (StringUtils.isEmpty(attr) || StringUtils.isEmpty(value)) {
                return;
            }
            if (!("202".equals(attr) || "201".equals(attr))) {
                return;
            }
            if (value.equals(lxrid)) {
                doGetPersonAccount(true);
            }
        }
    };

    private void initReciver() {
        registerReceiver(msgReceiver, new IntentFilter("com.sellero.rjwhtea.msg_update"));
        // Because a permission is given, this receiver only gets broadcasts from senders that hold
        // LocalConstant.BROADCAST_PERMISSION_PUSH.
        registerReceiver(pushMsgReceiver, new IntentFilter("com.sellero.rjwhtea.push_receivered_msg"), LocalConstant.BROADCAST_PERMISSION_PUSH, null);
    }

    private void initTitle() {
        setTitleImgVisible(this, 0, 0);
        setTitleText(this, lxrxm, "返回", null, true);
        // The back action stops any playing recording before finishing, so audio does not go on
        // after the screen closes.
        getLeftTV(this).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioUtil.stopCurrentAudioPlaying();//停止正在播放的录音
                finish();
            }
        });
        setLeftClose(this);
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // Pulls from other directions do nothing.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // A pull from the top asks for the next older page; pageNumber is only reset
                    // to 0 by a first load, so it keeps growing while the user scrolls back (a
                    // failed page steps it back).
                    pageNumber++;
                    doGetPersonAccount(false);
                }
            }
        });
        chatLv = (ListView) findViewById(R.id.data_lv);
        // The adapter gets xh as well.
        adapter = new PersonAccountAdapter(this, xh);
        chatLv.setAdapter(adapter);

        sendPicRoot = (LinearLayout) findViewById(R.id.send_pic_root);
        sendFaceRoot = (FaceRootView) findViewById(R.id.send_face_root);
        sendFaceRoot.setOnFaceViewListener(this);

        voiceLongBtn = (Button) findViewById(R.id.voice_long_btn);

        editContent = (EmoticonsEditText) findViewById(R.id.content_et);
        editContent.addTextChangedListener(this);
        editContent.setOnClickListener(this);

        LinearLayout picAlbumLy = (LinearLayout) findViewById(R.id.pic_album_ly);
        LinearLayout picCameraLy = (LinearLayout) findViewById(R.id.pic_camera_ly);

        picAlbumLy.setOnClickListener(this);
        picCameraLy.setOnClickListener(this);

        voiceSendBtn = (CheckBox) findViewById(R.id.voice_send_btn);
        faceSendBtn = (CheckBox) findViewById(R.id.face_send_btn);
        picSendBtn = (CheckBox) findViewById(R.id.pic_send_btn);
        sendContent = (Button) findViewById(R.id.send_btn);
        sendContent.setOnClickListener(this);

        voiceSendBtn.setOnCheckedChangeListener(voiceListener);
        faceSendBtn.setOnCheckedChangeListener(faceListener);
        picSendBtn.setOnCheckedChangeListener(picListener);
        // Runs after the listeners are attached. setChecked(false) on boxes that are already
        // unchecked fires no listener, so this only sets the starting layout: text field shown,
        // panels hidden.
        setBtnChecked(NONE);

        // When the finger lifts and the soft keyboard is shown, the open panel is closed.
        // Returning false lets the EditText still place the cursor and handle the click.
        editContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (((InputMethodManager) editContent.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)) {
                            setBtnChecked(NONE);
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void setVoiceTouchListener() {
        // ACTION_DOWN opens a new recording dialog and ACTION_UP stops it. Returning true consumes
        // the press so that this button also gets the ACTION_UP.
        voiceLongBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    dialog = new VoiceRecodrDialog(PersonAccountActivity.this, new VoiceRecodrDialog.SucessCallback() {

                        @Override
                        public void onsucess(String voicePath, long len) {
                            // A finished recording is uploaded at once as type 1, and its length
                            // is kept so it can be posted as contentlength.
                            PersonAccountActivity.this.voicePath = voicePath;
                            PersonAccountActivity.this.contentLength = String.valueOf(len);
                            boostUploadFile(1, PersonAccountActivity.this.voicePath);
                        }

                        @Override
                        public void onFaila() {
                        }

                    });
                    dialog.show();
                } else if (action == MotionEvent.ACTION_UP) {
                    if (dialog != null) {
                        dialog.stop();
                    }
                }
                return true;
            }
        });
    }

    private void showVoiceDialog() {
        editContent.setVisibility(View.GONE);
        voiceLongBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
        // The loading dialog is dismissed for every response, whether from a fetch or a send.
        dismissLoadDialog();
        int stateCode = result.getResultCode();
        switch (method) {
            case NetConstant.GETMSG:
                mSwipyRefreshLayout.setRefreshing(false);
                GetMsgBean messageBean = (GetMsgBean) result.getObj();
                // A result code of 0 or less, or a missing bean, counts as a failure.
                if (stateCode <= 0 || messageBean == null) {
                    // A failed older page is asked for again at the next pull.
                    if (!isRefresh) {
                        pageNumber--;
                    }
                    if (!StringUtils.isEmpty(result.getResultMsg())) {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        showToast(result.getResultMsg());
                    } else {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        showToast(stateCode);
                    }
                    break;
                }
                mSwipyRefreshLayout.setVisibility(View.VISIBLE);
                List<Hdxx> datas = messageBean.getHdxxlist();
                // An empty page turns off pulling, so no older page is asked for. pageNumber stays
                // at that page until a first load resets it. A later fetch that returns rows turns
                // pulling back on.
                if (datas == null || datas.isEmpty()) {
                    mSwipyRefreshLayout.setEnabled(false);
                    break;
                }
                mSwipyRefreshLayout.setEnabled(true);
                mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                // The rows are reversed in place before they go to the adapter. With 10 rows,
                // position 9 is then selected; after a first load the adapter was cleared, so that
                // is the last row of the list.
                Collections.reverse(datas);
                if (isRefresh) {
                    adapter.clear();
                }
                adapter.appendToTopList(datas);
                chatLv.setSelection(datas.size() - 1);
                break;
            case NetConstant.SENDMSG:
                if (stateCode <= 0) {
                    if (!StringUtils.isEmpty(result.getResultMsg())) {
                        showToast(result.getResultMsg());
                    } else {
                        showToast(stateCode);
                    }
                    break;
                }
                // Clearing the text also runs afterTextChanged, which hides the send button and
                // brings back the voice button.
                editContent.setText(null);
                doGetPersonAccount(true);
                break;
        }
    }

    // 录音，照片，表情
    protected void setBtnChecked(int type) {
        // Each case shows one panel, hides the others and sets the boxes to match. When a box's
        // listener calls this method, that box is already checked, so setChecked(true) does not
        // call back into it. Unchecking another box does: after tapping the face box while voice
        // is on, voiceListener(false) restores the text field and focuses it. NONE is the only
        // case that leaves the soft keyboard alone.
        switch (type) {
            case VOICE:
                showVoiceDialog();
                sendPicRoot.setVisibility(View.GONE);
                sendFaceRoot.setVisibility(View.GONE);
                hideInputMethodWindow(editContent);
                faceSendBtn.setChecked(false);
                voiceSendBtn.setChecked(true);
                picSendBtn.setChecked(false);
                break;
            case FACE:
                dismissVoiceDialog();
                sendPicRoot.setVisibility(View.GONE);
                hideInputMethodWindow(editContent);
                sendFaceRoot.setVisibility(View.VISIBLE);
                faceSendBtn.setChecked(true);
                voiceSendBtn.setChecked(false);
                picSendBtn.setChecked(false);
                break;
            case PIC:
                dismissVoiceDialog();
                sendPicRoot.setVisibility(View.VISIBLE);
                sendFaceRoot.setVisibility(View.GONE);
                hideInputMethodWindow(editContent);
                faceSendBtn.setChecked(false);
                voiceSendBtn.setChecked(false);
                picSendBtn.setChecked(true);
                break;
            case NONE:
                dismissVoiceDialog();
                sendPicRoot.setVisibility(View.GONE);
                sendFaceRoot.setVisibility(View.GONE);
                faceSendBtn.setChecked(false);
                voiceSendBtn.setChecked(false);
                picSendBtn.setChecked(false);
                break;
        }
    }

    private android.widget.CompoundButton.OnCheckedChangeListener voiceListener = new android.widget.CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking voice restores the text field and gives it focus, so typing can continue.
            if (isChecked) {
                setBtnChecked(VOICE);
            } else {
                dismissVoiceDialog();
                editContent.requestFocus();
            }
        }
    };

    private android.widget.CompoundButton.OnCheckedChangeListener faceListener = new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking only hides this panel; the other panels and boxes are left as they are.
            if (isChecked) {
                setBtnChecked(FACE);
            } else {
                sendFaceRoot.setVisibility(View.GONE);
            }
        }
    };

    private android.widget.CompoundButton.OnCheckedChangeListener picListener = new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                setBtnChecked(PIC);
            } else {
                sendPicRoot.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field shows the voice button and a non-empty one shows the send button, so the
        // two swap as the user types or clears the field.
        if (StringUtils.isEmpty(s.toString())) {
            voiceSendBtn.setVisibility(View.VISIBLE);
            sendContent.setVisibility(View.GONE);
        } else {
            sendContent.setVisibility(View.VISIBLE);
            voiceSendBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_album_ly:
                // Picking a picture clears any typed text and any earlier picture path before the
                // album or camera opens.
                editContent.setText(null);
                msgPicPath = null;
                Photo.systemPhotoAlbum(this, PersonAccountActivity.PICINTUKU);
                break;
            case R.id.pic_camera_ly:
                editContent.setText(null);
                msgPicPath = null;
                // The file name uses the current time, so each photo gets its own file in the
                // temporary image folder.
                String tempImg = FileUtils.getTempImageStorageDirectory()
                        + System.currentTimeMillis() + ".png";
                currentSelectePic = tempImg;
                Photo.startComer(this, PersonAccountActivity.PICTAKEPHOTO,
                        Uri.fromFile(new File(tempImg)));
                break;
            case R.id.content_et:
                // Moves the list to its end when the text field is tapped.
                chatLv.setSelection(adapter.getList().size());
                break;
            case R.id.send_btn:
                String content = editContent.getText().toString();
                // The send button only shows while there is text, but the text is still checked
                // here.
                if (StringUtils.isEmpty(content)) {
                    showToast("请输入发送内容！");
                    break;
                }
                showLoadDialog();
                // The reply arrives in onServerDataAcquired as SENDMSG, where the loading dialog
                // is dismissed.
                ApiRequest.sendChatContent("0", content, lxrid, lxrxm, xh, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case PICTAKEPHOTO:
                // A camera picture is uploaded only when the camera returned RESULT_OK,
                // FileUtils.hasSdcard() is true and a target path was remembered.
                if (resultCode == RESULT_OK) {

                    if (FileUtils.hasSdcard() && !StringUtils.isEmpty(currentSelectePic)) {
                        msgPicPath = currentSelectePic;
                        boostUploadFile(2, msgPicPath);
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }
                }
                break;
            case PICINTUKU:
                // For the album, only a non-null result Intent is checked; Photo turns its Uri
                // into a file path.
                if (data != null) {
                    msgPicPath = Photo.getPhotoPic(this, data.getData());
                    boostUploadFile(2, msgPicPath);
                }
                break;
        }

    }

    /**
     * type 1 sends the file at path as it is. type 2 compresses msgPicPath at quality 90 into a
     * new timestamped .png and sends that file; both callers set msgPicPath just before calling.
     * If the file can't be found, the upload stops here and the loading dialog is dismissed.
     */
    protected void boostUploadFile(int type, String path) {
        showLoadDialog();
        AjaxParams params = new AjaxParams();
        try {
            if (type == 2) {//图片
                String tempFileName = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                params.put("filedata", BitmapUtil.compressBmpToFile(90, msgPicPath, tempFileName));
            } else {
                params.put("filedata", new File(path));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dismissLoadDialog();
            showToast("发送失败！");
            return;
        }
        params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
        params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
        params.put("username", spUtil.getStrPreferenceByParamName(ap, "userName"));
        params.put("jsrid", lxrid);
        params.put("jsrname", lxrxm);
        // The numeric type is posted as xxlb, while xh goes out as hdlb.
        params.put("xxlb", type + "");
        params.put("hdlb", xh);
        params.put("contentlength", contentLength);

        MyApplication.http.post("http://resource.upload.example/web/SaveInteractFile.ashx", params, new BKAjaxCallBack<Object>(null) {
            @Override
            public void onFailure(Throwable t, String msg) {
                dismissLoadDialog();
                showToast("发送失败！");
            }

            @Override
            public void onSuccess(Object obj) {
                dismissLoadDialog();
                try {
                    // The reply is parsed as JSON. Only an exeustate state of "1" reloads page 0.
                    // Any other state, or an exception while parsing or reading the reply, shows
                    // the failure toast.
                    ResBaseBean retBean = JSON.parseObject(obj.toString(), ResBaseBean.class);
                    if (retBean.getExeustate().getState().equals("1")) {
                        doGetPersonAccount(true);
                    } else
                        showToast("发送失败！");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("发送失败！");
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, if isShouldHideKeyboard says so for the focused view, the keyboard
        // and any open panel are closed. The event is then always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideInput();
                setBtnChecked(NONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback also stops whenever the screen leaves the foreground.
        AudioUtil.stopCurrentAudioPlaying();//停止正在播放的录音
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered and then set to null, so a second pass through this code
        // skips it.
        if (msgReceiver != null) {
            unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
        if (pushMsgReceiver != null) {
            unregisterReceiver(pushMsgReceiver);
            pushMsgReceiver = null;
        }
        // Clears the image loader's memory cache once the screen is gone.
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
    public void showFaceView(String faceStr) {
        try {
            if (editContent != null && !TextUtils.isEmpty(faceStr)) {
                // Inserts the emoticon text at the cursor and puts the cursor just after it. For
                // example, a cursor at 3 and a 5-character faceStr leave the cursor at 8. Setting
                // the text also runs afterTextChanged, which shows the send button.
                int start = editContent.getSelectionStart();
                Editable edit = editContent.getText().insert(start, faceStr);
                editContent.setText(edit);
                edit = editContent.getText();
                if (edit instanceof Spannable) {
                    int position = start + faceStr.length();
                    Selection.setSelection((Spannable) edit, position);
                }
            }

        } catch (Exception e) {
        }
    }
}

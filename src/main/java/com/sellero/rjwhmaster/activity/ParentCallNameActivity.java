/*
 * Lets the user pick one of seven family titles and returns the choice to the caller. On creation,
 * the incoming "type" extra decides which row shows its check icon. All icons are hidden first and
 * only the matching one is shown, so an out-of-range value leaves none checked and a missing extra
 * checks the MAMA row. A tap on any row puts that row's constant into the "callName" extra and
 * finishes with RESULT_OK. The title's back controls finish without a result.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellero.rjwhmaster.R;

public class ParentCallNameActivity extends BaseActivity implements View.OnClickListener {
    // 标识当前家长称谓的常量
	public static final int MAMA = 0;	// 标识“妈妈”
	public static final int BABA = 1;	// 标识“爸爸”
	public static final int YEYE = 2;	// 标识“爷爷”
	public static final int NAINAI = 3;	// 标识“奶奶”
	public static final int LAOYE = 4;	// 标识“姥爷”
	public static final int LAOLAO = 5;	// 标识“姥姥”
	public static final int QINSHU = 6;	// 标识“亲属”

	/**
	 * Check icons, one per row; only setCheckIcon and disableAllIconView change their visibility.
	 */
	private ImageView mamaIV;
	private ImageView babaIV;
	private ImageView yeyeIV;
	private ImageView nainaiIV;
	private ImageView laoyeIV;
	private ImageView laolaoIV;
	private ImageView qiushuIV;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_parent_call);
		setTitleImgVisible(ParentCallNameActivity.this, 0, 0); // 设置左右图标的显示
		setTitleText(ParentCallNameActivity.this, "称谓", "返回", null, true);
		
		// initView must run before setCheckIcon, because setCheckIcon uses the icon fields that
		// initView assigns.
		initView();
		setCheckIcon();
		// 点击左侧TextView关闭当前页面
		getLeftTV(ParentCallNameActivity.this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing here without setResult gives the caller RESULT_CANCELED and no
				// callName extra.
				finish();
			}
		});
		setLeftClose(ParentCallNameActivity.this); // 点击左侧关闭键返回上一界面
	}

	/**
	 * Every row root shares this activity as its listener, and onClick tells the rows apart by
	 * view id.
	 */
	private void initView() {

		((LinearLayout) findViewById(R.id.mama_item_root)).setOnClickListener(this);
		mamaIV = (ImageView) findViewById(R.id.mama_check_iv);

		((LinearLayout) findViewById(R.id.baba_item_root)).setOnClickListener(this);
		babaIV = (ImageView) findViewById(R.id.baba_check_iv);

		((LinearLayout) findViewById(R.id.yeye_item_root)).setOnClickListener(this);
		yeyeIV = (ImageView) findViewById(R.id.yeye_check_iv);

		((LinearLayout) findViewById(R.id.nainai_item_root)).setOnClickListener(this);
		nainaiIV = (ImageView) findViewById(R.id.nainai_check_iv);

		((LinearLayout) findViewById(R.id.laoye_item_root)).setOnClickListener(this);
		laoyeIV = (ImageView) findViewById(R.id.laoye_check_iv);

		((LinearLayout) findViewById(R.id.laolao_item_root)).setOnClickListener(this);
		laolaoIV = (ImageView) findViewById(R.id.laolao_check_iv);

		((LinearLayout) findViewById(R.id.qinshu_item_root)).setOnClickListener(this);
		qiushuIV = (ImageView) findViewById(R.id.qinshu_check_iv);
	}

	/**
	 * 隐藏所有称谓右侧的选中图标
	 */
	private void disableAllIconView() {
		mamaIV.setVisibility(View.INVISIBLE);
		babaIV.setVisibility(View.INVISIBLE);
		yeyeIV.setVisibility(View.INVISIBLE);
		nainaiIV.setVisibility(View.INVISIBLE);
		laoyeIV.setVisibility(View.INVISIBLE);
		laolaoIV.setVisibility(View.INVISIBLE);
		qiushuIV.setVisibility(View.INVISIBLE);
	}

	/**
	 * 设置当前选择的称谓右侧显示一个选中图标
	 */
	private void setCheckIcon(){
		Intent intent = getIntent();
		// The default 0 equals MAMA, so a caller that sends no "type" sees the MAMA row checked.
		int type = intent.getIntExtra("type", 0);
		
		// Clearing every icon first keeps at most one check visible, whatever the layout's initial
		// visibility.
		disableAllIconView();

		switch (type) {
			case MAMA:
				mamaIV.setVisibility(View.VISIBLE);
				break;
	
			case BABA:
				babaIV.setVisibility(View.VISIBLE);
				break;
	
			case YEYE:
				yeyeIV.setVisibility(View.VISIBLE);
				break;
	
			case NAINAI:
				nainaiIV.setVisibility(View.VISIBLE);
				break;
	
			case LAOYE:
				laoyeIV.setVisibility(View.VISIBLE);
				break;
	
			case LAOLAO:
				laolaoIV.setVisibility(View.VISIBLE);
				break;
	
			case QINSHU:
				qiushuIV.setVisibility(View.VISIBLE);
				break;
	
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Exactly one callName gets set, because only the seven row roots have this listener.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.mama_item_root: // 妈妈
			intent.putExtra("callName", MAMA);
			break;

		case R.id.baba_item_root: // 爸爸
			intent.putExtra("callName", BABA);
			break;

		case R.id.yeye_item_root: // 爷爷
			intent.putExtra("callName", YEYE);
			break;

		case R.id.nainai_item_root: // 奶奶
			intent.putExtra("callName", NAINAI);
			break;

		case R.id.laoye_item_root: // 姥爷
			intent.putExtra("callName", LAOYE);
			break;

		case R.id.laolao_item_root: // 姥姥
			intent.putExtra("callName", LAOLAO);
			break;

		case R.id.qinshu_item_root: // 亲属
			intent.putExtra("callName", QINSHU);
			break;
		}
		// Example: tapping the laoye row returns RESULT_OK with callName 4 and closes the screen.
		setResult(RESULT_OK, intent);
		finish();
	}
}

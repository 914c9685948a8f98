package com.sellero.rjwhmaster.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellero.rjwhmaster.R;

/**
 * 网页界面：标题栏显示 title，WebView 打开 url（丁冬宝典、校园官网、公众号文章）。
 */
public class WebActivity extends BaseActivity {
	private WebView webView;
	private String title;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		initTitle();
		initView();
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * 初始化标题栏：左侧返回键关闭界面
	 */
	private void initTitle() {
		setTitleText(this, title, "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// 页面内的链接仍在本界面打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	/**
	 * 手机返回键先在网页中后退，无可后退页面时关闭界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
		}
		super.onDestroy();
	}
}

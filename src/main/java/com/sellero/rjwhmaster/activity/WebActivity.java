/*
 * Opens a web page full screen under a back-only title bar. The title and address come from the
 * intent extras. The WebView is set up with JavaScript and DOM storage before any load. When the
 * activity is destroyed, loading stops and the view is destroyed before the superclass runs.
 */
package com.sellero.rjwhmaster.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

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
		// Without a "url" extra nothing is loaded, but the title bar and back key still work.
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

/*
 * Puts a CordovaWebView on the whole screen with MyCordovaWebViewClient as its WebViewClient, so
 * later link clicks in the page go to that client, then opens the bundled home page.
 */
package com.example.opalbb;

import android.app.Activity;
import android.os.Bundle;

import com.example.opalbb.tools.MyCordovaWebViewClient;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;

/**
 * 首页:用CordovaWebView显示本地页面,由MyCordovaWebViewClient拦截URL
 */
public class MainActivity extends Activity implements CordovaInterface {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CordovaWebView view = new CordovaWebView(this);
		view.setWebViewClient(new MyCordovaWebViewClient(this, view));
		setContentView(view);
		// 加载本地首页
		view.loadUrl("file:///android_asset/www/html/index.html");
	}
}

/*
 * WebView client that sends every navigation through the URL map. It loads the local page under
 * the bundled www/html assets when UrlUtils.readeUrl returns one, otherwise it loads the URL as
 * requested, and it records the loaded address in Variable. It always returns true, so the WebView
 * never loads on its own, and if readeUrl throws, nothing is loaded.
 */
package com.example.opalbb.tools;

import android.util.Log;
import android.webkit.WebView;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.api.CordovaInterface;

/**
 * 自定义继承CordovaWebViewClient的类，来修改shouldOverrideUrlLoading的逻辑，
 * 以达到webView控制URL的跳转
 */
public class MyCordovaWebViewClient extends CordovaWebViewClient {

	public MyCordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
		super(cordova, view);
	}

	public MyCordovaWebViewClient(CordovaInterface cordova) {
		super(cordova);
	}

	/**
	 * 返回true表示我们会接管这些URL的加载，不用WebView自己去加载了；返回false反之
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("MyCordovaWebViewClient",url);
		try {
			// 得到文件里的新URL的内容
			String newUrl = UrlUtils.readeUrl(url);
			if (newUrl!="") {
				// 更新当前的URL
				Variable.setCurrentUrl(newUrl);
				Log.i("MyCordovaWebViewClient","新URLfile:///android_asset/www/html/"+newUrl);
				// 重新加载URL
				view.loadUrl("file:///android_asset/www/html/" + newUrl);
			}else {
				Variable.setCurrentUrl(url);
				Log.i("MyCordovaWebViewClient","没拦截的URL"+url);
				view.loadUrl(url);
			}
		} catch (Exception e) {
			Log.i("MyCordovaWebViewClient", "读取JSON失败");
			e.printStackTrace();
		}
		return true;
	}

}

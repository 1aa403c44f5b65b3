/*
 * Cordova 2.x 的 CordovaWebViewClient 的替身:就是 Android 自己的 WebViewClient,
 * 只有应用调用的两个构造方法。
 */
package org.apache.cordova;

import android.webkit.WebViewClient;

import org.apache.cordova.api.CordovaInterface;

public class CordovaWebViewClient extends WebViewClient {

	public CordovaWebViewClient(CordovaInterface cordova) {
	}

	public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
	}
}

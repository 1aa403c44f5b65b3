/*
 * Cordova 2.x 的 CordovaWebView 的替身:就是 Android 自己的 WebView。
 */
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView {

	public CordovaWebView(Context context) {
		super(context);
	}
}

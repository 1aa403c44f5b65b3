/*
 * 友盟分享 SDK 的 WXCallbackActivity 的替身:接收平台应用回调的界面,没有分享服务,打开后立即关闭。
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The real one handles WeChat's reply.
		finish();
	}
}

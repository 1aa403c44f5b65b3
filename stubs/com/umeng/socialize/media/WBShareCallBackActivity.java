/*
 * 友盟分享 SDK 的 WBShareCallBackActivity 的替身:接收平台应用回调的界面,没有分享服务,打开后立即关闭。
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The real one handles Weibo's reply.
		finish();
	}
}

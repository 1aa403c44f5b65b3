/*
 * 友盟分享 SDK 的 UMShareAPI 的替身:把平台应用返回的结果交给等待中的监听器。
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

	static final int REQUEST_CODE = 0x5348;
	private static final UMShareAPI API = new UMShareAPI();
	private SHARE_MEDIA platform;
	private UMShareListener listener;

	/**
	 * This stub ignores the context, while the real get uses it to set up the SDK.
	 */
	public static UMShareAPI get(Context context) {
		return API;
	}

	void pending(SHARE_MEDIA platform, UMShareListener listener) {
		this.platform = platform;
		this.listener = listener;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || listener == null) {
			return;
		}
		UMShareListener l = listener;
		SHARE_MEDIA p = platform;
		pending(null, null);
		if (resultCode == Activity.RESULT_OK) {
			l.onResult(p);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			l.onCancel(p);
		} else {
			l.onError(p, new Exception("分享失败:" + resultCode));
		}
	}
}

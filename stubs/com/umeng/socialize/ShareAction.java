/*
 * 友盟分享 SDK 的 ShareAction 的替身:没有分享服务,share() 用 ACTION_SEND
 * 把分享交给平台自己的应用,结果经 UMShareAPI.onActivityResult 回到监听器。
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA platform;
	private UMShareListener listener;
	private String text;
	private UMImage media;
	private String title;
	private String targetUrl;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(platform.getAppPackage());
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_TITLE, title);
		intent.putExtra("url", targetUrl);
		// The image goes only as its URL in a string extra, while the real SDK sends the picture
		// itself to the platform.
		intent.putExtra("img", media.getUrl());
		UMShareAPI.get(activity).pending(platform, listener);
		try {
			activity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			UMShareAPI.get(activity).pending(null, null);
			listener.onError(platform, e);
		}
	}
}

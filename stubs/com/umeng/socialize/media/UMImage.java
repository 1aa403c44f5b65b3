/*
 * 友盟分享 SDK 的 UMImage 的替身:只保存图片的URL。
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}

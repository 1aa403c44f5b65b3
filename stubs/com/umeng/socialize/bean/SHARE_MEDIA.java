/*
 * 友盟分享 SDK 的 SHARE_MEDIA 的替身:平台及接手分享的应用的包名。
 */
package com.umeng.socialize.bean;

/**
 * Only four of the real enum's platforms.
 */
public enum SHARE_MEDIA {
	WEIXIN("com.tencent.mm"),
	WEIXIN_CIRCLE("com.tencent.mm"),
	QQ("com.tencent.mobileqq"),
	QZONE("com.tencent.mobileqq");

	private final String appPackage;

	SHARE_MEDIA(String appPackage) {
		this.appPackage = appPackage;
	}

	public String getAppPackage() {
		return appPackage;
	}
}

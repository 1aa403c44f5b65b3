/*
 * 友盟自动更新 SDK 的替身:没有更新服务器,只保存两项设置,update 不提供更新。
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private static boolean updateOnlyWifi = true;
	private static boolean deltaUpdate = true;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setDeltaUpdate(boolean delta) {
		deltaUpdate = delta;
	}

	/**
	 * Does nothing in this stub, while the Umeng SDK checks its server for a newer version.
	 */
	public static void update(Context context) {
	}
}

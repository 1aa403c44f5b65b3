/*
 * Walks through an app start by hand, in the order Android would run it: it runs the launcher
 * activity, then the service and the activity that it started, and prints each component and the
 * page the WebView loaded. Each URL in the links property is then passed to the WebViewClient as a
 * click.
 */
package com.example.opalbb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 在Robolectric里像点击图标一样启动应用:mvn -q test -Dtest=RunApp -Dlinks=URL1,URL2
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// The launcher component is read from the manifest and printed, but SplashActivity is
		// built in any case.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("启动: " + launcher.getComponent().getClassName());
		Robolectric.buildActivity(SplashActivity.class, launcher).setup();

		// Robolectric only records started intents, so the service and the next activity are taken
		// from that queue and built here.
		Intent service = shadowOf(app).getNextStartedService();
		System.out.println("服务: " + service.getComponent().getClassName());
		Robolectric.buildService(UpdateJson.class, service).create();

		Intent main = shadowOf(app).getNextStartedActivity();
		System.out.println("界面: " + main.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		WebView view = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("页面: " + shadowOf(view).getLastLoadedUrl());

		// An unset property gives one empty string, and -Dlinks=a,,b gives a, an empty string and
		// b; the isEmpty check skips the empty ones.
		for (String link : System.getProperty("links", "").split(",")) {
			if (!link.isEmpty()) {
				view.getWebViewClient().shouldOverrideUrlLoading(view, link);
				System.out.println("点击 " + link + " -> " + shadowOf(view).getLastLoadedUrl());
			}
		}
	}
}

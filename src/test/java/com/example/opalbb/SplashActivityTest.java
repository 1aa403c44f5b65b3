/*
 * Robolectric tests of SplashActivity's start paths. A first launch should write the URL list to
 * the SD card, set firstStart to false in the config preferences, start UpdateJson and
 * MainActivity, and finish. A launch brought to front should only finish. A failed list write
 * should show a toast, leave the flag unwritten and still open MainActivity.
 */
package com.example.opalbb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void firstStartWritesListThenOpensHome() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File list = new File(Environment.getExternalStorageDirectory(), "Opalbb/urlList.json");
		// Without FLAG_ACTIVITY_BROUGHT_TO_FRONT the full start path runs.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

		assertTrue(new String(Files.readAllBytes(list.toPath()), "UTF-8").contains("gwc.html"));
		assertFalse(splash.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("firstStart", true));
		assertEquals(UpdateJson.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// 第二次启动不再写配置文件
		Files.write(list.toPath(), "[]".getBytes());
		Robolectric.buildActivity(SplashActivity.class, launcher).setup();
		// The list was replaced with [] before the second launch, so it still being [] shows that
		// launch did not rewrite it.
		assertEquals("[]", new String(Files.readAllBytes(list.toPath())));
	}

	@Test
	public void broughtToFrontOnlyFinishes() {
		Intent front = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, front).setup().get();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void failedListWriteIsTold() {
		// External storage points to a directory that is never created and is not set as mounted,
		// so the list write is expected to fail.
		ShadowEnvironment.setExternalStorageDirectory(new File("target/no-card/sdcard").getAbsoluteFile().toPath());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("初始化配置文件失败", ShadowToast.getTextOfLatestToast());
		// contains, not getBoolean, shows the flag was never written, because a stored true would
		// read the same as the default.
		assertFalse(splash.getSharedPreferences("config", Context.MODE_PRIVATE).contains("firstStart"));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Robolectric tests of how MainActivity's WebView handles links: each test hands a URL to the
 * view's WebViewClient as a click would, then checks the page the WebView last loaded and the
 * current URL kept in Variable. The result depends on the URL list file, Opalbb/urlList.json on
 * external storage.
 */
package com.example.opalbb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.opalbb.tools.MyCordovaWebViewClient;
import com.example.opalbb.tools.UrlUtils;
import com.example.opalbb.tools.Variable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String LOCAL = "file:///android_asset/www/html/";
	private static final String SHOP = "http://m.babyshop.example/index.php?m=app&c=";
	private WebView view;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The content frame's only child is the CordovaWebView that MainActivity passed to
		// setContentView.
		view = (WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** 像点击链接一样把URL交给页面的WebViewClient,检查加载的页面和当前URL */
	private void assertTap(String url, String loaded, String current) {
		view.getWebViewClient().shouldOverrideUrlLoading(view, url);
		assertEquals(loaded, shadowOf(view).getLastLoadedUrl());
		assertEquals(current, Variable.getCurrentUrl());
	}

	@Test
	public void showsHomeThroughInterceptingClient() {
		assertTrue(view.getWebViewClient() instanceof MyCordovaWebViewClient);
		assertEquals(LOCAL + "index.html", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void linksGoToLocalPages() throws Exception {
		UrlUtils.writeUrl();
		assertTap(SHOP + "cart&a=cart", LOCAL + "gwc.html", "gwc.html");
		// Query parameters of the shop URL, here id=5, are expected to carry over onto the local
		// page.
		assertTap(SHOP + "index&a=show&id=5", LOCAL + "show.html?id=5", "show.html?id=5");
		assertTap(SHOP + "member&a=login", LOCAL + "login.html", "login.html");
		// A URL with no list entry is expected to load unchanged and become the current URL.
		assertTap("http://other.example/page", "http://other.example/page", "http://other.example/page");
	}

	@Test
	public void listPageOutsideLocalFolderIsNotLoaded() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Opalbb/urlList.json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), ("[{\"oldUrl\":\"" + SHOP + "a\",\"newUrl\":\"../page.html\"}]").getBytes("UTF-8"));
		// The entry points to ../page.html, outside the html folder, so the shop URL itself is
		// expected to load.
		assertTap(SHOP + "a", SHOP + "a", SHOP + "a");
	}

	@Test
	public void withoutListNothingLoads() {
		Variable.setCurrentUrl("index.html");
		// The last loaded URL is still the home page from setUp, which shows no new page was
		// loaded; the current URL keeps the value set here.
		assertTap(SHOP + "cart&a=cart", LOCAL + "index.html", "index.html");
	}
}

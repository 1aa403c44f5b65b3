/*
 * Tests the UpdateJson service and HttpDownloader. setUp starts a server that answers from the
 * pages map and logs each requested path, writes the default URL list and keeps its text.
 * runUpdate publishes an update.json with a version and a list URL, creates the service and waits
 * for its threads. The tests compare the list file, the saved ver preference and the request log,
 * and tearDown restores the system properties and stops the server.
 */
package com.example.opalbb;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.example.opalbb.tools.HttpDownloader;
import com.example.opalbb.tools.UrlUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 商城服务器由本机的HttpServer扮演,应用的URL经http.proxyHost/http.proxyPort到达它
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJsonTest {

	/**
	 * A one-entry list that differs from the default list, so a replacement shows in the file.
	 */
	private static final String LIST = "[{\"oldUrl\":\"http://m.babyshop.example/new\",\"newUrl\":\"new.html\"}]";
	private final Map<String, String> pages = new HashMap<>();
	/**
	 * The server's handler thread adds paths while the test thread reads them, hence a thread-safe
	 * list.
	 */
	private final List<String> requested = new CopyOnWriteArrayList<>();
	private final Properties saved = (Properties) System.getProperties().clone();
	private HttpServer server;
	private File list;
	private String written;
	private SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below for http.proxyPort.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requested.add(path);
			byte[] body = pages.getOrDefault(path, "").getBytes("UTF-8");
			// Unknown paths get 404; a length of -1 tells HttpServer that no body follows, because
			// 0 would mean chunked.
			exchange.sendResponseHeaders(pages.containsKey(path) ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// FileTools在类加载时记下SD卡路径,所以各测试用同一个目录
		File card = new File("target/sdcard").getAbsoluteFile();
		card.mkdirs();
		// Deletes a newUrlList.json left by an earlier test, so each test starts without one.
		new File(card, "Opalbb/newUrlList.json").delete();
		ShadowEnvironment.setExternalStorageDirectory(card.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UrlUtils.writeUrl();
		list = new File(card, "Opalbb/urlList.json");
		// Keeps the default list's text to show later whether the service changed the file.
		written = read(list);
		sp = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		System.setProperties(saved);
		server.stop(0);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/** 像Android一样启动服务,并等它的线程结束 */
	private void runUpdate(String ver) throws Exception {
		pages.put("/update.json", "{\"ver\":\"" + ver + "\",\"url\":\"http://m.babyshop.example/list.json\",\"flag\":0}");
		Robolectric.buildService(UpdateJson.class).create();
		// buildService(...).create() only runs onCreate, so the threads doing the work are found
		// by a class name starting with UpdateJson's, as an inner class would have, and each is
		// joined for up to 10 s.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith(UpdateJson.class.getName())) {
				t.join(10000);
			}
		}
	}

	@Test
	public void newVersionReplacesList() throws Exception {
		pages.put("/list.json", LIST);
		runUpdate("1.0.2");
		assertEquals(LIST, read(list));
		assertEquals("1.0.2", sp.getString("ver", null));
		// 卡上没有旧列表时,新列表也要装上
		list.delete();
		runUpdate("1.0.3");
		assertEquals(LIST, read(list));
		assertEquals("1.0.3", sp.getString("ver", null));
	}

	@Test
	public void sameVersionDownloadsNothing() throws Exception {
		pages.put("/list.json", LIST);
		// With no ver saved, 1.0.1 is expected to count as the current version, so only
		// update.json is fetched.
		runUpdate("1.0.1");
		assertEquals("[/update.json]", requested.toString());
		assertEquals(written, read(list));
	}

	@Test
	public void failedDownloadKeepsListAndVersion() throws Exception {
		// pages has no /list.json, so the list request gets 404, and the old list and the unsaved
		// ver must stay.
		runUpdate("1.0.2");
		assertTrue(requested.contains("/list.json"));
		assertEquals(written, read(list));
		assertNull(sp.getString("ver", null));
	}

	@Test
	public void downloadGivesPageTextOrEmpty() {
		pages.put("/page", "第一行\n第二行");
		// Lines are expected to be joined without their line breaks, and a 404 to give an empty
		// string rather than throw.
		assertEquals("第一行第二行", new HttpDownloader().download("http://m.babyshop.example/page"));
		assertEquals("", new HttpDownloader().download("http://m.babyshop.example/missing"));
	}
}

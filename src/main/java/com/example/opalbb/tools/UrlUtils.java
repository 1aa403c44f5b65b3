/*
 * Keeps the URL map in /Opalbb/urlList.json on external storage and looks URLs up in it. writeUrl
 * writes a JSON array of objects, each holding 'oldUrl' then 'newUrl', and readeUrl relies on that
 * key order. readeUrl maps the show and login URL families by rule, without reading the file. Any
 * other URL is matched exactly against each oldUrl, and the result is its newUrl or an empty
 * string.
 */
package com.example.opalbb.tools;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 和URL相关的操作
 */
public class UrlUtils {
	
	@SuppressLint("NewApi")
	public static boolean  writeUrl() throws Exception {
		
		// If the directory cannot be made, opening the stream below throws, and SplashActivity
		// then keeps its first-start flag set.
		File f = new File(Environment.getExternalStorageDirectory()+"/Opalbb");
		if (!f.isDirectory()) {  
			f.mkdir();
		}  
		File file = new File(f.getAbsolutePath() , "urlList.json");
		// Any existing file is overwritten, including one installed by UpdateJson.
		FileOutputStream fos = new FileOutputStream(file);
		JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(fos, "UTF-8"));
		jsonWriter.beginArray();
		jsonWriter.beginObject();
		jsonWriter.name("oldUrl").value("http://m.babyshop.example/index.php?m=app&c=index&a=init");// 需要拦截的url
		jsonWriter.name("newUrl").value("index.html");// 要拦截的url重定向去加载的url
		jsonWriter.endObject();

		jsonWriter.beginObject();
		jsonWriter.name("oldUrl").value("http://m.babyshop.example/index.php?m=app&c=index&a=fenlei");
		jsonWriter.name("newUrl").value("classification.html");
		jsonWriter.endObject();

		jsonWriter.beginObject();
		jsonWriter.name("oldUrl").value("http://m.babyshop.example/index.php?m=app&c=cart&a=cart");
		jsonWriter.name("newUrl").value("gwc.html");
		jsonWriter.endObject();

		jsonWriter.beginObject();
		jsonWriter.name("oldUrl").value("http://m.babyshop.example/index.php?m=app&c=member&a=member");
		jsonWriter.name("newUrl").value("userCenter.html");
		jsonWriter.endObject();

		jsonWriter.beginObject();
		jsonWriter.name("oldUrl").value("http://m.babyshop.example/index.php?m=app&c=index&a=seacher");
		jsonWriter.name("newUrl").value("classification.html");
		jsonWriter.endObject();

		jsonWriter.beginObject();
		// This entry matches only this exact string, because readeUrl compares with equals, not by
		// prefix.
		jsonWriter.name("oldUrl").value("http://m.babyshop.example/index.php?m=app&c=index");
		jsonWriter.name("newUrl").value("index.html");
		jsonWriter.endObject();
		jsonWriter.endArray();

		Log.i("写JSON", "JSON数据写入完毕！");
		// Closing the writer flushes and closes the file stream too; the method either returns
		// true or throws.
		jsonWriter.close();
		
		return true;
	}
	/**
	 * 根据拦截的URL读取对应的本地页面的URL
	 * @param url
	 * @return String
	 * @throws Exception
	 */
	@SuppressLint("NewApi")
	public static String readeUrl(String url) throws Exception {
		
		String stUrl ="";
		//如果当前URL是购买页面的URL,则让URL重新跳转到show.html页面
		if (url.contains("http://m.babyshop.example/index.php?m=app&c=index&a=show&")) {

			stUrl = url.replace("http://m.babyshop.example/index.php?m=app&c=index&a=show&","show.html?");
		}else if (url.contains("http://m.babyshop.example/index.php?m=app&c=member&a=login")) {
			/* 登录页面的URL直接跳转到本地登录页 */
			stUrl="login.html";
			
		}else {
			// 字节输入流
			String filePaht= Environment.getExternalStorageDirectory().getAbsolutePath() + "/Opalbb/urlList.json";
			FileInputStream fileinputStream = new FileInputStream(filePaht);
			JsonReader jsonReader = new JsonReader(new InputStreamReader(fileinputStream, "UTF-8"));
			// Each object must give oldUrl first and newUrl second; any other key or order leaves
			// a value unread, so the next nextName throws to the caller.
			jsonReader.beginArray();
			//[{},{},{}]
			while (jsonReader.hasNext()) {//{},{},{}
				jsonReader.beginObject();
				Log.i("读取JSON","000000");
				while (jsonReader.hasNext()) {//oldurl newurl
					String oldUrlStr = jsonReader.nextName();
					Log.i("读取JSON","111111"+oldUrlStr);
					if (oldUrlStr.equals("oldUrl")) {
						Log.i("读取JSON","222222");
						String oldUrl = jsonReader.nextString();
						Log.i("读取JSON","666666"+oldUrl);
						// The match is exact, so an extra query parameter or a trailing slash
						// misses. The scan goes on after a hit, so a later matching entry
						// overrides an earlier one.
						if (oldUrl.equals(url)) {
							Log.i("读取JSON","333333"+oldUrl);
							String newUrlStr = jsonReader.nextName();
							if (newUrlStr.equals("newUrl")) {
								Log.i("读取JSON","444444");
								String newUrl = jsonReader.nextString();
								// 只接受www/html目录里的页面,带目录的路径可能跳出该目录
								if (!newUrl.replaceAll("[?#].*", "").matches(".*[/\\\\].*")) {
									stUrl=newUrl;
									Log.i("读取JSON", "拦截成功"+newUrl);
								}
							}
						} else {// 跳过不匹配的newUrl
							String newUrlStr = jsonReader.nextName();
							jsonReader.nextString();
							Log.i("读取JSON","555555"+newUrlStr);
						}
					}else {
						stUrl="";
					}
				}
				jsonReader.endObject();
			}
			jsonReader.endArray();
			jsonReader.close();
		}
		return stUrl;
	}
}

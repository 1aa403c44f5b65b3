package com.example.opalbb.tools;

import org.json.JSONObject;

/**
 * 访问网络类:获取URL返回的JSON数据
 */
public class HttpRequestTools {

	/**
	 * 根据URL读取JSON数据
	 * @param url
	 * @return JSONObject
	 * @throws Exception
	 */
	public JSONObject getHttpJson(String url) throws Exception {
		return new JSONObject(new HttpDownloader().download(url));
	}
}

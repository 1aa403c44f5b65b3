/*
 * Downloads a URL into a file under the external storage root, or reads a URL's whole body into a
 * string. downFile reports expected outcomes as the status codes in its Javadoc, which UpdateJson
 * branches on. It still throws on network or file errors. download catches every exception and
 * returns an empty string instead.
 */
package com.example.opalbb.tools;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 访问网络类:下载文件到SD指定目录下
 */
public class HttpDownloader {
	/**
	 * Only download sets this field; downFile uses a local URL.
	 */
	private URL url = null;
	private static final String TAG="HttpDownloader";
	/**
	 * 
	 * @param urlStr,path,fileName
	 * @return 0. 表示文件下载成功
	 *  1. 表示文件已经存在，删除该文件，不下载
	 *  -1. 表示当前访问资源的HTTP请求返回错误码,不等于200就返回-1
	 *  -2. 表示下载文件长度不大于0
	 *  -3. 表示输入流为空
	 *  -4. 表示本地不存在SD卡
	 */
	public int downFile(String urlStr, String path, String fileName) throws Exception {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		int state = 0;
		//得到外部存储设备的目录/mnt/sdcard或/storage/sdcard0
		String fullPath=Environment.getExternalStorageDirectory().getAbsolutePath()+path;
		//表示当前外部存储设备可读可写，表明SD卡被正常的挂装在手机上
		String sdState=Environment.getExternalStorageState();
		//当本地有SD卡的时候,更新文件,没有则无作为
		if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
			// 判断文件是否存在
			 if (FileTools.SDFileExist(fullPath + fileName)) { 
				 //说明文件已经下载下来了,但还没重命名
				 FileTools.deleteSDFile("/Opalbb/newUrlList.json");
				 // The delete uses the fixed '/Opalbb/newUrlList.json' path rather than path and
				 // fileName. No download is made in this case, so the next call starts afresh.
				 state=1;
			 } else {
				
				URL downUrl = new URL(urlStr);// 创建一个Url对象
				HttpURLConnection urlConnection = (HttpURLConnection) downUrl.openConnection();// 发送网络连接请求
				//设置连接超时为10s
				urlConnection.setConnectTimeout(10*1000);
				//判断响应码,200表示请求成功
				if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) { 
					inputStream = urlConnection.getInputStream();// 得到HTTP输入流
					int length = urlConnection.getContentLength();// 得到文件大小
					Log.i(TAG, "文件大小:"+length);
					// getContentLength returns -1 when the server sends no length, e.g. a chunked
					// response, so such responses give -2 and write nothing.
					if(length<=0){
						//下载文件失败
						state=-2;
					}else {
						if (inputStream!=null) {
							File file = new File(fullPath + fileName);
							fos = new FileOutputStream(file);
							Log.i(TAG, "保存地址:" + fullPath);
							int buffSize = 1024;
							byte[] buf = new byte[buffSize];
							int ch = 0;// 读取到的字节数
							// finally closes both streams even if a read or write throws. The
							// exception then reaches the caller and leaves a partial file, which
							// the next call finds and deletes as state 1.
							try {
								while ((ch = inputStream.read(buf)) != -1) {
									fos.write(buf, 0, ch);
								}
							} finally {
								inputStream.close();
								fos.close();
							}
							Log.i(TAG, "保存成功");
							state=0;
						}else {
							//输入流为空
							state=-3;
						}
					}
					
				} else {
					Log.i(TAG, urlConnection.getResponseCode() + "");
					//访问错误
					state=-1;
				}
			} 
		}else {
			//本地不存在SD卡
			state=-4;
		}
		return state;
	}
	/**
	 * 将网页数据读入到StringBuffer中并返回
	 * @param urlStr
	 */
	public String download(String urlStr) {
		// readLine drops line breaks, so e.g. a body 'a\nb' comes back as 'ab'.
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		try {
			url = new URL(urlStr);// 创建一个URL对象
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();// 发送URL请求并且得到请求的数据
			buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));// 通过输入流获取html数据
			while ((line = buffer.readLine()) != null) {
				sb.append(line);// 分行读取
			}
		} catch (Exception e) {
			e.printStackTrace();
			sb.setLength(0);// 读不完整就返回空串
		} finally {
			try {
				if (buffer != null) {
					buffer.close();// 关闭输入流
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}

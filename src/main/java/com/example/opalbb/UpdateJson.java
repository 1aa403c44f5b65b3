/*
 * Background service that refreshes the URL map on external storage, but only if the device has an
 * active network when the service is created. checkUpdate fetches JSON from the updateurl resource
 * on a new thread. When its 'ver' differs from the stored one, it downloads 'url' to
 * /Opalbb/newUrlList.json, deletes urlList.json and renames the new file into place. The new
 * version goes into the shared 'config' preferences only after the rename succeeds, so a failed
 * swap is retried on the next start.
 */
package com.example.opalbb;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.example.opalbb.tools.FileTools;
import com.example.opalbb.tools.HttpDownloader;
import com.example.opalbb.tools.HttpRequestTools;

import org.json.JSONObject;

/**
 * 服务类:更新配置文件的实现类
 */
public class UpdateJson extends Service {

	private static final String TAG = "后台检查更新json文件UpdateJson";
	private SharedPreferences sp;
	private String myUrl="";

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "服务已启动");
		// 获取连接属性管理
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		ConnectivityManager conn = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = conn.getActiveNetworkInfo();
		// 连接的网络是否可用
		if (net != null && net.isAvailable()) {
			Log.i(TAG, "设备联网正常");
			// 检测更新
			checkUpdate();
		}
	}
	/**
	 * Returning null means the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 检测更新
	 */
	private void checkUpdate() {

		new Thread() {
			@Override
			public void run() {
				try {
					HttpRequestTools hrt = new HttpRequestTools();
					JSONObject json = hrt.getHttpJson(UpdateJson.this.getString(R.string.updateurl));// 根据updateurl获取json数据
					// Any difference triggers a download, higher or lower; e.g. remote '1.0.2'
					// against the default '1.0.1' downloads, while equal strings take the else
					// branch.
					if (!json.getString("ver").equals(sp.getString("ver", "1.0.1"))) {
							Log.i(TAG, "最新拦截列表版本号:"+json.getString("ver"));
							myUrl=json.getString("url");
							Log.i(TAG, "获取的URL："+json.getString("url"));
							HttpDownloader httpDownloader = new HttpDownloader();
							int result = httpDownloader.downFile(myUrl, "/Opalbb/", "newUrlList.json");//返回一个结果
							// The codes come from HttpDownloader.downFile; -1, -2 and -3 fall
							// through with nothing done.
							if (result == 0) {
								// 下载成功，则删除旧的urlList.json，并把新下载的newUrlList.json重命名为urlList.json
								boolean success = FileTools.deleteSDFile("/Opalbb/urlList.json");
								if (success) {
									Log.i(TAG, "删除成功");
								}
								if (FileTools.renameFile("/Opalbb/newUrlList.json", "/Opalbb/urlList.json")) {
									Log.i(TAG, "重命名成功");
									// 存放
									sp.edit().putString("ver", json.getString("ver")).commit();
								}
							} else if (result == -4) {
								// 等于-4代表本地不存在SD卡,提示要在主线程里弹出
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getApplicationContext(),
												R.string.SDCARD_ERROR, Toast.LENGTH_SHORT).show();
									}
								});
							} else if (result == 1) {
								// 等于1代表文件已经存在，所以删除该文件
								FileTools.deleteSDFile("/Opalbb/newUrlList.json");
							}
					} else {
						json.getInt("flag");
					}
				} catch (Exception e) {
					// Network, JSON and file errors all end here, and the stored version stays
					// unchanged.
					Log.e(TAG, "检查更新失败", e);
				}
			};
		}.start();
	}
}

/*
 * Launch screen that sets up local data on a cold start and then hands over to MainActivity. After
 * the update agent and layout setup, resumeApp finishes the activity when it was only brought to
 * the front, and init runs only if that did not happen. On first start init writes the URL map
 * with UrlUtils.writeUrl. It clears the 'firstStart' flag in the shared 'config' preferences only
 * after that write succeeds, so a failed write is retried on the next launch. UpdateJson reads the
 * same 'config' preferences.
 */
package com.example.opalbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.opalbb.tools.UrlUtils;
import com.umeng.update.UmengUpdateAgent;

/**
 * 启动页
 */
public class SplashActivity extends Activity {

	private SharedPreferences sp;

	private static final String TAG = "SplashActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 友盟更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.update(this);
		StatService.setSessionTimeOut(60);
		setContentView(R.layout.activity_splash);
		resumeApp();
		if (!isFinishing()) {
			init();
		}
	}

	/* 如果Activity是被带到前台的,就直接结束自己 */
	private void resumeApp() {
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		}
	}

	/**
	 * 首次启动时写入json配置文件,然后开启服务并进入首页
	 */
	private void init() {
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);

		boolean first = sp.getBoolean("firstStart", true);
		if (first) {
			try {
				UrlUtils.writeUrl();
				sp.edit().putBoolean("firstStart", false).commit();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "初始化配置文件失败", Toast.LENGTH_SHORT).show();
			}
		}
		
		// 开启服务
		Intent intent = new Intent(this, UpdateJson.class);// 启动服务
		// The update service is started whether or not the first-start write succeeded.
		startService(intent);// 启动服务
		// 跳转首页
		enterHome();
	}

	/**
	 * 进入首页
	 */
	private void enterHome() {
		Intent intent = new Intent(this, MainActivity.class);// 界面间跳转
		startActivity(intent);
		// activity结束
		finish();
	}
}

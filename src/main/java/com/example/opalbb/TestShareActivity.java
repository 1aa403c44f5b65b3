/*
 * Bottom-sheet share picker: the window is stretched to full width and pinned to the bottom, and
 * each button in the layout routes through onClick. The share title, link, description and image
 * come from the launching intent's extras. Four buttons build a ShareAction for one platform with
 * the same text, image, title and link, and another sends the title plus the link to the system
 * chooser. The progress bar is shown when a share starts and is hidden by the listener callbacks
 * or by onActivityResult.
 */
package com.example.opalbb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 整合友盟一键分享时的分享选择
 */
public class TestShareActivity extends Activity {


	private static String TAG = "TestShareActivity";
	private ProgressBar proBar;
	/**
	 * These defaults are replaced in onCreate by the intent extras.
	 */
	private String shareCon = "推荐给你个进口母婴特卖的网站,物美价廉哦";
    private String title="进口母婴,正品特卖";
    private String url ="";
	private String img = "http://m.babyshop.example/logo-mini.jpg";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度设置为全屏宽
		lp.gravity = Gravity.BOTTOM;// 设置对话框置底部
		getWindow().setAttributes(lp);
		proBar = this.findViewById(R.id.pro_bar);
		// Each extra replaces its field even when absent, because getStringExtra returns null for
		// a missing key.
		title=getIntent().getStringExtra("title");
		url=getIntent().getStringExtra("url");
		shareCon=getIntent().getStringExtra("desc");
		img=getIntent().getStringExtra("img");
		Log.i(TAG,String.valueOf(url));
		// Only the link gets a fallback, to the site home page; title, desc and img keep whatever
		// the intent supplied, null included.
		if (url==null||url.isEmpty()) {
			url="http://m.babyshop.example";
		}
	}

	/**
	 * @param view
	 *            点击事件信息参数封装在View对象中，在点击事件方法中，可以直接使用view，不用通过findViewById查找
	 */
	public void onClick(View view) {
		// The image is built before the switch, so every click creates it, even the close button.
		UMImage image = new UMImage(TestShareActivity.this, img);
		switch (view.getId()) {
		case R.id.app_share_wx://分享到微信
			new ShareAction(this)
					.setPlatform(SHARE_MEDIA.WEIXIN)
					.setCallback(umShareListener)
					.withText(shareCon)
					.withMedia(image)
					.withTitle(title)
					.withTargetUrl(url)
					.share();
			 //设置ProgressBar可见
			proBar.setVisibility(View.VISIBLE);
			break;
		case R.id.app_share_wx_circle://分享到微信朋友圈
			new ShareAction(this)
			.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
			.setCallback(umShareListener)
			.withText(shareCon)
			.withMedia(image)
			.withTitle(title)
			.withTargetUrl(url)
			.share();
			//设置ProgressBar可见
			proBar.setVisibility(View.VISIBLE);
		break;
		case R.id.app_share_qq://分享到QQ好友					
			new ShareAction(this)
			.setPlatform(SHARE_MEDIA.QQ)
			.setCallback(umShareListener)
			.withText(shareCon)
			.withMedia(image)
			.withTitle(title)
			.withTargetUrl(url)
			.share();
			  //设置ProgressBar可见
				proBar.setVisibility(View.VISIBLE);
		break;
		case R.id.app_share_qq_zone://分享到QQ空间
			new ShareAction(this)
			.setPlatform(SHARE_MEDIA.QZONE)
			.setCallback(umShareListener)
			.withText(shareCon)
			.withMedia(image)
			.withTitle(title)
			.withTargetUrl(url)
			.share();
			  //设置ProgressBar可见
				proBar.setVisibility(View.VISIBLE);
			break;
		case R.id.app_share_other://分享到其他地方
			 // Title and link are joined without a separator, e.g. title 'A' and link 'B' give
			 // 'AB'.
			 this.shareApplication(title+url);//利用Android系统里通过Intent来启动系统已有的分享
			 proBar.setVisibility(View.VISIBLE);
			break;
		case R.id.close_share://关闭分享
			this.finish();
			break;

		default:
			break;
		}

	}

	/**
	 * One listener serves all four ShareAction branches: every outcome hides the progress bar,
	 * while only success and failure also show a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// 分享成功后弹出的提示
			Toast.makeText(TestShareActivity.this, " 分享成功",
					Toast.LENGTH_SHORT).show();
			  //设置ProgressBar隐藏
			proBar.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(TestShareActivity.this, " 分享失败",
					Toast.LENGTH_SHORT).show();
			  //设置ProgressBar隐藏
			proBar.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			proBar.setVisibility(View.INVISIBLE);
		}
	};

	/**
	 * The result is forwarded to UMShareAPI so the share SDK can finish its platform flow. This
	 * also covers the return from the ACTION_SEND chooser started with request code 0, so the bar
	 * is hidden in both cases.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		//从系统分享返回时隐藏ProgressBar
		proBar.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The intent is started for a result so that coming back from the chooser reaches
	 * onActivityResult and hides the progress bar.
	 */
	private void shareApplication(String content) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		startActivityForResult(intent, 0);
	}

}

/*
 * Robolectric tests of TestShareActivity with the Umeng stubs: open starts it with title, url,
 * desc and img extras, and shareToWeixin clicks the WeChat button and takes the intent sent for a
 * result. Feeding that intent back with a result code checks the toast and the progress bar for
 * success, cancel and failure.
 */
package com.example.opalbb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestShareActivityTest {

	private TestShareActivity open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestShareActivity.class)
				.putExtra("title", "奶粉").putExtra("url", url)
				.putExtra("desc", "特卖").putExtra("img", "http://m.babyshop.example/a.jpg");
		return Robolectric.buildActivity(TestShareActivity.class, intent).setup().get();
	}

	private Intent shareToWeixin(TestShareActivity share) {
		share.findViewById(R.id.app_share_wx).performClick();
		// The ShareAction stub sends with startActivityForResult, so the intent comes from the
		// for-result queue.
		return shadowOf(share).getNextStartedActivityForResult().intent;
	}

	@Test
	public void weixinGetsTheShareAndAnswers() {
		TestShareActivity share = open("http://m.babyshop.example/p");
		View bar = share.findViewById(R.id.pro_bar);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		Intent sent = shareToWeixin(share);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// com.tencent.mm is the package that the SHARE_MEDIA stub gives for WEIXIN.
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("奶粉", sent.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("特卖", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("http://m.babyshop.example/p", sent.getStringExtra("url"));
		// The progress bar is expected to show while a share waits and to hide again for every
		// result.
		assertEquals(View.VISIBLE, bar.getVisibility());

		// receiveResult looks up the request code used for this intent, so onActivityResult gets
		// the code the ShareAction stub passed.
		shadowOf(share).receiveResult(sent, Activity.RESULT_OK, null);
		assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, bar.getVisibility());

		// Clearing the earlier toast lets assertNull show that a cancel shows no toast.
		ShadowToast.reset();
		shadowOf(share).receiveResult(shareToWeixin(share), Activity.RESULT_CANCELED, null);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		assertNull(ShadowToast.getLatestToast());

		// RESULT_FIRST_USER is neither OK nor CANCELED, so the UMShareAPI stub reports it through
		// onError.
		shadowOf(share).receiveResult(shareToWeixin(share), Activity.RESULT_FIRST_USER, null);
		assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, bar.getVisibility());
	}

	@Test
	public void otherSendsTitleAndHomeUrlAndCloseFinishes() {
		// With a null url, the shop's home address is expected, appended straight after the title.
		TestShareActivity share = open(null);
		share.findViewById(R.id.app_share_other).performClick();
		Intent sent = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("奶粉http://m.babyshop.example", sent.getStringExtra(Intent.EXTRA_TEXT));
		share.findViewById(R.id.close_share).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void callbackActivitiesAreDeclaredAndClose() throws Exception {
		// getActivityInfo throws NameNotFoundException if the activity is missing from the
		// manifest, which fails the test; each activity must also finish as soon as it is created.
		for (Class<? extends Activity> c : new Class[] {WXEntryActivity.class, WBShareActivity.class}) {
			RuntimeEnvironment.getApplication().getPackageManager()
					.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), c), 0);
			assertTrue(Robolectric.buildActivity(c).setup().get().isFinishing());
		}
	}
}

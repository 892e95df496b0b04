/*
 * Base activity for the app's screens. onCreate stores the newest activity as the shared instance
 * that other code uses as its context, then reads screen metrics through LayoutScaler and starts
 * analytics and update checks. onResume and onPause report to the analytics agent, and subclasses
 * set page to the ViewProvider they show.
 */
package com.sollenor.browser.tv;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.sollenor.browser.tv.common.util.LayoutScaler;
import com.sollenor.browser.tv.player.ViewProvider;

public class BaseActivity extends Activity {
	private static BaseActivity instance = null;

	public static BaseActivity getInstance() {
		if (instance == null) {
			instance = new BaseActivity();
		}
		return instance;
	}

	/**
	 * Set by subclasses in onCreate; its createView supplies their content view.
	 */
	protected ViewProvider page;

	/**
	 * Ends the whole process at once, bypassing the activity finish path.
	 */
	public static void killApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public final ViewProvider getPage() {
		return page;
	}

	public final void finishWithAnimation() {
		overridePendingTransition(0, R.anim.fade);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initScreen, which reads display metrics through getInstance().
		instance = this;
		LayoutScaler.initScreen();

		// umeng
		MobclickAgent.setDebugMode(false);
		UmengUpdateAgent.update(instance);
		UmengUpdateAgent.setUpdateOnlyWifi(false);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // umeng
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // umeng
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

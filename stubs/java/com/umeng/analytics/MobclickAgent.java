package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent, an outside service that is not served here. It records
 * and sends nothing.
 */
public final class MobclickAgent {

	private MobclickAgent() {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update agent, an outside service that is not served here. It asks no
 * server and never offers an update.
 */
public final class UmengUpdateAgent {

	private UmengUpdateAgent() {
	}

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}
}

/*
 * Carries a resolved address from any thread back to the UI: onResult posts a ResultTask with
 * page, item and result, null included.
 */
package com.sollenor.browser.tv.player;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.common.util.ResultCallback;
import com.sollenor.browser.tv.model.VideoItem;

final class ResultListener implements ResultCallback {
	final PlayerPage page;
	private final VideoItem item;

	ResultListener(PlayerPage playerPage, VideoItem video) {
		page = playerPage;
		item = video;
	}

	public final void onResult(String result) {
		BaseActivity.getInstance().runOnUiThread(new ResultTask(this, item, result));
	}
}

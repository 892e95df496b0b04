/*
 * UI-thread step after resolution: the item's title becomes the subtitle, then loadPage runs,
 * which ignores a null result.
 */
package com.sollenor.browser.tv.player;

import com.sollenor.browser.tv.model.VideoItem;

final class ResultTask implements Runnable {
	private final VideoItem item;
	private ResultListener listener;
	private final String result;

	ResultTask(ResultListener resultListener, VideoItem video, String url) {
		listener = resultListener;
		item = video;
		result = url;
	}

	public final void run() {
		listener.page.subtitle = item.getTitle();
		listener.page.loadPage(result);
	}
}

package com.sollenor.browser.tv.player;

import com.sollenor.browser.tv.model.VideoItem;

final class LoadingTask implements Runnable {
	private final VideoItem item;
	private PlayerPage page;

	LoadingTask(PlayerPage playerPage, VideoItem i) {
		page = playerPage;
		item = i;
	}

	/**
	 * Runs on the UI thread. The item's title becomes the subtitle shown beside the current title.
	 */
	public final void run() {
		page.subtitle = item.getTitle();
		page.tipView.setText(String.format("%s  %s  %s", "正在加载:", page.title,
				page.subtitle));
		page.tipView.show();
	}
}

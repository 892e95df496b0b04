/*
 * UI-thread task announcing the next entry: with an item it sets the page subtitle to its title
 * and shows title and subtitle; with null it shows a fixed message. Either tip stays 10000 ms.
 */
package com.sollenor.browser.tv.player;

import com.sollenor.browser.tv.model.VideoItem;

final class PreviewTask implements Runnable {
	private final VideoItem item;
	private PlayerPage page;

	PreviewTask(PlayerPage playerPage, VideoItem i) {
		page = playerPage;
		item = i;
	}

	public final void run() {
		if (item != null) {
			page.subtitle = item.getTitle();
			page.tipView.setText(String.format("%s  %s  %s", "预计一分钟后播放:",
					page.title, page.subtitle));
		} else {
			page.tipView.setText("接下来没有要播放的影片.");
		}
		page.tipView.showBriefly(10000);
	}
}

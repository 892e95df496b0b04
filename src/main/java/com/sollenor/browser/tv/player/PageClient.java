/*
 * Sends any navigation whose address contains "play" to the page fetcher instead of loading it;
 * other addresses get default handling.
 */
package com.sollenor.browser.tv.player;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageClient extends WebViewClient {
	private WebPageView page;

	PageClient(WebPageView view) {
		page = view;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// true tells the WebView this load is taken over.
		boolean r = true;
		if (url.contains("play")) {
			page.fetcher.fetch(url);
		} else {
			r = super.shouldOverrideUrlLoading(view, url);
		}
		return r;
	}
}

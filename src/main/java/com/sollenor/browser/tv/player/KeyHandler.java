/*
 * Key listener for the web view: a Back press goes back in page history, or kills the process when
 * there is none. Other keys and every key-up are left to the view.
 */
package com.sollenor.browser.tv.player;

import android.view.KeyEvent;
import android.view.View;

import com.sollenor.browser.tv.BaseActivity;

final class KeyHandler implements View.OnKeyListener {
	private WebPageView page;

	KeyHandler(WebPageView view) {
		page = view;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Stays true only for a handled Back press, keeping the web view from also acting on it.
		boolean r = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK && page.webView != null
					&& page.webView.canGoBack()) {
				page.webView.goBack();
			} else if (keyCode == KeyEvent.KEYCODE_BACK && page.webView != null
					&& !page.webView.canGoBack()) {
				BaseActivity.killApp();
			} else {
				r = false;
			}
		} else {
			r = false;
		}
		return r;
	}
}

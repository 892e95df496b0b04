/*
 * Browser screen. createView builds, once, a full-size WebView with JavaScript on, wide viewport,
 * PageClient for navigation and KeyHandler for keys, and loadHome opens the portal index.
 * Navigation to "play" addresses goes to a PageFetcher built with a MessageHandler, which launches
 * the player on message 0.
 */
package com.sollenor.browser.tv.player;

import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.common.util.LayoutScaler;
import com.sollenor.browser.tv.player.fetch.PageFetcher;

public final class WebPageView implements ViewProvider {

	WebView webView;
	private RelativeLayout root;
	PageFetcher fetcher = null;
	/**
	 * Made with the object, so the handler binds to the creating thread's looper, the UI thread
	 * when MainActivity creates the page.
	 */
	private Handler handler = new MessageHandler(this);

	public WebPageView() {
		fetcher = new PageFetcher(handler);
	}

	@Override
	public final View createView() {
		if (root == null) {
			BaseActivity context = BaseActivity.getInstance();
			root = new RelativeLayout(context);

      webView = new WebView(context);
      // WRAP_CONTENT maps to FILL_PARENT in layoutParams, so the web view fills the root.
      root.addView(webView, LayoutScaler.layoutParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);

			webView.setFocusable(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);

      webView.setWebViewClient(new PageClient(this));
			webView.setOnKeyListener(new KeyHandler(this));
		}
		return root;
	}

	/**
	 * createView must have run first, since it creates webView.
	 */
	public final void loadHome() {
		webView.requestFocus();
		webView.loadUrl("http://www.videoportal.example/tv/index.php");
	}

}

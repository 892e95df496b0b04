/*
 * Shows a WebPageView: the page is made once, its root is detached from any old parent and set as
 * content, then the home page loads.
 */
package com.sollenor.browser.tv;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sollenor.browser.tv.player.WebPageView;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (page == null) {
			page = new WebPageView();
		}
		View view = page.createView();
		// createView hands back the same cached root, which may still sit in an earlier window.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		setContentView(view);
		((WebPageView) page).loadHome();
	}
}

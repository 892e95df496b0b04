/*
 * Full-screen player screen. onCreate takes the video address from a VIEW intent's data, or else
 * from the "videopath" and "parserUrl" extras, and builds a PlayerPage; onResume passes both to
 * the page. Every key event goes to PlayerPage.handleKey, and touches go first to the gesture
 * overlay tagged "tt-vbv".
 */
package com.sollenor.browser.tv;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sollenor.browser.tv.player.PlayerPage;
import com.sollenor.browser.tv.player2.GestureControlView;

public class TTPlayerActivity extends BaseActivity {
	private String videoUrl;
	private String parserUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String intentAction = intent.getAction();
		// With a VIEW intent the address comes from its data and parserUrl stays null.
		if (!TextUtils.isEmpty(intentAction)
				&& intentAction.equals(Intent.ACTION_VIEW)) {
			videoUrl = intent.getDataString();
		}
		// Also the fallback when a VIEW intent carries no data.
		if (TextUtils.isEmpty(videoUrl)) {
			videoUrl = intent.getStringExtra("videopath");
			parserUrl = intent.getStringExtra("parserUrl");

		}

		if (page == null) {
			page = new PlayerPage();
		}

		View view = page.createView();
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads on the first resume only. Later ones keep what plays; a surface made anew opens
		// the video again.
		if (videoUrl != null) {
			((PlayerPage) page).loadPage(videoUrl);
			((PlayerPage) page).resolveUrl(parserUrl);
			videoUrl = null;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		((PlayerPage) page).handleKey(event);
		// Returning true, without calling super, marks every key as consumed, so Back never
		// finishes the activity by default; PlayerPage decides what it does.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean r = false;
		// Returns the cached root, not a new layout.
		View container = page.createView();
		View gesture = container.findViewWithTag("tt-vbv");
		if (gesture != null && gesture instanceof GestureControlView) {
			r = ((GestureControlView) gesture).getGestureDetector()
					.onTouchEvent(event);
		}
		// If the detector did not take the event, a finger lift still schedules the overlay to
		// hide and the event gets default handling.
		if (!r) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				View overlay = page.createView().findViewWithTag("tt-vbv");
				if (overlay != null
						&& overlay instanceof GestureControlView) {
					((GestureControlView) overlay).scheduleHide();
				}
				break;
			}
			r = super.onTouchEvent(event);
		}
		return r;
	}

}

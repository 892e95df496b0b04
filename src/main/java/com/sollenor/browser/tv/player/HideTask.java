package com.sollenor.browser.tv.player;

import android.view.View;

import com.sollenor.browser.tv.BaseActivity;

/**
 * Shows the video view again before the activity finishes with its animation.
 */
final class HideTask implements Runnable {
    private PlayerPage player;
    HideTask(PlayerPage p) {
        player = p;
    }

    @Override
    public final void run() {
        player.videoView.setVisibility(View.VISIBLE);
        BaseActivity.getInstance().finishWithAnimation();
    }
}

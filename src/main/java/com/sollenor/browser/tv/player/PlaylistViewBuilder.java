package com.sollenor.browser.tv.player;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.common.util.LayoutScaler;
import com.sollenor.browser.tv.player2.ListPanel;

final class PlaylistViewBuilder implements Runnable {
    private PlaylistCallback callback;

    PlaylistViewBuilder(PlaylistCallback cb) {
        callback = cb;
    }

    @Override
    public final void run() {
        // Runs on the UI thread. The data is set before the panel is attached and shown.
        callback.callback.playerActive = true;
        callback.callback.fullscreenPlayer = new ListPanel(BaseActivity.getInstance());
        callback.callback.fullscreenPlayer.setTag("list");
        callback.callback.fullscreenPlayer.setData(callback.callback.videoList);
        callback.callback.root.addView(callback.callback.fullscreenPlayer, LayoutScaler.layoutParams(0, 0, -2, -2));
        callback.callback.fullscreenPlayer.show();
    }
}

/*
 * Runs on the UI thread after PlaylistCallback has filled page.videoList. It marks the page as
 * having a playlist, creates a ListPanel tagged "list" with that list, adds it to the page root
 * and shows it.
 */
package com.sollenor.browser.tv.player;

import android.widget.RelativeLayout;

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
        // PreparedListener reads this flag to decide whether the subtitle goes into the control
        // bar's file name.
        callback.page.hasPlaylist = true;
        callback.page.listPanel = new ListPanel(BaseActivity.getInstance());
        callback.page.listPanel.setTag("list");
        callback.page.listPanel.setData(callback.page.videoList);
        // Position 0,0, with the WRAP_CONTENT constants passed to LayoutScaler.layoutParams as the
        // width and height.
        callback.page.root.addView(callback.page.listPanel, LayoutScaler.layoutParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        callback.page.listPanel.show();
    }
}

/*
 * Stores the latest buffering percentage on the VideoView, then passes the update to the view's
 * own buffering listener if one is set.
 */
package com.sollenor.browser.tv.player2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InnerBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    private VideoView host;

    InnerBufferingListener(VideoView v) {
        host = v;
    }


    @Override
    public final void onBufferingUpdate(IMediaPlayer mp, int percent) {
        host.bufferPercent = percent;

        if (host.onBufferingUpdateListener != null) {
            host.onBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }
}

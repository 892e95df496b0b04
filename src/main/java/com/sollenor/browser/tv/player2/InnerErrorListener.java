/*
 * On a player error, sets the VideoView's current and target states to STATE_ERROR and passes the
 * error to the view's error listener if one is set. It returns true in every case.
 */
package com.sollenor.browser.tv.player2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InnerErrorListener implements IMediaPlayer.OnErrorListener {
    private VideoView host;

    InnerErrorListener(VideoView v) {
        host = v;
    }


    @Override
    public final boolean onError(IMediaPlayer mediaPlayer, int framework_err, int impl_err) {
        host.currentState = VideoView.STATE_ERROR;
        host.targetState = VideoView.STATE_ERROR;

        if (host.onErrorListener != null) {
            host.onErrorListener.onError(host.mediaPlayer, framework_err, impl_err);
        }

        return true;
    }
}

/*
 * Passes seek completion to the VideoView's seek listener; with none set, the event is dropped.
 */
package com.sollenor.browser.tv.player2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InnerSeekListener implements IMediaPlayer.OnSeekCompleteListener{
    private VideoView host;

    InnerSeekListener(VideoView v) {
        host = v;
    }


    @Override
    public final void onSeekComplete(IMediaPlayer mp) {
        if (host.onSeekCompleteListener != null)
            host.onSeekCompleteListener.onSeekComplete(mp);
    }
}

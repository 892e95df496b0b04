/*
 * Passes player info events to the VideoView's info listener when one is set, and otherwise
 * handles buffering itself. It returns true in every case.
 */
package com.sollenor.browser.tv.player2;

import android.media.MediaPlayer;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InnerInfoListener  implements IMediaPlayer.OnInfoListener{
    private VideoView host;

    InnerInfoListener(VideoView v) {
        host = v;
    }

    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (host.onInfoListener != null) {
            host.onInfoListener.onInfo(iMediaPlayer, what, extra);
        }
        else if(host.mediaPlayer != null){
            // Without one, buffering start shows the loading view and buffering end hides it.
            if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // With no loading view, buffering events change nothing on screen.
                if(host.loadingView != null)
                    host.loadingView.setVisibility(View.VISIBLE);
            }
            else if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END){
                if(host.loadingView != null)
                    host.loadingView.setVisibility(View.GONE);
            }
        }
        return true;
    }
}

/*
 * Handles player info codes: buffering start shows the loading view and notifies every registered
 * BufferStateListener, buffering end hides the loading view, and all other codes are ignored.
 */
package com.sollenor.browser.tv.player;

import android.media.MediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InfoListener implements IMediaPlayer.OnInfoListener {
    private PlayerPage player;

    InfoListener(PlayerPage p) {
        player = p;
    }

    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                player.loadingView.show();

                for(BufferStateListener bufferStateListener : PlayerPage.bufferStateListeners) {
                    bufferStateListener.onBufferStart();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                player.loadingView.hide();
                break;
        }
        // The method returns false for every code, so no event is reported to the player as
        // handled.
        return false;
    }


}

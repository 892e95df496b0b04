/*
 * Buffering-progress listener that ignores every update; its constructor takes a PlayerPage but
 * keeps nothing.
 */
package com.sollenor.browser.tv.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class EmptyBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    EmptyBufferingListener(PlayerPage p) {
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer player, int percent) {
    }

}

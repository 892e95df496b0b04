package com.sollenor.browser.tv.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InfoListener implements IMediaPlayer.OnInfoListener {
    private PlayerPage player;

    InfoListener(PlayerPage p) {
        player = p;
    }

    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // 701 and 702 are the buffering start and end info codes.
        switch (what) {
            case 701:
                player.loadingView.show();

                // Only buffering start is sent to these listeners; there is no matching end
                // callback.
                for(BufferStateListener bufferStateListener : PlayerPage.bufferStateListeners) {
                    bufferStateListener.onBufferStart();
                }
                break;
            case 702:
                player.loadingView.hide();
                break;
        }
        return false;
    }


}

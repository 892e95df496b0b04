/*
 * On any player error, shows an error notice in the tip view and schedules ErrorExitTask on a new
 * Timer thread after four seconds.
 */
package com.sollenor.browser.tv.player;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorListener implements IMediaPlayer.OnErrorListener {
    PlayerPage player;
    ErrorListener(PlayerPage p) {
        player = p;
    }

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {


        player.tipView.setText("播放器错误！");
        player.tipView.show();

        Timer timer = new Timer();
        timer.schedule(new ErrorExitTask(this), 4000L);

        // Returning true reports the error to the player as handled.
        return true;
    }
}

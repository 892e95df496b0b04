/*
 * When playback finishes, plays the video that player.nextVideo(true) returns. If that returns
 * null, it shows a notice in the tip view and schedules ListEndExitTask after three seconds.
 */
package com.sollenor.browser.tv.player;

import com.sollenor.browser.tv.model.VideoItem;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class CompletionListener implements IMediaPlayer.OnCompletionListener {
    PlayerPage player;

    CompletionListener(PlayerPage p) {
        player = p;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        VideoItem nextVideo = player.nextVideo(true);
        if(nextVideo != null) {
            player.showVideo(nextVideo);
        }
        else {
            player.tipView.setText("接下来没有要播放的影片");
            player.tipView.show();
            Timer timer = new Timer();
            // The task runs on this Timer's own background thread, and each completion with no
            // next video creates a new Timer.
            timer.schedule(new ListEndExitTask(this), 3000L);
        }
    }
}

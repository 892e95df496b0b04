/*
 * On preparation, marks the VideoView prepared with playback as the target, notifies the client,
 * records the video size, applies any pending seek and the scaling mode, and starts playback
 * unless the target was changed meanwhile.
 */
package com.sollenor.browser.tv.player2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    private VideoView videoView;

    PreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {

        videoView.currentState = VideoView.STATE_PREPARED;
        videoView.targetState = VideoView.STATE_PLAYING;

        // Runs before the start decision, so a client that calls pause() here sets the target to
        // paused and prevents the automatic start.
        if (videoView.onPreparedListener != null) {
            videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
        }

        videoView.videoWidth = iMediaPlayer.getVideoWidth();
        videoView.videoHeight = iMediaPlayer.getVideoHeight();

        long seekToPosition = videoView.seekWhenPrepared;
        if (seekToPosition != 0) {
            // The state is now prepared, so seekTo reaches the player and clears the pending
            // value.
            videoView.seekTo(seekToPosition);
        }

        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.setScalingMode(videoView.scalingMode);
            // setScalingMode has just copied the video size into the display size, so this holds
            // whenever both dimensions are positive.
            if (videoView.displayWidth == videoView.videoWidth &&
                    videoView.displayHeight == videoView.videoHeight &&
                    videoView.targetState == VideoView.STATE_PLAYING) {
                videoView.start();
            }
        } else if (videoView.targetState == VideoView.STATE_PLAYING) {
            videoView.start();
        }
    }
}

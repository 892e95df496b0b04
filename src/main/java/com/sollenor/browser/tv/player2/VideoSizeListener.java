/*
 * When the video size changes, copies the player's reported width, height and sample aspect ratio
 * into the VideoView and reapplies its current scaling mode once both dimensions are known.
 */
package com.sollenor.browser.tv.player2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener;

final class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    private VideoView videoView;

    VideoSizeListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // Reads the size from the player rather than from the callback arguments.
        videoView.videoWidth = iMediaPlayer.getVideoWidth();
        videoView.videoHeight = iMediaPlayer.getVideoHeight();
        videoView.sarNum = sarNum;
        videoView.sarDen = sarDen;

        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.setScalingMode(videoView.scalingMode);
        }
    }
}

/*
 * When the player reports the end of playback, marks the VideoView's current and target states as
 * completed, then forwards the event to the client's completion listener with the view's own
 * player.
 */
package com.sollenor.browser.tv.player2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener;

final class CompletionListener implements IMediaPlayer.OnCompletionListener {
    private VideoView videoView;

    CompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        videoView.currentState = VideoView.STATE_PLAYBACK_COMPLETED;
        videoView.targetState = VideoView.STATE_PLAYBACK_COMPLETED;
        if (videoView.onCompletionListener != null) {
            videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
        }
    }
}

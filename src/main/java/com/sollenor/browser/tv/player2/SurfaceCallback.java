package com.sollenor.browser.tv.player2;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback{
    private VideoView host;

    SurfaceCallback(VideoView v) {
        host = v;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        host.surfaceHolder = holder;

        if (host.mediaPlayer != null) {
            host.mediaPlayer.setDisplay(host.surfaceHolder);
        }

        host.displayWidth = w;
        host.displayHeight = h;
        // Playback starts here only when the target state is PLAYING and the new surface size
        // equals the video size.
        boolean isValidState =  (host.targetState == VideoView.STATE_PLAYING);
        boolean hasValidSize = (host.videoWidth == w && host.videoHeight == h);

        if (host.mediaPlayer != null && isValidState && hasValidSize) {
            // A pending seek position is applied before start; 0 means none.
            if (host.seekWhenPrepared != 0L) {
                host.seekTo(host.seekWhenPrepared);
            }

            host.start();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        host.surfaceHolder = holder;

        // With current state SUSPEND and target RESUME, the existing player is reattached to the
        // new surface and resumed; otherwise the video is opened again.
        if (host.mediaPlayer != null && host.currentState == VideoView.STATE_SUSPEND && host.targetState == VideoView.STATE_RESUME) {
            host.mediaPlayer.setDisplay(host.surfaceHolder);
            host.resume();
        }
        else {
            host.openVideo();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        host.surfaceHolder = null;

        // The player is kept in state SUSPEND so that surfaceCreated can resume it; in any other
        // state it is released.
        if (host.currentState != VideoView.STATE_SUSPEND)
            host.releasePlayer(true);
    }
}

/*
 * Runs MediaController's timed messages: 1 hides the bar, 2 refreshes progress and reschedules
 * itself while the bar is visible, and 3 commits an accumulated seek and restarts the 5 s hide
 * timer.
 */
package com.sollenor.browser.tv.player2;

import android.os.Handler;
import android.os.Message;

final class ControllerHandler extends Handler {
    private MediaController controller;

    ControllerHandler(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                controller.hide();
                break;
            case 2: {
                // While a seek is in progress the tick neither updates nor reschedules, so the
                // chain of ticks stops here.
                if (controller.seeking) {
                    break;
                }

                long pos = controller.updateProgress();

                if (controller.visible) {
                    // Aligns the next tick to the next whole second of playback: at 12345 ms the
                    // delay is 655 ms, so the time labels change right when the second does.
                    sendMessageDelayed(obtainMessage(2), 1000 - (pos % 1000));
                    controller.updatePlayPauseIcon();
                }
                break;
            }
            case 3:
                if (controller.visible) {
                    VideoView video = (VideoView) controller.playerRef.get();
                    if (video != null) {
                        controller.seekOffset = 0L;
                        video.seekTo(controller.seekPosition);
                        controller.handler.removeMessages(1);
                        controller.handler.sendMessageDelayed(controller.handler.obtainMessage(1), 5000L);
                    }
                }
                break;
        }
    }
}

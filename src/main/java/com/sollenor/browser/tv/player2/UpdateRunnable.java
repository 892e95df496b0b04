package com.sollenor.browser.tv.player2;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.player.PlayerPage;

/**
 * Polls every 20 s on its own thread until it is interrupted. The window of 11 to 35 whole seconds
 * remaining is wider than the poll interval, so at normal speed at least one poll falls inside it
 * and asks PlayerPage to show the preview.
 */
final class UpdateRunnable implements Runnable {
    private MediaController controller;

    UpdateRunnable(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                //thread sleep for 20 seconds
                Thread.sleep(20000L);
            } catch (InterruptedException e) {
                return;
            }
            VideoView player = (VideoView) controller.playerRef.get();
            if (player != null) {
                int currentMsec = player.getCurrentPosition();
                int max = player.getDuration();
                if (currentMsec > 0 && max > 0) {
                    int remain = (max - currentMsec) / 1000;
                    if (remain > 10 && remain <= 35) {
                        ((PlayerPage) BaseActivity.getInstance().getPage()).showPreview();
                    }
                }
            }
        }
    }
}

package com.sollenor.browser.tv.player;

import java.util.TimerTask;

/**
 * Runs once on a Timer thread, 3 s after the last item finished, and exits the player.
 */
final class NextVideoTask extends TimerTask {
    private CompletionListener completionListener;

    NextVideoTask(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public final void run() {

        completionListener.player.exitPlayer();
    }
}

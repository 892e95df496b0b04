/*
 * A one-shot TimerTask that asks the player held by its CompletionListener to exit when the timer
 * fires, ending playback after the list.
 */
package com.sollenor.browser.tv.player;

import java.util.TimerTask;

/**
 * Runs once on a Timer thread, 3 s after the last item finished, and exits the player.
 */
final class ListEndExitTask extends TimerTask {
    private CompletionListener completionListener;

    ListEndExitTask(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public final void run() {

        // The player is read from the listener when the task runs, not when it is created.
        completionListener.player.exitPlayer();
    }
}

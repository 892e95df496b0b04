/*
 * A one-shot TimerTask that asks the player held by its ErrorListener to exit when the timer
 * fires.
 */
package com.sollenor.browser.tv.player;

import java.util.TimerTask;

/**
 * Runs once on a Timer thread, 4 s after a player error, and exits the player.
 */
final class ErrorExitTask extends TimerTask {
    private ErrorListener errorListener;

    ErrorExitTask(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public final void run() {

        // The player is read from the listener when the task runs, not when it is created.
        errorListener.player.exitPlayer();
    }
}

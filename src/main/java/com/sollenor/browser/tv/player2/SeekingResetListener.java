/*
 * Clears the controller's seeking flag when a buffer-start event arrives, so progress ticks are no
 * longer skipped.
 */
package com.sollenor.browser.tv.player2;

import com.sollenor.browser.tv.player.BufferStateListener;

final class SeekingResetListener implements BufferStateListener {
    private MediaController controller;

    SeekingResetListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onBufferStart() {
        controller.seeking = false;
    }
}

/*
 * Hides the ListPanel when message 1 arrives. ListPanel queues that message 5 s after show or
 * after a selection move, and it runs on the looper of the thread that built the panel.
 */
package com.sollenor.browser.tv.player2;

import android.os.Handler;
import android.os.Message;

final class PanelHandler extends Handler {
    private ListPanel panel;

    PanelHandler(ListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Other message codes are ignored.
        switch (msg.what) {
            case 1://move timeout
                this.panel.hide();
                break;
        }
    }
}

/*
 * Hides the OverlayTip when message 1 arrives. OverlayTip queues that message 8 or 10 s after
 * showing.
 */
package com.sollenor.browser.tv.player2;

import android.os.Handler;
import android.os.Message;

final class TipHandler extends Handler {
    private OverlayTip tip;

    TipHandler(OverlayTip tip) {
        this.tip = tip;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://hide timeout
                this.tip.hide();
                break;
        }
    }
}

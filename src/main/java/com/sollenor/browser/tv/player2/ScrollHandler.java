/*
 * Runs on the ScrollThread's looper. Message 1 redraws the marquee and queues itself again every
 * 300 ms while the marquee is shown.
 */
package com.sollenor.browser.tv.player2;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
    private ScrollThread thread;

    ScrollHandler(ScrollThread scrollThread) {
        this.thread = scrollThread;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // postInvalidate because this runs on the scroll thread, not the UI thread.
                this.thread.marquee.postInvalidate();
                if (this.thread.marquee.isShown()) {
                    this.sendEmptyMessageDelayed(1, 300);
                } else {
                    // A hidden marquee stops the tick chain until a draw while shown queues it
                    // again.
                    this.removeMessages(1);
                }
                break;
        }
    }
}

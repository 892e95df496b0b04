package com.sollenor.browser.tv.player2;

import android.os.Looper;

final class ScrollThread extends Thread {
    MarqueeText marquee;

    ScrollThread(MarqueeText marquee) {
        this.marquee = marquee;
    }

    @Override
    public final void run() {
        super.run();

        // The Looper must be prepared before a Handler is created on this thread. loop() then
        // blocks until the marquee quits it. A draw that came before the handler queued no tick,
        // so the marquee is drawn again.
        Looper.prepare();

        marquee.scrollHandler = new ScrollHandler(this);
        marquee.postInvalidate();
        Looper.loop();
    }
}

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
        // blocks for the thread's life.
        Looper.prepare();

        marquee.scrollHandler = new ScrollHandler(this);
        Looper.loop();
    }
}

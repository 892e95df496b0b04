/*
 * Each fetch call stores the address and starts a new thread that runs the same FetchTask
 * instance.
 */
package com.sollenor.browser.tv.player.fetch;

import android.os.Handler;

public final class PageFetcher {
    private Runnable fetchTask = new FetchTask(this);
    Handler handler;
    String url;

    public PageFetcher(Handler h) {
        handler = h;
    }

    public final void fetch(String u) {
        url = u;
        new Thread(fetchTask).start();
    }
}

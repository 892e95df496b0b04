/*
 * Downloads the page at fetcher.url with Jsoup and takes the text of its body elements. It sends
 * that text to the fetcher's handler as message 0, with the text under "url" and the requested
 * address under "url_o". Any exception ends the task without sending a message.
 */
package com.sollenor.browser.tv.player.fetch;

import android.os.Bundle;
import android.os.Message;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class FetchTask implements Runnable {
    private PageFetcher fetcher;

    FetchTask(PageFetcher f) {
        fetcher = f;
    }

    @Override
    public final void run() {
        try {
            // The url field is read when the thread runs, so a later fetch call can replace it
            // before this line executes.
            Document document = Jsoup.connect(this.fetcher.url).get();
            String text = document.getElementsByTag("body").text();
            if (text != null) {

                Message message = fetcher.handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("url", text);
                bundle.putString("url_o", this.fetcher.url);
                message.setData(bundle);
                message.what = 0;
                fetcher.handler.sendMessage(message);
            }
        } catch (IOException ignored) {
        }
        catch(Exception e){

        }
    }
}

/*
 * Turns message 0 with a "url" into a TTPlayerActivity launch: "url" becomes the intent data and
 * "videopath" extra, "url_o" the "parserUrl" extra. Other codes do nothing.
 */
package com.sollenor.browser.tv.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.TTPlayerActivity;

final class MessageHandler extends Handler {


	MessageHandler(WebPageView page) {
		
	}

	@Override
	public final void handleMessage(Message msg) {
		String url = msg.getData().getString("url");
		String url_o = msg.getData().getString("url_o");
		switch (msg.what) {
		case 0:
			if (url != null) {
				// No action is set, so the player reads the extras, not VIEW data.
				Intent intent = new Intent();
				intent.setData(Uri.parse(url));
				intent.putExtra("videopath", url);
				intent.putExtra("parserUrl", url_o);
				intent.setClass(BaseActivity.getInstance(), TTPlayerActivity.class);
				BaseActivity.getInstance().startActivity(intent);
			}
			break;
		default:
			
		}
	}
}

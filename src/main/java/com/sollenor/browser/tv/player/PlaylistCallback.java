/*
 * Parses a JSON playlist reply into the page's title, subtitle and video list. When the list ends
 * up non-empty, it hands the page to PlaylistViewBuilder on the UI thread so the list panel gets
 * built.
 */
package com.sollenor.browser.tv.player;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.common.util.ResultCallback;
import com.sollenor.browser.tv.model.VideoItem;
import com.sollenor.browser.tv.model.VideoList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class PlaylistCallback implements ResultCallback{
	final PlayerPage page;

	PlaylistCallback(PlayerPage playerPage) {
		page = playerPage;
	}

	@Override
	public final void onResult(String result) {
        // A null result changes nothing on the page.
        if(result != null) {
            ArrayList<VideoItem> videoItems = new ArrayList<VideoItem>();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing "content" or "islist" key throws JSONException and jumps to the catch
                // block before any list is built.
                page.title = jsonObject.getString("content");

                int islist = jsonObject.getInt("islist");
                // A non-positive islist leaves page.videoList as it was.
                if(islist > 0) {
                    int allnum = jsonObject.getInt("allnum");
                    page.videoList = new VideoList();
                    // Items are stored under the keys "1" to "allnum", so allnum 3 reads keys "1",
                    // "2" and "3" in that order.
                    for(int i = 1; i <= allnum; i++) {
                        JSONObject item = jsonObject.getJSONObject(String.valueOf(i));
                        if(item != null) {
                            VideoItem videoItem = new VideoItem();
                            videoItem.setPosition(item.getInt("curr"));
                            videoItem.setUrl(item.getString("url"));
                            videoItem.setTitle(item.getString("title"));
                            // The item with a positive "curr" is the current one and its title
                            // becomes the subtitle; if several match, the last wins.
                            if(videoItem.getPosition() > 0 ) {
                                page.subtitle = videoItem.getTitle();
                            }
                            videoItems.add(videoItem);
                        }
                    }
                    page.videoList.setItems(videoItems);
                }
            }catch(JSONException e) {
                // If parsing fails at key "3", items 1 and 2 are already in videoItems and are
                // stored below, provided videoList exists. That includes a videoList left from an
                // earlier call, which then gets the items parsed so far, or an empty list.
                System.out.println("json  parser exception");
                if(page.videoList != null) {
                    page.videoList.setItems(videoItems);
                }
            }

            // The panel is built only for a non-empty list. PlaylistViewBuilder changes views, so
            // it is posted to the UI thread.
            if(page.videoList != null && page.videoList.getItems() != null && page.videoList.getItems().size() != 0) {
                BaseActivity.getInstance().runOnUiThread(new PlaylistViewBuilder(this));
            }
        }
	}
}

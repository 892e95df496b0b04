package com.sollenor.browser.tv.player2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sollenor.browser.tv.TTPlayerActivity;
import com.sollenor.browser.tv.model.VideoItem;
import com.sollenor.browser.tv.model.VideoList;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListPanelTest {

	@Test
	public void nextItemAdvancesPeeksAndEndsWithNull() {
		ListPanel panel = new ListPanel(Robolectric.buildActivity(TTPlayerActivity.class).setup().get());
		assertNull(panel.nextItem(true));

		ArrayList<VideoItem> items = new ArrayList<VideoItem>();
		for (int i = 0; i < 3; i++) {
			VideoItem item = new VideoItem();
			item.setTitle("episode " + i);
			items.add(item);
		}
		VideoList list = new VideoList();
		list.setItems(items);
		panel.setData(list);

		assertSame(items.get(1), panel.nextItem(false));
		assertSame(items.get(1), panel.nextItem(false));
		assertSame(items.get(1), panel.nextItem(true));
		assertSame(items.get(2), panel.nextItem(false));
		assertSame(items.get(2), panel.nextItem(true));
		assertNull(panel.nextItem(false));
		assertNull(panel.nextItem(true));
	}
}

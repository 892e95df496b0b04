/*
 * Holds a playlist as a raw ArrayList, stored and returned by reference.
 */
package com.sollenor.browser.tv.model;

import java.util.ArrayList;

public final class VideoList {
	private ArrayList items;

	public final ArrayList getItems() {
		return items;
	}

	public final void setItems(ArrayList aItems) {
		this.items = aItems;
	}
}

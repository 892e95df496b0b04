package com.sollenor.browser.tv.model;

/**
 * One playlist entry. PlayerPage resolves it by title and shows its link as subtitle text.
 */
public final class VideoItem {
	private String title;
	private int position;
	private String link;

	public final String getTitle() {
		return title;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final int getPosition() {
		return position;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final String getLink() {
		return link;
	}
}

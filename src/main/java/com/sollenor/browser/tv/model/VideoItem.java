package com.sollenor.browser.tv.model;

/**
 * One playlist entry. PlayerPage resolves its url and shows its title as subtitle text.
 */
public final class VideoItem {
	private String url;
	private int position;
	private String title;

	public final String getUrl() {
		return url;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getPosition() {
		return position;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}
}

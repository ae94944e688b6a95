/*
 * Holds one event's title, thumbnail URL, end date and page URL, each set on its own; fields never
 * set stay null.
 */
package com.obriza.helper;

/**
 * One entry of the events feed.
 */
public class Get_Events {

	private String title;
	private String thumbnailUrl;
	private String enddate;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getenddate() {
		return enddate;
	}

	public void setenddate(String enddate) {
		this.enddate = enddate;
	}

	public String geturl() {
		return url;
	}

	public void seturl(String url) {
		this.url = url;
	}
}

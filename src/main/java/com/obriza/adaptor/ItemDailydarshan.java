/*
 * Pairs a temple title with a drawable resource id for one grid cell; both are fixed at
 * construction.
 */
package com.obriza.adaptor;

/**
 * One cell of the Daily Darshan grid: the temple's name and its country's flag drawable.
 */
public class ItemDailydarshan {

	private int image;
	private String title;

	public ItemDailydarshan(int image, String title) {
		this.image = image;
		this.title = title;
	}

	public int getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}

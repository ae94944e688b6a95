/*
 * Holds one temple's id, title and bookmark flag; only the flag can change after construction,
 * through setisfav.
 */
package com.obriza.adaptor;

/**
 * One temple row of Darshans Worldwide. isfav 1 means bookmarked.
 */
public class Child {

	private int id;
	private String Title;
	private int isfav;

	public Child(int id, String title, int isfav) {
		this.id = id;
		this.Title = title;
		this.isfav = isfav;
	}

	public int getid() {
		return id;
	}

	public String getTitle() {
		return Title;
	}

	public int getisfav() {
		return isfav;
	}

	public void setisfav(int isfav) {
		this.isfav = isfav;
	}
}

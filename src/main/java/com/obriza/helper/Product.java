/*
 * Carries an item's id, name, image URL, description, start, end and venue, each set through its
 * own setter; nothing is derived or checked.
 */
package com.obriza.helper;

/**
 * One item read by JsonReader.getHome.
 */
public class Product {

	private int id;
	private String name;
	private String imageUrl;
	private String des;
	private String start;
	private String end;
	private String venu;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setdes(String des) {
		this.des = des;
	}

	public void setstart(String start) {
		this.start = start;
	}

	public void setend(String end) {
		this.end = end;
	}

	public void setvenu(String venu) {
		this.venu = venu;
	}
}

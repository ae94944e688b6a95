/*
 * Holds one category as a plain mutable record of an integer id, a name and an image URL, each
 * read and written through its own accessor pair with no checks, so nulls pass through unchanged.
 */
package com.obriza.models;

public class ItemModelCategory {
	
	private int CategoryId;
	private String CategoryName;
	private String CategoryImageUrl;
	
	public int getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(int categoryid) {
		this.CategoryId = categoryid;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryname) {
		this.CategoryName = categoryname;
	}
	public String getCategoryImageurl() {
		return CategoryImageUrl;
	}
	public void setCategoryImageurl(String catimageurl) {
		this.CategoryImageUrl = catimageurl;
	}
	
}

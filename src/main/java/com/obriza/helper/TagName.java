/*
 * Names the JSON keys JsonReader reads: the item array key and per-item field keys.
 */
package com.obriza.helper;

public class TagName {


	/**
	 * The products array is stored under the key "images".
	 */
	public static final String TAG_PRODUCTS = "images";


	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "title";
	public static final String KEY_IMAGE_URL = "image";
	public static final String KEY_DES = "description";
	public static final String KEY_START = "start";
	public static final String KEY_END = "end";
	public static final String KEY_VENU = "venue";

	public static final String TAG_DATA = "data";

}

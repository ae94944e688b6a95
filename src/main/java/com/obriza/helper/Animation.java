/*
 * Per-frame animation step on a GestureImageView, returning whether it continues.
 */
package com.obriza.helper;

public interface Animation {
	
	public boolean update(GestureImageView view, long duration);

}

/*
 * Callbacks reporting scale, position and touch coordinates.
 */
package com.obriza.helper;

public interface GestureImageViewListener {
	public void onScale(float scale);
	public void onPosition(float x, float y);
	public void onTouch(float x, float y);
}

/*
 * Callback for offsets produced while a move animation runs.
 */
package com.obriza.helper;

public interface MoveAnimationListener {

	public void onMove(float offsetX, float offsetY);
	
}

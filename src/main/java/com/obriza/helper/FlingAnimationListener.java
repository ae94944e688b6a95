/*
 * Callbacks for fling movement per frame and for its end.
 */
package com.obriza.helper;

public interface FlingAnimationListener {
	public void onMove(float offsetX, float offsetY);
	public void onComplete();
}

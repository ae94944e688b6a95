/*
 * Callbacks for each zoom step with its focus point, and for completion.
 */
package com.obriza.helper;

public interface ZoomAnimationListener {

	public void onZoom(float newZoom, float focusX, float focusY);
	public void onComplete();
}

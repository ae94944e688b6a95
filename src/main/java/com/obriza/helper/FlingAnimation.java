/*
 * Moves a fling forward one frame per update call. The listener gets each frame's offset and is
 * told once motion ends.
 */
package com.obriza.helper;

public class FlingAnimation implements Animation {
	
	private float velocityX;
	private float velocityY;
	private float factor = 0.95f;
	private float threshold = 10f;
	private FlingAnimationListener listener;
	
	public FlingAnimation() {}
	
	@Override
	public boolean update(GestureImageView view, long duration) {
		// Offset is velocity times duration over 1000; velocity 1000 over 16 gives 16.
		float offsetX = (velocityX * duration / 1000);
		float offsetY = (velocityY * duration / 1000);
		// Decay is applied after the offset, so 1000 becomes 950 for the next frame.
		velocityX *= factor;
		velocityY *= factor;
		// Both axes must exceed the threshold; velocity 500 on X with 0 on Y stops at once.
		boolean moving = (Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold);
		if(listener != null) {
			listener.onMove(offsetX, offsetY);
			if(!moving) {
				listener.onComplete();
			}
		}
		return moving;
	}
	
	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}
	
	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}
	
	public void setFactor(float factor) {
		this.factor = factor;
	}
	
	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}

}

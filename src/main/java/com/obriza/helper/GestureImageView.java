/*
 * Displays one image fitted inside the view, with a zoom factor and a pan offset on top. Every
 * change to scale, x or y goes through applyMatrix, which clamps the pan to the zoomed image and
 * rebuilds the image matrix from scratch. Touches go to a pinch detector and a gesture detector,
 * and a fling's velocity feeds an animation stepped on the view's message queue.
 */
package com.obriza.helper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted to the view that zooms with a pinch, pans with a drag while zoomed, and pans on
 * after a fling through FlingAnimation, stepped once a frame through Animation.update.
 */
public class GestureImageView extends ImageView {

	private static final float MAX_SCALE = 5f;
	private static final long FRAME_MILLIS = 16;

	/** Zoom over the fitted size, and the pan of the zoomed image's centre from the view's centre. */
	private float scale = 1f;
	private float x;
	private float y;
	private Animation animation;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public GestureImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamping first makes newScale / scale the zoom actually applied; at the 1 or 5
				// limit the ratio is 1 and the pan stays as it was.
				float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
				// Focus is measured from the view's centre, the same origin as x and y. Example:
				// from scale 1 and x 0, a factor of 2 with the focus 100 px right of centre gives
				// x = 100 - 100 * 2 = -100.
				float focusX = detector.getFocusX() - getWidth() / 2f;
				float focusY = detector.getFocusY() - getHeight() / 2f;
				// The point under the fingers stays where it is.
				x = focusX - (focusX - x) * newScale / scale;
				y = focusY - (focusY - y) * newScale / scale;
				scale = newScale;
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous position minus the current one, so it is negated to
				// make the image follow the finger.
				move(-distanceX, -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				FlingAnimation fling = new FlingAnimation();
				fling.setVelocityX(velocityX);
				fling.setVelocityY(velocityY);
				fling.setListener(new FlingAnimationListener() {
					public void onMove(float offsetX, float offsetY) {
						move(offsetX, offsetY);
					}

					public void onComplete() {
					}
				});
				animate(fling);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A new touch drops the running fling, because the frame loop stops once animation is
			// null.
			animation = null;
		}
		scaleDetector.onTouchEvent(event);
		// While a pinch is in progress the gesture detector sees nothing, so two fingers do not
		// also pan the image.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}

	/** Lets the pager swipe only once a zoomed image is panned to its edge. */
	@Override
	public boolean canScrollHorizontally(int direction) {
		// limit is half the overflow of the zoomed image: a view 400 wide and an image 800 wide
		// give 200, and x runs from -200 to 200. Unzoomed, limit is 0 or less, so with x 0 both
		// tests are false and the pager gets the swipe.
		float limit = imageRect().width() / 2f - getWidth() / 2f;
		return direction < 0 ? x < limit : x > -limit;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		scale = 1f;
		x = 0;
		y = 0;
		applyMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fitted size depends on the view size; before layout the width is 0 and applyMatrix
		// returns early.
		applyMatrix();
	}

	private void move(float dx, float dy) {
		x += dx;
		y += dy;
		applyMatrix();
	}

	/** Runs the animation a frame at a time until its update returns false or a touch stops it. */
	private void animate(Animation newAnimation) {
		animation = newAnimation;
		post(new Runnable() {
			long last = SystemClock.uptimeMillis();

			public void run() {
				long now = SystemClock.uptimeMillis();
				// update gets the milliseconds since the previous step, not a fixed frame count.
				if (animation != null && animation.update(GestureImageView.this, now - last)) {
					last = now;
					postDelayed(this, FRAME_MILLIS);
				}
			}
		});
	}

	/** The drawable's bounds fitted to the view and zoomed about its centre, before the pan. */
	private RectF imageRect() {
		Drawable drawable = getDrawable();
		RectF rect = new RectF();
		if (drawable != null && getWidth() > 0) {
			rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			fitMatrix().mapRect(rect);
		}
		return rect;
	}

	private Matrix fitMatrix() {
		Drawable drawable = getDrawable();
		Matrix matrix = new Matrix();
		// CENTER keeps the aspect ratio and fits the whole drawable: 200 x 100 in a 400 x 400 view
		// scales by 2 to 400 x 200, centred vertically. It needs a drawable, so it is reached only
		// after the checks in imageRect.
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
		return matrix;
	}

	/** Keeps the pan within the zoomed image, so no edge comes inside the view. */
	private void applyMatrix() {
		RectF rect = imageRect();
		if (rect.isEmpty()) {
			return;
		}
		// Example: a 600 x 300 image in a 400 x 400 view gives limitX 100 and limitY 0, so
		// vertical pan is forced to 0.
		float limitX = Math.max(0, rect.width() - getWidth()) / 2f;
		float limitY = Math.max(0, rect.height() - getHeight()) / 2f;
		x = Math.max(-limitX, Math.min(limitX, x));
		y = Math.max(-limitY, Math.min(limitY, y));
		Matrix matrix = fitMatrix();
		matrix.postTranslate(x, y);
		setImageMatrix(matrix);
	}
}

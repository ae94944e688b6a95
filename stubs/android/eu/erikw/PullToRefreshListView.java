/*
 * Stand-in for the pull-to-refresh list that Events uses; no package registry serves it.
 * A ListView that calls OnRefreshListener.onRefresh() once when a downward drag, started while
 * the first row is at the top, goes past a small distance and is released. onRefreshComplete()
 * ends the refresh so that the next pull counts.
 */
package eu.erikw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final float PULL_DISTANCE_DP = 60;

	private OnRefreshListener onRefreshListener;
	private boolean refreshing;
	private float startY = -1;

	/**
	 * The published list inflates a header that shows the pull state; this stub adds no header and
	 * draws nothing while pulling.
	 */
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
			startY = atTop ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			float pulled = event.getY() - startY;
			if (startY >= 0 && !refreshing && onRefreshListener != null
					&& pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
				refreshing = true;
				onRefreshListener.onRefresh();
			}
			startY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			break;
		}
		return super.dispatchTouchEvent(event);
	}
}

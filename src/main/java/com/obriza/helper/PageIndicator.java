/*
 * Contract for an indicator bound to a ViewPager. Because it extends OnPageChangeListener, it also
 * receives page-change callbacks.
 */
package com.obriza.helper;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	
	void setViewPager(ViewPager view);
	
	
	void setViewPager(ViewPager view, int initialPosition);
	
	
	void setCurrentItem(int item);
	
	
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	

	
	
	void notifyDataSetChanged();
}

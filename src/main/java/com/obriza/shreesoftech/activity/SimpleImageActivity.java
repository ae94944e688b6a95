/*
 * Shows a date line and a swipeable pager of images, both read from Constants, which must be
 * filled before the activity starts. ImagePagerAdapter makes one GestureImageView per page, adds
 * it to the pager and has ImageLoader fill it in the background; a page swipe goes to the pager
 * only when that view reports it cannot pan further.
 */
package com.obriza.shreesoftech.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obriza.helper.Constants;
import com.obriza.helper.GestureImageView;

/**
 * The darshan of the chosen temple: Constants.date above a pager of Constants.IMAGES, one
 * zoomable image a page.
 */
public class SimpleImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		((TextView) findViewById(R.id.date)).setText(Constants.date);
		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(Constants.IMAGES));
	}

	private class ImagePagerAdapter extends PagerAdapter {

		private String[] images;

		ImagePagerAdapter(String[] images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view itself is the key returned to the pager, which isViewFromObject relies on.
			GestureImageView imageView = new GestureImageView(SimpleImageActivity.this);
			container.addView(imageView);
			ImageLoader.getInstance().displayImage(images[position], imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages the pager no longer keeps are removed here, so only a few image views exist at
			// a time.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}

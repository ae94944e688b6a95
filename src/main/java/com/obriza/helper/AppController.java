/*
 * Sets up app-wide services once per process: ImageLoader is configured in onCreate, and one
 * Volley RequestQueue is created on first use and shared by every request.
 */
package com.obriza.helper;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the one Volley queue and sets up ImageLoader, caching in memory and on
 * disc by default.
 */
public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	private static AppController mInstance;
	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first so getInstance works for the rest of the process; before onCreate it
		// returns null.
		mInstance = this;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// ImageLoader throws if asked to display before init, so this has to run before any screen
		// loads an image.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options)
				.build());
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		// Every request gets the same tag, so all of them can be cancelled together with
		// cancelAll(TAG).
		req.setTag(TAG);
		mRequestQueue.add(req);
	}
}

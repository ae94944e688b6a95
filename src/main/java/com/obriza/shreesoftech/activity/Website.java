/*
 * Loads Constants.websiteurl in a WebView created in code, with no layout file.
 */
package com.obriza.shreesoftech.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obriza.helper.Constants;

/**
 * Shows the page of the event that Events put in Constants.websiteurl.
 */
public class Website extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// With a WebViewClient set, links the page follows open inside this view instead of in
		// another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(Constants.websiteurl);
	}
}

/*
 * Drives the Events screen under Robolectric against the proxied local server and checks what it
 * lists, paging through its load-more footer, pull-to-refresh, opening an event in Website, and
 * the failure paths. Each test starts with resetLimit, builds the activity through open(), then
 * polls with waitFor until the background fetch has filled the adapter. The events() and event()
 * helpers unwrap the list's header/footer adapter, so counts and positions refer to feed rows
 * only.
 */
package com.obriza.shreesoftech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obriza.helper.Get_Events;
import com.obriza.helper.Utility;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EventsTest extends ServerTest {

	/**
	 * Set by open(), so every test must call open() before using either field.
	 */
	private Events activity;
	private ListView list;

	/** Events keeps its count in a static field; each test starts as a new process would. */
	@Before
	public void resetLimit() throws Exception {
		// Static state outlives each activity, so without this reset a count raised in one test
		// would carry into the next; setInt(null, ...) works only because the field is static.
		Field limit = Events.class.getDeclaredField("limit");
		limit.setAccessible(true);
		limit.setInt(null, 10);
	}

	private void open() {
		// setup() runs create, start and resume, which starts the load; the list is looked up only
		// after the layout exists.
		activity = Robolectric.buildActivity(Events.class).setup().get();
		list = activity.findViewById(R.id.pull_to_refresh_listview);
	}

	private ListAdapter events() {
		// The list reports a HeaderViewListAdapter because it has extra header or footer views;
		// the wrapped adapter holds only the feed rows, so getCount counts events.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private Get_Events event(int position) {
		return (Get_Events) events().getItem(position);
	}

	@Test
	public void eventsShowsTheFirstTenOfTheFeed() throws Exception {
		open();
		TextView title = activity.findViewById(R.id.list_title);
		assertEquals("Events", title.getText().toString());
		// The title is expected to use a custom typeface rather than the default one.
		assertNotSame(Typeface.DEFAULT, title.getTypeface());
		// The feed arrives off the main thread, so checking before this would see an empty
		// adapter.
		waitFor(() -> events().getCount() > 0);
		assertEquals(10, events().getCount());
		assertEquals("Annakut Celebration", event(0).getTitle());
		assertEquals("2026-10-21", event(0).getenddate());
		assertEquals("http://temple.example/img/event1.png", event(0).getThumbnailUrl());
		assertEquals("http://temple.example/events.html?id=101", event(0).geturl());
		assertEquals("http://temple.example/img/event2.png", event(1).getThumbnailUrl());
		assertEquals("http://temple.example/events.html?id=102", event(1).geturl());
		// Position 9 builds the tenth row, the last one of the first page.
		ViewGroup row = (ViewGroup) events().getView(9, null, list);
		assertEquals("Vasant Panchami Puja", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("2027-01-23", ((TextView) row.findViewById(R.id.date)).getText().toString());
	}

	@Test
	public void loadMoreShowsFiveMore() throws Exception {
		open();
		waitFor(() -> events().getCount() == 10);
		// This uses the outer adapter: with no header rows, position 10 is the first view after
		// the ten events, the load-more footer.
		list.getAdapter().getView(10, null, list).performClick();
		waitFor(() -> events().getCount() == 15);
	}

	@Test
	public void aPullAtTheTopRebindsTheList() throws Exception {
		open();
		waitFor(() -> events().getCount() == 10);
		ListAdapter before = events();
		// A qualifying pull must replace the wrapped adapter with a new one that again holds ten
		// rows.
		pull();
		assertNotSame(before, events());
		assertEquals(10, events().getCount());
		ListAdapter refreshed = events();
		// Runs delayed main-thread work for 1.5 seconds, which must include onRefreshComplete,
		// since the stub list ignores every pull while it is still refreshing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		pull();
		assertNotSame("onRefreshComplete ends the refresh", refreshed, events());
	}

	/** A finger drags the list down from its top. */
	private void pull() {
		// setSelection and idle lay the first row out at the top; the stub list only arms a pull
		// on ACTION_DOWN when position 0 is first visible and its top is not below the padding.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Down at y 10 and up at y 200 pulls 190 pixels, past the 60 dp threshold at any density
		// below about 3.16.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 100, 200, 0));
	}

	@Test
	public void aTapOnAnEventOpensItsPage() throws Exception {
		open();
		waitFor(() -> events().getCount() == 10);
		// Position 2 is the third event, whose page ends in id=103.
		list.performItemClick(null, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Website.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records the started intent, so the Website screen is built from it
		// here, and its first content child is taken as the WebView.
		Website website = Robolectric.buildActivity(Website.class, intent).setup().get();
		WebView page = (WebView) ((ViewGroup) website.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://temple.example/events.html?id=103", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void anEventWithAnEmptyImageOrLinkIsListedUnderTheSite() throws Exception {
		// Both imageurl and url are empty; the test expects each to fall back to the site root.
		useServerAnswering("{\"sitefeed\": [{\"id\": \"1\", \"title\": \"Open Day\", \"imageurl\": \"\", \"datestamp\": \"2027-02-01\", \"url\": \"\"}]}");
		open();
		waitFor(() -> events().getCount() == 1);
		assertEquals("http://temple.example", event(0).getThumbnailUrl());
		assertEquals("http://temple.example", event(0).geturl());
	}

	@Test
	public void aFailedLoadShowsWhyAndEndsTheSpinner() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = connectivity.getActiveNetworkInfo();
		// With no active network the screen should show an alert with Utility.msg and no loading
		// dialog left showing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		open();
		assertEquals(Utility.msg, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(spinner().isShowing());
		shadowOf(connectivity).setActiveNetworkInfo(connected);
		// The body has no "sitefeed" key, so parsing fails and an "Error: " toast with an empty
		// list is expected.
		useServerAnswering("{\"feed\": []}");
		open();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
		assertEquals(0, events().getCount());
		// Binding port 0 and closing it yields a port with nothing listening, so the proxy
		// connection fails; only the spinner closing is checked.
		ServerSocket gone = new ServerSocket(0);
		gone.close();
		useProxy(gone.getLocalPort());
		open();
		waitFor(() -> !spinner().isShowing());
	}

	/** The latest screen's "Loading..." dialog. */
	private static Dialog spinner() {
		// Earlier open() calls leave their dialogs in the shown list, so the loop keeps the last
		// ProgressDialog; it returns null when none was shown.
		Dialog spinner = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				spinner = dialog;
			}
		}
		return spinner;
	}
}

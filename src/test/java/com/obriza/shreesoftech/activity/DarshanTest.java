/*
 * Robolectric tests of the darshan screens against the seeded temple database: the favourites
 * grid, opening a temple's images with and without network, the cache menu, the worldwide list
 * with its bookmarks, the image pager, and pinch, drag and fling on GestureImageView. Taps that
 * download finish in the background, so the tests use waitFor on their result instead of only
 * idling the looper. touch builds multi-finger events and drag feeds one finger through four
 * moves.
 */
package com.obriza.shreesoftech.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obriza.adaptor.ItemDailydarshan;
import com.obriza.helper.Constants;
import com.obriza.helper.GestureImageView;
import com.obriza.helper.Utility;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class DarshanTest extends ServerTest {

	/**
	 * Prefix of every expected image URL; the temple's title with spaces turned into underscores
	 * and a numbered png follow it.
	 */
	private static final String DD = "http://dd.temple.example/";

	private static Dailydarshanbhuj openDailyDarshan() {
		return Robolectric.buildActivity(Dailydarshanbhuj.class).setup().get();
	}

	private static DailydarshanbhujAll openWorldwide() {
		return Robolectric.buildActivity(DailydarshanbhujAll.class).setup().get();
	}

	/**
	 * Reads titles through the grid's adapter, so it checks the data bound to the grid, not what
	 * was drawn.
	 */
	private static List<String> gridTitles(Dailydarshanbhuj activity) {
		GridView grid = activity.findViewById(R.id.grid_view);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			titles.add(((ItemDailydarshan) grid.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	/** Taps a cell of the grid and waits for the screen that it starts. */
	private static Intent tapTemple(Dailydarshanbhuj activity, int position) throws InterruptedException {
		((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, position, position);
		// peek leaves the intent in place so the next line can take it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void dailyDarshanShowsTheFavouriteTemplesWithTheirFlags() {
		Dailydarshanbhuj activity = openDailyDarshan();
		TextView title = activity.findViewById(R.id.Date);
		assertEquals("Daily Darshan", title.getText().toString());
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());
		// The seed rows with isfav 1, in id order: 1, 2 and 4.
		assertEquals(Arrays.asList("Bhuj Mandir", "Sample Temple", "London Mandir"), gridTitles(activity));
		GridView grid = activity.findViewById(R.id.grid_view);
		// London Mandir's country is england, so its cell carries that flag.
		assertEquals(R.drawable.england, ((ItemDailydarshan) grid.getAdapter().getItem(2)).getImage());
	}

	@Test
	public void aTapOnATempleShowsItsDarshan() throws Exception {
		// Position 1 is Sample Temple, the second favourite by id.
		Intent intent = tapTemple(openDailyDarshan(), 1);
		assertEquals(SimpleImageActivity.class.getName(), intent.getComponent().getClassName());
		// "Sample Temple" is asked for as Sample_Temple.
		assertArrayEquals(new String[] { DD + "Sample_Temple/1.png", DD + "Sample_Temple/2.png" }, Constants.IMAGES);
		assertFalse(Constants.date.isEmpty());
	}

	@Test
	public void withNoNetworkATapShowsTheAlertAndFetchesNothing() throws Exception {
		Dailydarshanbhuj activity = openDailyDarshan();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = connectivity.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(connectivity);
		// A null active network is what CheckNetworkConnection treats as offline.
		network.setActiveNetworkInfo(null);
		((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
		// Runs anything the tap posted, so the alert exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog atTheTap = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Utility.msg, shadowOf(atTheTap).getMessage().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The network drops after the tap, as the download starts.
		network.setActiveNetworkInfo(connected);
		// The check made at the tap passes; the executor runs when the background work is handed
		// over, so the network is already gone when that work starts on its own thread.
		ShadowPausedAsyncTask.overrideExecutor(download -> {
			network.setActiveNetworkInfo(null);
			new Thread(download).start();
		});
		((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
		Dialog spinner = ShadowDialog.getLatestDialog();
		// ProgressDialog is an AlertDialog, so the latest alert is the spinner until the offline
		// alert replaces it.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals(Utility.msg, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The spinner opened by the tap must be dismissed, not left over the alert.
		assertFalse(spinner.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aFailedDownloadOpensNoImages() throws Exception {
		Dailydarshanbhuj activity = openDailyDarshan();
		tapTemple(activity, 0);
		String[] bhuj = Constants.IMAGES;
		// Bhuj Mandir has three images, against the two of the other temples asked for in these
		// tests.
		assertEquals(3, bhuj.length);
		Dialog spinner = ShadowDialog.getLatestDialog();
		// Binding to port 0 takes a free port; closing it leaves a port where nothing listens, and
		// handing it to useProxy makes the next download fail.
		ServerSocket gone = new ServerSocket(0);
		gone.close();
		useProxy(gone.getLocalPort());
		((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
		// The spinner from the first tap is shown again, so the screen reuses one dialog across
		// taps.
		assertTrue(spinner.isShowing());
		waitFor(() -> !spinner.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A failed download leaves the previous image list in place.
		assertArrayEquals(bhuj, Constants.IMAGES);
	}

	@Test
	public void theMenuClearsTheImageCaches() throws Exception {
		Dailydarshanbhuj activity = openDailyDarshan();
		ImageLoader loader = ImageLoader.getInstance();
		// Puts a 1 x 1 bitmap in the memory cache and a one-byte file in the disc cache under the
		// same key.
		loader.getMemoryCache().put("darshan", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		loader.getDiskCache().save("darshan", new ByteArrayInputStream(new byte[] { 1 }), null);
		assertTrue(loader.getDiskCache().get("darshan").exists());
		shadowOf(activity).clickMenuItem(R.id.item_clear_memory_cache);
		assertTrue(loader.getMemoryCache().keys().isEmpty());
		shadowOf(activity).clickMenuItem(R.id.item_clear_disc_cache);
		assertFalse(loader.getDiskCache().get("darshan").exists());
	}

	@Test
	public void darshansWorldwideListsSevenGroupsOpensATempleAndReturns() throws Exception {
		DailydarshanbhujAll activity = openWorldwide();
		assertEquals("Darshans Worldwide", ((TextView) activity.findViewById(R.id.list_title)).getText().toString());
		ExpandableListAdapter adapter = activity.getExpandableListAdapter();
		List<String> groups = new ArrayList<>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			View row = adapter.getGroupView(g, false, null, activity.getExpandableListView());
			assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
			// Each group row is rendered through the adapter and summarised as its label plus its
			// child count.
			groups.add(((TextView) row.findViewById(R.id.text1)).getText() + " " + adapter.getChildrenCount(g));
		}
		// Counts follow the seed rows per country: India has ids 1 and 2, Kenya 5 and 6, every
		// other country one.
		assertEquals(Arrays.asList("India 2", "Australia 1", "England 1", "Kenya 2", "Uganda 1", "New Zealand 1", "America 1"), groups);
		// Group 6, America, child 0 is its only temple.
		View america = adapter.getChildView(6, 0, true, null, activity.getExpandableListView());
		assertEquals("New Jersey Mandir", ((TextView) america.findViewById(R.id.text1)).getText().toString());
		america.findViewById(R.id.tbltitle).performClick();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(SimpleImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertArrayEquals(new String[] { DD + "New_Jersey_Mandir/1.png", DD + "New_Jersey_Mandir/2.png" }, Constants.IMAGES);
		// The All button opens Daily Darshan and finishes this screen.
		activity.findViewById(R.id.All).performClick();
		assertEquals(Dailydarshanbhuj.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aBookmarkChangesWhatDailyDarshanLists() {
		DailydarshanbhujAll activity = openWorldwide();
		ExpandableListAdapter adapter = activity.getExpandableListAdapter();
		// Group 1 child 0 is Sydney Mandir with isfav 0; group 2 child 0 is London Mandir with
		// isfav 1.
		View sydney = adapter.getChildView(1, 0, false, null, activity.getExpandableListView()).findViewById(R.id.bookmark);
		View london = adapter.getChildView(2, 0, false, null, activity.getExpandableListView()).findViewById(R.id.bookmark);
		// A bookmarked temple shows the book drawable; constant states are compared because each
		// getDrawable call returns a new Drawable.
		assertSame(activity.getDrawable(R.drawable.book).getConstantState(), london.getBackground().getConstantState());
		sydney.performClick();
		london.performClick();
		assertSame(activity.getDrawable(R.drawable.book).getConstantState(), sydney.getBackground().getConstantState());
		assertSame(activity.getDrawable(R.drawable.unbook).getConstantState(), london.getBackground().getConstantState());
		// The clicks are stored in the database, so a new Daily Darshan reads them: London drops
		// out and Sydney, id 3, comes after Sample Temple.
		assertEquals(Arrays.asList("Bhuj Mandir", "Sample Temple", "Sydney Mandir"), gridTitles(openDailyDarshan()));
	}

	@Test
	public void thePagerHasAPageAnImageAndSwipes() throws Exception {
		// Constants is filled directly because the activity reads it in onCreate.
		Constants.IMAGES = new String[] { DD + "Bhuj_Mandir/1.png", DD + "Bhuj_Mandir/2.png", DD + "Bhuj_Mandir/3.png" };
		Constants.date = "Wednesday, 16 December 2026";
		SimpleImageActivity activity = Robolectric.buildActivity(SimpleImageActivity.class).setup().get();
		assertEquals(Constants.date, ((TextView) activity.findViewById(R.id.date)).getText().toString());
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		GestureImageView page = (GestureImageView) pager.getChildAt(0);
		// The first page's image arrives asynchronously from ImageLoader.
		waitFor(() -> page.getDrawable() != null);
		// A left swipe of 280 px in four 50 ms steps; the unzoomed image cannot pan, so the pager
		// moves to page 1.
		drag(pager, 0, 300, 200, 20, 200, 50);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void anImageZoomsWithAPinchAndPansWithADragAndAFling() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GestureImageView view = new GestureImageView(activity);
		// 200 x 100 in a 400 x 400 view fits at scale 2 to 400 x 200, the value checked below.
		view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
		// Idling runs the layout, whose size change applies the fitted matrix.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2f, matrix(view)[Matrix.MSCALE_X], 0.01f);
		view.onTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 110, 200));
		// The second finger, index 1, goes down at x 290.
		view.onTouchEvent(touch(10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 110, 200, 290, 200));
		view.onTouchEvent(touch(20, MotionEvent.ACTION_MOVE, 80, 200, 320, 200));
		// The finger span grows from 180 to 240 to 360, about doubling; the focus stays at the
		// view's centre, (200, 200), so the pan stays 0.
		view.onTouchEvent(touch(30, MotionEvent.ACTION_MOVE, 20, 200, 380, 200));
		view.onTouchEvent(touch(40, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 20, 200, 380, 200));
		view.onTouchEvent(touch(50, MotionEvent.ACTION_UP, 20, 200));
		float zoomed = matrix(view)[Matrix.MSCALE_X];
		// A factor of 2 over the fitted 2 would be 4; the check only asks for clearly more than
		// 2.5.
		assertTrue("zoomed to " + zoomed, zoomed > 2.5f);
		float x = matrix(view)[Matrix.MTRANS_X];
		// A drag of 20 px left over 2 s, too slow to fling, must move the image by exactly those
		// 20 px.
		drag(view, 1000, 200, 200, 180, 200, 500);
		assertEquals(x - 20, matrix(view)[Matrix.MTRANS_X], 1f);
		// A 20 px move in 80 ms is fast enough to count as a fling up and left.
		drag(view, 3000, 250, 150, 230, 130, 20);
		float flung = matrix(view)[Matrix.MTRANS_X];
		// Two seconds of looper time run the posted animation steps, each delayed by FRAME_MILLIS.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue("the fling pans on", matrix(view)[Matrix.MTRANS_X] < flung - 10);
	}

	/**
	 * Returns the nine values of the view's image matrix, read here at MSCALE_X and MTRANS_X.
	 */
	private static float[] matrix(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	/** One finger from (x1, y1) to (x2, y2) in four steps of millis each, starting at time. */
	private static void drag(View view, long time, float x1, float y1, float x2, float y2, long millis) {
		view.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, x1, y1));
		for (int i = 1; i <= 4; i++) {
			// Step i lies i quarters of the way from the start point to the end point.
			view.dispatchTouchEvent(touch(time + i * millis, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4));
		}
		view.dispatchTouchEvent(touch(time + 4 * millis, MotionEvent.ACTION_UP, x2, y2));
	}

	private static MotionEvent touch(long time, int action, float... xy) {
		// xy holds x, y pairs, one per finger; pointer ids are the indices 0, 1 and so on.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}
}

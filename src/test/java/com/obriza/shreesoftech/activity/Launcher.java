/*
 * Opens one launcher screen, named by the "screen" system property, through a launcher intent,
 * waits for its loading to settle and prints every visible text of its window. collect walks the
 * view tree depth first, one line per text, and reads lists and grids through their adapters so
 * each row becomes one line of texts joined by " | ".
 */
package com.obriza.shreesoftech.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Opens a launcher screen of the app as a user does, against the stubs/ server, and prints what it
 * shows. Out of the default test run:
 * mvn -B test -Dtest=Launcher -Dscreen=Dailydarshanbhuj|Events|Contactus|Alert
 */
public class Launcher extends ServerTest {

	@Test
	public void open() throws Exception {
		String screen = System.getProperty("screen", "Dailydarshanbhuj");
		// The class name is this package plus screen, so screen must be a simple class name in
		// this package; an unknown name fails at Class.forName.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), Launcher.class.getPackage().getName() + "." + screen);
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		// The latest dialog right after setup is taken as the loading dialog; waiting ends when
		// none was shown, it is dismissed, or a toast appears, and waitFor fails after 10 seconds.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> progress == null || !progress.isShowing() || ShadowToast.getLatestToast() != null);
		List<String> lines = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), lines);
		if (ShadowToast.getLatestToast() != null) {
			lines.add("toast: " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("\n== " + screen + "\n" + String.join("\n", lines) + "\n");
	}

	/** Each visible text in order; a list or grid gives one line a row. */
	private static void collect(View view, List<String> lines) {
		// Views that are INVISIBLE or GONE are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			// Rows are built fresh with getView, so rows not laid out on screen are printed too,
			// and any header or footer in a wrapping adapter counts as a row.
			for (int i = 0; i < adapter.getCount(); i++) {
				List<String> row = new ArrayList<>();
				collect(adapter.getView(i, null, (ViewGroup) view), row);
				lines.add("  row " + (i + 1) + ": " + String.join(" | ", row));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), lines);
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			lines.add(((TextView) view).getText().toString());
		}
	}
}

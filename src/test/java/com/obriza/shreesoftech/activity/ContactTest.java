/*
 * Robolectric tests of the Contact Us and Alert screens: the shown text and styled labels, the
 * call confirmation and its intent, the email chooser and its no-client toast, and the placeholder
 * text.
 */
package com.obriza.shreesoftech.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	private static Contactus open() {
		// setup drives the activity through create, start and resume, so its views exist and
		// respond to clicks.
		return Robolectric.buildActivity(Contactus.class).setup().get();
	}

	private static String text(Contactus activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void contactUsShowsTheAddressAndBoldBlackLabels() {
		Contactus activity = open();
		assertEquals("Contact Us", text(activity, R.id.list_title));
		// Checks only that some typeface other than the default is set on the title.
		assertNotSame(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.list_title)).getTypeface());
		assertEquals("Sample Temple", text(activity, R.id.addres));
		assertEquals("Fax : +00 (0) 0000 000003", text(activity, R.id.fax));
		assertEquals("web : www.temple.example", text(activity, R.id.website));
		// Each pair is a view id and the expected end of its bold black span; fax and web end at
		// 6, the length of "Fax : " and "web : ".
		int[][] labels = { { R.id.phone, 7 }, { R.id.fax, 6 }, { R.id.email, 8 }, { R.id.website, 6 } };
		for (int[] label : labels) {
			Spanned span = (Spanned) ((TextView) activity.findViewById(label[0])).getText();
			// Spans are fetched over the first character, so both must start at the label's
			// beginning.
			ForegroundColorSpan color = span.getSpans(0, 1, ForegroundColorSpan.class)[0];
			StyleSpan style = span.getSpans(0, 1, StyleSpan.class)[0];
			assertEquals(Color.BLACK, color.getForegroundColor());
			assertEquals(Typeface.BOLD, style.getStyle());
			assertEquals(label[1], span.getSpanEnd(style));
		}
	}

	@Test
	public void callAsksFirstAndYesCallsTheTemple() {
		Contactus activity = open();
		activity.findViewById(R.id.directcall).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("are you sure, want to make a call?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers button clicks through a Handler message, so the main looper must
		// run before the call is started.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+0000000000001", call.getDataString());
	}

	@Test
	public void emailOffersTheEmailAppsOrSaysThereIsNone() {
		Contactus activity = open();
		activity.findViewById(R.id.directemail).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] { "info@temple.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// With checkActivities on, Robolectric refuses an intent that no installed activity
		// handles, so the second click takes the no-client path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.directemail).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No email client installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alertShowsComingSoon() {
		Alert activity = Robolectric.buildActivity(Alert.class).setup().get();
		// Alert's content is expected to be a single TextView, the first child of
		// android.R.id.content.
		TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Coming soon", text.getText().toString());
	}
}

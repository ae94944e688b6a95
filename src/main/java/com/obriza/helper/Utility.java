/*
 * Shared screen helpers: an offline alert, an unshown loading dialog and the write that stores a
 * temple's bookmark.
 */
package com.obriza.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;

import com.obriza.database.helper.DatabaseHandler;

public class Utility {

	/**
	 * Public and static, so the screens and the tests compare against the same text.
	 */
	public static String msg = "No internet connection. Please check your network settings and try again.";

	/**
	 * Shows msg in an alert with an OK button; status picks the information icon (true) or the
	 * warning icon (false).
	 */
	public static void showAlertDialog(String msg, boolean status, Context context) {
		new AlertDialog.Builder(context)
				.setTitle("Internet Connection")
				.setMessage(msg)
				.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
				.setPositiveButton("OK", null)
				.show();
	}

	/** A "Loading..." dialog, returned unshown. */
	public static ProgressDialog createProgressDialog(Context context) {
		// The caller decides when to show and dismiss it.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Loading...");
		return dialog;
	}

	/** Stores the temple's bookmark flag, "1" or "0". */
	public static void setAsFav(Context context, String id, String isfav) {
		ContentValues values = new ContentValues();
		// parseInt throws NumberFormatException for anything but an integer string.
		values.put("isfav", Integer.parseInt(isfav));
		DatabaseHandler dbHelper = new DatabaseHandler(context);
		// The id is bound as an argument; an id with no row updates nothing. Each call opens its
		// own helper and closes it afterwards.
		dbHelper.getWritableDatabase().update(DatabaseHandler.TABLE_TEMPLES, values, "id = ?", new String[] { id });
		dbHelper.close();
	}
}

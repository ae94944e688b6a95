/*
 * Keeps the temples in one SQLite table, seeded with nine rows when the database file is first
 * created. getdefault and getall copy rows into static lists held by the two darshan screens. A
 * row's country string is looked up in COUNTRIES, and that index picks both the flag in FLAGS and,
 * in getall, the group list. The isfav column, changed by Utility.setAsFav, decides which temples
 * the favourites grid shows.
 */
package com.obriza.database.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obriza.adaptor.Child;
import com.obriza.adaptor.ItemDailydarshan;
import com.obriza.shreesoftech.activity.Dailydarshanbhuj;
import com.obriza.shreesoftech.activity.DailydarshanbhujAll;
import com.obriza.shreesoftech.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's own temple list. Each temple belongs to one of the seven country groups of
 * Darshans Worldwide; isfav 1 puts it on the Daily Darshan grid.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "temples.db";
	/**
	 * With version 1, onCreate and its seed insert run only when temples.db does not yet exist.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_TEMPLES = "temples";

	/** Group order of DailydarshanbhujAll, each with the flag that its group shows. */
	private static final List<String> COUNTRIES = Arrays.asList("india", "australia", "england", "kenya", "uganda", "newzealand", "america");
	/**
	 * Must stay index-aligned with COUNTRIES: entry 2, england, maps to R.drawable.england.
	 */
	private static final int[] FLAGS = { R.drawable.india, R.drawable.australia, R.drawable.england, R.drawable.kenya, R.drawable.uganda, R.drawable.newzealand, R.drawable.america };

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE temples (id INTEGER PRIMARY KEY, title TEXT NOT NULL, country TEXT NOT NULL, isfav INTEGER NOT NULL DEFAULT 0)");
		// Three rows start as favourites: ids 1, 2 and 4.
		db.execSQL("INSERT INTO temples (id, title, country, isfav) VALUES "
				+ "(1, 'Bhuj Mandir', 'india', 1), (2, 'Sample Temple', 'india', 1), "
				+ "(3, 'Sydney Mandir', 'australia', 0), (4, 'London Mandir', 'england', 1), "
				+ "(5, 'Nairobi Mandir', 'kenya', 0), (6, 'Mombasa Mandir', 'kenya', 0), "
				+ "(7, 'Kampala Mandir', 'uganda', 0), (8, 'Auckland Mandir', 'newzealand', 0), "
				+ "(9, 'New Jersey Mandir', 'america', 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Opens the database, creating it with its seed rows on first use. */
	public void createDatabase() {
		// The returned database is not used; the call is made for the onCreate it triggers on
		// first open.
		getWritableDatabase();
	}

	/** Fills Dailydarshanbhuj.gridArray with the favourite temples in id order. */
	public void getdefault() {
		// Ordering by id fixes the grid order; with the seed rows it is Bhuj Mandir, Sample
		// Temple, London Mandir. Rows are appended to the list as it stands.
		Cursor cursor = getReadableDatabase().query(TABLE_TEMPLES, new String[] { "title", "country" },
				"isfav = 1", null, null, null, "id");
		while (cursor.moveToNext()) {
			// Example: London Mandir has country england, index 2, so its cell gets FLAGS[2].
			int flag = FLAGS[COUNTRIES.indexOf(cursor.getString(1))];
			Dailydarshanbhuj.gridArray.add(new ItemDailydarshan(flag, cursor.getString(0)));
		}
		cursor.close();
	}

	/** Fills the seven DailydarshanbhujAll.gridArray_ lists with every temple of their country. */
	public void getall() {
		// This list's order must match COUNTRIES, since a row's country index selects the list it
		// joins.
		List<ArrayList<Child>> groups = Arrays.asList(DailydarshanbhujAll.gridArray_india, DailydarshanbhujAll.gridArray_australia,
				DailydarshanbhujAll.gridArray_england, DailydarshanbhujAll.gridArray_kenya, DailydarshanbhujAll.gridArray_uganda,
				DailydarshanbhujAll.gridArray_newzealand, DailydarshanbhujAll.gridArray_america);
		Cursor cursor = getReadableDatabase().query(TABLE_TEMPLES, new String[] { "id", "title", "country", "isfav" },
				null, null, null, null, "id");
		while (cursor.moveToNext()) {
			// Columns come back in projection order: id, title, country, isfav. Kenya's ids 5 and
			// 6 both land in gridArray_kenya, in id order.
			groups.get(COUNTRIES.indexOf(cursor.getString(2))).add(new Child(cursor.getInt(0), cursor.getString(1), cursor.getInt(3)));
		}
		cursor.close();
	}
}

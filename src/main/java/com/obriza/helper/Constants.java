/*
 * Holds app-wide values as static fields: preference keys, timing values, and mutable shared
 * state. Because the mutable fields are static, every class in the process reads and overwrites
 * one shared copy, and none of it survives a process restart.
 */
package com.obriza.helper;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.obriza.shreesoftech.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Constants {

	/**
	 * Private so code outside the class cannot create instances.
	 */
	private Constants() {
	}

	/**
	 * Starts empty; being public and static, any class may add or read entries.
	 */
	public static HashMap<Integer, String> ids = new HashMap<Integer, String>();

	public final static String PREF_NAME = "";

	public static final String PREF_TEXTCOLOR = "textColorPref";
	public static final String PREF_TEXTSIZE = "fontSizePref";
	/**
	 * Key for the language setting, followed by one distinct value string per language name.
	 */
	final public static String PREF_LANGUAGE = "lang_pref";
	final public static String PREF_LANGUAGE_ENG = "lang_eng";
	final public static String PREF_LANGUAGE_FRANCH = "lang_french";
	final public static String PREF_LANGUAGE_GERMAN = "lang_german";
	final public static String PREF_LANGUAGE_GUJ = "lang_guj";
	final public static String PREF_LANGUAGE_HINDI = "lang_hindi";
	final public static String PREF_LANGUAGE_ITALION = "lang_italian";
	final public static String PREF_LANGUAGE_LATIN = "lang_latin";
	final public static String PREF_LANGUAGE_SPANISH = "lang_spanish";
	final public static String PREF_LANGUAGE_SWAHILI = "lang_swahili";
	final public static String PREF_LANGUAGE_LIPI = "lang_lipi";

	public static final int TEXT_DEF_COLOR = Color.BLACK;

	/**
	 * Final, unlike DELAY and SPEED below, so only those two can change at runtime.
	 */
	public static final int UPDATE_FREQUENCY = 500;
	/**
	 * The lowercase l suffix makes 113 a long literal.
	 */
	public static long DELAY = 113l;
	public static double SPEED = 1.0;

	public static boolean subList=false;
	
	public static int min = 1;
	public static int max = 212;
	/**
	 * Never assigned here, so it reads as 0 until some code sets it.
	 */
	public static int id;
	public static int isfav = 2;
	public static String Videoid = "";
	public static boolean status = false;

	public static String websiteurl = "";

	public static String title = "Title";
	public static String description = "Mangla    05:15 AM\nShangar   06:30 AM\nRajbhog   11:20 AM\nSandhya   07:30 PM\nShayan    08:45 PM";
	public static int CAT_ID = 0;

	public static boolean APPEND = false;

	public static class Extra {
		public static final String FRAGMENT_INDEX = "com.nostra13.example.universalimageloader.FRAGMENT_INDEX";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}
	/**
	 * An empty array rather than null, so its length reads 0 before any assignment.
	 */
	public static String[] IMAGES = new String[0];
	public static String pathToFileOrUrl = "";

	/**
	 * Seven escaped strings; CATID below also has seven entries.
	 */
	public static final String CAT[] = {"Mkt\u00edkku","\u00c9r\u00bbk{wrLk,\u00bc\u00f5\u00edkk","\u2020e","y\u201awh","\u00fek\u2020","y\u00f0\u00edkkh","\u00c4k{"};

	/**
	 * Numeric values held as strings, so callers must parse them to use them as numbers.
	 */
	public static final String CATID[] = {"283","346","490","517","526","561","583"};
	/**
	 * Each of these keys equals its own constant name.
	 */
	public static final String NIYAM = "NIYAM";
	public static final String NIYAM_ENG = "NIYAM_ENG";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String ID = "ID";

	/**
	 * Thirty-six drawable resource ids; entries repeat, so one drawable appears at several
	 * positions.
	 */
	public static final int[] Dailyicon= { R.drawable.australia,R.drawable.india,R.drawable.india,R.drawable.australia,R.drawable.india,R.drawable.india,R.drawable.england,R.drawable.england,R.drawable.india,R.drawable.america,R.drawable.england,R.drawable.india,R.drawable.england,R.drawable.america,R.drawable.india,R.drawable.india,R.drawable.india,R.drawable.uganda,R.drawable.kenya,R.drawable.india,R.drawable.india,R.drawable.australia,R.drawable.kenya,R.drawable.india,R.drawable.kenya,R.drawable.kenya,R.drawable.india,R.drawable.australia,R.drawable.india,R.drawable.india,R.drawable.england,R.drawable.india,R.drawable.australia,R.drawable.india,R.drawable.america,R.drawable.england };

	ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
	/**
	 * Null until assigned.
	 */
	public static String date;


}

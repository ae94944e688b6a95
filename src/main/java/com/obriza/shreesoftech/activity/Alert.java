/*
 * Shows a full-screen placeholder screen. On creation it hides the action bar and goes full screen
 * on Ice Cream Sandwich or later, then inflates the comming_soon layout, and sets up nothing else.
 */
package com.obriza.shreesoftech.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.obriza.adaptor.AlertListAdapter;
import com.obriza.helper.Get_Events;

import eu.erikw.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class Alert extends Activity {
	
	private PullToRefreshListView listView;
	
	/**
	 * eventList is static, so one list is shared by every instance of this class and outlives each
	 * instance.
	 */
	public static List<Get_Events> eventList = new ArrayList<>();
	private AlertListAdapter adapter;
	private TextView list_title;
	private String urlJsonObj = "";
	private final int idEdit = 1;
	private final int idDelete = 2;
	private static int limit = 10;
	private ProgressDialog pDialog;
	private String eventid;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {		
			getActionBar().hide();
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		setContentView(R.layout.comming_soon);

	}
}

/*
 * Lists events from a site feed, loaded with Volley, in a pull-to-refresh list that has a "Load
 * More..." footer. makeJsonObjectRequest shows the shared progress dialog and queues a GET. The
 * response parses up to the requested number of feed entries into eventList and notifies the
 * adapter; errors and missing connection hide the dialog and show a message. The footer grows the
 * static limit by five and binds a new list for the next response to fill. Tapping an event stores
 * its url in Constants.websiteurl and opens Website.
 */
package com.obriza.shreesoftech.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obriza.adaptor.EventsListAdapter;
import com.obriza.helper.AppController;
import com.obriza.helper.CheckNetworkConnection;
import com.obriza.helper.Constants;
import com.obriza.helper.Get_Events;
import com.obriza.helper.Utility;

import eu.erikw.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Events extends Activity {
	// Log tag
	private static final String TAG = Events.class.getSimpleName();
	
	private PullToRefreshListView listView;
	private EventsListAdapter adapter;
	private TextView list_title;
	private List<Get_Events> eventList = new ArrayList<Get_Events>();
	private ProgressDialog progressDialog;
	private String urlJsonObj = "http://api.temple.example/v1/sitefeed/.json";
	/**
	 * Static, so the count keeps its value across instances in the same process: 10 at first, then
	 * 15, 20 and so on after each footer tap.
	 */
	private static int limit = 10;
	/**
	 * Overwritten for each parsed entry, so after a response it holds the id of the last one.
	 */
	private String eventid;
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
    		getActionBar().hide();
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	}
		setContentView(R.layout.event_main);

		listView = findViewById(R.id.pull_to_refresh_listview);
		list_title = findViewById(R.id.list_title);
	
        list_title.setText("Events");
		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"SAMARN.TTF");
		list_title.setTypeface(font);
		Button loadMoreButton = new Button(this);
		loadMoreButton.setText("Load More...");
		loadMoreButton.setTextColor(getResources().getColor(R.color.white));
		loadMoreButton.setBackgroundResource(R.drawable.list);
		listView.addFooterView(loadMoreButton);
       
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			
	        public void onClick(View v) {
	        	// eventList is replaced before the request; Volley delivers the response later on
	        	// the main thread, where it adds to whatever list the field then holds, which is
	        	// the list of the adapter bound below.
	        	eventList = new ArrayList<Get_Events>();
					limit = limit + 5;
					makeJsonObjectRequest(limit);
					adapter = new EventsListAdapter(Events.this, eventList);
					listView.setAdapter(adapter);
					// Always-scroll transcript mode moves the list to its bottom when the data
					// changes, bringing newly loaded events into view.
					listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);	
	        }
	    });

		adapter = new EventsListAdapter(this, eventList);
		listView.setAdapter(adapter);

		// The dialog must exist before makeJsonObjectRequest, which calls show on it first thing.
		if (progressDialog == null) {
			progressDialog = Utility.createProgressDialog(Events.this);
			progressDialog.show();
		} else {
			progressDialog.show();
		}
		makeJsonObjectRequest(limit);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#1b1b1b")));

		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {

				// Rebind the current list, then end the refresh after a short delay
				adapter = new EventsListAdapter(Events.this, eventList);
				listView.setAdapter(adapter);
				
				
				listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 1500);

			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position , long id) {
					
					// The chosen event's url reaches Website through the static
					// Constants.websiteurl, not the intent.
					Get_Events event = eventList.get(position);
					Constants.websiteurl = event.geturl(); 
					Intent i = new Intent(Events.this,  Website.class);
					startActivity(i);
				
			}

		});

		
	}

	@Override
	public void onDestroy() {
		// Dismissed here because requests only hide it between loads.
		progressDialog.dismiss();
		super.onDestroy();

	}

	private void makeJsonObjectRequest(final int limit2) {
		// Shown on every call, so footer loads also show the dialog until the response, error or
		// connection check hides it.
		progressDialog.show();
		if (CheckNetworkConnection.isConnectionAvailable(getApplicationContext())) {
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
					urlJsonObj, null, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							Log.d(TAG, response.toString());

							try {
								// Parsing json array response
								// loop through each json object
								
								JSONArray data = response
										.getJSONArray("sitefeed")
										;
								// Stops at limit2 or the array end, whichever comes first; with
								// limit2 15 and 12 entries, 12 events are added.
								for (int i = 0; i < limit2 && i < data.length(); i++) {
									
									JSONObject c = data
											.getJSONObject(i);
									Get_Events event = new Get_Events();
									eventid = c.getString("id");
									event.setTitle(c
											.getString("title"));
									String http = "http";
									String imageurl = c.getString(
											("imageurl"));
										// Paths that do not start with "http" (which also covers
										// "https") get the site host prefixed; absolute urls are
										// kept as they are.
										if(imageurl.startsWith(http)){
											event.setThumbnailUrl(imageurl);}
										else{
											event.setThumbnailUrl("http://temple.example" + imageurl);}
									
									event.setenddate(c.getString(
											("datestamp")));
									String url = c.getString(
											("url"));
									if(url.startsWith(http)){
										event.seturl(url);
									} else{
										event.seturl("http://temple.example"+url);
									}
									// adding event to events list
									eventList.add(event);

								}

							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(),
										"Error: " + e.getMessage(),
										Toast.LENGTH_LONG).show();
							}

							// notifying list adapter about data changes
							// so that it renders the list view with updated
							// data

							progressDialog.hide();

							adapter.notifyDataSetChanged();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On a network or server error the list is left unchanged; the message
							// is logged and shown briefly.
							VolleyLog.d(TAG, "Error: " + error.getMessage());
							Toast.makeText(getApplicationContext(),
									error.getMessage(), Toast.LENGTH_SHORT)
									.show();
							progressDialog.hide();
						}
					});

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq);
		} else {
			// No connection: show the alert
			progressDialog.hide();
			// Without a connection no request is queued; the dialog shown at the top of this
			// method is hidden and the alert shown instead.
			Utility.showAlertDialog(Utility.msg, false, Events.this);

		}
	}

}

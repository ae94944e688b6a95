/*
 * Reuses EventsListAdapter unchanged; the constructor only passes the activity and event list to
 * it.
 */
package com.obriza.adaptor;

import android.app.Activity;

import com.obriza.helper.Get_Events;

import java.util.List;

/**
 * The events list adapter under the name that Alert uses.
 */
public class AlertListAdapter extends EventsListAdapter {

	public AlertListAdapter(Activity activity, List<Get_Events> eventItems) {
		super(activity, eventItems);
	}
}

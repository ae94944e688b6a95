/*
 * Feeds a list of Get_Events to a ListView, one list_row per event showing its thumbnail, title
 * and end date. The list is used directly, so its size and contents are read again at each call.
 */
package com.obriza.adaptor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obriza.helper.Get_Events;
import com.obriza.shreesoftech.activity.R;

import java.util.List;

/**
 * One list_row an event: its thumbnail, title and datestamp.
 */
public class EventsListAdapter extends BaseAdapter {

	private Activity activity;
	private List<Get_Events> eventItems;

	public EventsListAdapter(Activity activity, List<Get_Events> eventItems) {
		this.activity = activity;
		this.eventItems = eventItems;
	}

	@Override
	public int getCount() {
		return eventItems.size();
	}

	@Override
	public Object getItem(int location) {
		return eventItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled one is refilled by the lines below.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		}
		Get_Events event = eventItems.get(position);
		// ImageLoader fetches the thumbnail asynchronously, through the memory and disc caches set
		// up in AppController; the date view then gets the event's end date.
		ImageLoader.getInstance().displayImage(event.getThumbnailUrl(), (ImageView) convertView.findViewById(R.id.thumbnail));
		((TextView) convertView.findViewById(R.id.title)).setText(event.getTitle());
		((TextView) convertView.findViewById(R.id.date)).setText(event.getenddate());
		return convertView;
	}
}

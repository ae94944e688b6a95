/*
 * Renders a list of ItemDailydarshan cells in a grid, inflating the given layout once per recycled
 * view and filling its item_text and item_image views.
 */
package com.obriza.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obriza.shreesoftech.activity.R;

import java.util.ArrayList;

/**
 * Binds each favourite temple to a cell of layoutResourceId: its flag and its name.
 */
public class DailydarshanfavGridAdapter extends ArrayAdapter<ItemDailydarshan> {

	private int layoutResourceId;

	public DailydarshanfavGridAdapter(Context context, int layoutResourceId, ArrayList<ItemDailydarshan> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only a new one is inflated, with attachToRoot false
		// because the grid adds the view itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		// Both views are set on every call, so a recycled cell never keeps the previous temple's
		// name or flag.
		ItemDailydarshan item = getItem(position);
		((TextView) convertView.findViewById(R.id.item_text)).setText(item.getTitle());
		((ImageView) convertView.findViewById(R.id.item_image)).setImageResource(item.getImage());
		return convertView;
	}
}

/*
 * ArrayAdapter that shows each SSID string in a hotspot_item row, reusing recycled row views.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralador.wtp.R;

public class WifiListAdapter extends ArrayAdapter<String>{

	private LayoutInflater inflater;

	public WifiListAdapter(@NonNull Context context) {
		super(context, 0);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent without attaching keeps the item's layout parameters, and
			// the list attaches the row itself.
			convertView = inflater.inflate(R.layout.hotspot_item, parent, false);
		}
		String ssid = getItem(position);
		// A null entry leaves the existing text of a recycled row in place.
		if(ssid!=null){
			TextView name = convertView.findViewById(R.id.wifi_name);
			name.setText(ssid);
		}
		return convertView;
	}
}

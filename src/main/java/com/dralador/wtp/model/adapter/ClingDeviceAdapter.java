/*
 * ArrayAdapter that lists ClingDevice entries by the friendly name of each wrapped jUPnP Device,
 * reusing the row views the list hands back.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.ClingDevice;

import org.jupnp.model.meta.Device;

public class ClingDeviceAdapter extends ArrayAdapter<ClingDevice> {

	private LayoutInflater inflater;

	public ClingDeviceAdapter(Context context) {
		super(context, 0);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.devices_items, null);
		}
		ClingDevice device = getItem(position);
		// If the entry or its wrapped device is null, the text update is skipped and the row keeps
		// its existing text.
		if(device!=null && device.getDevice()!=null){
			Device innerDevice = device.getDevice();
			TextView name = convertView.findViewById(R.id.name);
			name.setText(innerDevice.getDetails().getFriendlyName());
		}
		return convertView;
	}
}

/*
 * A ListView adapter showing one text row per cast device, labelled with the device's friendly
 * name. Each bound row gets a new DeviceClickListener holding this adapter and that row's device.
 * That listener, ConnectCallback and the two result tasks read this adapter's package-private
 * context, push URL, video name, page tag and push flag directly.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.ClingDevice;

import java.util.List;

/**
 * Adapter listing DLNA devices to cast to; it keeps the push URL, video name, page tag and push flag
 * so a tap on any row can start a push.
 */
public class ScreenAdapter extends BaseAdapter {

    /**
     * Package-private for the listener and tasks; they cast it to Activity, so it must be one.
     */
    Context context;
    String pushUrl;
    String videoName;
    String pageTag;
    String pushEnabled;
    /**
     * Held as passed, not copied, so later changes by the caller show after notifyDataSetChanged.
     */
    private List<ClingDevice> devices;
    private LayoutInflater inflater;

    public ScreenAdapter(Context context, List<ClingDevice> devices, String videoName, String url, String pageTag, String pushEnabled) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
        this.pushUrl = url;
        this.videoName = videoName;
        this.pageTag = pageTag;
        this.pushEnabled = pushEnabled;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScreenViewHolder viewHolder = null;
        // A row is inflated only when none is offered for reuse; the holder kept in the view's tag
        // lets reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_screen_list, null);
            viewHolder = new ScreenViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.tv_screen_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScreenViewHolder) convertView.getTag();
        }

        final ClingDevice clingDevice = devices.get(position);
        viewHolder.nameView.setText(clingDevice.getDevice().getDetails().getFriendlyName());
        // Set again on every bind, so a reused row clicks through to the device now at its
        // position.
        viewHolder.nameView.setOnClickListener(new DeviceClickListener(this, clingDevice));
        return convertView;
    }

    public final class ScreenViewHolder {
        public TextView nameView;
    }
}

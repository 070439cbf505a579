/*
 * Shows a list of HardwareList.HardWare entries as rows, each with an image, a name and an arrow.
 * The list is kept as passed and indexed directly by row position. Each bind loads img with Glide,
 * sets name, and gives each of the three views its own new listener built from this adapter and
 * the position.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.HardwareList;

import java.util.List;

public class ChooseDeviceAdapter extends RecyclerView.Adapter {
    public interface ChooseDeviceItemClickCallback {
        void onClick(View view, int pos);
    }

    ChooseDeviceItemClickCallback listener;
    private List<HardwareList.HardWare> devices;
    private Context context;

    public ChooseDeviceAdapter(Context context, List<HardwareList.HardWare> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDeviceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindDeviceViewHolder((ChooseDeviceViewHolder) viewHolder, position);
    }

    public ChooseDeviceViewHolder createDeviceViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to parent.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_choose_devices, parent, false);
        return new ChooseDeviceViewHolder(itemView);
    }

    public void bindDeviceViewHolder(ChooseDeviceViewHolder holder, int position) {
        //设备图标
        Glide.with(context).load(devices.get(position).img).placeholder(R.drawable.error_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mIvDeviceImg);
        //设备名称
        holder.mTvDeviceName.setText(devices.get(position).name);
        // A new listener on each bind lets a recycled row report its current position rather than
        // an old one.
        holder.mIvRightNext.setOnClickListener(new ChooseDeviceArrowClickListener(this, position));
        holder.mTvDeviceName.setOnClickListener(new ChooseDeviceNameClickListener(this, position));
        holder.mIvDeviceImg.setOnClickListener(new ChooseDeviceImageClickListener(this, position));
    }

    class ChooseDeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_devices_img)
        ImageView mIvDeviceImg;

        @BindView(R.id.tv_devices_name)
        TextView mTvDeviceName;

        @BindView(R.id.iv_right_next)
        ImageView mIvRightNext;

        public ChooseDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The size is read live from the constructor's list, so the list must be non-null. Changes
        // to the list show only after the adapter is notified.
        return devices.size();
    }

    public void setOnItemClickListener(ChooseDeviceItemClickCallback listener) {
        this.listener = listener;
    }
}

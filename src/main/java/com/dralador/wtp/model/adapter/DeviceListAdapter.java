/*
 * Shows the devices of an EquipmentList as RecyclerView rows, one row for each entry in its data
 * list. onCreateViewHolder inflates the row layout and binds its views through DeviceListHolder.
 * onBindViewHolder then picks the highlighted or the plain style from the entry's isDefault flag
 * and sets the name. It also gives each of the five action views a listener that receives this
 * adapter and the row position. The callback set through setOnItemClickListener is kept on the
 * adapter, next to the context and the equipment list that every bind reads.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.EquipmentList;

import java.util.List;

/**
 * 设备列表Adapter *
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and to look up the colors and drawables of both row styles.
     */
    private Context context;
    /**
     * Held as given and read on every bind and count. When it is null, the list shows no rows.
     */
    private EquipmentList equipmentList;


    /**
     * The cast holds because onCreateViewHolder only ever creates DeviceListHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceListHolder deviceListHolder = (DeviceListHolder) holder;
        bindDeviceListHolder(deviceListHolder, position);
    }

    /**
     * viewType is not consulted, because every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDeviceListHolder(parent, viewType);
    }

    public DeviceListAdapter(Context context, EquipmentList equipmentList) {
        this.context = context;
        this.equipmentList = equipmentList;
    }


    /**
     * 1.创建ViewHolder *
     */
    public DeviceListAdapter.DeviceListHolder createDeviceListHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving the attaching to RecyclerView itself.
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_device_lists, parent, false);
        return new DeviceListAdapter.DeviceListHolder(v);
    }


    /**
     * 2.绑定数据 *
     */
    public void bindDeviceListHolder(final DeviceListHolder holder, int position) {
        // position indexes straight into data, so it must be below data.size(), which is the count
        // getItemCount reports.
        List<EquipmentList.Equipment> equipmentLists = equipmentList.data;
        // Only the exact string "1" marks the default device; "0" or any other value gets the
        // plain style. isDefault must be non-null, since equals is called on it.
        if (equipmentLists.get(position).isDefault.equals("1")) {
            updateHolderStyle(true, holder);
        } else {
            updateHolderStyle(false, holder);
        }
        // Each bind replaces all five click listeners below, so a recycled holder never reports
        // the position of the row it showed earlier.
        holder.mTvDeviceName.setText(equipmentLists.get(position).deviceName);

        /**
         * 删除设备 *
         */
        holder.mIvDeleteDevice.setOnClickListener(new DeviceDeleteClickListener(this, position));
        /**
         * 设备名称编辑 *
         */
        holder.mTvEditDeviceName.setOnClickListener(new DeviceNameEditListener(this, holder, position));
        /**
         * 取消默认相关逻辑 *
         */
        holder.mTvCancelDefaultDevice.setOnClickListener(new DeviceCancelDefaultListener(this, position));
        /**
         * 设置默认相关逻辑 *
         */
        holder.mTvSetDefaultDevice.setOnClickListener(new DeviceSetDefaultListener(this, position));
        /**
         * 设备名称编辑完成 *
         */
        holder.mTvConfirmDeviceName.setOnClickListener(new DeviceNameConfirmListener(this, holder, position));
    }

    /**
     * Holds one row's views. Its constructor has ButterKnife fill the annotated fields from the
     * row by id, through the matching ViewBinding class.
     */
    class DeviceListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_toup_icon)
        ImageView mIvToupIcon;
        @BindView(R.id.tv_edit_device_name)
        TextView mTvEditDeviceName;
        @BindView(R.id.devices_name)
        TextView mTvDeviceName;
        @BindView(R.id.iv_delete_device)
        ImageView mIvDeleteDevice;
        @BindView(R.id.tv_set_default)
        TextView mTvSetDefaultDevice;
        @BindView(R.id.tv_cancel_default)
        TextView mTvCancelDefaultDevice;
        @BindView(R.id.view_device_line)
        View viewLine;
        @BindView(R.id.view_device_line01)
        View viewLine01;
        @BindView(R.id.ll_bg_color)
        LinearLayout linearLayoutBgColor;
        /**
         * The edit field and the confirm button take the place of the name text and the edit
         * button while a name is edited. updateHolderStyle hides them again on every bind.
         */
        @BindView(R.id.et_devices_name)
        EditText mEtDeviceName;
        @BindView(R.id.tv_comfirm_device_name)
        TextView mTvConfirmDeviceName;

        public DeviceListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. Otherwise the count is the size of its data list, which
        // must then be non-null.
        return (equipmentList == null) ? 0 : equipmentList.data.size();
    }

    /**
     * Restyles a whole row as default (true) or plain (false). It also resets the row to display
     * mode: the name text and the edit button are shown, and the edit field and the confirm button
     * are hidden. Both branches touch the same set of views, so a recycled row keeps nothing from
     * its last style.
     */
    private void updateHolderStyle(boolean isDefault, DeviceListHolder holder) {

        holder.mTvDeviceName.setVisibility(View.VISIBLE);
        holder.mTvEditDeviceName.setVisibility(View.VISIBLE);

        holder.mEtDeviceName.setVisibility(View.GONE);
        holder.mTvConfirmDeviceName.setVisibility(View.GONE);

        if (isDefault) {
            /**
             * 1.选中样式 *
             */
            holder.mEtDeviceName.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.mTvDeviceName.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.mTvEditDeviceName.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.mTvConfirmDeviceName.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.mTvCancelDefaultDevice.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.mTvSetDefaultDevice.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            // Exactly one of the two default toggles is visible: a default row offers cancel, and
            // a plain row offers set.
            holder.mTvCancelDefaultDevice.setVisibility(View.VISIBLE);
            holder.mTvSetDefaultDevice.setVisibility(View.GONE);
            holder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.viewLine01.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

            // Both styles set the icon as image drawable, so it replaces the layout's normal icon
            // and whatever a recycled view showed.
            holder.mIvToupIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_device_tv_default));
            holder.mIvDeleteDevice.setBackground(context.getResources().getDrawable(R.drawable.icon_delete_device_choose));
            holder.linearLayoutBgColor.setBackgroundColor(context.getResources().getColor(R.color.color_0186D1));
        } else {
            /**
             * 2.普通样式 *
             */
            holder.mEtDeviceName.setTextColor(context.getResources().getColor(R.color.color_000000));
            holder.mTvDeviceName.setTextColor(context.getResources().getColor(R.color.color_000000));
            holder.mTvEditDeviceName.setTextColor(context.getResources().getColor(R.color.color_8E8E8E));
            holder.mTvConfirmDeviceName.setTextColor(context.getResources().getColor(R.color.color_8E8E8E));
            holder.mTvCancelDefaultDevice.setTextColor(context.getResources().getColor(R.color.color_8E8E8E));
            holder.mTvSetDefaultDevice.setTextColor(context.getResources().getColor(R.color.color_8E8E8E));
            holder.mTvCancelDefaultDevice.setVisibility(View.GONE);
            holder.mTvSetDefaultDevice.setVisibility(View.VISIBLE);
            holder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.color_E0E0E0));
            holder.viewLine01.setBackgroundColor(context.getResources().getColor(R.color.color_E0E0E0));
            holder.mIvToupIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_device_tv_normal));
            holder.mIvDeleteDevice.setBackground(context.getResources().getDrawable(R.drawable.icon_delete_device_normal));
            holder.linearLayoutBgColor.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * 点击事件接口 *
     */
    public interface OnDeviceItemClickListener {
        /**
         * Both callbacks get the view and the row position plus an int event code; the second one
         * also carries a name string.
         */
        void onClick(View view, int position, int event);
        void onClick(View view, int position, int event,String name);
    }


    /**
     * Item点击事件定义 *
     */
    OnDeviceItemClickListener onItemClickListener;

    /**
     * Replaces any earlier listener. The field stays null until this is called.
     */
    public void setOnItemClickListener(OnDeviceItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

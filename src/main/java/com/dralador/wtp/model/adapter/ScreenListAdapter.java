/*
 * Backs an AdapterView list of target devices, one row per Equipment showing its deviceName, and
 * hands a tap on a row's container to an EquipmentClickListener that holds this adapter and the
 * row position. submitScreenRequest sends a push request through a WeChatApi screen-share service
 * built by ApiClient. The request mixes the caller's arguments with the video fields fixed by the
 * constructor, this device's MAC address without colons and the user id read at construction. The
 * call runs on an io thread, and its result or error reaches MessageInfoCallback or ErrorCallback,
 * both given this adapter, on the main thread.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.UserInfo;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 投屏列表的适配器
 */
public class ScreenListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it live, so the owner must keep it
     * non-null and notify the adapter after changing it.
     */
    List<EquipmentList.Equipment> equipments;

    private LayoutInflater inflater;

    /**
     * Left package-private, like videoId, pageTag and extra, so other classes in this package can
     * read them.
     */
    String pushUrl;
    private String videoType;
    String videoId;
    private String videoName;
    private String relationUrl;
    String pageTag;
    String extra;
    private final UserInfo userInfo;
    Context context;

    @Override
    public Object getItem(int position) {
        return getEquipment(position);
    }

    public ScreenListAdapter(Context context, List<EquipmentList.Equipment> equipments, String pushUrl, String videoType, String videoId, String videoName, String relationUrl, String pageTag, String extra) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.equipments = equipments;
        this.pushUrl = pushUrl;
        this.videoType = videoType;
        this.videoId = videoId;
        this.videoName = videoName;
        this.relationUrl = relationUrl;
        this.pageTag = pageTag;
        this.extra = extra;
        // Read once here, so submitScreenRequest sends the user id stored when the adapter was
        // created, not any later one.
        userInfo = SharedPrefsUtils.getUserInfo(context);
    }

    @Override
    public int getCount() {
        return equipments.size();
    }

    public EquipmentList.Equipment getEquipment(int index) {
        return equipments.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScreenViewHolder holder = null;
        // A recycled row brings the holder saved in its tag, so inflation and view lookups happen
        // only once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_screen_list, null);
            holder = new ScreenViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_screen_name);
            holder.containerView = convertView.findViewById(R.id.rl_screen_list);
            convertView.setTag(holder);
        } else {
            holder = (ScreenViewHolder) convertView.getTag();
        }
        holder.nameView.setText(equipments.get(position).deviceName);
        // A fresh listener is set on each bind, so a recycled row reports its current position
        // rather than the one it was first bound to.
        holder.containerView.setOnClickListener(new EquipmentClickListener(this, position));

        return convertView;
    }

    /**
     * 投屏
     */
    final void submitScreenRequest(final String deviceId, String unionId, String umToken, String brand,
                             String yfyToken, String pushUrl, String channelId, int special, final String deviceName) {

        String macAddress = NetworkUtils.getMacAddress(context);
        // Separators are removed, e.g. "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        macAddress = macAddress.replace(":", "");

        WeChatApi weChatApi = ApiClient.createScreenShareService(WeChatApi.class);
        // the trailing four strings before the user id are the values this adapter was created with
        weChatApi.pushScreen(macAddress, deviceId, pushUrl, channelId, unionId, umToken, brand, yfyToken,
                videoType, videoId, videoName, relationUrl,
                String.valueOf(userInfo.getUserId()), true, special)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageInfoCallback(this, deviceName), new ErrorCallback(this));
    }

    public final class ScreenViewHolder {
        public TextView nameView;
        public RelativeLayout containerView;
    }
}

/*
 * Shows a full-width popup for choosing a screen device to project to, set up from an
 * '@'-separated argument string. The constructor parses the arguments, inflates and binds the
 * views, dims the host window to half opacity and attaches the listener classes; each listener
 * keeps this popup and uses its package-private members. The start mode picks either the
 * first-bind layout or a device list loaded from the server through the equipment subscribers. The
 * other tab fills the list from locally found devices instead. Every dismissal restores full
 * opacity.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.adapter.ScreenAdapter;
import com.dralador.wtp.model.adapter.ScreenListAdapter;
import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.model.bean.ClingDeviceList;
import com.dralador.wtp.model.bean.WXUserInfo;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScreenProjectionPopup extends PopupWindow {
    private TextView chooseButton;
    private TextView bindButton;
    private ScreenAdapter deviceAdapter;
    /**
     * deviceType, sourceType, openId, roomCode, channelParam, source and sceneId come from
     * parseArguments and go into both list adapters. They stay null when the argument string does
     * not have seven fields.
     */
    String deviceType;
    private TextView openToButton;
    View popupView;
    private ImageView deleteButton;
    ListView listView;
    private LinearLayout listLayout;
    private LinearLayout firstBindLayout;
    String sourceType;
    String openId;
    String roomCode;
    String channelParam;
    Activity activity;
    ProgressBar progressBar;
    private TextView openTemporarilyButton;
    String source;
    ScreenListAdapter adapter;
    String sceneId;
    private ViewGroup.LayoutParams layoutParams;
    private String startMode;

    public ScreenProjectionPopup(Activity activity, String arguments, String source) {
        super(activity);
        this.activity = activity;
        // Parsing must come before updateViewsByMode below, because that method branches on
        // startMode.
        this.parseArguments(activity, arguments, source);
        this.bindViews(activity);
        this.setContentView(this.popupView);
        // The popup spans the full width and is only as tall as its content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup window takes input focus, including the back key, ahead of the
        // activity.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_photo_anim);
        this.setBackgroundDrawable(new ColorDrawable(0));
        // Half opacity stays on the activity window until DismissListener sets it back to 1.0.
        this.setWindowAlpha(0.5F);
        this.setOnDismissListener(new ScreenProjectionPopup.DismissListener());
        // Applies the start mode and marks the choose tab. If the arguments were not parsed, the
        // mode matches neither branch and both layouts keep their inflated visibility.
        this.updateViewsByMode();
        this.updateTabColors(true);
        this.popupView.setOnTouchListener(new PopupOutsideTouchListener(this));
        this.deleteButton.setOnClickListener(new PopupCloseClickListener(this));
        this.chooseButton.setOnClickListener(new PopupShowDeviceListClickListener(this));
        this.bindButton.setOnClickListener(new PopupShowFirstClickListener(this));
        this.openTemporarilyButton.setOnClickListener(new PopupScanClickListener(this));
        this.openToButton.setOnClickListener(new PopupUseGuideClickListener(this));
    }

    private void bindViews(Activity activity) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root is not attached anywhere until setContentView
        // hands it to the popup.
        this.popupView = inflater.inflate(R.layout.popup_screen_projection_list, null);
        this.layoutParams = this.popupView.getLayoutParams();
        this.listView = (ListView)this.popupView.findViewById(R.id.lv_screen_list);
        this.progressBar = (ProgressBar)this.popupView.findViewById(R.id.pb_screen);
        this.deleteButton = (ImageView)this.popupView.findViewById(R.id.iv_delete_equipment);
        this.bindButton = (TextView)this.popupView.findViewById(R.id.tv_bind_equipment);
        this.chooseButton = (TextView)this.popupView.findViewById(R.id.tv_choose_equipment);
        this.firstBindLayout = (LinearLayout)this.popupView.findViewById(R.id.ll_first_bind);
        this.listLayout = (LinearLayout)this.popupView.findViewById(R.id.rl_list_view);
        this.openTemporarilyButton = (TextView)this.popupView.findViewById(R.id.tv_loca_open_temporarily);
        this.openToButton = (TextView)this.popupView.findViewById(R.id.tv_loca_open_to);
    }

    // The arguments are seven '@'-separated fields; any other count leaves the fields unset.
    private void parseArguments(Activity activity, String arguments, String source) {
        // The limit of -1 keeps trailing empty fields. "a@b@c@d@e@f@" gives seven parts with an
        // empty startMode; the default split would drop the last part, leave six, and skip every
        // assignment.
        String[] parts = arguments.split("@", -1);
        if(parts.length == 7) {
            this.sourceType = parts[0];
            this.openId = parts[1];
            this.roomCode = parts[2];
            this.deviceType = parts[3];
            this.channelParam = parts[4];
            this.sceneId = parts[5];
            this.startMode = parts[6];
            if(this.channelParam == null) {
                this.channelParam = "";
            }

            // source is stored only for a valid seven-field string, the same as the other fields.
            this.source = source;
        }

    }

    /**
     * The constant comes first in each equals call, so a null startMode matches neither branch
     * instead of throwing.
     */
    final void updateViewsByMode() {
        if("START_FIRST_DEVICE".equals(this.startMode)) {
            this.listLayout.setVisibility(View.GONE);
            this.firstBindLayout.setVisibility(View.VISIBLE);
            this.showFirstDevice();
        } else if("START_DEVICE_LIST".equals(this.startMode)) {
            this.listLayout.setVisibility(View.VISIBLE);
            this.firstBindLayout.setVisibility(View.GONE);
            this.loadEquipmentList();
        }

    }

    private void showFirstDevice() {
    }

    private void loadEquipmentList() {
        // The list and spinner are shown before the request starts, and EquipmentLoadSubscriber
        // hides the spinner when data arrives.
        this.listView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        String macAddress = NetworkUtils.getMacAddress(this.activity);
        // Colons are removed before the address is sent, so a value like "a:b" becomes "ab".
        macAddress = macAddress.replace(":", "");
        WXUserInfo userInfo = SharedPrefsUtils.getWxUserInfo(this.activity);
        // With no saved WeChat user the request is skipped and the login screen opens instead.
        if(userInfo != null) {
            // The request runs on the io scheduler, and its result or error is delivered on the
            // main thread, where both subscribers change views.
            ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(macAddress, "0", userInfo.unionid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EquipmentLoadSubscriber(this), new EquipmentErrorSubscriber(this));
        } else {
            this.progressBar.setVisibility(View.GONE);
            this.activity.startActivity(new Intent(this.activity, WeChatLoginActivity.class));
        }

    }

    /**
     * Switches only the layouts and the list; the calling listener sets the tab colours first.
     */
    final void showDeviceList() {
        this.firstBindLayout.setVisibility(View.GONE);
        this.listLayout.setVisibility(View.VISIBLE);
        // Shows devices found locally rather than the server list; an empty or null list hides the
        // ListView, and a later call with devices shows it again.
        List<ClingDevice> devices = ClingDeviceList.getInstance().getClingDeviceList();
        if(devices != null && devices.size() > 0) {
            this.listView.setVisibility(View.VISIBLE);
            // Built from the same parsed fields as the server list's adapter, so null fields from
            // a bad argument string reach ScreenAdapter too.
            this.deviceAdapter = new ScreenAdapter(this.activity, devices, this.deviceType, this.sourceType, this.source, this.sceneId);
            this.listView.setAdapter(this.deviceAdapter);
        } else {
            this.listView.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the activity window's attributes, changes alpha and writes them back, because the
     * change takes effect only through setAttributes. 0.5 dims the window behind the popup and 1.0
     * restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        this.activity.getWindow().setAttributes(attributes);
    }

    /**
     * true gives chooseButton color_01517D and bindButton color_ffffff, and false swaps them, so
     * exactly one tab carries color_01517D at a time.
     */
    public void updateTabColors(boolean chooseSelected) {
        if(chooseSelected) {
            this.chooseButton.setTextColor(this.activity.getResources().getColor(R.color.color_01517D));
            this.bindButton.setTextColor(this.activity.getResources().getColor(R.color.color_ffffff));
        } else {
            this.chooseButton.setTextColor(this.activity.getResources().getColor(R.color.color_ffffff));
            this.bindButton.setTextColor(this.activity.getResources().getColor(R.color.color_01517D));
        }

    }

    /**
     * An inner class, so it can call setWindowAlpha on its popup; PopupWindow runs it on every
     * dismiss, so each way of closing restores full opacity.
     */
    class DismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            ScreenProjectionPopup.this.setWindowAlpha(1.0F);
        }
    }
}

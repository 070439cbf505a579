/*
 * Builds the personal tab: a header with the stored WXUserInfo avatar and nickname, and five rows
 * that each open another screen. Views are found in onCreateView, then filled and wired in
 * onActivityCreated. Every onResume fetches reply messages for the stored user.
 * ReplayMessageCallbackHandler writes the result back into numBadge and messageInfo, and the
 * feedback row passes messageInfo on. Page statistics are reported in onResume and onPause as a
 * pair.
 */
package com.dralador.wtp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralador.wtp.R;
import com.dralador.wtp.common.upnp.DeviceApi;
import com.dralador.wtp.common.util.PageStatistics;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.ReplayMessage;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.dralador.wtp.view.activity.AboutYFXActivity;
import com.dralador.wtp.view.activity.ChooseDeviceActivity;
import com.dralador.wtp.view.activity.DeviceListActivity;
import com.dralador.wtp.view.activity.MakeComplaintActivity;
import com.dralador.wtp.view.activity.UseGuideActivity;
import com.dralador.wtp.view.custom.CircleImageView;

public class MyFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout setWifiLayout;
    private RelativeLayout devicesListLayout;
    private RelativeLayout useGuideLayout;
    private RelativeLayout feedBackLayout;
    private RelativeLayout aboutUsLayout;
    private CircleImageView headImage;
    private TextView userNameText;
    /**
     * Package-visible so the reply callback can show or hide it.
     */
    ImageView numBadge;

    /**
     * First reply message from the latest fetch, or null until one arrives; written by
     * ReplayMessageCallbackHandler.
     */
    ReplayMessage.ReMessage messageInfo;

    public static Fragment newInstance(String flag) {
        Fragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MyFragment", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        setWifiLayout = (RelativeLayout) view.findViewById(R.id.rl_set_wifi);
        devicesListLayout = (RelativeLayout) view.findViewById(R.id.rl_devices_list);
        useGuideLayout = (RelativeLayout) view.findViewById(R.id.rl_use_guide);
        feedBackLayout = (RelativeLayout) view.findViewById(R.id.rl_feed_back);
        aboutUsLayout = (RelativeLayout) view.findViewById(R.id.rl_about_us);
        headImage = (CircleImageView) view.findViewById(R.id.my_head_img);
        userNameText = (TextView) view.findViewById(R.id.tv_user_name);
        numBadge = (ImageView) view.findViewById(R.id.iv_num_01);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void loadReplayMessages() {
        // Cleared before each fetch, so the feedback row sends null until the callback supplies a
        // message. With no stored user no fetch runs and it stays null.
        messageInfo = null;
        UserInfo info = SharedPrefsUtils.getUserInfo(getActivity());
        if (info != null) {
            DeviceApi.fetchReplays(getActivity(), String.valueOf(info.getUserId()), new ReplayMessageCallbackHandler(this));
        }
    }

    private void setupViews() {
        WXUserInfo wxUserInfo = SharedPrefsUtils.getWxUserInfo(getActivity());
        if (wxUserInfo != null) {
            String imgUrl = wxUserInfo.headimgurl;
            // Glide shows the head_pic drawable as a placeholder until the stored image URL has
            // loaded.
            Glide.with(this).load(imgUrl).placeholder(R.drawable.head_pic).into(headImage);
            // A null or empty nickname gives an empty label rather than the text "null".
            userNameText.setText(TextUtils.isEmpty(wxUserInfo.nickname) ? "" : wxUserInfo.nickname);
        }

        setWifiLayout.setOnClickListener(this);
        devicesListLayout.setOnClickListener(this);
        useGuideLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one activity. Only the feedback row adds an extra, the current
        // messageInfo, which may be null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_set_wifi:
                intent = new Intent(getActivity(), ChooseDeviceActivity.class);
                break;
            case R.id.rl_devices_list:
                intent = new Intent(getActivity(), DeviceListActivity.class);
                break;
            case R.id.rl_use_guide:
                intent = new Intent(getActivity(), UseGuideActivity.class);
                break;
            case R.id.rl_feed_back:
                intent = new Intent(getActivity(), MakeComplaintActivity.class);
                intent.putExtra("messageInfo", messageInfo);
                break;
            case R.id.rl_about_us:
                intent = new Intent(getActivity(), AboutYFXActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replies are fetched on every resume, so the badge and messageInfo follow the latest
        // server data each time the tab comes back.
        loadReplayMessages();
        PageStatistics.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageStatistics.onPause(getActivity());
    }
}

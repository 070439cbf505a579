/*
 * Handles the cast button of a channel row. If WXUserInfo and UserInfo are both stored and the
 * row's channel is not null, it records the channel as the current one in AppConstants and in the
 * channel prefs. It then asks the fragment's presenter for playback info. If any of the three is
 * missing, the click does nothing.
 */
package com.dralador.wtp.view.fragment;

import android.view.View;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.adapter.ChannelAdapter;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.WXUserInfo;

/**
 * The cast button of a live channel row: remembers the channel and starts the push through the
 * user's devices, as the recommend tab does; without a signed-in user nothing happens.
 */
class ChannelCastClickListener implements ChannelAdapter.OnChannelClickListener {
    /**
     * context, channelId and presenter are read from the fragment at click time, so the fragment
     * must be fully set up before a row is tapped.
     */
    final ChannelFragment fragment;
    final ChannelList channelList;

    ChannelCastClickListener(ChannelFragment fragment, ChannelList channelList) {
        this.fragment = fragment;
        this.channelList = channelList;
    }

    @Override
    public void onClick(View view, int position, int id) {
        // position indexes channelList.data, the same list the adapter was built from.
        Channel channel = channelList.data.get(position);
        WXUserInfo wxUserInfo = SharedPrefsUtils.getWxUserInfo(fragment.context);
        UserInfo userInfo = SharedPrefsUtils.getUserInfo(fragment.context);
        if (wxUserInfo == null || userInfo == null || channel == null)
            return;
        // The device MAC address, with its colons removed, is the first argument to
        // loadPlaybackInfo.
        String currentUserMac = NetworkUtils.getMacAddress(fragment.context).replace(":", "");
        AppConstants.currentChannelId = fragment.channelId;
        AppConstants.currentShareId = channel.id;
        // The push type is stored as STATE_OFF, and the same value goes into the request below.
        SharedPrefsUtils.saveChannelInfo(fragment.context, "PUSH_TYPE", AppConstants.STATE_OFF);
        SharedPrefsUtils.saveChannelInfo(fragment.context, "CHANNEL_TITLE", channel.title);
        SharedPrefsUtils.saveChannelInfo(fragment.context, "CHANNEL_TITLE_PIC", channel.titlepic);
        SharedPrefsUtils.saveChannelInfo(fragment.context, "CHANNEL_LIVE_URL", channel.live_url);
        // The program fields are blanked, so values from an earlier program push do not stay with
        // this channel.
        SharedPrefsUtils.saveChannelInfo(fragment.context, "PROGRAM_TIME", "");
        SharedPrefsUtils.saveChannelInfo(fragment.context, "PROGRAM_ID", "");
        SharedPrefsUtils.saveChannelInfo(fragment.context, "PROGRAM_NAME", "");
        // The numeric user id becomes a String through concatenation with an empty string.
        fragment.presenter.loadPlaybackInfo(currentUserMac, "0", wxUserInfo.unionid, channel.live_url, AppConstants.STATE_OFF,
                channel.id, channel.title, channel.relationUrl, userInfo.getUserId() + "", channel.isAbleShare);
    }
}

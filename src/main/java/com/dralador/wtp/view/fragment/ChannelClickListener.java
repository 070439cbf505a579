/*
 * Handles taps in the channel list of RecommendFragment, branching on the id the adapter passes.
 * For id 0 it records the tapped channel as the one now playing, stores its details in shared
 * preferences and asks the fragment's presenter to push its live stream to a device. For id 1 it
 * only reports a push event to CastManager. It reads the fragment's context, presenter, userInfo
 * and activity fields, so the fragment must have run setupViews before any tap arrives.
 */
package com.dralador.wtp.view.fragment;

import android.view.View;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.adapter.ChannelAdapter;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.WXUserInfo;

class ChannelClickListener implements ChannelAdapter.OnChannelClickListener{

    final  RecommendFragment fragment;
    final ChannelList channelList;



    ChannelClickListener(RecommendFragment fragment, ChannelList channelList) {
        this.fragment = fragment;
        this.channelList = channelList;
    }

    @Override
    public void onClick(View view, int position,int id) {
        // Id 0 is the tap that starts a push; position indexes the same list that was handed to
        // the adapter.
        if(id== 0){
            Channel channel = channelList.data.get(position);
            // The MAC address is sent without colons, so "aa:bb:cc" becomes "aabbcc".
            String currentUserMac = NetworkUtils.getMacAddress(fragment.context).replace(":", "");
            WXUserInfo wxUserInfo = SharedPrefsUtils.getWxUserInfo(fragment.context);
            // Without a saved user or a channel at this position, nothing is changed or sent.
            if (wxUserInfo == null || channel == null)
                return;
            //修改当前正在播放的频道ID
            AppConstants.currentChannelId = "101";
            AppConstants.currentShareId = channel.id;
            //存贮频道信息
            SharedPrefsUtils.saveChannelInfo(fragment.context, "PUSH_TYPE", AppConstants.STATE_OFF);
            SharedPrefsUtils.saveChannelInfo(fragment.context, "CHANNEL_TITLE", channel.title);
            SharedPrefsUtils.saveChannelInfo(fragment.context, "CHANNEL_TITLE_PIC", channel.titlepic);
            SharedPrefsUtils.saveChannelInfo(fragment.context, "CHANNEL_LIVE_URL", channel.live_url);
            // A channel push carries no program, so the program fields are blanked rather than
            // left holding values from an earlier push.
            SharedPrefsUtils.saveChannelInfo(fragment.context, "PROGRAM_TIME", "");
            SharedPrefsUtils.saveChannelInfo(fragment.context, "PROGRAM_ID", "");
            SharedPrefsUtils.saveChannelInfo(fragment.context, "PROGRAM_NAME", "");
            // The presenter receives the colon-free MAC, the user's unionid and the channel's URL,
            // id, title, relation URL and share flag.
            fragment.presenter.loadEquipment(currentUserMac, "0", wxUserInfo.unionid, channel.live_url, AppConstants.STATE_OFF, channel.id, channel.title, channel.relationUrl, fragment.userInfo.getUserId()+"", channel.isAbleShare);
            return;
        }
        // Any id other than 0 or 1 is ignored.
        if(1 == id){
            CastManager.reportPushEvent(fragment.activity,"MAIN_ACTIVITY");
        }

    }
}

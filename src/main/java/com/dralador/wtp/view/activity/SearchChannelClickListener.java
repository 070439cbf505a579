/*
 * Handles actions from the search result list. Action 0 opens the tapped result's main channel.
 * Action 1 on the projection button stores the result as the current channel and asks the
 * presenter to load screen equipment for it. Other action values, and action 1 from any other
 * view, do nothing.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.adapter.SearchChannelAdapter;
import com.dralador.wtp.model.bean.SearchResult;
import com.dralador.wtp.model.bean.WXUserInfo;

import java.util.List;

class SearchChannelClickListener implements SearchChannelAdapter.OnChannelActionListener {
    final SearchActivity activity;

    SearchChannelClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position, List<SearchResult> results, int action) {
        if(action == 0) {
            // The main channel is looked up by the result's id.
            this.activity.presenter.loadMainChannel(this.activity, results.get(position).id);
        } else if(1 == action && view.getId() == R.id.iv_btn_touping) {
            SearchResult result = results.get(position);
            String macAddress = NetworkUtils.getMacAddress(this.activity.context);
            macAddress = macAddress.replace(":", "");
            WXUserInfo userInfo = SharedPrefsUtils.getWxUserInfo(this.activity.context);
            // All of these must hold, or nothing is saved and no request is sent; for example, a
            // channelId of "" stops here.
            if(userInfo != null && result != null && result.channelId != null && !result.channelId.equals("")) {
                // These static values are set before the request, so other code that reads
                // AppConstants sees this result as current.
                AppConstants.currentChannelId = result.channelId;
                AppConstants.currentShareId = result.id;
                SharedPrefsUtils.saveChannelInfo(this.activity.context, "PUSH_TYPE", AppConstants.STATE_OFF);
                SharedPrefsUtils.saveChannelInfo(this.activity.context, "CHANNEL_TITLE", result.title);
                SharedPrefsUtils.saveChannelInfo(this.activity.context, "CHANNEL_TITLE_PIC", result.titlePic);
                SharedPrefsUtils.saveChannelInfo(this.activity.context, "CHANNEL_LIVE_URL", result.liveUrl);
                // The program fields are overwritten with "" so values from an earlier program are
                // not left behind for this channel.
                SharedPrefsUtils.saveChannelInfo(this.activity.context, "PROGRAM_TIME", "");
                SharedPrefsUtils.saveChannelInfo(this.activity.context, "PROGRAM_ID", "");
                SharedPrefsUtils.saveChannelInfo(this.activity.context, "PROGRAM_NAME", "");
                // toVideoType is called on result.type and may be called twice; an empty result stays
                // "".
                String type = result.toVideoType(result.type).equals("") ? "" : result.toVideoType(result.type);

                // The union id comes from the saved WeChat user, while the user id comes from the
                // activity's own userInfo object.
                this.activity.presenter.loadEquipment(this.activity, R.id.rl_channel_program, macAddress, "0", userInfo.unionid, result.liveUrl, type, result.id, result.title, result.relationUrl, String.valueOf(this.activity.userInfo.getUserId()), result.isAbleShare);
            }
        }

    }
}

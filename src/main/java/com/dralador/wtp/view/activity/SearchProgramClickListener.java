/*
 * Handles clicks in the search results. Type 0 asks the presenter to load the main channel for the
 * clicked result's id. Type 1 acts only on the push-screen button: it stores the chosen channel
 * and program in shared preferences and static fields, then asks the presenter to load equipment.
 * Other types, and other views under type 1, do nothing.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.adapter.SearchProgramAdapter;
import com.dralador.wtp.model.bean.SearchResult;
import com.dralador.wtp.model.bean.WXUserInfo;

import java.util.List;

class SearchProgramClickListener implements SearchProgramAdapter.OnProgramClickListener {

    final SearchActivity activity;

    SearchProgramClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position, List<SearchResult> results, int type) {
        // position must be a valid index into results, since get would throw otherwise.
        if (type == 0) {
            activity.presenter.loadMainChannel(activity, results.get(position).id);
        } else if (1 == type) {
            if (view.getId() == R.id.iv_btn_touping) {//推屏按钮
                SearchResult result = results.get(position);
                // Colons are removed from the MAC text before it is passed to loadEquipment.
                String mac = NetworkUtils.getMacAddress(activity.context).replace(":", "");
                WXUserInfo info = SharedPrefsUtils.getWxUserInfo(activity.context);
                // Nothing is saved or sent unless a WeChat user is stored and the result has a
                // non-empty channelId; the check comes before any write, so a failed check leaves
                // preferences and globals unchanged.
                if (info != null && result != null && result.channelId != null && !result.channelId.equals("")) {
                    // These static AppConstants fields are shared across the whole process.
                    AppConstants.currentChannelId = result.channelId;
                    AppConstants.currentShareId = result.id;
                    //开启推屏开关
                    SharedPrefsUtils.saveChannelInfo(activity.context, "PUSH_TYPE", AppConstants.STATE_ON);
                    //保存频道标题、图片和直播地址
                    SharedPrefsUtils.saveChannelInfo(activity.context, "CHANNEL_TITLE", result.title);
                    SharedPrefsUtils.saveChannelInfo(activity.context, "CHANNEL_TITLE_PIC", result.titlePic);
                    SharedPrefsUtils.saveChannelInfo(activity.context, "CHANNEL_LIVE_URL", result.liveUrl);
                    //保存节目单信息 节目id 节目title 推屏时间 节目时间
                    SharedPrefsUtils.saveChannelInfo(activity.context, "PROGRAM_ID", result.playbillId);
                    SharedPrefsUtils.saveChannelInfo(activity.context, "PROGRAM_NAME", result.title);
                    // PUSH_TIME is stored as epoch milliseconds in text form.
                    SharedPrefsUtils.saveChannelInfo(activity.context, "PUSH_TIME", String.valueOf(System.currentTimeMillis()));
                    String startDateTime = CommonUtils.buildDateTimeText(result.videoDate, result.startTime);
                    SharedPrefsUtils.saveChannelInfo(activity.context, "PROGRAM_TIME", startDateTime);
                    //视频类型
                    String videoType = "";
                    videoType = result.toVideoType(result.type);
                    if (videoType.equals("")) {
                        videoType = "";
                    } else {
                        videoType = result.toVideoType(result.type);
                    }
                    // The request gets the rl_channel_program view id, a fixed "0", the saved
                    // unionid and the user id as text; activity.userInfo must be non-null here
                    // because getUserId is called on it.
                    activity.presenter.loadEquipment(activity,R.id.rl_channel_program,mac,"0",info.unionid,result.backUrl,
                            videoType,result.playbillId,result.title,result.relationUrl,String.valueOf(activity.userInfo.getUserId()),
                            result.isAbleShare);

                }
            }
        }
    }
}

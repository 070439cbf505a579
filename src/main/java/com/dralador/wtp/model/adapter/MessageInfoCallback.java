/*
 * Acts on the MessageInfo the screen request returns, according to msg.code. Code 0 shows the
 * success dialog for the adapter's page tag, saves the channel info and closes the cast popup.
 * Code -1 opens a VipDialog, and any other code shows the screen_no_error toast and closes the
 * popup. A null message does nothing. The adapter's context is cast to Activity, and for -1 to
 * FragmentActivity, so it must be one.
 */
package com.dralador.wtp.model.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.MessageInfo;
import com.dralador.wtp.view.custom.VipDialog;

import rx.functions.Action1;

/**
 * Success callback for the screen request.
 */
class MessageInfoCallback implements Action1<MessageInfo> {
    final String deviceName;
    final ScreenListAdapter adapter;
    MessageInfoCallback(ScreenListAdapter screenListAdapter, String deviceName) {
        adapter=screenListAdapter;
        this.deviceName = deviceName;
    }

    @Override
    public void call(MessageInfo msg) {
        handleMessage(msg);
    }

    public void handleMessage(MessageInfo msg){
        if (null != msg){
            if (msg.code == 0){
                // pageTag must be non-null and is checked against five tags, each branch passing
                // the same tag on; an unmatched tag shows no dialog but still saves and dismisses.
                // extra goes through Boolean.parseBoolean, so only "true" in any letter case gives
                // true, while null or other text gives false.
                if(adapter.pageTag.equals("MAIN_ACTIVITY")){
                    CastManager.showSuccessDialog((Activity) adapter.context,Boolean.parseBoolean(adapter.extra),"MAIN_ACTIVITY",deviceName);
                }else if(adapter.pageTag.equals("SEARCH_ACTIVITY")){
                    CastManager.showSuccessDialog((Activity) adapter.context,Boolean.parseBoolean(adapter.extra),"SEARCH_ACTIVITY",deviceName);
                }else if(adapter.pageTag.equals("VOICE_ACTIVITY")){
                    CastManager.showSuccessDialog((Activity) adapter.context,Boolean.parseBoolean(adapter.extra),"VOICE_ACTIVITY",deviceName);
                }else if(adapter.pageTag.equals("OTHER_PARA")){
                    CastManager.showSuccessDialog((Activity) adapter.context,Boolean.parseBoolean(adapter.extra),"OTHER_PARA",deviceName);
                }else if(adapter.pageTag.equals("DETAIL_ACTIVITY")){
                    CastManager.showSuccessDialog((Activity) adapter.context,Boolean.parseBoolean(adapter.extra),"DETAIL_ACTIVITY",deviceName);
                }
                // The push URL, current channel id and share id are saved before the activity
                // closes.
                SharedPrefsUtils.saveChannelInfo(adapter.context,"PUSH_URL", adapter.pushUrl);
                SharedPrefsUtils.saveChannelInfo(adapter.context,"CHANNEL_ID", AppConstants.currentChannelId);
                SharedPrefsUtils.saveChannelInfo(adapter.context,"SHARE_ID", AppConstants.currentShareId);
                CastManager.dismissPopup((Activity) adapter.context);
            }else if(-1 == msg.code){
                // Unlike the other codes, this branch leaves the cast popup open.
                VipDialog vipDialog = new VipDialog();
                vipDialog.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "VipDialog");
            } else{
                ToastUtils.show(adapter.context, adapter.context.getString(R.string.screen_no_error));
                CastManager.dismissPopup((Activity) adapter.context);
            }
        }
    }
}

/*
 * Handles the server reply to a screen push made by playVoice on the voice screen. Success starts
 * the player for the pushed url, code -1 shows the empty state, and a null reply shows the
 * screen_no_error toast. Any other code leaves the view as it is.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.MessageInfo;

import org.greenrobot.eventbus.EventBus;

class VoiceResultSubscriber extends ResponseSubscriber {
    final VoicePresenter presenter;
    final String mac;
    final String type;
    final String url;
    final boolean autoPlay;
    final String deviceName;
    VoiceResultSubscriber(VoicePresenter presenter, ErrorDispatcher dispatcher, String mac, String type, String url, boolean autoPlay, String deviceName) {
        super(dispatcher);
        this.presenter = presenter;
        this.mac = mac;
        this.type = type;
        this.url = url;
        this.autoPlay = autoPlay;
        this.deviceName = deviceName;
    }
    @Override
    public void onNext(Object data) {
        handleVoiceMessage((MessageInfo)data);
    }

    public void handleVoiceMessage(MessageInfo messageInfo) {
        VoiceContract.VoiceView view = presenter.view;
        if (messageInfo != null) {
            if (messageInfo.code == 0) {
                // The mac is the deviceId that was pushed to. If it equals
                // AppConstants.currentMac, "closepush" is posted on the default EventBus before
                // the player starts, which requires currentMac to be non-null here.
                if (AppConstants.currentMac.equals(mac)) {
                    EventBus.getDefault().post("closepush");
                }
                // STATE_OFF URLs arrive with "?a=1" appended; the player gets the url without it.
                if (type.equals(AppConstants.STATE_OFF)) {
                    view.startPlayer(CommonUtils.withoutAppendedQuery(url), autoPlay, deviceName);
                } else {
                    view.startPlayer(url, autoPlay, deviceName);
                }
            } else if (messageInfo.code == -1) {
                view.showEmptyState();
            }
        } else {
            view.showToastById(R.string.screen_no_error);
        }
    }
}

/*
 * Reacts to the reply to a playback message sent to a device. On success it shows a playback
 * prompt that names the device. On code -1 it offers a retry, and on a null reply it shows a toast
 * from a string resource. The type, url, live flag and device name are captured at construction
 * and used only on success.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.MessageInfo;

class PlayUrlSubscriber extends ResponseSubscriber<MessageInfo> {
    final ChannelPresenter presenter;
    final String type;
    final String url;
    final boolean isLive;
    final String deviceName;

    PlayUrlSubscriber(ChannelPresenter presenter, ErrorDispatcher errorHandler,
                      String type, String url, boolean isLive, String deviceName) {
        super(errorHandler);
        this.presenter = presenter;
        this.type = type;
        this.url = url;
        this.isLive = isLive;
        this.deviceName = deviceName;
    }

    @Override
    public void onNext(MessageInfo message) {
        onMessageInfo(message);
    }

    public void onMessageInfo(MessageInfo message) {
        if (message != null) {
            // Only codes 0 and -1 are handled; any other code leaves the view unchanged.
            if (message.code == 0) {

                if (type.equals(AppConstants.STATE_OFF)) {

                    // The "?a=1" appended for this type is cut at the url's last "?".
                    presenter.view.showPlaybackPrompt(CommonUtils.withoutAppendedQuery(url), isLive, deviceName);

                } else {

                    presenter.view.showPlaybackPrompt(url, isLive, deviceName);
                }

            } else if (message.code == -1) {
                presenter.view.showRetry();
            }
        } else {
            presenter.view.showToastById(R.string.screen_no_error);
        }


    }
}

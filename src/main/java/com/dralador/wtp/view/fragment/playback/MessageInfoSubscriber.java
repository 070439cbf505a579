/*
 * Turns the push-screen reply from HomePresenter.loadMessage into a view action. Code 0 shows the
 * playback prompt, code -1 offers a retry, and a null reply shows a string-resource toast.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.MessageInfo;

/**
 * Handles the push-screen reply; the prompt gets the isLive flag and the device name.
 */
class MessageInfoSubscriber extends ResponseSubscriber {
    final HomePresenter presenter;
    /**
     * type decides whether the url needs its appended query removed, so type must be non-null.
     */
    final String type, url;
    final boolean isLive;
    final String deviceName;
    MessageInfoSubscriber(HomePresenter presenter, ErrorDispatcher errorHandler, String type,
                          String url, boolean isLive, String deviceName) {
        super(errorHandler);
        this.presenter = presenter;
        this.type = type;
        this.url = url;
        this.isLive = isLive;
        this.deviceName = deviceName;
    }

    @Override
    public void onNext(Object o) {
        handleMessage((MessageInfo) o);
    }

    public void handleMessage(MessageInfo messageInfo) {
        if (messageInfo != null) {
            // Codes other than 0 and -1 produce no view call and no error.
            if (messageInfo.code == 0) {
                if (type.equals(AppConstants.STATE_OFF)) {
                    // The "?a=1" appended for this type is cut at the url's last "?".
                    presenter.view.showPlaybackPrompt(CommonUtils.withoutAppendedQuery(url), isLive, deviceName);
                } else {
                    // Other types pass the url through unchanged.
                    presenter.view.showPlaybackPrompt(url, isLive, deviceName);
                }

            } else if (messageInfo.code == -1) {
                presenter.view.showRetry();
            }
        } else {
            // A null reply shows the screen_no_error string resource as a toast.
            presenter.view.showToastById(R.string.screen_no_error);
        }
    }
}

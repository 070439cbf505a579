/*
 * Turns the server's reply to a screen push on a program screen into a view update. On success the
 * view is told to show the started playback on the named device, and a missing reply shows an
 * error toast. type, url, autoPlay and deviceName are fixed at construction and reused for the
 * reply.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.MessageInfo;

class MessageSubscriber extends ResponseSubscriber {
    final ProgramPresenter presenter;
    final String type;
    final String url;
    final boolean autoPlay;
    final String deviceName;
    MessageSubscriber(ProgramPresenter presenter,ErrorDispatcher dispatcher, String type,String url,boolean autoPlay,String deviceName) {
        super(dispatcher);
        this.presenter = presenter;
        this.type = type;
        this.url = url;
        this.autoPlay = autoPlay;
        this.deviceName = deviceName;
    }
    @Override
    public void onNext(Object data) {
        handleMessage((MessageInfo)data);
    }

    public void handleMessage(MessageInfo messageInfo) {
        ProgramContract.ProgramView view = presenter.view;
        if (messageInfo != null) {
            // Only code 0 leads to showStart; no other code changes the view here.
            if (messageInfo.code == 0) {
                if (type.equals(AppConstants.STATE_OFF)) {
                    // A live url was pushed with "?a=1" appended; the view gets it without that.
                    view.showStart(CommonUtils.withoutAppendedQuery(url), autoPlay, deviceName);
                } else {
                    view.showStart(url, autoPlay, deviceName);
                }
            } else if (messageInfo.code == -1) {

            }
        } else {
            // A null reply is treated as a failed push and shows the screen_no_error string
            // resource.
            view.showToastById(R.string.screen_no_error);
        }
    }
}

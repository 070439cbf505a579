package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.model.bean.MessageInfo;

import rx.Observable;

/**
 * Contract for DLNA control: the model sends the device request and the view gets success or error
 * responses.
 */
public interface DlnaContract {
    public interface DlnaModel extends MvpModel {
        /**
         * Sends the control command (such as "VOICE_ADD") and the media id to the screen-share
         * service as one request.
         */
        Observable<MessageInfo> controlDevice(String controlType, int id);
    }

    public interface DlnaView extends MvpView {
        void onDlnaSuccess(Response response);
        void onDlnaError(Response response);
    }
}

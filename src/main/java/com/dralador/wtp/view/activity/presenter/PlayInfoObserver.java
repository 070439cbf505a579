/*
 * Turns the response to DetailPresenter.loadPlayInfo into a view action. It starts the player on
 * code 0, shows the empty state on code -1, and shows an error toast when the response is null. It
 * keeps the url, play type, autoplay flag and device name from the request because startPlayer
 * needs them alongside the response.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.MessageInfo;

class PlayInfoObserver extends ResponseSubscriber {
    final DetailPresenter presenter;
    final String playType;
    final String sourceUrl;
    final boolean autoPlay;
    final String deviceName;

    PlayInfoObserver(DetailPresenter presenter,
                     ErrorDispatcher errorDispatcher,
                     String playType,
                     String sourceUrl,
                     boolean autoPlay,
                     String deviceName) {
        super(errorDispatcher);
        this.presenter = presenter;
        this.playType = playType;
        this.sourceUrl = sourceUrl;
        this.autoPlay = autoPlay;
        this.deviceName = deviceName;
    }

    @Override
    public void onNext(Object o) {
        showPlayInfo((MessageInfo) o);
    }

    public void showPlayInfo(MessageInfo messageInfo) {
        if (messageInfo != null) {
            // Any code other than 0 or -1 leaves the view unchanged, apart from the loading
            // indicator that is hidden after termination.
            if (messageInfo.code == 0) {
                // This check must match the one in EquipmentObserver, which appends the query only
                // for STATE_OFF.
                if (playType.equals(AppConstants.STATE_OFF)) {
                    // drop the query part that was appended to the url before the play request
                    presenter.view.startPlayer(CommonUtils.withoutAppendedQuery(sourceUrl), autoPlay, deviceName);
                } else
                    presenter.view.startPlayer(sourceUrl, autoPlay, deviceName);
            } else if (messageInfo.code == -1) {
                presenter.view.showEmptyState();
            }
        } else {
            presenter.view.showToastById(R.string.screen_no_error);
        }
    }
}

/*
 * Passes the live url response from DetailPresenter.loadLiveUrl on to the presenter's view.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.DetailLiveUrl;

class LiveUrlObserver extends ResponseSubscriber {
    final DetailPresenter presenter;

    LiveUrlObserver(DetailPresenter presenter, ErrorDispatcher errorDispatcher) {
        super(errorDispatcher);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        showLiveUrl((DetailLiveUrl) o);
    }

    public void showLiveUrl(DetailLiveUrl liveUrl) {
        // A null response or null data is dropped silently, with no toast, unlike the two detail
        // observers, and the view is not told.
        if (liveUrl != null && liveUrl.data != null) {
            presenter.view.showLiveUrl(liveUrl);
        }
    }
}

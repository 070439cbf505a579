package com.dralador.wtp.view.activity.presenter;

/**
 * Subscribe action that shows loading when the live url request starts.
 */
class ShowLoadingForLiveUrl implements rx.c.b {
    final DetailPresenter presenter;

    ShowLoadingForLiveUrl(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(true);
    }


}

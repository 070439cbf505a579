package com.dralador.wtp.view.activity.presenter;

/**
 * Terminate action hiding loading after the live url request ends.
 */
class HideLoadingForLiveUrl implements rx.c.b {
    final DetailPresenter presenter;

    HideLoadingForLiveUrl(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(false);
    }


}

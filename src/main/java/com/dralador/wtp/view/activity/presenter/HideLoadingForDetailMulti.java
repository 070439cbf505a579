package com.dralador.wtp.view.activity.presenter;

/**
 * Terminate action hiding loading after the multi detail request ends.
 */
class HideLoadingForDetailMulti implements rx.c.b {
    final DetailPresenter presenter;

    HideLoadingForDetailMulti(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(false);
    }


}

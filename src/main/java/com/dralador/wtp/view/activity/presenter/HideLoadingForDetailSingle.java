package com.dralador.wtp.view.activity.presenter;

/**
 * Terminate action hiding loading after the single detail request ends.
 */
class HideLoadingForDetailSingle implements rx.c.b {
    final DetailPresenter presenter;

    HideLoadingForDetailSingle(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(false);
    }


}

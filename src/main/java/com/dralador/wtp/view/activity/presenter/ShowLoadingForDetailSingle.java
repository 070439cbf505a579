package com.dralador.wtp.view.activity.presenter;

/**
 * Subscribe action that shows loading when the single detail request starts.
 */
class ShowLoadingForDetailSingle implements rx.c.b {
    final DetailPresenter presenter;

    ShowLoadingForDetailSingle(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(true);
    }


}

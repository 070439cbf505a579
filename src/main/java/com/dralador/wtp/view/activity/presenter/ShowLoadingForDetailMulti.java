package com.dralador.wtp.view.activity.presenter;

/**
 * Subscribe action that shows loading when the multi detail request starts.
 */
class ShowLoadingForDetailMulti implements rx.c.b {
    final DetailPresenter presenter;

    ShowLoadingForDetailMulti(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(true);
    }


}

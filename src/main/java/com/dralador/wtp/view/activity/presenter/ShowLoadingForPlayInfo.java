package com.dralador.wtp.view.activity.presenter;

/**
 * Subscribe action that shows loading when the play request starts.
 */
class ShowLoadingForPlayInfo implements rx.c.b {
    final DetailPresenter presenter;

    ShowLoadingForPlayInfo(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(true);
    }


}

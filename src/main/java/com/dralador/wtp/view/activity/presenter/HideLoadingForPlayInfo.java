package com.dralador.wtp.view.activity.presenter;

/**
 * Terminate action hiding loading after the play request ends, successful or not.
 */
class HideLoadingForPlayInfo implements rx.c.b {
    final DetailPresenter presenter;

    HideLoadingForPlayInfo(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(false);
    }


}

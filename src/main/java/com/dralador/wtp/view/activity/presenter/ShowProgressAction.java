package com.dralador.wtp.view.activity.presenter;

/**
 * rx action that turns the presenter's loading indicator on.
 */
class ShowProgressAction implements rx.c.b {

    final PlaySourcePresenter presenter;

    ShowProgressAction(PlaySourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(true);
    }
}

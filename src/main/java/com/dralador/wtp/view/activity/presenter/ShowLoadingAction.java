package com.dralador.wtp.view.activity.presenter;

/**
 * rx action that turns the presenter's loading indicator on.
 */
class ShowLoadingAction implements rx.c.b {

    final PlaySourcePresenter presenter;

    ShowLoadingAction(PlaySourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(true);
    }
}

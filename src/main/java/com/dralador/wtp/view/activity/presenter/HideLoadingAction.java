package com.dralador.wtp.view.activity.presenter;

/**
 * rx action that turns the presenter's loading indicator off.
 */
class HideLoadingAction implements rx.c.b {

    final PlaySourcePresenter presenter;

    HideLoadingAction(PlaySourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(false);
    }
}

package com.dralador.wtp.view.activity.presenter;

/**
 * rx action that turns the presenter's loading indicator on.
 */
class ShowSpinnerAction implements rx.c.b {

    final PlaySourcePresenter presenter;

    ShowSpinnerAction(PlaySourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(true);
    }
}

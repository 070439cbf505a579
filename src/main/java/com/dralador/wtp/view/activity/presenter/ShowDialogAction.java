package com.dralador.wtp.view.activity.presenter;

/**
 * rx action that turns the presenter's loading indicator on.
 */
class ShowDialogAction implements rx.c.b {

    final PlaySourcePresenter presenter;

    ShowDialogAction(PlaySourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(true);
    }
}

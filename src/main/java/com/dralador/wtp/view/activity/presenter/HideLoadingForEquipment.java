package com.dralador.wtp.view.activity.presenter;

/**
 * Terminate action for the equipment request; runs on both completion and error.
 */
class HideLoadingForEquipment implements rx.c.b {
    final DetailPresenter presenter;

    HideLoadingForEquipment(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(false);
    }


}

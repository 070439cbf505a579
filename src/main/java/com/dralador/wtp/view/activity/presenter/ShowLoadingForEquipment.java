package com.dralador.wtp.view.activity.presenter;

/**
 * Subscribe action that shows the loading indicator when the equipment request starts.
 */
class ShowLoadingForEquipment implements rx.c.b {
    final DetailPresenter presenter;

    ShowLoadingForEquipment(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoadingVisible(true);
    }


}

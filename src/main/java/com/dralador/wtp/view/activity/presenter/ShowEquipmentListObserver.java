/*
 * Forwards the device list from PlaySourcePresenter.loadEquipmentList to the view, together with
 * the openId captured when the request was made.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.EquipmentList;

class ShowEquipmentListObserver extends ResponseSubscriber {
    final PlaySourcePresenter presenter;
    final String openId;

    ShowEquipmentListObserver(PlaySourcePresenter presenter,
                             ErrorDispatcher errorDispatcher,
                             String openId) {
        super(errorDispatcher);
        this.presenter = presenter;
        this.openId = openId;
    }

    @Override
    public void onNext(Object o) {
        showEquipmentList((EquipmentList) o);
    }

    public void showEquipmentList(EquipmentList equipmentList) {
        // No null or empty check is done here, so the view must handle a null list, null data or
        // an empty list itself.
        presenter.view.showEquipmentList(equipmentList, openId);
    }
}

package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;

/**
 * Presenter for the play source screen; each load method uses its own show and hide actions and
 * subscriber but the same chain order as DetailPresenter.
 */
public class PlaySourcePresenter extends Presenter<PlaySourceContract.PlaySourceView, PlaySourceContract.PlaySourceModel> {

    public PlaySourcePresenter(PlaySourceContract.PlaySourceView view) {
        super(view);
        model = new PlaySourceModelImpl();
    }

    /**
     * The subscriber gets deviceType, which the view receives in the deviceId parameter of
     * showEquipmentList.
     */
    public void loadEquipmentList(Context context, String deviceType, String openId) {
        rx.bk<EquipmentList> equipmentListObb = model.fetchEquipmentList(deviceType, openId);
        equipmentListObb
                .a(RxUtils.getTransformer(view))
                .b(new ShowListLoadingAction(this))
                .d(rx.a.b.a.a())
                .f(new HideListLoadingAction(this))
                .b(new EquipmentListObserver2(this, errorHandler, deviceType));
    }

    /**
     * Despite the name, this call goes through the delete endpoint; the result is handled by
     * DeleteEquipmentSubscriber.
     */
    public void loadEquipmentListByType(Context context, String deviceType, String openId, String deviceId) {
        rx.bk<EquipmentList> equipmentListObb = model.fetchEquipmentListByType(deviceType, openId, deviceId);
        equipmentListObb
                .a(RxUtils.getTransformer(view))
                .b(new ShowDialogAction(this))
                .d(rx.a.b.a.a())
                .f(new HideDialogAction(this))
                .b(new DeleteEquipmentSubscriber(this, errorHandler, context));
    }

    /**
     * Goes through the rename endpoint; the result is handled by RenameDeviceSubscriber.
     */
    public void loadPlayMessage(Context context, String url, String channel) {
        rx.bk<MessageInfo> playMessageObb = model.fetchPlayMessage(url, channel);
        playMessageObb
                .a(RxUtils.getTransformer(view))
                .b(new ShowSpinnerAction(this))
                .d(rx.a.b.a.a())
                .f(new HideSpinnerAction(this))
                .b(new RenameDeviceSubscriber(this, errorHandler, context));
    }

    /**
     * Goes through the set-default endpoint; defaultState is passed through unchanged.
     */
    public void loadDeviceEquipment(Context context, String accessToken, String deviceId, String openId, String updateDeviceName, String defaultState) {
        rx.bk<EquipmentList> deviceEquipmentObb = model.fetchEquipmentByDevice(accessToken, deviceId, openId, updateDeviceName, defaultState);
        deviceEquipmentObb
                .a(RxUtils.getTransformer(view))
                .b(new ShowProgressAction(this))
                .d(rx.a.b.a.a())
                .f(new HideProgressAction(this))
                .b(new SetEquipmentSubscriber(this, errorHandler, context));
    }
}

/*
 * Drives the device list screen: loading, deleting, renaming and setting the default device each
 * go through the same chain of model call, view transformer, show-loading action, hide-loading
 * action and a dedicated subscriber. Every request has its own pair of loading actions. The hide
 * action runs through doAfterTerminate, so the indicator clears after either completion or error.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import rx.android.schedulers.AndroidSchedulers;

public class PlaySourcePresenter extends Presenter<PlaySourceContract.PlaySourceView, PlaySourceContract.PlaySourceModel> {

    /**
     * The model is always a PlaySourceModelImpl, so every request here reaches the WeChatApi
     * endpoints.
     */
    public PlaySourcePresenter(PlaySourceContract.PlaySourceView view) {
        super(view);
        model = new PlaySourceModelImpl();
    }

    /**
     * The subscriber gets openId, which the view receives with the list in showEquipmentList.
     */
    public void loadEquipmentList(Context context, String openId, String unionId) {
        model.getDevicesByOpenId(openId, unionId)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new EquipmentListShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new EquipmentListHideLoadingAction(this))
                .subscribe(new ShowEquipmentListObserver(this, errorHandler, openId));
    }

    /**
     * Goes through the delete endpoint; the result is handled by DeleteEquipmentSubscriber.
     */
    public void deleteEquipment(Context context, String id, String openId, String unionId) {
        model.deleteDevice(id, openId, unionId)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new DeleteEquipmentShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new DeleteEquipmentHideLoadingAction(this))
                .subscribe(new DeleteEquipmentSubscriber(this, errorHandler, context));
    }

    /**
     * Rename returns a MessageInfo rather than a list; RenameDeviceSubscriber gets the context
     * along with the presenter and the error handler.
     */
    public void renameDevice(Context context, String id, String deviceName) {
        model.updateDeviceName(id, deviceName)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new RenameDeviceShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new RenameDeviceHideLoadingAction(this))
                .subscribe(new RenameDeviceSubscriber(this, errorHandler, context));
    }

    /**
     * Goes through the set-default endpoint; isDefault is passed through unchanged.
     */
    public void setDefaultEquipment(Context context, String id, String deviceId, String openId, String unionId, String isDefault) {
        // Like the delete and rename subscribers, this one receives the context, which the list
        // subscriber does not.
        model.updateIsDefault(id, deviceId, openId, unionId, isDefault)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new SetEquipmentShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new SetEquipmentHideLoadingAction(this))
                .subscribe(new SetEquipmentSubscriber(this, errorHandler, context));
    }
}

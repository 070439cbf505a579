package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;
import rx.Observable;

/**
 * Contract between the play source screen and its model; the model methods carry the names and
 * parameters of the WeChatApi endpoints they call.
 */
public interface PlaySourceContract {
    interface PlaySourceView extends MvpView {

        void setLoading(Boolean loadingState);

        void showEquipmentList(EquipmentList equipmentList, String openId);

        void reloadDevices();
    }

    interface PlaySourceModel extends MvpModel {


        /**
         * The implementation always sends "0" as the channel id.
         */
        Observable<EquipmentList> getDevicesByOpenId(String openId, String unionId);

        Observable<EquipmentList> deleteDevice(String id, String openId, String unionId);

        Observable<MessageInfo> updateDeviceName(String id, String deviceName);

        Observable<EquipmentList> updateIsDefault(String id, String deviceId, String openId, String unionId, String isDefault);
    }

}

package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;

/**
 * Contract between the play source screen and its model; the model method names do not match the
 * endpoints PlaySourceModelImpl calls.
 */
public interface PlaySourceContract {
    interface PlaySourceView extends MvpView {

        void setLoading(Boolean loadingState);

        void showEquipmentList(EquipmentList equipmentList, String deviceId);

        void showPlayError();
    }

    interface PlaySourceModel extends MvpModel {


        /**
         * The implementation always sends "0" as the middle argument.
         */
        rx.bk<EquipmentList> fetchEquipmentList(String deviceType, String openId);

        /**
         * Implemented with the deleteDevice endpoint.
         */
        rx.bk<EquipmentList> fetchEquipmentListByType(String deviceType, String openId, String userId);

        /**
         * Implemented with the updateDeviceName endpoint.
         */
        rx.bk<MessageInfo> fetchPlayMessage(String url, String channel);

        /**
         * Implemented with the updateIsDefault endpoint.
         */
        rx.bk<EquipmentList> fetchEquipmentByDevice(String accessToken, String deviceId, String openId, String updateDeviceName, String defaultState);
    }

}

/*
 * Handles the order response for a VIP purchase: code 0 passes the order data to startWxPay, code
 * -2 shows the already_buy toast, and any other code is dropped without a message.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.BaseData;
import com.dralador.wtp.model.bean.WxOrder;
import rx.functions.Action1;

class WxOrderCallback implements Action1 {

    final VipItemClickListener itemListener;

    WxOrderCallback(VipItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void call(Object o) {
        handleWxOrder((BaseData<WxOrder>) o);
    }

    public void handleWxOrder(BaseData<WxOrder> baseData) {
        if (baseData.getCode() == 0) {
            itemListener.activity.startWxPay(baseData.getData());
        } else if (baseData.getCode() == -2) {
            ToastUtils.showToast(itemListener.activity, itemListener.activity.getString(R.string.already_buy));
        }
    }
}

/*
 * Receives HomePresenter's channel-list reply and casts each emission to ChannelList. The Context
 * is kept only for the empty-result toast.
 */
package com.dralador.wtp.view.fragment.playback;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.ChannelList;

class ChannelListSubscriber extends ResponseSubscriber {
    final HomePresenter presenter;
    final Context context;
    ChannelListSubscriber(HomePresenter presenter, ErrorDispatcher errorHandler, Context context) {
        super(errorHandler);

        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onNext(Object o) {
        handleChannelList((ChannelList) o);
    }

    /**
     * A null reply, null data or an empty list shows the toast instead of calling showChannelList,
     * and no error goes to the ErrorDispatcher.
     */
    public void handleChannelList(ChannelList channelList) {
        if (channelList != null && channelList.data != null && channelList.data.size() > 0) {
            presenter.view.showChannelList(channelList);
        } else {
            ToastUtils.show(context,"请求数据为空，请稍后重试！");
        }
    }
}

/*
 * Shows a channel list on ChannelPresenter's view and keeps ChannelCache in step. A non-empty
 * server reply is either merged with a cached list or saved as received, serialized to JSON with
 * Gson under cacheKey.
 */
package com.dralador.wtp.view.fragment.playback;

import android.content.Context;

import com.google.gson.Gson;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.cache.ChannelCache;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.ChannelList;

import java.util.List;

class ChannelSubscriber extends ResponseSubscriber {
    final ChannelPresenter presenter;
    final Context context;
    /**
     * Null means no cached list was supplied, which selects the save-as-received branch.
     */
    final ChannelList cachedList;
    /**
     * The channel id the request used; it keys both the merge and the save.
     */
    final String cacheKey;
    ChannelSubscriber(ChannelPresenter presenter, ErrorDispatcher errorHandler, Context context,
                      ChannelList cache, String key) {
        super(errorHandler);
        this.presenter = presenter;
        this.context = context;
        this.cachedList = cache;
        this.cacheKey = key;
    }

    @Override
    public void onNext(Object o) {
        handleChannelList((ChannelList) o);
    }

    public void handleChannelList(ChannelList channelList) {
        if (channelList != null && channelList.data != null && channelList.data.size() > 0) {
            if (cachedList != null) {
                List<Channel> datas = ChannelCache.mergeChannels(cacheKey, channelList.data, cachedList.data);
                // A null merge result leaves the cache untouched and falls back to showing the
                // cached list.
                if (datas != null) {
                    String listJson = new Gson().toJson(datas);
                    // The saved JSON and the shown list both come from the same merged datas.
                    ChannelCache.save(context, cacheKey, listJson);
                    presenter.view.showChannelList(new ChannelList(datas));
                } else {
                    //合并结果为空时，显示缓存数据
                    presenter.view.showChannelList(cachedList);
                }
            } else {
                //没有缓存时，保存并显示服务器数据
                String listJson = new Gson().toJson(channelList.data);
                ChannelCache.save(context, cacheKey, listJson);
                presenter.view.showChannelList(channelList);
            }
        } else {
            // An empty or null reply only shows a toast; the cache and the view are not touched.
            ToastUtils.show(context,"请求数据为空，请稍后重试！");
        }
    }
}

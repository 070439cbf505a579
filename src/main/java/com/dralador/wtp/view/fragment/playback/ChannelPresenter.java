/*
 * Drives the channel screen: it loads channel lists through ChannelCache and ChannelSubscriber,
 * looks up playback devices, pushes media to a chosen device, and loads program guides. Each
 * public method builds an Observable from ChannelModel, composes the RxUtils transformer for the
 * view, and subscribes a subscriber that handles the result. The device lookup, push and guide
 * chains also wrap the request in show and hide loading actions.
 */
package com.dralador.wtp.view.fragment.playback;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.model.cache.ChannelCache;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.ProgramData;

import rx.android.schedulers.AndroidSchedulers;

public class ChannelPresenter extends Presenter<ChannelContract.View, ChannelContract.Model> {

    public ChannelPresenter(ChannelContract.View view) {
        super(view);
        model = new ChannelModel();
    }

    /**
     * No loading actions are attached here, so a channel refresh shows no indicator. cacheChannels
     * decides whether ChannelSubscriber merges with cached data or saves the server list as
     * received, and id doubles as the cache key.
     */
    private void requestChannels(Context context, String id, final ChannelList cacheChannels) {
        model.getChannelList(id)
                .compose(RxUtils.getTransformer(view))
                .subscribe(new ChannelSubscriber(this, errorHandler, context, cacheChannels, id));
    }

    /**
     * 加载频道列表
     */
    public void loadChannels(Context context, String channel) {
        // Evicting first and passing a null cache means ChannelSubscriber always takes its
        // no-cache branch from here: the server list is saved and shown as received.
        ChannelCache.evict(context,channel);
        requestChannels(context, channel, null);
    }

    /**
     * 加载设备列表，并进行投屏操作
     */

    public void loadPlaybackInfo(String channel, String unionId, String umToken,
                              String url, final String type, String title, String image,
                              String description, String linkUrl, final boolean isLive) {
        // All display fields, plus channel and linkUrl, go to PlayDeviceSubscriber along with the
        // device list.
        model.getEquipmentList(channel, unionId, umToken)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new PlaybackInfoShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new PlaybackInfoHideLoadingAction(this))
                .subscribe(new PlayDeviceSubscriber(this, errorHandler, url, type, title, image, description, isLive, channel, linkUrl));
    }

    public void loadPlaybackMessage(String channel, String deviceId,
                            String url,String msgChannel, String unionId, String umToken, String brand, String yfyToken,
                            String type, String title, String image, String description, String linkUrl,
                            boolean isLive, int special,String deviceName){
        // Loading is shown by the playback message actions.
        model.getMessageInfo(channel, deviceId, url, msgChannel, unionId, umToken, brand,
                yfyToken, type, title, image, description, linkUrl, special)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new PlaybackMessageShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new PlaybackMessageHideLoadingAction(this))
                .subscribe(new PlayUrlSubscriber(this, errorHandler, type, url, isLive,deviceName));
    }

    /**
     * 加载节目单
     */
    public void loadProgramData(String version,String area,String id){
        // subscribeOn placed after doOnSubscribe runs the show action on the Android main thread.
        // doAfterTerminate clears loading after success or error.
        model.getProgramData(version,area,id)
                .compose(RxUtils.<ProgramData>getTransformer(view))
                .doOnSubscribe(new ChannelProgramShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new ChannelProgramHideLoadingAction(this))
                .subscribe(new ChannelProgramDataSubscriber(this,errorHandler));
    }
}

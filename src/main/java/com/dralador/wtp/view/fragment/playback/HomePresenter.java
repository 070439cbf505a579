/*
 * Drives the home screen from RecommendModel: channel and recommendation lists, plus a two-step
 * push. In that push, loadEquipment fetches devices and EquipmentSubscriber then calls loadMessage
 * for the default device. Every chain composes the RxUtils transformer for the view, shows loading
 * on subscribe, hides it after termination, and hands the reply to its own subscriber. The context
 * argument only feeds that subscriber's toasts.
 */
package com.dralador.wtp.view.fragment.playback;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;

import rx.android.schedulers.AndroidSchedulers;

public class HomePresenter extends Presenter<RecommendContract.View,  RecommendContract.Model> {

    public HomePresenter(RecommendContract.View view) {
        super(view);
        model=new RecommendModel();
    }

    /**
     * The id parameter is never read. The Context goes to ChannelListSubscriber for its
     * empty-result toast.
     */
    public void loadChannels(Context context, String id) {
        //使用固定的频道ID，不使用传入的id
        model.getChannelList("101")
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ChannelListShowProgressAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new ChannelListHideProgressAction(this))
                .subscribe(new ChannelListSubscriber(this, errorHandler,context));
    }
    public void loadRecommendations(Context context) {
        // Position 0 reaches RecommendModel, which sends it as the channel id with app type 2.
        model.getRecommendList(0)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new RecommendListShowProgressAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new RecommendListHideProgressAction(this))
                .subscribe(new RecommendListSubscriber(this, errorHandler,context));
    }

    /**
     * Starts the push. The display fields and linkUrl travel in EquipmentSubscriber until a
     * default device is found.
     */
    public void loadEquipment(String channel, String unionId, String umToken,
                              String url, final String type, String title, String image, String description, String linkUrl, final boolean isLive) {
        model.getEquipmentList(channel, unionId, umToken)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new EquipmentShowProgressAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new EquipmentHideProgressAction(this))
                .subscribe(new EquipmentSubscriber(this, errorHandler, url, type, title, image, description, isLive, channel, linkUrl));
    }

    /**
     * Called by EquipmentSubscriber with the chosen device's fields. type, url, isLive and
     * deviceName go to MessageInfoSubscriber to build the prompt.
     */
    public void loadMessage(String channel, String deviceId, String url,
                            String msgChannel, String unionId, String umToken, String brand, String yfyToken,
                            String type, String title, String image, String description, String linkUrl,
                            boolean isLive, int special,String deviceName) {
        model.getMessageInfo(channel, deviceId, url, msgChannel, unionId, umToken, brand,
                yfyToken, type, title, image, description, linkUrl, special)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new MessageShowProgressAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new MessageHideProgressAction(this))
                .subscribe(new MessageInfoSubscriber(this, errorHandler, type, url, isLive,deviceName));
    }

}

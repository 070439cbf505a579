package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the voice screen, which builds each request chain with the transformer, start and
 * stop actions, and a final handler.
 */
public class VoicePresenter extends Presenter<VoiceContract.VoiceView,VoiceContract.VoiceModel> {
    public VoicePresenter(VoiceContract.VoiceView view) {
        super(view);
        model = new VoiceModelImpl();
    }
    public void loadVoiceWords(Context context) {
        // The "voice_words" sample text comes through getVoiceInfo, not getVoiceWords.
        model.getVoiceInfo("voice_words")
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new VoiceInfoStartAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new VoiceInfoStopAction(this))
                .subscribe(new VoiceInfoAction(this,context));
    }

    public void searchVoice(Activity activity, String keyword, boolean autoPlay) {
        model.searchVoice(keyword)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new VoiceSearchStartAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new VoiceSearchStopAction(this))
                .subscribe(new SearchResultAction(this, activity, keyword, autoPlay), new SearchErrorAction(this, activity));
    }

    /**
     * The id parameter is never used. openId looks up the devices and is handed on to
     * DeviceSelectAction, which pushes with it; yfyToken is the WeChat unionId of the lookup.
     */
    public void loadEquipment(Activity activity, int id, String openId, String umToken, String yfyToken, String url, String type, String category, String channelName, String extra,String pageTag,boolean autoPlay) {
        model.getEquipmentList(openId, umToken, yfyToken)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new VoiceDeviceListStartAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new VoiceDeviceListStopAction(this))
                .subscribe(new DeviceSelectAction(this,url, type, category, channelName, extra, autoPlay, openId, pageTag));
    }

    /**
     * unionId here receives DeviceSelectAction's openId, and openId receives device.unionId; the
     * model keeps this order.
     */
    public void playVoice(String unionId, String deviceId, String url, String channel, String openId, String umToken, String brand,String yfyToken,String type,String category,String channelName,String extra,String pageTag, boolean autoPlay, int special, String deviceName) {
        model.getMessageInfo(unionId, deviceId, url, channel, openId, umToken, brand,yfyToken,type,category,channelName,extra,pageTag, special)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new VoicePushStartAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new VoicePushStopAction(this))
                .subscribe(new VoiceResultSubscriber(this, errorHandler, deviceId, type, url, autoPlay, deviceName));
    }
}

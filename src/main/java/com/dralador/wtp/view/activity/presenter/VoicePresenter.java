/*
 * Drives the voice screen: it searches spoken keywords, loads the sample text, finds the user's
 * default device and pushes a url to it. Each method builds the same chain on the model's
 * Observable: compose with RxUtils.getTransformer(view), a start action that shows loading,
 * subscribeOn the main thread, and a stop action after termination, followed by a handler class.
 * Device lookup leads on to a push, since loadEquipment's DeviceSelectAction calls playVoice,
 * whose VoiceResultSubscriber starts the player.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;

import rx.android.schedulers.AndroidSchedulers;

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
        // Because subscribeOn comes after doOnSubscribe, the subscription runs on the Android main
        // thread, and so does the start action that shows loading. doAfterTerminate hides loading
        // only after the result or error action has run.
        model.searchVoice(keyword)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new VoiceSearchStartAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new VoiceSearchStopAction(this))
                .subscribe(new SearchResultAction(this, activity, keyword, autoPlay), new SearchErrorAction(this, activity));
    }

    /**
     * The viewId parameter is never used. openId and unionId look up the devices; openId is handed
     * on to DeviceSelectAction, which pushes with it.
     */
    public void loadEquipment(Activity activity, int viewId, String openId, String channelId, String unionId, String url, String type, String category, String channelName, String extra,String pageTag,boolean autoPlay) {
        model.getEquipmentList(openId, channelId, unionId)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new VoiceDeviceListStartAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new VoiceDeviceListStopAction(this))
                .subscribe(new DeviceSelectAction(this,url, type, category, channelName, extra, autoPlay, openId, pageTag));
    }

    /**
     * deviceId is passed to VoiceResultSubscriber as the mac it compares with
     * AppConstants.currentMac. videoType becomes the type that decides whether "?a=1" is stripped.
     */
    public void playVoice(String openId, String deviceId, String pushUrl, String channelId, String unionId, String umToken, String brand,String yfyToken,String videoType,String videoId,String videoName,String relationUrl,String userId, boolean autoPlay, int special, String deviceName) {
        model.getMessageInfo(openId, deviceId, pushUrl, channelId, unionId, umToken, brand,yfyToken,videoType,videoId,videoName,relationUrl,userId, special)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new VoicePushStartAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new VoicePushStopAction(this))
                .subscribe(new VoiceResultSubscriber(this, errorHandler, deviceId, videoType, pushUrl, autoPlay, deviceName));
    }
}

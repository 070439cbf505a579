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
        // The "voice_words" request goes through getVoiceInfo, not getVoiceWords, which returns
        // null.
        model.getVoiceInfo("voice_words")
                .a(RxUtils.getTransformer(view))
                .b(new VoiceStartAction2(this))
                .d(AndroidSchedulers.mainThread())
                .f(new VoiceStopAction(this))
                .g(new VoiceInfoAction(this,context));
    }

    public void searchVoice(Activity activity, String keyword, boolean autoPlay) {
        model.searchVoice(keyword)
                .a(RxUtils.getTransformer(view))
                .b(new SearchStartAction2(this))
                .d(AndroidSchedulers.mainThread())
                .f(new SearchStopAction2(this))
                .b(new SearchResultAction(this, activity, keyword, autoPlay), new SearchErrorAction(this, activity));
    }

    /**
     * The id parameter is never used, and unionId is passed on as the openId for
     * DeviceSelectAction.
     */
    public void loadEquipment(Activity activity, int id, String unionId, String umToken, String yfyToken, String url, String type, String category, String channelName, String extra,String pageTag,boolean autoPlay) {
        model.getEquipmentList(unionId, umToken, yfyToken)
                .a(RxUtils.getTransformer(view))
                .b(new SearchStartAction(this))
                .d(AndroidSchedulers.mainThread())
                .f(new VoiceStopAction2(this))
                .g(new DeviceSelectAction(this,url, type, category, channelName, extra, autoPlay, unionId, pageTag));
    }

    /**
     * unionId here receives DeviceSelectAction's openId, and openId receives device.unionId; the
     * model keeps this order.
     */
    public void playVoice(String unionId, String deviceId, String url, String channel, String openId, String umToken, String brand,String yfyToken,String type,String category,String channelName,String extra,String pageTag, boolean autoPlay, int special, String deviceName) {
        model.playRequest(unionId, deviceId, url, channel, openId, umToken, brand,yfyToken,type,category,channelName,extra,pageTag, special)
                .a(RxUtils.getTransformer(view))
                .b(new VoiceStartAction(this))
                .d(AndroidSchedulers.mainThread())
                .f(new SearchStopAction(this))
                .b(new VoiceResultSubscriber(this, errorHandler, deviceId, type, url, autoPlay, deviceName));
    }
}

package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.model.bean.DetailLiveUrl;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.DetailSingle;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the detail screen: each load method builds one request chain that shows loading on
 * subscribe, hides it on terminate and delivers to a per-request observer.
 */
public class DetailPresenter extends Presenter<DetailContract.DetailView,
        DetailContract.DetailModel> {
    public DetailPresenter(DetailContract.DetailView view) {
        super(view);
        model = new DetailModelImpl();
    }

    public void loadLiveUrl(Context context, int programId) {
        // The chain order matters: the view transformer is applied first, the show-loading action
        // runs at subscription, and delivery is switched to the scheduler from AndroidSchedulers.mainThread() before
        // the hide action and the observer run.
        Observable<DetailLiveUrl> liveUrl = model.getLiveUrl(programId);
        liveUrl
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForLiveUrl(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForLiveUrl(this))
                .subscribe(new LiveUrlObserver(this, errorHandler));
    }

    /**
     * current is passed through unchanged to the model together with the category and program ids.
     */
    public void loadDetailSingle(Context context, int categoryId, int programId, int current) {
        Observable<DetailSingle> detailSingle = model.getSingleDetail(categoryId, programId, current);
        detailSingle
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForDetailSingle(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForDetailSingle(this))
                .subscribe(new DetailSingleObserver(this, errorHandler, context));
    }

    public void loadDetailMulti(Context context, int categoryId, int programId) {
        Observable<DetailMutli> detailMulti = model.getMultiDetail(categoryId, programId);
        detailMulti
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForDetailMulti(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForDetailMulti(this))
                .subscribe(new DetailMultiObserver(this, errorHandler, context));
    }

    /**
     * context and the play parameters are not used here directly; the play parameters travel
     * inside EquipmentObserver so that a second request can be chained once a device is chosen.
     */
    public void loadEquipmentAndPlay(Activity context,
                                     String accessToken,
                                     String openId,
                                     String url,
                                     String playType,
                                     String channelName,
                                     String categoryName,
                                     String itemName,
                                     String pageTag,
                                     boolean trailPlay) {
        // The second argument is always the literal "0" for this request.
        Observable<EquipmentList> equipmentList = model.getEquipmentList(accessToken, "0", openId);
        equipmentList
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForEquipment(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForEquipment(this))
                .subscribe(new EquipmentObserver(this, errorHandler, url, playType, channelName, categoryName, itemName, trailPlay, accessToken, pageTag));
    }

    /**
     * Usually called from EquipmentObserver after a default device is found, so a second loading
     * cycle starts while the first may still be ending.
     */
    public void loadPlayInfo(String accessToken,
                             String deviceId,
                             String url,
                             String channel,
                             String unionId,
                             String umToken,
                             String brand,
                             String yfyToken,
                             String playType,
                             String channelName,
                             String categoryName,
                             String itemName,
                             String pageTag,
                             boolean trailPlay,
                             int isSpecial,
                             String deviceName) {
        // deviceName is not sent in the request; it only reaches PlayInfoObserver, which passes it
        // to the player as the channel name.
        Observable<MessageInfo> messageInfo = model.getMessageInfo(accessToken, deviceId, url, channel, unionId, umToken, brand, yfyToken, playType, channelName, categoryName, itemName, pageTag, isSpecial);
        messageInfo
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForPlayInfo(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForPlayInfo(this))
                .subscribe(new PlayInfoObserver(this, errorHandler, playType, url, trailPlay, deviceName));
    }
}

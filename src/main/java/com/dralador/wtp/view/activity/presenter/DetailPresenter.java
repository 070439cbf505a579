/*
 * Loads detail-screen data and starts playback on a device, turning each model Observable into a
 * view update. Every load method builds the same chain: the model call, the view transformer from
 * RxUtils, a show-loading action on subscribe, a hide-loading action after termination, and a
 * dedicated subscriber that carries the request's extra arguments. Playback takes two steps:
 * loadEquipmentAndPlay fetches the device list for openId and unionId, and EquipmentObserver calls
 * back into loadPlayInfo with the default device's fields. PlayInfoObserver then asks the view to
 * start the player. The subscribers reach the view through this presenter's view field, so they
 * all share one view.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import rx.android.schedulers.AndroidSchedulers;

public class DetailPresenter extends Presenter<DetailContract.DetailView,
        DetailContract.DetailModel> {
    /**
     * The model is always a DetailModelImpl; callers choose only the view.
     */
    public DetailPresenter(DetailContract.DetailView view) {
        super(view);
        model = new DetailModelImpl();
    }

    public void loadLiveUrl(Context context, int movieId) {
        // The chain order matters: the view transformer is applied first, the show-loading action
        // runs at subscription, and delivery is switched to the scheduler from AndroidSchedulers.mainThread() before
        // the hide action and the observer run.
        model.getLiveUrl(movieId)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForLiveUrl(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForLiveUrl(this))
                .subscribe(new LiveUrlObserver(this, errorHandler));
    }

    /**
     * sourceType is passed through unchanged to the model together with the program and user ids.
     */
    public void loadDetailSingle(Context context, int programId, int userId, int sourceType) {
        // The observer gets the context so it can show a toast when the response or its data is
        // null.
        model.getSingleDetail(programId, userId, sourceType)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForDetailSingle(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForDetailSingle(this))
                .subscribe(new DetailSingleObserver(this, errorHandler, context));
    }

    /**
     * seriesId and userId go to the model as given; the result reaches the view only if both the
     * response and its data are non-null.
     */
    public void loadDetailMulti(Context context, int seriesId, int userId) {
        model.getMultiDetail(seriesId, userId)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForDetailMulti(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForDetailMulti(this))
                .subscribe(new DetailMultiObserver(this, errorHandler, context));
    }

    /**
     * Only openId and unionId go into the device request. url, playType, channelName, category,
     * extra, pageTag and autoPlay are held by EquipmentObserver and reused when it calls
     * loadPlayInfo or navigates to the player.
     */
    public void loadEquipmentAndPlay(Activity context,
                                     String openId,
                                     String unionId,
                                     String url,
                                     String playType,
                                     String channelName,
                                     String category,
                                     String extra,
                                     String pageTag,
                                     boolean autoPlay) {
        // The second argument, the channel id, is always the literal "0" for this request.
        model.getEquipmentList(openId, "0", unionId)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForEquipment(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForEquipment(this))
                .subscribe(new EquipmentObserver(this, errorHandler, url, playType, channelName, category, extra, autoPlay, openId, pageTag));
    }

    /**
     * Called from EquipmentObserver with the default device's fields. Because this second request
     * starts from inside that observer, the equipment and play-info loading actions both fire, and
     * each pair sets the same indicator through setLoadingVisible.
     */
    public void loadPlayInfo(String openId,
                             String deviceId,
                             String pushUrl,
                             String channelId,
                             String unionId,
                             String umToken,
                             String brand,
                             String yfyToken,
                             String videoType,
                             String videoId,
                             String videoName,
                             String relationUrl,
                             String userId,
                             boolean autoPlay,
                             int special,
                             String deviceName) {
        // deviceName is not sent in the request; it only reaches PlayInfoObserver, which passes it
        // to the player.
        model.getMessageInfo(openId, deviceId, pushUrl, channelId, unionId, umToken, brand, yfyToken, videoType, videoId, videoName, relationUrl, userId, special)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new ShowLoadingForPlayInfo(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingForPlayInfo(this))
                .subscribe(new PlayInfoObserver(this, errorHandler, videoType, pushUrl, autoPlay, deviceName));
    }
}

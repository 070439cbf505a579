/*
 * Loads the live tab's data through three separate requests. Each request runs through
 * RxUtils.getTransformer(view) and gets its own subscriber, built with the errorHandler inherited
 * from Presenter. The constructor sets the model to RecommendModelImpl, and the three loads share
 * no state with each other.
 */
package com.dralador.wtp.view.fragment.playback;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import rx.android.schedulers.AndroidSchedulers;

public class RecommendPresenter extends Presenter<LiveContract.RecommendView, LiveContract.RecommendModel> {

    public RecommendPresenter(LiveContract.RecommendView view) {
        super(view);

        this.model = new RecommendModelImpl();
    }

    /**
     * Unlike the other two loads, this one attaches no show or hide loading action.
     * ProvidersSubscriber turns loading off only when the response is empty.
     */
    public void loadProviders(String provider) {
        model.getRecourcesProviders(provider)
                .compose(RxUtils.getTransformer(view))
                .subscribe(new ProvidersSubscriber(this, errorHandler));
    }

    /**
     * The show action sits above subscribeOn(mainThread), so it runs on the main thread at
     * subscription. The hide action runs after completion or error.
     */
    public void loadRecommend(Context context, String provider, int size) {
        model.getRecommend(provider, size)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new RecommendShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new RecommendHideLoadingAction(this))
                .subscribe(new RecommendSubscriber(this, errorHandler));
    }

    /**
     * Shows the loading indicator while the main channel loads, through the main-channel show and
     * hide actions.
     */
    public void loadMainChannel(Context context, String provider) {
        model.getMainChannel(provider)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new MainChannelShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new MainChannelHideLoadingAction(this))
                .subscribe(new MainChannelSubscriber(this, errorHandler, context));
    }
}

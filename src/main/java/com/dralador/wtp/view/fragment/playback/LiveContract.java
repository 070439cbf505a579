/*
 * Defines both sides of the live tab. RecommendModel returns Observables for a provider list, for
 * recommended items of a given size and for one main channel. RecommendView shows each of these
 * results and a loading state. RecommendModelImpl implements the model, and RecommendPresenter
 * feeds each Observable to its own subscriber.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.RecommendReq;
import com.dralador.wtp.model.bean.RecourcesProvider;
import com.dralador.wtp.model.bean.RecourcesProviderList;

import java.util.List;

import rx.Observable;

/**
 * Contract for the live tab (LiveFragment): providers, a main channel and recommended items.
 */
public interface LiveContract {

    interface RecommendView extends MvpView {
        void showProviders(List<RecourcesProvider> providers);

        void showMainChannel(MainChannel mainChannel);

        void showRecommend(RecommendReq recommendReq);

        void showLoading(boolean loading);
    }

    interface RecommendModel extends MvpModel {
        Observable<RecourcesProviderList> getRecourcesProviders(String provider);
        Observable<RecommendReq> getRecommend(String provider, int size);
        Observable<MainChannel> getMainChannel(String providerId);
    }
}

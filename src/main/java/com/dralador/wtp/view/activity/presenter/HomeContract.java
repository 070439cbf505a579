/*
 * Declares the home screen's model and view. The model fetches update info, resource providers by
 * area, recommendations and a main channel as Observables. The view displays each of these results
 * and a loading state.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.RecommendReq;
import com.dralador.wtp.model.bean.RecourcesProvider;
import com.dralador.wtp.model.bean.RecourcesProviderList;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.model.bean.UpdateInfoList;

import java.util.List;

import rx.Observable;

public interface HomeContract {
    interface HomeModel extends MvpModel {
        Observable<UpdateInfoList> getUpdateInfo();
        Observable<RecourcesProviderList> getProviders(String areaId);
        Observable<RecommendReq> getRecommend(String appCode,int type);
        /**
         * Keyed by a content id; HomeModelImpl looks it up through the news-info endpoint.
         */
        Observable<MainChannel> getMainChannel(String contentId);
    }

    interface HomeView extends MvpView {
        void showMainChannel(MainChannel mainChannel);
        void showRecommend(RecommendReq recommendReq);
        void showUpdateInfo(UpdateInfo updateInfo,boolean isHome);
        void showProviders(List<RecourcesProvider> providers);
        void showLoading(boolean show);
    }

}

/*
 * Pairs the detail screen's view callbacks with the model calls that feed it: a live url by id,
 * one program's detail, or a series' detail, each returned as an rx Observable. The model also
 * carries whatever MvpModel and CancelableModel declare, which DetailModelImpl fills with a device
 * lookup and a screen push.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.CancelableModel;
import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.DetailLiveUrl;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.DetailSingle;

import rx.Observable;

public interface DetailContract {
    interface DetailView extends MvpView {
        void navigateToPlayer(String url, String type,String category, String channelName, String extra,boolean autoPlay, String mode);
        void startPlayer(String url, boolean autoPlay,String extra);
        void showEmptyState();
        void setLoadingVisible(boolean visible);
        void showLiveUrl(DetailLiveUrl liveUrl);
        void showSingleDetail(DetailSingle detail);
        void showMultiDetail(DetailMutli detail);
    }

    /**
     * The ids identify the movie, program or series; userId and sourceType are sent with them.
     */
    interface DetailModel extends MvpModel,CancelableModel {
        /**
         * DetailModelImpl answers this with the service's getMovieById, passing the id unchanged.
         */
        Observable<DetailLiveUrl> getLiveUrl(int id);
        Observable<DetailSingle> getSingleDetail(int programId,int userId,int sourceType);
        Observable<DetailMutli> getMultiDetail(int seriesId,int userId);
    }
}

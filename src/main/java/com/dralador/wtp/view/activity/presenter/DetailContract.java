package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.CancelableModel;
import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.DetailLiveUrl;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.DetailSingle;

import rx.Observable;

/**
 * View and model contract for program detail pages, covering single-item and series details.
 */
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
     * id identifies the program; page selects which page of results to load.
     */
    interface DetailModel extends MvpModel,CancelableModel {
        Observable<DetailLiveUrl> getLiveUrl(int id);
        Observable<DetailSingle> getSingleDetail(int id,int categoryId,int page);
        Observable<DetailMutli> getMultiDetail(int id,int page);
    }
}

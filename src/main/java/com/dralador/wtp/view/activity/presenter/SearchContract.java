/*
 * Declares the search screen's view callbacks and the data model that SearchPresenter uses.
 * SearchModelImpl overrides getEquipmentList and getMessageInfo, which are not declared here, so
 * they come from MvpModel or CancelableModel.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.CancelableModel;
import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.SearchResultList;
import rx.Observable;

/**
 * Search页面的MVP设计
 */
public interface SearchContract {
    interface SearchView extends MvpView{
        void showRecommendWords(RecommecdWords words);
        void showLoading(boolean flag);
        void showSearchResults(SearchResultList result);
        void showMessageInfo(String url, String playType, String videoId, String videoName, String relationUrl,boolean autoPlay, String mode);
        void showStatus(String url,boolean autoPlay, String deviceName);
        void showChannel(MainChannel channel);
        void showEmpty();
        String getKeyword();
        void refresh();
    }

    interface SearchModel extends MvpModel, CancelableModel{
        Observable<RecommecdWords> getRecommendWords();
        /**
         * limits is a string passed through unchanged; SearchPresenter always sends the same fixed
         * comma-separated list.
         */
        Observable<SearchResultList> search(String keyword, String limits);
        Observable<MainChannel> getMainChannel(String channelId);
        
    }


}

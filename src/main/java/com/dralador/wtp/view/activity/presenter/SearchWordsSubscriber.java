/*
 * Forwards hot words loaded by SearchPresenter.loadRecommendWords straight to the search view.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.RecommecdWords;

class SearchWordsSubscriber extends ResponseSubscriber {
    final SearchPresenter presenter;
    SearchWordsSubscriber(SearchPresenter presenter, ErrorDispatcher errorDispatcher) {
        super(errorDispatcher);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // Any emitted type other than RecommecdWords throws ClassCastException in this cast.
        handleRecommendWords((RecommecdWords) data);
    }

    public void handleRecommendWords(RecommecdWords data){
        // No null or empty check is made, so the view receives whatever arrived.
        presenter.view.showRecommendWords(data);
    }
}

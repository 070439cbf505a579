/*
 * Forwards the hot words loaded by FeedbackPresenter.loadRecommendWords to the view without
 * filtering.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.RecommecdWords;

class RecommendWordsSubscriber extends ResponseSubscriber {
	final FeedbackPresenter presenter;
	RecommendWordsSubscriber(FeedbackPresenter presenter, ErrorDispatcher errorDispatcher) {
		super(errorDispatcher);
		this.presenter = presenter;
	}
	@Override
    public void onNext(Object data) {
		handleRecommendWords((RecommecdWords)data);
	}
	
	public void handleRecommendWords(RecommecdWords result){
		
		// The result is passed on even when it is null or empty, so the view has to handle both.
		presenter.view.showRecommendWords(result);
		
	}
}

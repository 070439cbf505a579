/*
 * Shows the FeedbackPresenter view's loading indicator when loadRecommendWords' request is
 * subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class FeedbackShowLoadingAction implements Action0 {
	final FeedbackPresenter presenter;
	FeedbackShowLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(true);
     }
}

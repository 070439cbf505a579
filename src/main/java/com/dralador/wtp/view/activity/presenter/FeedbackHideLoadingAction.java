/*
 * Hides the FeedbackPresenter view's loading indicator after loadRecommendWords' request ends, on
 * success or on error.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class FeedbackHideLoadingAction implements Action0 {
	final FeedbackPresenter presenter;
	FeedbackHideLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(false);
     }
}

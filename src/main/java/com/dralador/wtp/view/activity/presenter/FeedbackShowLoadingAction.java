package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.FeedbackContract.FeedbackView;

/**
 * Turns the loading indicator on when the hot-word stream starts.
 */
class FeedbackShowLoadingAction implements rx.c.b {
	final FeedbackPresenter presenter;
	FeedbackShowLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void a() {
		 ((FeedbackView)presenter.view).showLoading(true);
     }
}

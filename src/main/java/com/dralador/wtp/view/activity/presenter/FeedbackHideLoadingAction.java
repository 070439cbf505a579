package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.FeedbackContract.FeedbackView;

/**
 * Clears the loading indicator once the hot-word stream finishes.
 */
class FeedbackHideLoadingAction implements rx.c.b {
	final FeedbackPresenter presenter;
	FeedbackHideLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void a() {
		 ((FeedbackView)presenter.view).showLoading(false);
     }
}

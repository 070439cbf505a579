package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.FeedbackContract.FeedbackView;

/**
 * Clears the loading indicator once the message stream finishes.
 */
class ReplayHideLoadingAction implements rx.c.b {
	final FeedbackPresenter presenter;
	ReplayHideLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void a() {
		 ((FeedbackView)presenter.view).showLoading(false);
     }
}

package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.FeedbackContract.FeedbackView;

/**
 * Clears the loading indicator once the delete stream finishes.
 */
class DeleteHideLoadingAction implements rx.c.b {
	final FeedbackPresenter presenter;
	DeleteHideLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void a() {
		 ((FeedbackView)presenter.view).showLoading(false);
     }
}

package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.FeedbackContract.FeedbackView;
import rx.functions.Action0;

/**
 * Turns the loading indicator on when the delete stream starts.
 */
class DeleteShowLoadingAction implements Action0 {
	final FeedbackPresenter presenter;
	DeleteShowLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 ((FeedbackView)presenter.view).showLoading(true);
     }
}

package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.FeedbackContract.FeedbackView;
import rx.functions.Action0;

/**
 * Clears the loading indicator once the hot-word stream finishes.
 */
class FeedbackHideLoadingAction implements Action0 {
	final FeedbackPresenter presenter;
	FeedbackHideLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 ((FeedbackView)presenter.view).showLoading(false);
     }
}

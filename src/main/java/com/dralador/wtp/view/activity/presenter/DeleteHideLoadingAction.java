/*
 * Hides the FeedbackPresenter view's loading indicator after deleteMessage's request completes or
 * fails.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class DeleteHideLoadingAction implements Action0 {
	final FeedbackPresenter presenter;
	DeleteHideLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(false);
     }
}

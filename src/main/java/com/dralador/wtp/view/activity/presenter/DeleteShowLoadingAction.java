/*
 * Shows the FeedbackPresenter view's loading indicator when deleteMessage's request is subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class DeleteShowLoadingAction implements Action0 {
	final FeedbackPresenter presenter;
	DeleteShowLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(true);
     }
}

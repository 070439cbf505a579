/*
 * Shows the FeedbackPresenter view's loading indicator when loadReplayMessages' request is
 * subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ReplayShowLoadingAction implements Action0 {
	final FeedbackPresenter presenter;
	ReplayShowLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(true);
     }
}

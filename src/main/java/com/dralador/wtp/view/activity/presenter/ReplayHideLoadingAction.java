/*
 * Hides the FeedbackPresenter view's loading indicator after loadReplayMessages' request completes
 * or fails.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ReplayHideLoadingAction implements Action0 {
	final FeedbackPresenter presenter;
	ReplayHideLoadingAction(FeedbackPresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(false);
     }
}

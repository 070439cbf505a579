/*
 * Turns on the ResourcePresenter view's loading indicator when loadRecommend's request is
 * subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ResourceShowLoadingAction implements Action0 {
	final ResourcePresenter presenter;
	ResourceShowLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(true);
     }
}

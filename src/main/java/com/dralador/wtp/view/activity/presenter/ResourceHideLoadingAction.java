/*
 * Turns off the ResourcePresenter view's loading indicator after loadRecommend's request completes
 * or errors.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ResourceHideLoadingAction implements Action0 {
	final ResourcePresenter presenter;
	ResourceHideLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(false);
     }
}

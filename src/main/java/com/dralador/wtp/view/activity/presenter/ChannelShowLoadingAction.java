/*
 * An Rx action that turns on the ResourcePresenter view's loading indicator; loadMainChannel runs
 * it when its request is subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ChannelShowLoadingAction implements Action0 {
	final ResourcePresenter presenter;
	ChannelShowLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(true);
     }
}

/*
 * An Rx action that turns off the ResourcePresenter view's loading indicator; loadMainChannel runs
 * it after its request terminates.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ChannelHideLoadingAction implements Action0 {
	final ResourcePresenter presenter;
	ChannelHideLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 presenter.view.showLoading(false);
     }
}

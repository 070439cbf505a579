package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.HomeContract.HomeView;
import rx.functions.Action0;

/**
 * Clears the loading indicator once the main-channel stream finishes.
 */
class ChannelHideLoadingAction implements Action0 {
	final ResourcePresenter presenter;
	ChannelHideLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 ((HomeView)presenter.view).showLoading(false);
     }
}

package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.HomeContract.HomeView;

/**
 * Clears the loading indicator once the main-channel stream finishes.
 */
class ChannelHideLoadingAction implements rx.c.b {
	final ResourcePresenter presenter;
	ChannelHideLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void a() {
		 ((HomeView)presenter.view).showLoading(false);
     }
}

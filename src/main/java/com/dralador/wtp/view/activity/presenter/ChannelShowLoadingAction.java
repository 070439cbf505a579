package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.HomeContract.HomeView;

/**
 * Turns the loading indicator on when the main-channel stream starts.
 */
class ChannelShowLoadingAction implements rx.c.b {
	final ResourcePresenter presenter;
	ChannelShowLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void a() {
		 ((HomeView)presenter.view).showLoading(true);
     }
}

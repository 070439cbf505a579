package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.HomeContract.HomeView;

/**
 * Turns the loading indicator on when the recommend stream starts.
 */
class ResourceShowLoadingAction implements rx.c.b {
	final ResourcePresenter presenter;
	ResourceShowLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void a() {
		 ((HomeView)presenter.view).showLoading(true);
     }
}

package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.HomeContract.HomeView;

/**
 * Clears the loading indicator once the recommend stream finishes.
 */
class ResourceHideLoadingAction implements rx.c.b {
	final ResourcePresenter presenter;
	ResourceHideLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void a() {
		 ((HomeView)presenter.view).showLoading(false);
     }
}

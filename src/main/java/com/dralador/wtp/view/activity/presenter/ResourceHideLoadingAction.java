package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.view.activity.presenter.HomeContract.HomeView;
import rx.functions.Action0;

/**
 * Clears the loading indicator once the recommend stream finishes.
 */
class ResourceHideLoadingAction implements Action0 {
	final ResourcePresenter presenter;
	ResourceHideLoadingAction(ResourcePresenter presenter){
		this.presenter = presenter;
	}
	 @Override
     public void call() {
		 ((HomeView)presenter.view).showLoading(false);
     }
}

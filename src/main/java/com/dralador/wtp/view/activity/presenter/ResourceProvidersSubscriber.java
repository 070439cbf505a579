/*
 * Shows the providers list from ResourcePresenter.loadProviders, or a toast when the response or
 * its data is null.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.RecourcesProviderList;

class ResourceProvidersSubscriber extends ResponseSubscriber {
	final ResourcePresenter presenter;
	ResourceProvidersSubscriber(ResourcePresenter presenter, ErrorDispatcher errorDispatcher){
		super(errorDispatcher);
		this.presenter = presenter;
		
	}
	@Override
    public void onNext(Object data) {
		handleProviders((RecourcesProviderList)data);
	}
	
	public void handleProviders(RecourcesProviderList list){
		if(list != null && list.data != null){
			// Only the inner data list is passed, not the wrapper.
			presenter.view.showProviders(list.data);
		}else{
			presenter.view.showToast("请求数据为空，请稍后重试");
			// loadProviders attaches no loading actions, so this branch turns the indicator off
			// itself.
			presenter.view.showLoading(false);
		}
	}
}

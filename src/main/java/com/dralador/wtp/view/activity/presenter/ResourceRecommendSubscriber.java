/*
 * Passes recommendations from ResourcePresenter.loadRecommend to the view when any exist.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.RecommendReq;

class ResourceRecommendSubscriber extends ResponseSubscriber {
	final ResourcePresenter presenter;
	ResourceRecommendSubscriber(ResourcePresenter presenter, ErrorDispatcher errorDispatcher){
		super(errorDispatcher);
		this.presenter = presenter;
		
	}
	@Override
    public void onNext(Object data) {
		// Any emitted type other than RecommendReq throws ClassCastException in this cast.
		handleRecommend((RecommendReq)data);
	}
	
	public void handleRecommend(RecommendReq req){
		// A null reply, a null list or an empty list makes no view call and shows no message.
		if(req != null && req.data != null && req.data.size() > 0){
			presenter.view.showRecommend(req);
		}
		
	}
}

/*
 * Receives the reply messages loaded by FeedbackPresenter and shows them, or shows the empty view
 * when there are none.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.ReplayMessage;

class ReplayMessagesSubscriber extends ResponseSubscriber {
	final FeedbackPresenter presenter;
	ReplayMessagesSubscriber(FeedbackPresenter presenter, ErrorDispatcher errorDispatcher) {
		super(errorDispatcher);
		this.presenter = presenter;
	}
	@Override
    public void onNext(Object data) {
		handleReplayMessages((ReplayMessage)data);
	}
	
	public void handleReplayMessages(ReplayMessage result){
		// A null reply, a null list and an empty list all count as no messages; for example, a
		// reply with zero entries shows the empty view.
		if(result != null && result.data != null && result.data.size() > 0){
			presenter.view.showReplayMessages(result);
		} else {
			presenter.view.showEmptyView();
		}
		
	}
}

/*
 * Reports the outcome of FeedbackPresenter.sendReply to the view through showResult.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.ReplayMessage;

class ReplyStatusSubscriber extends ResponseSubscriber {
	final FeedbackPresenter presenter;
	ReplyStatusSubscriber(FeedbackPresenter presenter, ErrorDispatcher errorDispatcher) {
		super(errorDispatcher);
		this.presenter = presenter;
	}
	@Override
    public void onNext(Object data) {
		handleReplyStatus((ReplayMessage)data);
	}
	
	public void handleReplyStatus(ReplayMessage result){
		// A null reply reports false and code 0 reports true; any other code makes no call to the
		// view.
		if(result == null){
			presenter.view.showResult(false);
		 }else if(result.code == 0){
			presenter.view.showResult(true);
				
		}
	}
}

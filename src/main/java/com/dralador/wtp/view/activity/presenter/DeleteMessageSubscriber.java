/*
 * Handles the reply to a feedback-message delete. A reply with code 0 shows a success toast and
 * asks the view to refresh its messages; anything else shows a failure toast.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.ReplayMessage;

class DeleteMessageSubscriber extends ResponseSubscriber {
	final FeedbackPresenter presenter;
    final Context context;

	
	DeleteMessageSubscriber(FeedbackPresenter presenter, ErrorDispatcher errorDispatcher, Context context) {
		super(errorDispatcher);
		this.presenter = presenter;
		this.context = context;
	}
	@Override
    public void onNext(Object data) {
		// The cast assumes the stream emits ReplayMessage; any other type throws
		// ClassCastException here.
		handleDeleteResult((ReplayMessage)data);
	}
	
	public void handleDeleteResult(ReplayMessage result){
		// A null reply counts as a failed delete.
		if(result != null && result.code == 0){
			ToastUtils.showToast(context, "删除信息成功！");
			// The refresh happens only after a successful delete, so a failed delete leaves the
			// list as it was.
			presenter.view.refreshMessages();
		}else{
			ToastUtils.showToast(context, "删除信息失败！");
		}
	}
}

/*
 * Passes home-screen channel data from ResourcePresenter.loadMainChannel to the view, or shows a
 * toast through the given Context when nothing usable came back.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.MainChannel;

class ResourceChannelSubscriber extends ResponseSubscriber {
	final ResourcePresenter presenter;
	final Context context;
	ResourceChannelSubscriber(ResourcePresenter presenter, ErrorDispatcher errorDispatcher, Context context){
		super(errorDispatcher);
		this.presenter = presenter;
		this.context = context;
	}
	@Override
    public void onNext(Object data) {
		handleMainChannel((MainChannel)data);
	}
	
	public void handleMainChannel(MainChannel data){
		// In the empty case this toasts through context rather than the view, and it leaves hiding
		// the loading indicator to ChannelHideLoadingAction.
		if(data != null && data.data != null){
			presenter.view.showMainChannel(data);
		}else{
			ToastUtils.showToast(context, "没有相应的频道数据");
		}
	}
}

/*
 * Receives HomePresenter's recommendation reply, casts each emission to RecommendList and passes
 * the whole list to the view.
 */
package com.dralador.wtp.view.fragment.playback;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.RecommendList;

class RecommendListSubscriber extends ResponseSubscriber {
    final Context context;
    final HomePresenter presenter;
    RecommendListSubscriber(HomePresenter presenter, ErrorDispatcher errorHandler, Context context) {
        super(errorHandler);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        handleRecommendList((RecommendList) o);
    }

    public void handleRecommendList(RecommendList recommendList){
        // A null reply, null data or an empty list shows a toast through the kept Context instead
        // of calling the view, and nothing is sent to the ErrorDispatcher.
        if(recommendList!=null&&recommendList.data!=null&&recommendList.data.size()>0){
            presenter.view.showRecommendList(recommendList);
        }else {
            ToastUtils.show(context,"获取第三方APP数据为空!");
        }
    }
}

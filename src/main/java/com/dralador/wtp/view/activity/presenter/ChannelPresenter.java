package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.view.activity.presenter.UpdateContract.UpdateModel;
import com.dralador.wtp.view.activity.presenter.UpdateContract.UpdateView;

/**
 * Uses the update contract and model even though the name suggests channels.
 */
public class ChannelPresenter extends Presenter<UpdateView, UpdateModel> {

    public ChannelPresenter(UpdateView view) {
        super(view);
        model = new UpdateModelImpl();
    }

    /**
     * currentVersionCode is accepted but not passed on; UpdateInfoObserver gets only the presenter
     * and the error handler.
     */
    public void loadChannelList(int currentVersionCode){
        ((UpdateModel) model).getUpdateInfo().compose(RxUtils.getTransformer(view))
                .subscribe(new UpdateInfoObserver(this, errorHandler));
    }
 
}

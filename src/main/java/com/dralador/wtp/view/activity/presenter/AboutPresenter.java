/*
 * Connects the About screen's UpdateView to a new UpdateModelImpl and, on request, fetches update
 * info through the model's Rx stream into an UpdateInfoObserver.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.view.activity.presenter.UpdateContract.UpdateModel;
import com.dralador.wtp.view.activity.presenter.UpdateContract.UpdateView;

/**
 * Presenter for the About screen: fetches the app's update info through the update contract.
 */
public class AboutPresenter extends Presenter<UpdateView, UpdateModel> {

    public AboutPresenter(UpdateView view) {
        super(view);
        model = new UpdateModelImpl();
    }

    public void loadUpdateInfo(int currentVersionCode){
        // Results go to UpdateInfoObserver, which is given this presenter and the inherited
        // errorHandler.
        model.getUpdateInfo().compose(RxUtils.getTransformer(view))
                .subscribe(new UpdateInfoObserver(this, errorHandler));
    }
 
}

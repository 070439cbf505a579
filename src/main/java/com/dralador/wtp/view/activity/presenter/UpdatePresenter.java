/*
 * Runs the standalone version check. It fetches update info from a new UpdateCheckModelImpl and
 * hands it to UpdateCheckSubscriber with the caller's current version code.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.view.activity.presenter.UpdateCheckContract.UpdateCheckModel;
import com.dralador.wtp.view.activity.presenter.UpdateCheckContract.UpdateCheckView;

/**
 * 检查版本更新逻辑类
 */
public class UpdatePresenter extends Presenter<UpdateCheckView, UpdateCheckModel> {

    public UpdatePresenter(UpdateCheckView view) {
        super(view);
        model = new UpdateCheckModelImpl();
    }

    public void checkUpdate(int currentVersionCode) {
        // No loading actions are attached, so this check never touches the view's indicator.
        model.getUpdateInfo().compose(RxUtils.getTransformer(view))
                .subscribe(new UpdateCheckSubscriber(this, errorHandler, currentVersionCode));
    }
}

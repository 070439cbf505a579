/*
 * Decides whether the home screen should offer an update. It compares the server's appCode with
 * the version code captured at construction and calls showUpdateInfo only when the server's code
 * is higher.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.model.bean.UpdateInfoList;
import com.dralador.wtp.view.activity.presenter.HomeContract.HomeView;

/**
 * Mirrors UpdateCheckSubscriber for the home screen's HomeView.
 */
class ResourceUpdateSubscriber extends ResponseSubscriber {
    final ResourcePresenter presenter;
    final int currentVersionCode;
    ResourceUpdateSubscriber(ResourcePresenter presenter, ErrorDispatcher errorDispatcher, int versionCode){
        super(errorDispatcher);
        this.presenter = presenter;
        this.currentVersionCode = versionCode;

    }
    @Override
    public void onNext(Object data) {
        handleUpdateInfo((UpdateInfoList)data);
    }

    public void handleUpdateInfo(UpdateInfoList data){
        if (data != null
                && data.data != null) {
            UpdateInfo updateInfo = data.data;
            // The comparison is strictly greater: with currentVersionCode 12, appCode 13 prompts
            // and appCode 12 stays silent.
            if (updateInfo.appCode > currentVersionCode) {
                // The second argument is false only when forcedUpgrade is 1; any other value, such
                // as 0 or 2, passes true.
                if (1 == updateInfo.forcedUpgrade) {
                    presenter.view.showUpdateInfo(updateInfo, false);
                } else {
                    presenter.view.showUpdateInfo(updateInfo, true);
                }
            }
        }
    }
}

/*
 * Declares a smaller update contract: a model that fetches the latest app info list as an
 * Observable, and a view with a single method to show an update.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.model.bean.UpdateInfoList;

import rx.Observable;

public interface UpdateContract {

    public interface UpdateModel extends MvpModel {

        Observable<UpdateInfoList> getUpdateInfo();
    }

    public interface UpdateView extends MvpView {

        void showUpdateInfo(UpdateInfo updateInfo);
    }
}

/*
 * Declares the update-check model, which fetches the latest app info list as an Observable. It
 * also declares the view, which shows an update together with a show flag and a loading state.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.model.bean.UpdateInfoList;

import rx.Observable;

public interface UpdateCheckContract {

    public interface UpdateCheckModel extends MvpModel {

        Observable<UpdateInfoList> getUpdateInfo();
    }

    public interface UpdateCheckView extends MvpView {

        void showUpdateInfo(UpdateInfo updateInfo, boolean show);

        void showLoading(boolean show);
    }
}

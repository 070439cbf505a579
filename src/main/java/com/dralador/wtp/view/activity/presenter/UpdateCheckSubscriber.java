/*
 * Decides for UpdatePresenter whether to offer an update, prompting through showUpdateInfo only
 * when the server's appCode exceeds the version code captured at construction.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.model.bean.UpdateInfoList;

class UpdateCheckSubscriber extends ResponseSubscriber {
	final UpdatePresenter presenter;
	final int currentVersionCode;
	UpdateCheckSubscriber(UpdatePresenter presenter, ErrorDispatcher errorDispatcher, int versionCode){
		super(errorDispatcher);
		this.presenter = presenter;
		this.currentVersionCode = versionCode;
		
	}
	@Override
    public void onNext(Object data) {
		handleUpdateInfo((UpdateInfoList)data);
	}
	
	public void handleUpdateInfo(UpdateInfoList data){
   	 // A null response or null data makes no call, so an empty reply is treated the same as no
   	 // update.
   	 if (data != null
                 && data.data != null) {
             UpdateInfo updateInfo = data.data;
             if (updateInfo.appCode > currentVersionCode) {
                 // forcedUpgrade 1 passes false as the second argument; any other value passes
                 // true, so forcedUpgrade 2 gives true.
                 if (1 == updateInfo.forcedUpgrade) {
                     presenter.view.showUpdateInfo(updateInfo, false);
                 } else {
                	 presenter.view.showUpdateInfo(updateInfo, true);
                 }
             }
         }
   }
}

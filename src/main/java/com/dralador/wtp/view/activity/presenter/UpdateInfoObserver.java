/*
 * Reply and data are both checked for null; if either is missing, nothing reaches the view.
 * Request errors go through the ErrorDispatcher handed to the ResponseSubscriber base.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.model.bean.UpdateInfoList;

/**
 * Passes the update info from the reply to the About screen's view.
 */
class UpdateInfoObserver
  extends ResponseSubscriber
{
  final AboutPresenter presenter;
  
  UpdateInfoObserver(AboutPresenter presenter, ErrorDispatcher errorDispatcher)
  {
    super(errorDispatcher);
    this.presenter = presenter;
  }
  
  public void onNext(Object data)
  {
    handleUpdate((UpdateInfoList)data);
  }
  
  public void handleUpdate(UpdateInfoList updateInfoList)
  {
    if ((updateInfoList != null) && (updateInfoList.data != null))
    {
      // data holds a single UpdateInfo, not a list.
      UpdateInfo updateInfo = updateInfoList.data;
      this.presenter.view.showUpdateInfo(updateInfo);
    }
  }
}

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
  
  UpdateInfoObserver(AboutPresenter paramChannelPresenter, ErrorDispatcher paramErrorDispatcher)
  {
    super(paramErrorDispatcher);
    this.presenter = paramChannelPresenter;
  }
  
  public void onNext(Object paramObject)
  {
    handleUpdate((UpdateInfoList)paramObject);
  }
  
  public void handleUpdate(UpdateInfoList paramUpdateInfoList)
  {
    // A null reply or null data is ignored silently, so no update prompt is shown in that case.
    if ((paramUpdateInfoList != null) && (paramUpdateInfoList.data != null))
    {
      UpdateInfo localUpdateInfo = paramUpdateInfoList.data;
      this.presenter.view.showUpdateInfo(localUpdateInfo);
    }
  }
}

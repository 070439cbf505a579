/*
 * Error handler for the share-address request: it shows a fixed failure toast and then hides
 * loading. The Throwable itself is neither logged nor shown.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action1;

class ShareErrorAction
  implements Action1
{
  final SharePresenter presenter;
  
  ShareErrorAction(SharePresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void call(Object data)
  {
    handleError((Throwable)data);
  }
  
  public void handleError(Throwable throwable)
  {
    this.presenter.view.showToast("获取分享地址失败");
    this.presenter.view.hideLoading();
  }
}

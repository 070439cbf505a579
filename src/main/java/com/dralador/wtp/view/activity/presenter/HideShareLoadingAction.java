/*
 * Hides the share view's loading indicator; loadPlayBill attaches it with doAfterTerminate, so it
 * runs after success or error.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class HideShareLoadingAction
  implements Action0
{
  final SharePresenter presenter;
  
  HideShareLoadingAction(SharePresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void call()
  {
    this.presenter.view.hideLoading();
  }
}

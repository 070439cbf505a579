package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class HideShareLoadingAction
  implements Action0
{
  final SharePresenter presenter;
  
  HideShareLoadingAction(SharePresenter paramSharePresenter)
  {
    this.presenter = paramSharePresenter;
  }
  
  /**
   * Hides the share view's loading indicator when run.
   */
  public void call()
  {
    this.presenter.view.hideLoading();
  }
}

package com.dralador.wtp.view.activity.presenter;

class HideShareLoadingAction
  implements rx.c.b
{
  final SharePresenter presenter;
  
  HideShareLoadingAction(SharePresenter paramSharePresenter)
  {
    this.presenter = paramSharePresenter;
  }
  
  /**
   * Hides the share view's loading indicator when run.
   */
  public void a()
  {
    this.presenter.view.hideLoading();
  }
}

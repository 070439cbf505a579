package com.dralador.wtp.view.activity.presenter;

class ShowShareLoadingAction
  implements rx.c.b
{
  final SharePresenter presenter;
  
  ShowShareLoadingAction(SharePresenter paramSharePresenter)
  {
    this.presenter = paramSharePresenter;
  }
  
  /**
   * Shows the share view's loading indicator when run.
   */
  public void a()
  {
    this.presenter.view.showLoading();
  }
}

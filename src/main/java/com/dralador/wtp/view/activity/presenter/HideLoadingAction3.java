package com.dralador.wtp.view.activity.presenter;

class HideLoadingAction3
  implements rx.c.b
{
  final SearchPresenter presenter;
  
  HideLoadingAction3(SearchPresenter paramSearchPresenter)
  {
    this.presenter = paramSearchPresenter;
  }
  
  /**
   * Turns off the loading indicator on the search view when run.
   */
  public void a()
  {
    this.presenter.view.showLoading(false);
  }
}

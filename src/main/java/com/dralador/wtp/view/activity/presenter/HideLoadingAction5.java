package com.dralador.wtp.view.activity.presenter;

class HideLoadingAction5
  implements rx.c.b
{
  final SearchPresenter presenter;
  
  HideLoadingAction5(SearchPresenter paramSearchPresenter)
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

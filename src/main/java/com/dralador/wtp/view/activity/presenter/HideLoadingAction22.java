package com.dralador.wtp.view.activity.presenter;

class HideLoadingAction22
  implements rx.c.b
{
  final SearchPresenter presenter;
  
  HideLoadingAction22(SearchPresenter paramSearchPresenter)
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

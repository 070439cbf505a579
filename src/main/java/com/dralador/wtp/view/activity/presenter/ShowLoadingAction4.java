package com.dralador.wtp.view.activity.presenter;

class ShowLoadingAction4
  implements rx.c.b
{
  final SearchPresenter presenter;
  
  ShowLoadingAction4(SearchPresenter paramSearchPresenter)
  {
    this.presenter = paramSearchPresenter;
  }
  
  /**
   * Turns on the loading indicator on the search view when run.
   */
  public void a()
  {
    this.presenter.view.showLoading(true);
  }
}

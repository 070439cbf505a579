package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ShowLoadingAction3
  implements Action0
{
  final SearchPresenter presenter;
  
  ShowLoadingAction3(SearchPresenter paramSearchPresenter)
  {
    this.presenter = paramSearchPresenter;
  }
  
  /**
   * Turns on the loading indicator on the search view when run.
   */
  public void call()
  {
    this.presenter.view.showLoading(true);
  }
}

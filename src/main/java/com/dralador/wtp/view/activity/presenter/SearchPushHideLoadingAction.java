/*
 * Clears the SearchPresenter view's loading indicator through showLoading(false) each time this
 * Action0 is called.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class SearchPushHideLoadingAction
  implements Action0
{
  final SearchPresenter presenter;
  
  SearchPushHideLoadingAction(SearchPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void call()
  {
    this.presenter.view.showLoading(false);
  }
}

/*
 * Shows the SearchPresenter view's loading indicator with showLoading(true) each time it is
 * called.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class SearchWordsShowLoadingAction
  implements Action0
{
  final SearchPresenter presenter;
  
  SearchWordsShowLoadingAction(SearchPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void call()
  {
    this.presenter.view.showLoading(true);
  }
}

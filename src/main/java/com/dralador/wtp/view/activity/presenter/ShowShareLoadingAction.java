/*
 * Shows the share view's loading indicator; loadPlayBill attaches it with doOnSubscribe, so it
 * fires when the request is subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ShowShareLoadingAction
  implements Action0
{
  final SharePresenter presenter;
  
  ShowShareLoadingAction(SharePresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void call()
  {
    this.presenter.view.showLoading();
  }
}

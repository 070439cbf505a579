/*
 * Passes a fetched play bill to the share view. A null bill, or one with null data, is dropped
 * silently, so the view gets no call at all.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.model.bean.PlayBill;
import rx.functions.Action1;

class PlayBillAction
  implements Action1
{
  final SharePresenter presenter;
  
  PlayBillAction(SharePresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void call(Object data)
  {
    handleBill((PlayBill)data);
  }
  
  public void handleBill(PlayBill playBill)
  {
    if ((playBill != null) && (playBill.data != null)) {
      this.presenter.view.showPlayBill(playBill);
    }
  }
}

package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.model.bean.PlayBill;
import rx.functions.Action1;

/**
 * Shows a play bill on the share view when it has data.
 */
class PlayBillAction
  implements Action1
{
  final SharePresenter presenter;
  
  PlayBillAction(SharePresenter paramSharePresenter)
  {
    this.presenter = paramSharePresenter;
  }
  
  public void call(Object paramObject)
  {
    handleBill((PlayBill)paramObject);
  }
  
  public void handleBill(PlayBill paramPlayBill)
  {
    // A null bill or null data is dropped without telling the view.
    if ((paramPlayBill != null) && (paramPlayBill.data != null)) {
      this.presenter.view.showPlayBill(paramPlayBill);
    }
  }
}

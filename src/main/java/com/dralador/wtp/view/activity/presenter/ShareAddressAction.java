package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.model.bean.ShareAddress;
import rx.functions.Action1;

/**
 * Delivers a fetched share address to the view with the caller's isSingle flag and type.
 */
class ShareAddressAction
  implements Action1
{
  final int type;
  final SharePresenter presenter;
  final boolean isSingle;
  
  ShareAddressAction(SharePresenter presenter, boolean isSingle, int type)
  {
    this.presenter = presenter;
    this.isSingle = isSingle;
    this.type = type;
  }
  
  public void call(Object data)
  {
	handleAddress((ShareAddress)data);
  }
  
  public void handleAddress(ShareAddress shareAddress)
  {
	this.presenter.view.showShareAddress(shareAddress, this.isSingle, this.type);
  }
}

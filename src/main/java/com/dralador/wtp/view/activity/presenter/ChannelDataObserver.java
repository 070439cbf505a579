/*
 * Receives the channel reply from a SearchPresenter request. It hands the reply to that
 * presenter's view, or shows a toast through the given Context when the reply or its data is
 * missing.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.MainChannel;

class ChannelDataObserver
  extends ResponseSubscriber
{
  final Context context;
  final SearchPresenter presenter;
  
  ChannelDataObserver(SearchPresenter presenter, ErrorDispatcher errorDispatcher, Context context)
  {
    super(errorDispatcher);
    this.presenter = presenter;
    this.context = context;
  }
  
  public void onNext(Object data)
  {
    handleChannel((MainChannel)data);
  }
  
  public void handleChannel(MainChannel mainChannel)
  {
    // Only null counts as missing here: any non-null data value, even an empty one, goes straight
    // to showChannel.
    if ((mainChannel == null) || (mainChannel.data == null)) {
      ToastUtils.show(this.context, "没有相应的频道数据");
    } else {
      this.presenter.view.showChannel(mainChannel);
    }
  }
}

/*
 * Handles the reply to a push request made by SearchPresenter. The type, url, autoPlay flag and
 * device name fixed at construction are echoed back to the view when the reply's code shows
 * success. Code -1 makes the view refresh, and a null reply shows a toast from a string resource.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.MessageInfo;

class ChannelPlayObserver
  extends ResponseSubscriber
{
  final String deviceName;
  final String type;
  final String url;
  final boolean autoPlay;
  final SearchPresenter presenter;
  
  ChannelPlayObserver(SearchPresenter presenter, ErrorDispatcher errorDispatcher, String type, String url, boolean autoPlay, String deviceName)
  {
    super(errorDispatcher);
    this.presenter = presenter;
    this.type = type;
    this.url = url;
    this.autoPlay = autoPlay;
    this.deviceName = deviceName;
  }
  
  public void onNext(Object data)
  {
    handleMessage((MessageInfo)data);
  }
  
  public void handleMessage(MessageInfo messageInfo)
  {
    if (messageInfo != null)
    {
      // Code 0 reports the playing status and -1 asks for a refresh; any other code is dropped
      // without any feedback to the view.
      if (messageInfo.code == 0)
      {
        if (this.type.equals(AppConstants.PLAY_TYPE_WITH_QUERY))
        {
          // drop the query part that was appended to the url for this type
          this.presenter.view.showStatus(CommonUtils.withoutAppendedQuery(this.url), this.autoPlay, this.deviceName);
        }
        else
        {
          this.presenter.view.showStatus(this.url, this.autoPlay, this.deviceName);
        }
      }
      else if (messageInfo.code == -1) {
        this.presenter.view.refresh();
      }
    }
    else {
      this.presenter.view.showToastById(R.string.screen_no_error);
    }
  }
}

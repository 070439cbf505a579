package com.dralador.wtp.view.activity.presenter;

import android.text.TextUtils;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.HttpClient;
import rx.functions.Func1;

/**
 * Turns a thumbnail url into image bytes no larger than size by size.
 */
class ThumbnailAction
  implements Func1<String, byte[]>
{
  final SharePresenter presenter;
  final int size;
  
  ThumbnailAction(SharePresenter paramSharePresenter, int paramInt)
  {
    this.presenter = paramSharePresenter;
    this.size = paramInt;
  }
  
  public byte[] call(String paramString)
  {
    byte[] thumbData = null;
    // An empty url uses the default buffer and does no download.
    if (TextUtils.isEmpty(paramString)) {
      thumbData = AppConstants.receiveBuffer;
    } else {
      byte[] data = HttpClient.getBytes(paramString).getBody();
      // size is used as both the width and height limit; scaleImage returns null if decoding
      // fails.
      thumbData = this.presenter.scaleImage(data, this.size, this.size);
    }
    return thumbData;
  }
}

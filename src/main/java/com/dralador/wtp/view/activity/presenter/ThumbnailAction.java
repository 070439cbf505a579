/*
 * Produces thumbnail bytes for a WeChat share on the io thread. An empty or null url yields the
 * stored AppConstants.shareThumbnail. Otherwise the image is downloaded and scaled through
 * SharePresenter.scaleImage to fit a size by size square, and that step can return null.
 */
package com.dralador.wtp.view.activity.presenter;

import android.text.TextUtils;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.HttpClient;
import rx.functions.Func1;

class ThumbnailAction
  implements Func1<String, byte[]>
{
  final SharePresenter presenter;
  final int size;
  
  ThumbnailAction(SharePresenter presenter, int size)
  {
    this.presenter = presenter;
    this.size = size;
  }
  
  public byte[] call(String thumbUrl)
  {
    byte[] thumbData = null;
    if (TextUtils.isEmpty(thumbUrl)) {
      thumbData = AppConstants.shareThumbnail;
    } else {
      byte[] data = HttpClient.getBytes(thumbUrl).getBody();
      thumbData = this.presenter.scaleImage(data, this.size, this.size);
    }
    return thumbData;
  }
}

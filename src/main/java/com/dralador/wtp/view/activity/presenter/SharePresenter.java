/*
 * Runs the share screen's work: loading a play bill, requesting a share address, and sending a web
 * page to WeChat with a thumbnail. Network requests go through the ShareModelImpl created in the
 * constructor. A WeChat share downloads and scales its thumbnail through ThumbnailAction, which
 * calls back into scaleImage. It then builds and sends the message in WechatShareAction, which may
 * call shareToWechat again with a smaller size.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.common.util.BitmapUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SharePresenter
  extends Presenter<SharePresenterContract.ShareView, SharePresenterContract.ShareModel>
{
  public SharePresenter(SharePresenterContract.ShareView view)
  {
    super(view);
    this.model = new ShareModelImpl();
  }
  
  public void loadPlayBill(Context context, String channelId, long timeMillis)
  {
    this.model.fetchPlayBill(channelId, timeMillis)
    .compose(RxUtils.getTransformer(this.view))
    .doOnSubscribe(new ShowShareLoadingAction(this))
    .subscribeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new HideShareLoadingAction(this))
    .subscribe(new PlayBillAction(this));
  }
  
  /**
   * isSingle and type are only carried through to the view; on failure ShareErrorAction
   * shows a toast and hides loading.
   */
  public void fetchShareAddress(String id, String userId, String text, String startTime, String offset, String channel, String titlePic, String shareUrl, boolean isSingle, int type)
  {
    this.model.fetchShareAddress(id, userId, text, startTime, offset, channel, titlePic, shareUrl)    
    .compose(RxUtils.getTransformer(this.view))
    .subscribe(new ShareAddressAction(this, isSingle, type), new ShareErrorAction(this));
  }
  
  
  
  public void shareToWechat(Context context, String thumbUrl, String url, String title, String channelName, IWXAPI wxApi, boolean isChannelShare, int maxSize) {      
    this.view.showLoading();
    Observable.just(thumbUrl)
    .subscribeOn(Schedulers.io())
    .map(new ThumbnailAction(this, maxSize))
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new WechatShareAction(this, url, context, isChannelShare, channelName, title, thumbUrl, wxApi, maxSize));
  }
  
  
  /**
   * Returns rawImage re-encoded to fit inside maxWidth by maxHeight with its aspect ratio kept. It
   * returns null when rawImage is null or when decoding or encoding fails. Both limits must be
   * non-zero, because they are divisors below; zero throws ArithmeticException, which is logged
   * and gives null.
   */
  public byte[] scaleImage(byte[] rawImage, int maxWidth, int maxHeight)
  {
	    byte[] output = null;
	    Bitmap image = null;
	    Bitmap scaledImage = null;
	    
	    if (rawImage != null) {
	      try
	      {
		        BitmapFactory.Options options = new BitmapFactory.Options();
		        options.inJustDecodeBounds = true;
		        
		        Bitmap raw = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
		        int rawWidth = options.outWidth;
		        int rawHeight = options.outHeight;
		        
		        try
		        {
		          raw.recycle();
		        }
		        catch (Exception ignored) {}
		        
		        BitmapFactory.Options option = new BitmapFactory.Options();
		        // This is integer division. An 800x600 image with 150x150 limits requests max(5,
		        // 4) = 5, which the decoder may round down to a power of two. An image smaller
		        // than both limits gives 0, which the decoder treats as 1.
		        option.inSampleSize = Math.max(rawWidth / maxWidth, rawHeight / maxHeight);
		        
		        Matrix matrix = new Matrix();
		        image = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, option);
		        RectF inRect = new RectF(0.0F, 0.0F, image.getWidth(), image.getHeight());
		        RectF outRect = new RectF(0.0F, 0.0F, maxWidth, maxHeight);
		        // CENTER keeps the aspect ratio, so both scale entries read below (indices 0 and
		        // 4) hold the smaller ratio. For example, a decoded 200x150 image with 150x150
		        // limits gets min(0.75, 1.0) = 0.75 and becomes 150x112 after the int casts.
		        // Images smaller than the limits are scaled up to fit.
		        matrix.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);
		        
		        float[] matrixValues = new float[9];
		        matrix.getValues(matrixValues);
		        
		        int destWidth = (int)(image.getWidth() * matrixValues[0]);
		        int destHeight = (int)(image.getHeight() * matrixValues[4]);
		        scaledImage = Bitmap.createScaledBitmap(image, destWidth, destHeight, true);
		        
		        try {
		          output = BitmapUtils.toByteArray(scaledImage, true);
		        } catch (Exception e) {
		          Log.e("Image", e.getMessage(), e);
		        }
	      } catch (Exception e) {
	        Log.e("Image", e.getMessage(), e);
	        return output;
	      }
	      
	      try
	      {
	        image.recycle();
	      }
	      catch (Exception ignored) {}
	      
	      try
	      {
	        scaledImage.recycle();
	      }
	      catch (Exception ignored) {}
	    }
	    return output;
	  }
}

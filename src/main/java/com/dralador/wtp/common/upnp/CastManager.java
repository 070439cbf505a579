/*
 * Static helpers for the casting screens: the projection popup, the QR scan result that leads to
 * binding a TV, the connection success dialog, and the share request made after a push.
 * reportPushEvent reads the push details from shared preferences, where savePushTarget stores the
 * URL and share id, then shows the calling screen's loading state and requests a share image.
 * ShareInfoHandler or ShareErrorHandler then call openShare, which ends that loading state and may
 * open ShareActivity. The type string must match the calling activity's real class, because it
 * decides which cast is applied to the activity. popup and shareInfo are static and shared by all
 * screens.
 */
package com.dralador.wtp.common.upnp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.ScreenUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.MyEvent;
import com.dralador.wtp.model.bean.ShareInfo;
import com.dralador.wtp.view.activity.BindScreenActivity;
import com.dralador.wtp.view.activity.DetailActivity;
import com.dralador.wtp.view.activity.MainNewActivity;
import com.dralador.wtp.view.activity.ScreenProjectionPopup;
import com.dralador.wtp.view.activity.SearchActivity;
import com.dralador.wtp.view.activity.ShareActivity;
import com.dralador.wtp.view.activity.VideoPreviewActivity;
import com.dralador.wtp.view.activity.VoiceActivity;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CastManager {

    /**
     * The popup shown last; showing another one dismisses it first.
     */
    public static ScreenProjectionPopup popup;

    /**
     * The last share image response, set by ShareInfoHandler just before it calls openShare; it is
     * null until the first response arrives.
     */
    public static ShareInfo shareInfo;

    /**
     * reportPushEvent later reads PUSH_URL and SHARE_ID back from preferences, and openShare reads
     * SHARE_ID again.
     */
    public static void savePushTarget(Context context, String url) {
        SharedPrefsUtils.saveChannelInfo(context, "PUSH_URL", url);
        SharedPrefsUtils.saveChannelInfo(context, "CHANNEL_ID", AppConstants.currentChannelId);
        SharedPrefsUtils.saveChannelInfo(context, "SHARE_ID", AppConstants.currentShareId);
    }

    public static void showPopup(Activity activity, String tvName, String tvId, int id) {
        // Any earlier popup is dismissed first, even one shown from another activity, since the
        // field is static, so only one popup is tracked at a time.
        dismissPopup(activity);
        popup = new ScreenProjectionPopup(activity, tvName, tvId);
        // The popup is centred in the window and anchored on the view with the given id in this
        // activity.
        popup.showAtLocation((View) activity.findViewById(id), Gravity.CENTER, 0, 0);
    }
    public static void dismissPopup(Activity activity) {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
    /**
     * The scanner's result for the popup's "Scan the TV's QR code" (request and result code 1001):
     * a URL of one of the app's hosts opens the bind screen and closes the popup.
     */
    public static void handleScanResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes, a result code other than 1001 and a null intent are all ignored
        // without a message.
        if (requestCode != 1001 || resultCode != 1001 || data == null) return;
        String scannedContent = data.getExtras().getString("result");
        if (TextUtils.isEmpty(scannedContent)) {
            ToastUtils.show(activity, "没有发现扫描内容");
        } else if (scannedContent.contains(AppConstants.SCREEN_SHARE_HOST) || scannedContent.contains(AppConstants.BACKUP_HOST) || scannedContent.contains(AppConstants.ALTERNATE_HOST)) {
            // Any of the three hosts appearing anywhere in the text counts as a match, so the
            // whole scanned string is passed as the url extra, and the popup closes once the bind
            // screen has been started.
            Intent intent = new Intent(activity, BindScreenActivity.class);
            intent.putExtra("url", scannedContent);
            activity.startActivity(intent);
            dismissPopup(activity);
        } else {
            ToastUtils.show(activity, "您已安装客户端");
        }
    }
    /**
     * Shows a small success dialog for two seconds and tells listeners which device is now
     * connected by posting UPDATE_CURRENT_CONNET_DEVICE with key.
     */
    public static void showSuccessDialog(Activity activity, boolean isSearching,String type,String key) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.pup_projection_screen_success);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.dpToPx(activity,185.0F);
        params.height = ScreenUtils.dpToPx(activity,150.0F);
        dialog.getWindow().setAttributes(params);
        Timer timer = new Timer();
        // Every known type posts the same event. SEARCH_ACTIVITY also refreshes the activity's
        // lists and copies isSearching to it. An unknown type posts nothing but still shows the
        // dialog.
        if(type.equals("SEARCH_ACTIVITY")){
            ((SearchActivity)activity).refreshAdapters();
            EventBus.getDefault().post(new MyEvent("UPDATE_CURRENT_CONNET_DEVICE",key));
            if(isSearching){
                ((SearchActivity)activity).isSearching = true;
            }else{
                ((SearchActivity)activity).isSearching = false;
            }
        }else if(type.equals("MAIN_ACTIVITY")){
            EventBus.getDefault().post(new MyEvent("UPDATE_CURRENT_CONNET_DEVICE",key));
        }else if(type.equals("VOICE_ACTIVITY")){
            EventBus.getDefault().post(new MyEvent("UPDATE_CURRENT_CONNET_DEVICE",key));
        }else if(type.equals("OTHER_PARA")){
            EventBus.getDefault().post(new MyEvent("UPDATE_CURRENT_CONNET_DEVICE",key));
        }else if(type.equals("DETAIL_ACTIVITY")){
            EventBus.getDefault().post(new MyEvent("UPDATE_CURRENT_CONNET_DEVICE",key));
        }
        // After 2000 ms, DismissDialogTask dismisses the dialog on the timer's thread and then
        // cancels this one-use Timer.
        timer.schedule(new DismissDialogTask(dialog,timer), 2000);
    }

    public static void reportPushEvent(Activity activity, String type) {
        String url = SharedPrefsUtils.getChannelInfo(activity,"PUSH_URL");
        // With no stored push URL nothing is requested, and the loading state is left alone.
        if (url == null || url.equals(""))return;
        if(url.contains("?")){
            String[] arr = url.split("\\?");
            if(arr.length != 2)return;
            url = arr[0];
        }
        // Shows the caller's loading state; for OTHER_PARA, VideoPreviewActivity.hideLoading shows
        // its loading dialog.
        if(type.equals("MAIN_ACTIVITY")){
            ((MainNewActivity)activity).showLoading(true);
        }else if(type.equals("SEARCH_ACTIVITY")){
            ((SearchActivity)activity).showLoading(true);
        }else if(type.equals("VOICE_ACTIVITY")){
            ((VoiceActivity)activity).setLoadingVisible(true);
        }else if(type.equals("OTHER_PARA")){
            ((VideoPreviewActivity)activity).showLoadingDialog();
        }else if(type.equals("DETAIL_ACTIVITY")){
            ((DetailActivity)activity).showLoading(true);
        }
        String channelTitle = SharedPrefsUtils.getChannelInfo(activity,"CHANNEL_TITLE");
        String shareId = SharedPrefsUtils.getChannelInfo(activity,"SHARE_ID");
        String programName = SharedPrefsUtils.getChannelInfo(activity,"PROGRAM_NAME");
        String programId = SharedPrefsUtils.getChannelInfo(activity,"PROGRAM_ID");
        String programTime = SharedPrefsUtils.getChannelInfo(activity,"PROGRAM_TIME");

        String pushTime ="";
        String programTimestamp = "0";
        // With a stored program time, the push time is that time moved forward by the milliseconds
        // elapsed since PUSH_TIME, and the flag becomes "1"; for example, a PUSH_TIME 5,000 ms ago
        // adds 5,000 ms. Otherwise the current timestamp is used and the flag stays "0".
        if(!TextUtils.isEmpty(programTime)){
            Long pushTimestamp =  Long.valueOf(SharedPrefsUtils.getChannelInfo(activity,"PUSH_TIME"));
            pushTime = CommonUtils.addMillisToTime(programTime, System.currentTimeMillis() - pushTimestamp);
            programTimestamp = "1";
        }else{
            pushTime = CommonUtils.currentTimestamp();
        }
        // Success goes to ShareInfoHandler, which opens the share screen. Errors go to
        // ShareErrorHandler, which reports them and ends the loading state through openShare.
        ApiClient.createService(WeChatApi.class).getShareImage(url,pushTime,"60","0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareInfoHandler(url,pushTime,channelTitle,shareId,programName,programId,programTimestamp,activity,type),new ShareErrorHandler(url,pushTime,channelTitle,shareId,programName,programId,programTimestamp,activity,type));
    }

    /**
     * Both handlers call this on the main thread, because the request is observed there.
     */
    static void openShare(Activity activity, ShareInfo shareInfo,String type) {
        // Ends the loading state set in reportPushEvent; for OTHER_PARA,
        // VideoPreviewActivity.showError dismisses its loading dialog.
        if(type.equals("MAIN_ACTIVITY")){
            ((MainNewActivity)activity).showLoading(false);
        }else if(type.equals("SEARCH_ACTIVITY")){
            ((SearchActivity)activity).showLoading(false);
        }else if(type.equals("VOICE_ACTIVITY")){
            ((VoiceActivity)activity).setLoadingVisible(false);
        }else if(type.equals("OTHER_PARA")){
            ((VideoPreviewActivity)activity).dismissLoadingDialog();
        }else if(type.equals("DETAIL_ACTIVITY")){
            ((DetailActivity)activity).showLoading(false);
        }
        // The share id is read from preferences again rather than taken from the handler, and it
        // is sent under the extra name channelId.
        final String shareId = SharedPrefsUtils.getChannelInfo(activity,"SHARE_ID");
        // An info with an empty shareurl only shows a toast and does not open the share screen.
        if (shareInfo != null) {
            if(TextUtils.isEmpty(shareInfo.shareurl)){
                ToastUtils.showToast(activity,"获取分享预览失败");
            }else{
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("channelId", shareId);
                intent.putExtra("shareInfo",shareInfo);
                activity.startActivity(intent);
            }
         } else{
            // A null info sends the request again through reportPushEvent for four of the types,
            // which shows the loading state anew; DETAIL_ACTIVITY and unknown types stop here.
            if(type.equals("MAIN_ACTIVITY")){
                reportPushEvent(activity,"MAIN_ACTIVITY");
            }else if(type.equals("SEARCH_ACTIVITY")){
                reportPushEvent(activity,"SEARCH_ACTIVITY");
            }else if(type.equals("VOICE_ACTIVITY")){
                reportPushEvent(activity,"VOICE_ACTIVITY");
            }else if(type.equals("OTHER_PARA")){
                reportPushEvent(activity,"OTHER_PARA");
            }
        }
    }
}

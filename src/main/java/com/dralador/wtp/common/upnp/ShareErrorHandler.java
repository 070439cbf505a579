package com.dralador.wtp.common.upnp;

import android.app.Activity;
import android.text.TextUtils;

import com.dralador.wtp.common.service.TrackerReporter;
import com.dralador.wtp.model.bean.ShareInfo;
import rx.functions.Action1;

/**
 * Error handler for the share image request. It reports flag "1", the same flag as an incomplete
 * response, and hands openShare an empty ShareInfo, so the loading state ends as it does for an
 * answer without a share URL.
 */
final class ShareErrorHandler implements Action1 {

    final String pushUrl;
    final String pushTime;
    final String channelTitle;
    final String shareId;
    final String programName;
    final String programId;
    final String programTime;
    final Activity activity;
    final String source;


    ShareErrorHandler(String pushUrl, String pushTime, String channelTitle, String shareId,
                      String programName, String programId, String programTime, Activity activity, String source) {
        this.pushUrl = pushUrl;
        this.pushTime = pushTime;
        this.channelTitle = channelTitle;
        this.shareId = shareId;
        this.programName = programName;
        this.programId = programId;
        this.programTime = programTime;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable t) {

        // Applies the same "T" removal as ShareInfoHandler, so both outcomes report pushTime in
        // one format.
        String pushTime = TextUtils.isEmpty(this.pushTime) ? "" : this.pushTime.replace("T", "");

        TrackerReporter.reportInterceptSuccess(
                "Android",
                "0",
                pushUrl,
                pushTime,
                channelTitle,
                shareId,
                programName,
                programId,
                programTime,
                "1");
        CastManager.openShare(activity, new ShareInfo(), source);
    }
}

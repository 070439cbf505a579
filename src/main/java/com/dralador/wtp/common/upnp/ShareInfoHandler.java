/*
 * Success handler, run on the main thread, for the share image request sent by
 * CastManager.reportPushEvent. It records the response in CastManager.shareInfo and reports the
 * push to TrackerReporter with the fields captured when the request was made. It then hands the
 * response to CastManager.openShare, which ends the loading state and opens the share screen when
 * a share URL is present.
 */
package com.dralador.wtp.common.upnp;

import android.app.Activity;
import android.text.TextUtils;

import com.dralador.wtp.common.service.TrackerReporter;
import com.dralador.wtp.model.bean.ShareInfo;
import rx.functions.Action1;

final class ShareInfoHandler implements Action1 {

    final String pushUrl;
    final String pushTime;
    final String channelTitle;
    final String shareId;
    final String programName;
    final String programId;
    final String programTime;
    final Activity activity;
    final String source;

    ShareInfoHandler(String pushUrl, String pushTime, String channelTitle, String shareId,
                     String programName, String programId, String programTime, Activity activity,String source) {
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
    public void call(Object shareInfo) {
        handleShareInfo((ShareInfo) shareInfo);
    }

    public void handleShareInfo(ShareInfo shareInfo) {

        // Every "T" is removed from the push time before it is reported; an empty or null time is
        // reported as "".
        String pushTime = TextUtils.isEmpty(this.pushTime) ? "" : this.pushTime.replace("T", "");

        // The report flag is "1" when either titlepic or shareurl is empty, and "0" only when both
        // are present. For example, an empty titlepic with a shareurl gives flag "1", yet
        // openShare still opens ShareActivity, because it checks only shareurl.
        if (TextUtils.isEmpty(shareInfo.titlepic)
                || TextUtils.isEmpty(shareInfo.shareurl)) {
            CastManager.shareInfo = shareInfo;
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
        } else {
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
                    "0");
            CastManager.shareInfo = shareInfo;
        }

        // Both branches set CastManager.shareInfo, so this always passes the response just
        // received.
        CastManager.openShare(activity, CastManager.shareInfo,source);
    }
}

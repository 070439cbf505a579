/*
 * Static entry points to the WeChatApi screen-share service built by ApiClient. Device binding and
 * error-log upload are enqueued with callbacks that ignore or log the reply; user info and replays
 * are fetched as RxJava streams run on the io scheduler and delivered on the Android main thread.
 */
package com.dralador.wtp.common.upnp;

import android.content.Context;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.util.DataCallback;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.model.bean.ReplayMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceApi {
    /**
     * The device key sent is the Wi-Fi MAC address with its colons removed, so aa:bb:cc:dd:ee:ff
     * becomes aabbccddeeff; SilentMessageCallback drops the reply.
     */
    public static void bindDevice(Context context, String openId) {
        ApiClient.createScreenShareService(WeChatApi.class)
                .synUserInfo(NetworkUtils.getWifiMacAddress(context).replace(":", ""), openId)
                .enqueue(new SilentMessageCallback());
    }

    /**
     * The callback fires only when the reply has code 0 and non-null data; in any other case
     * nothing reaches it.
     */
    public static void fetchUserInfo(Context context, String openId, DataCallback callback) {
        ApiClient.createScreenShareService(WeChatApi.class)
                .getUserInfo(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoHandler(callback), new ErrorHandler());
    }

    public static void sendErrorLog(String msg, String code, String type) {
        ApiClient.createScreenShareService(WeChatApi.class).uploadLog(msg, code, type).enqueue(new ErrorLogCallback());
    }

    /**
     * Replays are delivered on the main thread without filtering; errors go to ErrorHandler, which
     * ignores them.
     */
    public static void fetchReplays(Context context, String openId, DataCallback<ReplayMessage> callback) {
        ApiClient.createScreenShareService(WeChatApi.class)
                .getFeedbackByUserId(openId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReplayHandler(callback), new ErrorHandler());
    }
}

/*
 * Sends install, daily-active and intercept-success events to the tracker as pipe-joined messages.
 * registerUser and reportDayActive first read the stored IP info. If it is empty, they start an
 * IP-store lookup whose IpInfoCallback saves the info and calls the same method again, so the
 * event goes out on that second pass. Every request is asynchronous through enqueue, and the
 * callbacks only log.
 */
package com.dralador.wtp.common.service;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dralador.wtp.common.util.ChannelUtils;
import com.dralador.wtp.common.util.DateUtil;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.WXUserInfo;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackerReporter {

    /**
     * Unlike ApiClient, this client has no logging interceptor and no RxJava adapter. That is
     * enough here because sendCollection returns a plain Call.
     */
    private static <S> S createTrackerService(Class<S> serviceClass) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiClient.baseUrl(ApiClient.TRACKER_BASE_URL))
                .client(new OkHttpClient.Builder().build())
                .build()
                .create(serviceClass);
    }

    // type 1 continues with registerUser, any other value with reportDayActive
    private static void fetchIpInfoThenRegister(Context context, int type) {
        // IPSTORE_BASE_URL also goes through ApiClient.baseUrl inside createServiceForUrl, so the
        // override host covers the lookup too.
        TrackerApi api = ApiClient.createServiceForUrl(TrackerApi.class, TrackerApi.TrackerInfo.IPSTORE_BASE_URL);
        api.getRichInfo().enqueue(new IpInfoCallback(context, type));
    }

    private static String join(String... values) {
        if (values == null || values.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            sb.append(values[i]);
            if (i != values.length - 1) {
                sb.append("|");
            }
        }
        return sb.toString();
    }

    public static void registerUser(Context context) {
        WXUserInfo wxUserInfo = SharedPrefsUtils.getWxUserInfo(context);
        // Without a WeChat user the openId slot stays empty, giving two adjacent pipes in the
        // message.
        String openId = wxUserInfo != null ? wxUserInfo.openid : "";
        String channelId = ChannelUtils.getChannelId(context);
        String ipInfo = SharedPrefsUtils.getIpInfo(context);
        // The time is taken before the branch; on the lookup path it goes unused and the second
        // pass takes a fresh time.
        String regTime = DateUtil.getCurrentTime();
        if (TextUtils.isEmpty(ipInfo)) {
            fetchIpInfoThenRegister(context, 1);
        } else {
            // Six fields in this order. Example with no WeChat user: "TV|0||channel|ipinfo|time".
            String message = join("TV", "0", openId, channelId, ipInfo, regTime);
            Logger.d("registerUser == " + message);
            Logger.d("ITracker.TrackerInfo.APP_ID == " + TrackerApi.TrackerInfo.APP_ID);
            ApiClient.createServiceForUrl(TrackerApi.class, ApiClient.TRACKER_BASE_URL)
                    .sendCollection(TrackerApi.TrackerInfo.APP_ID, TrackerApi.TrackerInfo.APP_INSTALL_TOPIC, message)
                    .enqueue(new RegisterUserCallback());
        }
    }

    public static void reportDayActive(Context context) {
        WXUserInfo wxUserInfo = SharedPrefsUtils.getWxUserInfo(context);
        // openId and gender both stay empty when no WeChat user is stored.
        String openId = "";
        String gender = "";
        if (wxUserInfo != null) {
            openId = wxUserInfo.openid;
            gender = wxUserInfo.sex;
        }
        String channelId = ChannelUtils.getChannelId(context);
        String ipInfo = SharedPrefsUtils.getIpInfo(context);
        String activeDay = DateUtil.getCurrentTime();
        if (TextUtils.isEmpty(ipInfo)) {
            fetchIpInfoThenRegister(context, 2);
        } else {
            // Seven fields: the same as registration, with gender inserted between channel and IP
            // info.
            String message = join("TV", "0", openId, channelId, gender, ipInfo, activeDay);
            Logger.d("dayActive message == " + message);
            Logger.d("ITracker.TrackerInfo.APP_ID == " + TrackerApi.TrackerInfo.APP_ID);
            ApiClient.createServiceForUrl(TrackerApi.class, ApiClient.TRACKER_BASE_URL)
                    .sendCollection(TrackerApi.TrackerInfo.APP_ID, TrackerApi.TrackerInfo.USER_ACCESS_TOPIC, message)
                    .enqueue(new DayActiveCallback());
        }
    }

    /**
     * No IP lookup is made; the caller's values are joined as given. With no arguments the message
     * is null and the msg parameter is dropped from the request.
     */
    public static void reportInterceptSuccess(String... values) {
        String message = join(values);
        Logger.d("interceptSuccess == " + message);
        Logger.d("ITracker.TrackerInfo.APP_ID == " + TrackerApi.TrackerInfo.APP_ID);
        createTrackerService(TrackerApi.class)
                .sendCollection(TrackerApi.TrackerInfo.APP_ID, TrackerApi.TrackerInfo.INTERCEPT_SUCCESS_TOPIC, message)
                .enqueue(new InterceptCallback());
    }
}

package com.dralador.wtp.common.service;

import com.dralador.wtp.common.util.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.a.a.a;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit API
 */
public class ApiClient {
    private static OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().a(new LoggingInterceptor());

    private static Retrofit.Builder retrofitBuilder
            = new Retrofit.Builder().baseUrl(ApiClient.LIVECLIPS_BASE_URL)
            .a(a.a())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.a());

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = okHttpBuilder.build();
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(serviceClass);
    }


    public static final String LIVECLIPS_BASE_URL = "http://liveclips.vendor.example/";
    public static final String SCREENSHARE_BASE_URL = "http://screenshare.vendor.example/";

    public static final String TRACKER_BASE_URL = "http://tracker.vendor.example/";
    public static final String TRACKER_IPSTORE_URL = "http://tracker.vendor.example/ipstore/";

    public static String TEST_SHARE_URL = "http://ceshi-219.vendor.example/yfy/eshare/share.php";
    public static String DEVICE_LIST_URL = "http://screenshare.vendor.example/mediashare/jcs/switchTv/deviceList.html?";

    public static <S> S createScreenShareService(Class<S> serviceClass) {
        return createServiceForUrl(serviceClass, SCREENSHARE_BASE_URL);
    }

    public static <S> S createServiceForUrl(Class<S> serviceClass, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.a())
                .a(a.a())
                .client(new OkHttpClient.Builder().a(new LoggingInterceptor()).build())
                .build()
                .create(serviceClass);
    }
}

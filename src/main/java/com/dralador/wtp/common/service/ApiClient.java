/*
 * Builds Retrofit service proxies with a Gson converter, an RxJava call adapter and a logging
 * OkHttp client. Each base URL passes through baseUrl, which swaps the vendor host for the
 * wtp.api.base host when that property is set. createService reuses one shared builder pair fixed
 * to the live-clips base. createServiceForUrl builds fresh builders for any other base on each
 * call.
 */
package com.dralador.wtp.common.service;

import com.dralador.wtp.common.util.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit API
 */
public class ApiClient {
    /**
     * The one setting for the servers: the system property wtp.api.base (for example
     * -Dwtp.api.base=http://127.0.0.1:8080/) takes the place of scheme and host in every base URL
     * below; unset, the vendor hosts are used.
     */
    private static final String API_BASE = System.getProperty("wtp.api.base");

    static String baseUrl(String url) {
        return API_BASE == null ? url : API_BASE + url.replaceFirst("^https?://[^/]+/", "");
    }

    private static OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor());

    /**
     * Built during class initialisation, after API_BASE, because static fields initialise in
     * textual order. The property is read once, so setting it after ApiClient is first used
     * changes nothing.
     */
    private static Retrofit.Builder retrofitBuilder
            = new Retrofit.Builder().baseUrl(baseUrl(ApiClient.LIVECLIPS_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

    /**
     * Each call builds a new client from the shared OkHttp builder and sets it on the shared
     * Retrofit builder before building.
     */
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
        return new Retrofit.Builder().baseUrl(baseUrl(baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor()).build())
                .build()
                .create(serviceClass);
    }
}

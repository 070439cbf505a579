/*
 * Retrofit interface for the tracker. sendCollection is a GET of collection.gif carrying app id,
 * topic and message as query parameters. getRichInfo asks the IP store for the caller's location.
 * Both paths are relative, so the base each service is built with picks the endpoint.
 */
package com.dralador.wtp.common.service;

import com.dralador.wtp.model.bean.IpInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrackerApi {

    /**
     * Topic names for the three event kinds, the app id sent with each event, and the IP-store
     * base used for getRichInfo.
     */
    interface TrackerInfo {
        String APP_INSTALL_TOPIC = "WTP_APP_INSTALL";
        String APP_ID = "YOUR_TRACKER_APP_ID";
        String USER_ACCESS_TOPIC = "WTP_USER_ACCESS";
        String INTERCEPT_SUCCESS_TOPIC = "WTP_INTERCEPT_SUCCESS";
        String IPSTORE_BASE_URL = "http://tracker.vendor.example/ipstore/";
    }

    @GET(value = "collection.gif")
    Call<ResponseBody> sendCollection(@Query(value = "appid") String appid, @Query(value = "topic") String topic, @Query(value = "msg") String msg);

    @GET(value = "getRichInfo")
    Call<IpInfo> getRichInfo();
}

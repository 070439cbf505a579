/*
 * Receives the IP-store lookup started by TrackerReporter when no IP info was stored. On a
 * successful body it saves the IP, province, city, area id and ISP to shared preferences, then
 * re-enters the report that was waiting. Type 1 re-runs registerUser and any other type re-runs
 * reportDayActive. A failed request or an unsuccessful body is dropped silently, so that report is
 * never sent.
 */
package com.dralador.wtp.common.service;

import android.content.Context;

import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.IpInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class IpInfoCallback implements Callback<IpInfo> {
    final Context context;
    final int type;

    IpInfoCallback(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onResponse(Call<IpInfo> call, Response<IpInfo> response) {
        IpInfo body = response.body();
        if (body != null && body.isSuccess()) {
            IpInfo.ResultBean result = body.getResult();
            String ip = result.getIp();
            String province = result.getProvince();
            String city = result.getCity();
            // Concatenating with the empty string turns the area id into text for storage.
            String areaId = result.getAreaId() + "";
            String isp = result.getIsp();
            SharedPrefsUtils.saveIpInfo(context, ip, province, city, areaId, isp);
            if (type == 1) {
                TrackerReporter.registerUser(context);
            } else {
                TrackerReporter.reportDayActive(context);
            }
        }
    }

    /**
     * Left empty: a lookup failure ends the chain with no retry and no log.
     */
    @Override
    public void onFailure(Call<IpInfo> call, Throwable t) {

    }
}

/*
 * Callback for the intercept-success tracker send that only logs; onResponse also runs for HTTP
 * error statuses, and onFailure only on transport errors.
 */
package com.dralador.wtp.common.service;

import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class InterceptCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Logger.d("interceptSuccess success");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.d("interceptSuccess onFailure");
    }
}

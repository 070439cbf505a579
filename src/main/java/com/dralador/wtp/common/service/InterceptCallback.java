package com.dralador.wtp.common.service;

import com.orhanobut.logger.Logger;

import okhttp3.au;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class InterceptCallback implements Callback<au> {
    @Override
    public void onResponse(Call<au> call, Response<au> response) {
        Logger.d("interceptSuccess success");
    }

    @Override
    public void onFailure(Call<au> call, Throwable t) {
        Logger.d("interceptSuccess onFailure");
    }
}

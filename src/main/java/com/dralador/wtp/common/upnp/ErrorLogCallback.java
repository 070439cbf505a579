/*
 * Retrofit callback for error-log uploads: a successful response logs its body at debug level
 * under the tag TAG, and a failure is ignored.
 */
package com.dralador.wtp.common.upnp;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ErrorLogCallback implements Callback<String> {
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Log.d("TAG", "错误日志提交成功" + response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}

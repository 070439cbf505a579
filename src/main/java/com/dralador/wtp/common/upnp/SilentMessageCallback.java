/*
 * Retrofit callback for MessageInfo calls whose result is not needed: both the response and any
 * failure are discarded.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.model.bean.MessageInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SilentMessageCallback implements Callback<MessageInfo> {

    @Override
    public void onResponse(Call<MessageInfo> call, Response<MessageInfo> response) {

    }

    @Override
    public void onFailure(Call<MessageInfo> call, Throwable t) {

    }
}

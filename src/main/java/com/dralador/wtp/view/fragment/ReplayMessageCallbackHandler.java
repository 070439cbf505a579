package com.dralador.wtp.view.fragment;

import android.util.Log;
import android.view.View;

import com.dralador.wtp.common.util.DataCallback;
import com.dralador.wtp.model.bean.ReplayMessage;

class ReplayMessageCallbackHandler implements DataCallback<ReplayMessage> {
    final MyFragment fragment;

    ReplayMessageCallbackHandler(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ReplayMessage data) {
        Log.d("-----ReplayMessage", String.valueOf(data));
        // Any non-empty data list shows the badge and keeps only its first message for the
        // feedback screen.
        if (null != data && data.data != null && data.data.size() > 0) {
            fragment.numBadge.setVisibility(View.VISIBLE);
            fragment.messageInfo = data.data.get(0);
        } else {
            fragment.numBadge.setVisibility(View.GONE);
        }
    }
}

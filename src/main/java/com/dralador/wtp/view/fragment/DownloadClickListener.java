/*
 * Opens a recommended app's download address in the browser when the download dialog's button is
 * pressed, and shows a toast when there is no address.
 */
package com.dralador.wtp.view.fragment;

import android.view.View;

import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.ToastUtils;

class DownloadClickListener implements View.OnClickListener {
    final String downloadUrl;
    final  RecommendFragment fragment;


    DownloadClickListener(RecommendFragment fragment,   String downloadUrl) {
        this.fragment = fragment;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View view) {
        // Both a null and an empty address count as missing and lead to the toast.
        if (downloadUrl != null && !downloadUrl.equals("")) {
            CommonUtils.openUrlInBrowser(fragment.getActivity(), downloadUrl);
        } else {
            ToastUtils.show(fragment.getActivity(), "APP下载地址为空");
        }
    }
}

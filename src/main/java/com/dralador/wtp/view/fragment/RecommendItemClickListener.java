/*
 * Handles a tap on a recommended app. If the app's package is installed it launches it, otherwise
 * it asks the fragment to show the download dialog with the app's title and download address.
 */
package com.dralador.wtp.view.fragment;

import android.view.View;

import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.adapter.RecommendAppAdapter;
import com.dralador.wtp.model.bean.Recommend;
import com.dralador.wtp.model.bean.RecommendList;

class RecommendItemClickListener implements RecommendAppAdapter.OnAppClickListener{

    final RecommendFragment fragment;
    final RecommendList recommendList ;

    RecommendItemClickListener(RecommendFragment fragment, RecommendList recommendList) {
        this.fragment = fragment;
        this.recommendList = recommendList;
    }

    @Override
    public void onClick(View view, int position) {
        // Position indexes the same RecommendList that was given to the adapter.
        Recommend recommend = recommendList.data.get(position);
        //判断APP是否安装了
        boolean installed = CommonUtils.isAppInstalled(fragment.getActivity(), recommend.appPackage);
        // The install check uses the package name from the recommendation, and the launch uses the
        // same name.
        if (installed) {
            //打开APP
            CommonUtils.launchApp(fragment.getActivity(), recommend.appPackage);
        } else {
            //弹出下载提示框
           fragment.showDownloadDialog(recommend.title, recommend.downloadUrl);
        }
    }
}

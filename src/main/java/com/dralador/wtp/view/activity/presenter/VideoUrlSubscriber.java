/*
 * Checks the reply to a live-url request on a program screen and shows it only when it carries a
 * url. A non-zero code stops here, and -1 also calls showLoading; a null or empty data string
 * shows a toast instead. resultInfo must not be null, since its code is read first.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.ResultInfo;

class VideoUrlSubscriber extends ResponseSubscriber {
    final ProgramPresenter presenter;
    final Context context;
    VideoUrlSubscriber(ProgramPresenter presenter, ErrorDispatcher dispatcher, Context context) {
        super(dispatcher);
        this.presenter = presenter;
        this.context = context;
    }
    @Override
    public void onNext(Object data) {
        handleVideoUrl((ResultInfo)data);
    }

    public void handleVideoUrl(ResultInfo resultInfo) {
        ProgramContract.ProgramView view = presenter.view;
        if (resultInfo.code != 0) {
            if (-1 == resultInfo.code) {
                view.showLoading();
            }
            return;
        }
        if(resultInfo.data == null || resultInfo.data.equals("")) {
            ToastUtils.showToast(context, "没有获取到视频播放地址");
            return;
        }
        view.showResult(resultInfo);
    }
}

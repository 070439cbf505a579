package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.base.CancelableModel;
import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.ProgramData;

import rx.Observable;

/**
 * Contract between the channel screen's presenter, its model and its view; the model can also be
 * cancelled.
 */
public interface ChannelContract {
    interface Model extends MvpModel,CancelableModel{
        /**
         * 获取指定ID的频道列表
         */
        Observable<ChannelList> getChannelList(String channelId);


        /**
         * 获取节目单
         */
        Observable<ProgramData> getProgramData(String version,String area,String id);
    }

    /**
     * Every callback here is invoked by subscribers only after the request has been moved to the
     * main thread.
     */
    interface View extends MvpView{
        /**
         * 显示频道列表
         */
        void showChannelList(ChannelList channelList);

        /**
         *显示节目单
         */
        void showProgramData(ProgramData programData);

        /**
         * The startMode argument carries a marker string such as "START_DEVICE_LIST" or
         * "START_FIRST_DEVICE" telling the view which device flow to open.
         */
        void showPlayback(String url,String type,String title,String image,String description,boolean isLive,String startMode);

        /**
         * The url passed here may already have its query part removed by the subscriber.
         */
        void showPlaybackPrompt(String url,boolean isLive,String deviceName);

        void showRetry();

        void setLoading(boolean show);
    }
}

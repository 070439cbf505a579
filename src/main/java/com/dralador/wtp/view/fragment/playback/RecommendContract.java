/*
 * Declares what HomePresenter needs. The model returns Observables for the recommendation and
 * channel lists, and the view renders them, opens playback flows and turns loading on or off.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.base.CancelableModel;
import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.RecommendList;

import rx.Observable;

public interface RecommendContract {
    interface Model extends MvpModel ,CancelableModel{
        /**
         * 获取推荐列表
         */
        Observable<RecommendList> getRecommendList(int position);

        /**
         * 获取指定ID的频道列表
         */
        Observable<ChannelList> getChannelList(String channelId);
    }

    interface View extends MvpView{
        /**
         * 显示频道列表
         */
        void showChannelList(ChannelList channelList);

        /**
         * 显示推荐列表
         */
        void showRecommendList(RecommendList recommendList);

        /**
         * startMode is a marker string: EquipmentSubscriber passes "START_DEVICE_LIST" or
         * "START_FIRST_DEVICE".
         */
        void showPlayback(String url,String type,String title,String image,String description,boolean isLive,String startMode);

        /**
         * When MessageInfoSubscriber calls this for the STATE_OFF type, the url arrives with its
         * appended "?a=1" already removed.
         */
        void showPlaybackPrompt(String url,boolean isLive,String deviceName);

        void showRetry();

        void setLoading(boolean show);
    }
}

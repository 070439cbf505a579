/*
 * Defines what the voice screen and its model exchange. The view receives loading, player,
 * empty-state and result callbacks from VoicePresenter's actions and subscribers. The model
 * returns search results, voice words and sample text as rx Observables.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.CancelableModel;
import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.VoiceInfo;
import com.dralador.wtp.model.bean.VoiceResultList;

import rx.Observable;

public interface VoiceContract {
    interface VoiceView extends MvpView {
        void setLoadingVisible(boolean visible);
        void showRecommend(boolean show);
        void navigateToPlayer(String url, String type,String category, String channelName, String extra,boolean autoPlay, String mode);
        void startPlayer(String url, boolean autoPlay,String extra);
        void showEmptyState();
        void showVoiceResult(VoiceResultList list);
        void showVoiceInfo(VoiceInfo info);
    }

    /**
     * Through CancelableModel the model also looks up devices and pushes to them.
     */
    interface VoiceModel extends MvpModel,CancelableModel {
        Observable<VoiceResultList> getVoiceWords();
        /**
         * VoiceModelImpl sends the words unchanged to the service's speechRecognition call.
         */
        Observable<VoiceResultList> searchVoice(String words);
        Observable<VoiceInfo> getVoiceInfo(String type);
    }
}

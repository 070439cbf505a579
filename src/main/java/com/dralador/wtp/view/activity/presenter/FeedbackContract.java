/*
 * Declares the feedback screen's view and model contracts that FeedbackPresenter and its
 * subscribers call into. The view exposes display callbacks, a loading toggle and getters for form
 * input. The model returns a Retrofit Call for submission and Rx Observables for the other
 * requests.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.FeedBackInfo;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.ReplayMessage;

import retrofit2.Call;
import rx.Observable;

/**
 * 用户反馈的MVP接口定义
 */
public interface FeedbackContract {
	interface FeedbackView extends MvpView{
		void showResult(boolean result);
		void showRecommendWords(RecommecdWords words);
		String getProblemType();
		String getProblemContent();
		void showReplayMessages(ReplayMessage result);
		void showLoading(boolean show);
		void showEmptyView();
		String getDeviceInfo();
		void refreshMessages();
	}
	
	interface FeedbackModel extends MvpModel{
		/**
		 * This returns a Call rather than an Observable, so FeedbackPresenter enqueues it with a
		 * Retrofit Callback instead of building an Rx chain.
		 */
		Call<FeedBackInfo> submitFeedback(String content, String contact, String account, String problemType ,String deviceModel, String deviceDetail);
		Observable<RecommecdWords> getRecommendWords();
		Observable<ReplayMessage> getReplayMessages(String userId);
		Observable<ReplayMessage> sendReply(String id, String userId);
		Observable<ReplayMessage> deleteMessage(String id);
		
	}


}

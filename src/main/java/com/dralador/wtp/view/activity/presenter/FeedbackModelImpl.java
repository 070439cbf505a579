/*
 * Implements the feedback model by building a WeChatApi service from ApiClient on every call and
 * delegating each request to one endpoint method. The hot-words request uses the plain service;
 * the other four use the screen-share service.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.FeedBackInfo;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.ReplayMessage;

import retrofit2.Call;
import rx.Observable;

public class FeedbackModelImpl implements FeedbackContract.FeedbackModel {

    @Override
    public Call<FeedBackInfo> submitFeedback(String content, String contact, String account, String problemType, String deviceModel, String deviceDetail) {
        WeChatApi feedbackService = ApiClient.createScreenShareService(WeChatApi.class);
        // A fixed "0" is inserted between account and problemType, and callers cannot change it.
        return feedbackService.submitFeedback(content, contact, account, "0", problemType, deviceModel, deviceDetail);
    }

	@Override
	public Observable<ReplayMessage> getReplayMessages(String userId) {
		WeChatApi feedbackService = ApiClient.createScreenShareService(WeChatApi.class);
		// The second argument is always true for this query.
		return feedbackService.getFeedbackByUserId(userId, true);
	}

	@Override
	public Observable<ReplayMessage> deleteMessage(String id) {
		WeChatApi feedbackService = ApiClient.createScreenShareService(WeChatApi.class);
		return feedbackService.deleteFeedback(id);
	}


	@Override
	public Observable<ReplayMessage> sendReply(String id, String userId) {
		WeChatApi feedbackService = ApiClient.createScreenShareService(WeChatApi.class);
		// Maps sendReply onto the viewFeedback endpoint and passes id and userId unchanged.
		return feedbackService.viewFeedback(id, userId);
	}

	@Override
	public Observable<RecommecdWords> getRecommendWords() {
		WeChatApi feedbackService = ApiClient.createService(WeChatApi.class);
		// Requests hot words with argument 1; SearchModelImpl calls the same endpoint with 0.
		return feedbackService.getHotWords(1);
	}
}

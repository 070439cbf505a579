/*
 * A Retrofit callback for a feedback submission. It shows a toast for each outcome and closes the
 * activity only when the server reports result 0.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;

import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.FeedBackInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedbackSubmitCallback implements Callback<FeedBackInfo> {

	final FeedbackPresenter presenter;
	final Activity activity;
	FeedbackSubmitCallback(FeedbackPresenter presenter, Activity activity) {
		this.presenter = presenter;
		this.activity = activity;
	}

	@Override
	public void onResponse(
			Call<FeedBackInfo> call,
			Response<FeedBackInfo> response) {
		// Retrofit leaves body() null for non-2xx responses, so those replies land in the generic
		// request-failed branch.
		if(response.body() != null){
			if(response.body().result == 0){
				ToastUtils.showToast(activity, "意见反馈成功！");
				activity.finish();
			}else{
				ToastUtils.showToast(activity, "意见反馈失败，请稍后重试！");
			}
		}else{
			ToastUtils.showToast(activity, "请求失败，请稍后再试！");
		}
	}

	@Override
	public void onFailure(Call<FeedBackInfo> call,
			Throwable throwable) {
		// This runs when no response arrives, such as on a network error, and the activity stays
		// open.
		ToastUtils.showToast(activity, "网络出问题了，请稍后再试！");
	}

}

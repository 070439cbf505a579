/*
 * Drives the feedback screen. It validates feedback and submits it through a Retrofit callback,
 * and it loads, deletes and answers reply messages and fetches hot words through Rx chains whose
 * subscribers update the view. Validation stores the content in a field that submitFeedback then
 * sends, so the check must run before the model call.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.FeedBackInfo;
import com.dralador.wtp.view.activity.presenter.FeedbackContract.FeedbackView;

import retrofit2.Call;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关于用户反馈的逻辑功能
 */
public class FeedbackPresenter extends Presenter<FeedbackView, FeedbackContract.FeedbackModel> {

    /**
     * validateContent sets this to CommonUtils.decodeUrl(content); submitFeedback sends this
     * value, not the raw content argument.
     */
    private String sanitizedContent = null;
    private String lastQuery = null;

    public FeedbackPresenter(FeedbackView view) {
        super(view);
        model = new FeedbackModelImpl();
    }

    public void submitFeedback(final Activity activity, String content, String contact, String account, String problemType ,String deviceModel, String deviceDetail){
        // The checks run in order: problem type, content, then device details. The first one that
        // fails shows a message and returns before any request is made.
        if(problemType == null || problemType.equals("")){
        	ToastUtils.showMessage(activity, "请选择问题类型");
        	return;
        }
        if (!validateContent(activity, content)){
        	return;
        }
        // This rejects only when both device fields are null or empty; for example, deviceModel ""
        // with deviceDetail "x" passes.
        if((deviceModel == null || deviceModel.equals("")) && (deviceDetail == null || deviceDetail.equals(""))){
        	ToastUtils.showMessage(activity, "请输入您的设备详情");
        	return;
        }
        
        Call<FeedBackInfo> call = model.submitFeedback(sanitizedContent, contact, account, problemType, deviceModel, deviceDetail);
        // enqueue sends the request asynchronously; FeedbackSubmitCallback handles the outcome and
        // may finish the activity.
        call.enqueue(new FeedbackSubmitCallback(this,activity));
    }

    public void loadReplayMessages(Context context,String userId){
    	// In RxJava 1, subscribeOn(mainThread) below doOnSubscribe makes the show-loading action
    	// run on the main thread. doAfterTerminate hides loading after both completion and error.
    	model.getReplayMessages(userId).compose(RxUtils.getTransformer(view))
		.doOnSubscribe(new ReplayShowLoadingAction(this))
        .subscribeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new ReplayHideLoadingAction(this))
        .subscribe(new ReplayMessagesSubscriber(this, errorHandler));
    }
    
    public void deleteMessage(Context context,String messageId){
    	model.deleteMessage(messageId).compose(RxUtils.getTransformer(view))
    	.doOnSubscribe(new DeleteShowLoadingAction(this))
        .subscribeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new DeleteHideLoadingAction(this))
        .subscribe(new DeleteMessageSubscriber(this, errorHandler, context));
    }
    
    /**
     * Unlike the other loaders this skips RxUtils.getTransformer and the loading actions,
     * subscribing on Schedulers.io() and observing on AndroidSchedulers.mainThread() directly.
     */
    public void sendReply(Context context, String id,String userId){
    	model.sendReply(id, userId)
    	.subscribeOn(Schedulers.io())
    	.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ReplyStatusSubscriber(this, errorHandler));
    }
    public void loadRecommendWords(Context context){
    	model.getRecommendWords().compose(RxUtils.getTransformer(view))
        .doOnSubscribe(new FeedbackShowLoadingAction(this))
        .subscribeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new FeedbackHideLoadingAction(this))
        .subscribe(new RecommendWordsSubscriber(this, errorHandler));
    }

	private boolean validateContent(Context context, String content) {
		boolean validate = false;
		// "".equals(null) is false, so a null content passes this first test, fails the null check
		// and reaches the else branch without throwing.
		if(!"".equals(content) && content != null){
			// length() counts UTF-16 units, so 250 passes and 251 is rejected.
			if(content.length() > 250){
	    		ToastUtils.showMessage(context, "反馈问题的字数必须在250字以内!");
			}else{
				sanitizedContent = CommonUtils.decodeUrl(content);
				validate = true;
			}
    	} else {
    		ToastUtils.showMessage(context, "请完整填写您要反馈问题的详情");
    	}
		
		return validate;
	}



}

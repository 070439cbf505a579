/*
 * Drives the search screen through a new SearchModelImpl: it loads hot words, runs keyword
 * searches, fetches a channel, lists devices and pushes a video. Each request passes through
 * RxUtils.getTransformer(view), runs its own show action on subscribe and its own hide action
 * after completion or error. It then ends in a dedicated observer that receives the presenter,
 * errorHandler and the request details it needs.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Search页面-管理器-与View和Model交互逻辑的定义
 */
public class SearchPresenter extends Presenter<SearchContract.SearchView, SearchContract.SearchModel> {
    public SearchPresenter(SearchContract.SearchView searchView) {
        super(searchView);
        model = new SearchModelImpl();
    }
    public void loadRecommendWords(Context context) {
        // In RxJava 1, subscribeOn(mainThread) below doOnSubscribe makes the show action run on
        // the main thread.
        model.getRecommendWords().compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new SearchWordsShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new SearchWordsHideLoadingAction(this))
                .subscribe(new SearchWordsSubscriber(this, errorHandler));
    }


    public void searchChannels(Context context, String keyword) {
        // The limits argument is the fixed string "101,102,103,104", so callers cannot narrow or
        // widen the search.
        model.search(keyword,"101,102,103,104").compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new SearchResultShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new SearchResultHideLoadingAction(this))
                .subscribe(new SearchResultObserver(this, errorHandler,context));
    }
    
    
	/**
	 * viewId is ignored and "0" is sent as the channel id, whatever channelId says.
	 */
	public void loadEquipment(Activity activity, int viewId, String openId,String channelId,String unionId,String url,String videoType,String videoId,String videoName,String relationUrl, String userId,boolean autoPlay){
		// The observer is given url, videoType, videoId, videoName, relationUrl, autoPlay, openId
		// and userId; unionId goes only to the model.
		model.getEquipmentList(openId, "0", unionId)
		.compose(RxUtils.getTransformer(view))
		.doOnSubscribe(new SearchEquipmentShowLoadingAction(this))    	
		.subscribeOn(AndroidSchedulers.mainThread())
    	.doAfterTerminate(new SearchEquipmentHideLoadingAction(this))
		.subscribe(new EquipmentListObserver(this, errorHandler,url,videoType,videoId,videoName,relationUrl, autoPlay,openId,userId));
	}
	
	/**
	 * autoPlay and deviceName are not sent to the server; only the observer receives them.
	 */
	public void submitMessage(String openId, String deviceId, String pushUrl,String channelId,String unionId,String umToken,String brand,String yfyToken,String videoType,String videoId,String videoName,String relationUrl,String userId,boolean autoPlay,int special, String deviceName){
		// Fourteen values go to the model in the order they arrive. ChannelPlayObserver gets
		// videoType, pushUrl, autoPlay and deviceName.
		model.getMessageInfo(openId, deviceId, pushUrl, channelId, unionId, umToken, brand, yfyToken, videoType, videoId, videoName, relationUrl, userId, special)
		.compose(RxUtils.getTransformer(view))
		.doOnSubscribe(new SearchPushShowLoadingAction(this))    	
		.subscribeOn(AndroidSchedulers.mainThread())
    	.doAfterTerminate(new SearchPushHideLoadingAction(this))
		.subscribe(new ChannelPlayObserver(this, errorHandler,videoType, pushUrl, autoPlay, deviceName));
		
	}
	public void loadMainChannel(Context context, String channelId){
    	// The context is handed to ChannelDataObserver along with the presenter and errorHandler.
    	model.getMainChannel(channelId).compose(RxUtils.getTransformer(view))
    	.doOnSubscribe(new SearchChannelShowLoadingAction(this)) 
        .subscribeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new SearchChannelHideLoadingAction(this))
        .subscribe(new ChannelDataObserver(this, errorHandler,context));
    }
}

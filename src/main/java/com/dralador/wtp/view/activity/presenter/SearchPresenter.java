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
    /**
     * context is not used.
     */
    public void loadRecommendWords(Context context) {
        model.getRecommendWords().compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new SearchWordsShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new SearchWordsHideLoadingAction(this))
                .subscribe(new SearchWordsSubscriber(this, errorHandler));
    }


    public void searchChannels(Context context, String s) {
        // The category filter is fixed at "101,102,103,104" for every search.
        model.search(s,"101,102,103,104").compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new SearchResultShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new SearchResultHideLoadingAction(this))
                .subscribe(new SearchResultObserver(this, errorHandler,context));
    }
    
    
	/**
	 * type is ignored and "0" is sent, and deviceName is passed as the third argument, named
	 * cookie in the model.
	 */
	public void loadEquipment(Activity activity, int type, String openId,String deviceId,String deviceName,String appPackageName,String fileDownloadPathl,String deviceImagePath,String deviceDesc,String channelName, String channelType,boolean shouldPlay){
		// deviceId is not used by this call.
		model.getEquipmentList(openId, "0", deviceName)
		.compose(RxUtils.getTransformer(view))
		.doOnSubscribe(new SearchEquipmentShowLoadingAction(this))    	
		.subscribeOn(AndroidSchedulers.mainThread())
    	.doAfterTerminate(new SearchEquipmentHideLoadingAction(this))
		.subscribe(new EquipmentListObserver(this, errorHandler,appPackageName,fileDownloadPathl,deviceImagePath,deviceDesc,channelName, shouldPlay,openId,channelType));
	}
	
	/**
	 * autoPlay and channelType are not sent to the server; only the observer receives them.
	 */
	public void submitMessage(String userId, String deviceId, String deviceName,String appPackageName,String fileDownloadPathl,String deviceImagePath,String deviceDesc,String channelName,String msgType,String startTime,String endTime,String programName,String subTitle,boolean autoPlay,int collection, String channelType){
		model.getMessageInfo(userId, deviceId, deviceName, appPackageName, fileDownloadPathl, deviceImagePath, deviceDesc, channelName, msgType, startTime, endTime, programName, subTitle, collection)
		.compose(RxUtils.getTransformer(view))
		.doOnSubscribe(new SearchPushShowLoadingAction(this))    	
		.subscribeOn(AndroidSchedulers.mainThread())
    	.doAfterTerminate(new SearchPushHideLoadingAction(this))
		.subscribe(new ChannelPlayObserver(this, errorHandler,msgType, deviceName, autoPlay, channelType));
		
	}
	/**
	 * Same loading sequence as the other loaders, with context passed to ChannelDataObserver.
	 */
	public void loadMainChannel(Context context, String channelId){
    	model.getMainChannel(channelId).compose(RxUtils.getTransformer(view))
    	.doOnSubscribe(new SearchChannelShowLoadingAction(this)) 
        .subscribeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new SearchChannelHideLoadingAction(this))
        .subscribe(new ChannelDataObserver(this, errorHandler,context));
    }
}

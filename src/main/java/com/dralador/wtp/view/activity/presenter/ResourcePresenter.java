/*
 * Serves the home screen through a new HomeModelImpl. It checks for app updates and loads resource
 * providers, recommendations and channel data, each through an Rx chain that ends in its own
 * subscriber updating the HomeView. Only the recommendation and channel loads attach show and hide
 * loading actions; the update check and the provider load do not.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.view.activity.presenter.HomeContract.HomeModel;
import com.dralador.wtp.view.activity.presenter.HomeContract.HomeView;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 首页资源及版本更新逻辑类
 */
public class ResourcePresenter extends Presenter<HomeView, HomeModel> {

    public ResourcePresenter(HomeView view) {
        super(view);
        model = new HomeModelImpl();
    }

    /**
     * 检查应用更新
     */
    public void checkAppUpdate(int currentVersionCode){
        // currentVersionCode goes to the subscriber, which prompts only when the server's appCode
        // is higher.
        model.getUpdateInfo().compose(RxUtils.getTransformer(view))
                .subscribe(new ResourceUpdateSubscriber(this, errorHandler,currentVersionCode));
    }
    
    /**
     * 首页获取资源提供方信息
     */
    public void loadProviders(String areaId){
    	model.getProviders(areaId).compose(RxUtils.getTransformer(view))
        .subscribe(new ResourceProvidersSubscriber(this, errorHandler));
    }
    /**
     * 首页获取推荐信息
     */
    public void loadRecommend(Context context, String appCode,int type){
    	model.getRecommend(appCode ,type)
    	.compose(RxUtils.getTransformer(view))
    	.doOnSubscribe(new ResourceShowLoadingAction(this))
    	.subscribeOn(AndroidSchedulers.mainThread())
    	.doAfterTerminate(new ResourceHideLoadingAction(this))
    	.subscribe(new ResourceRecommendSubscriber(this, errorHandler));
    	
    }
    
    /**
     * 获取首页频道数据
     */
    public void loadMainChannel(Context context ,String contentId){
    	// The context is handed to ResourceChannelSubscriber so it can show a toast when channel
    	// data is missing.
    	model.getMainChannel(contentId)
    	.compose(RxUtils.getTransformer(view))
    	.doOnSubscribe(new ChannelShowLoadingAction(this))
    	.subscribeOn(AndroidSchedulers.mainThread())
    	.doAfterTerminate(new ChannelHideLoadingAction(this))
    	.subscribe(new ResourceChannelSubscriber(this, errorHandler,context));
    }
 
}

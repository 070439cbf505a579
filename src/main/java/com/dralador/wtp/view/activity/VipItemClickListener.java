/*
 * Handles a tap on a VIP product. A user without userInfo is sent to WeChatLoginActivity.
 * Otherwise the product at that position is ordered through the WeChat API on an I/O thread, with
 * the loading view shown meanwhile, and the result is handled on the main thread by
 * WxOrderCallback or GetDataErrorHandler.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.view.View;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.adapter.VipAdapter;
import com.dralador.wtp.model.bean.ProductList;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class VipItemClickListener implements VipAdapter.ClickListener {

    final VipActivity activity;
    final List products;

    VipItemClickListener(VipActivity activity, List products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public void onItemClick(int position) {
        // The return is needed because the order call below reads userInfo.getUserId.
        if (activity.userInfo == null) {
            activity.startActivity(new Intent(activity, WeChatLoginActivity.class));
            return;
        }
        // products is a raw List, and each item is cast to ProductList.Product, so it must hold
        // only those.
        ProductList.Product product = (ProductList.Product) products.get(position);
        activity.mLoading.setVisibility(View.VISIBLE);
        // Arguments are the user id as text, a fixed "2" and the product id as text;
        // doAfterTerminate runs HideLoadingAction after either success or error.
        ApiClient.createScreenShareService(WeChatApi.class)
                .subscribe(String.valueOf(activity.userInfo.getUserId()), "2", product.getId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new HideLoadingAction(this))
                .subscribe(new WxOrderCallback(this), new GetDataErrorHandler(this));
    }
}

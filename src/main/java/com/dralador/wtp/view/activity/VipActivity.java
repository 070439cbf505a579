/*
 * Lists membership products fetched for the stored user's id, sending an empty id when no user is
 * stored, and shows a spinner until the request ends either way. showProducts fills the adapter
 * and its item listener from the same list. startWxPay turns an order built by the server into a
 * WeChat PayReq. The WeChat API object is created and registered in onCreate, so startWxPay relies
 * on onCreate having run first.
 */
package com.dralador.wtp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.model.adapter.VipAdapter;
import com.dralador.wtp.model.bean.ProductList;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.WxOrder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Membership products; buying one orders it from the subscribe service and pays the order with
 * WeChat pay. Buying needs a logged-in user; without one the login screen opens.
 */
public class VipActivity extends AppCompatActivity {

    /**
     * The same id both creates the API object and registers the app with WeChat.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    View mLoading;
    UserInfo userInfo;
    private VipAdapter adapter;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_vip);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.vip_title);
        findViewById(R.id.iv_back_left).setOnClickListener(new VipBackClickListener(this));
        mLoading = findViewById(R.id.pb_vip_loading);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_vip);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no products; showProducts fills it once the request returns.
        adapter = new VipAdapter(this, null);
        recycler.setAdapter(adapter);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);

        // With no stored user, an empty string goes out as the user id.
        UserInfo user = SharedPrefsUtils.getUserInfo(this);
        mLoading.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and results arrive on the main thread.
        // doAfterTerminate hides the spinner after both success and error, so neither callback has
        // to.
        ApiClient.createScreenShareService(WeChatApi.class)
                .getProducts(user == null ? "" : String.valueOf(user.getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new LoadingHideAction(this))
                .subscribe(new ProductListCallback(this), new LoadErrorCallback(this));
    }

    @Override
    protected void onResume() {
        // userInfo is reread on every resume, so a login made on another screen shows up here
        // without restarting this one.
        super.onResume();
        // read again when the login screen returns
        userInfo = SharedPrefsUtils.getUserInfo(this);
    }

    void showProducts(ProductList productList) {
        adapter.setProducts(productList.getData());
        // The listener is built from the same list as the adapter, so a tapped position indexes
        // the product shown there.
        adapter.setListener(new VipItemClickListener(this, productList.getData()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands the order to WeChat pay; the membership starts when the payment service confirms it.
     */
    void startWxPay(WxOrder order) {
        // Each field of the server's order is copied unchanged into the request. sendReq then
        // hands it to the WeChat app.
        PayReq req = new PayReq();
        req.appId = order.appId;
        req.partnerId = order.partnerId;
        req.prepayId = order.prepayId;
        req.packageValue = order.packageValue;
        req.nonceStr = order.nonceStr;
        req.timeStamp = order.timeStamp;
        req.sign = order.sign;
        wxApi.sendReq(req);
    }
}

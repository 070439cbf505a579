/*
 * Logs the user in through WeChat. A tap on the login button sends an auth request, and WeChat's
 * answer reaches onResp through handleIntent, both when this screen first opens and when it
 * receives a new intent. A successful answer's code goes through a chain of three requests: access
 * token, WeChat profile, then the app's login call. The profile is held in a field between the
 * chain and onLoginSuccess, which stores it, binds the device, returns RESULT_OK and closes the
 * screen.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.upnp.DeviceApi;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.BaseData;
import com.dralador.wtp.model.bean.LoginBean;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.WXAccessToken;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * WeChat login: WeChat answers the auth request with a code, which is traded for the WeChat
 * profile; the app's user service then logs that profile in. The profile is kept as "wechat_info",
 * the app user as "USER_INFO". Screens that need a user open this one when there is none.
 */
public class WeChatLoginActivity extends AppCompatActivity implements View.OnClickListener, IWXAPIEventHandler {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String WX_SNS_URL = "https://api.weixin.qq.com/sns/";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private IWXAPI wxApi;
    private WXUserInfo wxUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_wechat_login);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.wechat_login);
        // The API object must exist before handleIntent runs below, because WeChat's answer may
        // already be in the starting intent.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
        // WeChat comes back to this screen with its answer.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest answer rather than the intent that started
        // the screen.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat_login:
                // Without the WeChat app no request is sent; only a toast is shown.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showToast(this, getString(R.string.wechat_not_installed));
                    break;
                }
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope is what lets the later profile request succeed. The
                // state string is sent along with the request.
                req.scope = "snsapi_userinfo";
                req.state = "wtp_login";
                wxApi.sendReq(req);
                break;
            case R.id.iv_back_left:
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response that is not an auth response, or any error code such as a user cancel, only
        // shows the failure toast.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            ToastUtils.showToast(this, getString(R.string.login_fail));
        }
    }

    /**
     * code -> access token -> WeChat profile -> users/login.
     */
    private void login(String code) {
        // The token and profile calls go to the WeChat sns base address. The final login uses the
        // app's own service, built separately below.
        final WeChatApi sns = ApiClient.createServiceForUrl(WeChatApi.class, WX_SNS_URL);
        sns.getWxAccessToken(WX_APP_ID, WX_APP_SECRET, code, "authorization_code")
                .flatMap(new Func1<WXAccessToken, Observable<WXUserInfo>>() {
                    @Override
                    public Observable<WXUserInfo> call(WXAccessToken token) {
                        // The token's openid and access_token identify whose profile is fetched.
                        return sns.getWxUserInfo(token.access_token, token.openid);
                    }
                })
                .flatMap(new Func1<WXUserInfo, Observable<BaseData<UserInfo>>>() {
                    @Override
                    public Observable<BaseData<UserInfo>> call(WXUserInfo info) {
                        // The profile is kept here on the io thread; onLoginSuccess reads it later
                        // on the main thread.
                        wxUserInfo = info;
                        LoginBean bean = new LoginBean();
                        bean.openId = info.openid;
                        bean.unionId = info.unionid;
                        bean.nickname = info.nickname;
                        bean.headimgurl = info.headimgurl;
                        // The app login sends the profile's openid, unionid, nickname and avatar
                        // url.
                        return ApiClient.createScreenShareService(WeChatApi.class).login(bean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeChatLoginSuccessHandler(this), new WeChatLoginErrorHandler(this));
    }

    /**
     * Called once USER_INFO is saved: keeps the WeChat profile, binds this phone to the user and
     * goes back to the screen that asked for the login.
     */
    void onLoginSuccess() {
        // The profile is stored as JSON, so screens can later check for a WeChat login.
        SharedPrefsUtils.putSharedPreference(this, "wechat_info", new Gson().toJson(wxUserInfo));
        DeviceApi.bindDevice(this, wxUserInfo.unionid);
        ToastUtils.showToast(this, getString(R.string.login_success));
        // RESULT_OK tells a caller that used startActivityForResult that the login succeeded.
        setResult(RESULT_OK);
        finish();
    }
}

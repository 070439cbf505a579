package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat SDK (a sign-in/share service, not served). The handle it makes plays an
 * installed WeChat client: it accepts registerApp and every well-formed request, and reports what
 * it was sent, on standard output and in {@link #SENT} for a test or run to read. Nothing leaves
 * the phone.
 */
public class WXAPIFactory {
    /** Requests accepted by sendReq, oldest first. */
    public static final List<BaseReq> SENT = new ArrayList<>();

    /** App ids passed to registerApp. */
    public static final List<String> REGISTERED = new ArrayList<>();

    /**
     * Sign-in: the code WeChat answers a login (SendAuth.Req) with; the API stand-in makes one
     * WeChat account per code. Set it, or -Dwtp.wx.code. WeChat comes back to the activity that
     * asked (here, not to a separate wxapi entry activity) with an intent that handleIntent turns
     * into a SendAuth.Resp. Pay (PayReq) is only kept in SENT: nothing is paid, so the order stays
     * unpaid on the server, where only a test may mark a user paid.
     */
    public static String authCode = System.getProperty("wtp.wx.code", "wx-guest");

    private static final String EXTRA_CODE = "stand_in.wx.auth_code";
    private static final String EXTRA_STATE = "stand_in.wx.auth_state";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandIn(context, appId);
    }

    private static final class StandIn implements IWXAPI {
        private final Context context;
        private final String appId;

        StandIn(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            synchronized (SENT) {
                REGISTERED.add(appId);
            }
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            boolean ok = req != null && req.checkArgs();
            System.out.println("WeChat stand-in (" + appId + "): " + (ok ? "sent " : "refused ") + req);
            if (ok) {
                synchronized (SENT) {
                    SENT.add(req);
                }
            }
            if (ok && req instanceof SendAuth.Req && context instanceof Activity) {
                context.startActivity(new Intent(context, context.getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXTRA_CODE, authCode)
                        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state));
            }
            return ok;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            handler.onResp(resp);
            return true;
        }
    }
}

/*
 * Maps any Throwable to a ResponeThrowable carrying an ErrorCode and a user-facing message. HTTP
 * errors take their message from the "error" field of the JSON error body, with a generic service
 * message as the fallback when the body can't be read or parsed. Unknown-host errors get a network
 * message, and everything else is marked UNKNOWN.
 */
package com.dralador.wtp.common.rx;

import java.io.IOException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class ExceptionHandler {
    /**
     * Codes stored in ResponeThrowable.code; toResponeThrowable assigns only UNKNOWN, NETWORK and
     * HTTP.
     */
    class ErrorCode {

        public static final int UNKNOWN = 1000;

        public static final int PARSE = 1001;

        public static final int NETWORK = 1002;

        public static final int HTTP = 1003;

        public static final int SSL = 1005;

        public static final int TIMEOUT = 1006;

    }

    private static final int UNAUTHORIZED = 401;

    private static final int FORBIDDEN = 403;

    private static final int NOT_FOUND = 404;

    private static final int TIMEOUT = 408;

    private static final int SERVER_ERROR = 500;

    private static final int BAD_GATEWAY = 502;

    private static final int SERVICE_UNAVAILABLE = 503;

    private static final int GATEWAY_TIMEOUT = 504;

    public static ResponeThrowable toResponeThrowable(Throwable throwable){
        ResponeThrowable responeThrowable = null;
        if (throwable instanceof HttpException){
            responeThrowable = new ResponeThrowable(throwable, ErrorCode.HTTP);
            HttpException httpException = (HttpException) throwable;

            Response<?> resp = httpException.response();

            try {
                String errorMessage = resp.errorBody().string();
                JSONObject jsonObject = new JSONObject(errorMessage);
                // The early return happens only when the body is JSON with an "error" key; a
                // missing key throws JSONException and falls through to the fallback text. For
                // example, the body {"error":"bad token"} gives message "bad token" with code
                // 1003.
                responeThrowable.message = (String)jsonObject.get("error");
                return responeThrowable;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            responeThrowable.message= "服务出现了一点问题，请稍后再试!";
        }else if (throwable instanceof UnknownHostException){
            responeThrowable = new ResponeThrowable(throwable, ErrorCode.NETWORK);
            responeThrowable.message = "数据链接失败，请检查网络链接！";
        }else {
            responeThrowable = new ResponeThrowable(throwable, ErrorCode.UNKNOWN);
            responeThrowable.message = "服务器繁忙，请稍后重试";
        }

        return responeThrowable;
    }
}

/*
 * OkHttp interceptor that logs each request and its response body through Logger, then hands the
 * response back unchanged. The request body is copied into a Buffer for bodyToString. The whole
 * response body is buffered from its source, so a clone can be printed while the caller still
 * reads the original bytes.
 */
package com.dralador.wtp.common.util;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import com.orhanobut.logger.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    public LoggingInterceptor() {
        super();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();


        //log request
        Buffer requestBuffer = new Buffer();
        if (request.body() != null) {
            // writeTo copies the body into requestBuffer; bodyToString then reads that copy.
            request.body().writeTo(requestBuffer);
        }
        Logger.d("Sending Request %s on %n Params --->  %s%n Connection ---> %s%n Headers ---> %s%n method ---> %s",
                request.url(), request.body() != null ? bodyToString(request.body(), requestBuffer) : "null", chain
                        .connection(),
                request.headers(),
                request.method());

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        // Pulls the whole response into memory before logging it.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // Uses the charset named in Content-Type, with UTF-8 as the default. An
                // unsupported charset returns the response without printing the body.
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                Logger.d("", new Object[0]);
                Logger.d("Couldn't decode the response body; charset is likely malformed.", new Object[0]);
                return response;
            }
        }
        // contentLength is -1 when the length is unknown, so such bodies are still printed; only a
        // known empty body is skipped.
        if (contentLength != 0) {
            // Reading a clone leaves the source buffer full for the real consumer.
            Logger.json(buffer.clone().readString(charset));
        }

        return response;
    }

    /**
     * @param body 请求体
     * @return 解码后的请求体内容，multipart 或无类型时为 "null"
     */
    @NonNull
    public static String bodyToString(RequestBody body, Buffer buffer) throws UnsupportedEncodingException {
        if (body.contentType() != null) {
            // Multipart bodies are not printed. Other bodies are URL-decoded as UTF-8; one that is
            // not URL-encoded (a '%' without two hex digits) is printed as it is.
            if (!body.contentType().toString().contains("multipart")) {
                // readUtf8 drains the buffer, so the body can be turned into text only once.
                String text = buffer.readUtf8();
                try {
                    return URLDecoder.decode(text, "UTF-8");
                } catch (IllegalArgumentException notEncoded) {
                    return text;
                }
            }
        }
        return "null";
    }
}

package com.dralador.wtp.common.util;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.at;
import okhttp3.au;

/**
 * Logs each request and the fully buffered response body, and returns the response unchanged.
 */
public class LoggingInterceptor implements okhttp3.ai {

    public LoggingInterceptor() {
        super();
    }

    @Override
    public at a(okhttp3.ai.a chain) throws IOException {

        okhttp3.ao request = chain.a();


        //log request
        okio.e requestBuffer = new okio.e();
        // The request body is copied into a buffer for printing. A request with no body is logged
        // as "null".
        if (request.d() != null) {
            request.d().a(requestBuffer);
        }
        com.orhanobut.logger.e.b("Sending Request %s on %n Params --->  %s%n Connection ---> %s%n Headers ---> %s%n method ---> %s",
                request.a(), request.d() != null ? bodyToString(request.d(), requestBuffer) : "null", chain
                        .b(),
                request.c(),
                request.b());

        at response = chain.a(request);
        au responseBody = response.h();
        long contentLength = responseBody.b();
        okio.i source = responseBody.c();
        // The whole response body is held in memory.
        source.b(Long.MAX_VALUE); // Buffer the entire body.
        okio.e buffer = source.c();

        // UTF-8 is used when the response gives no content type.
        Charset charset = Charset.forName("UTF-8");
        okhttp3.aj contentType = responseBody.a();
        if (contentType != null) {
            try {
                charset = contentType.a(charset);
            } catch (UnsupportedCharsetException e) {
                com.orhanobut.logger.e.b("", new Object[0]);
                com.orhanobut.logger.e.b("Couldn't decode the response body; charset is likely malformed.", new Object[0]);
                // When the charset is unsupported, the body is not logged, but the response is
                // still returned.
                return response;
            }
        }
        if (contentLength != 0) {
            com.orhanobut.logger.e.c(buffer.E().a(charset));
        }

        return response;
    }

    /**
     * @param body 请求体
     * @return 解码后的请求体内容，multipart 或无类型时为 "null"
     */
    @NonNull
    public static String bodyToString(okhttp3.ap body, okio.e e) throws UnsupportedEncodingException {
        if (body.b() != null) {
            // Multipart bodies are not printed. Other bodies are URL-decoded as UTF-8.
            if (!body.b().toString().contains("multipart")) {
                return URLDecoder.decode(e.t(), "UTF-8");
            }
        }
        return "null";
    }
}

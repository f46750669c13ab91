// Stand-in for OkGo's logging interceptor (com.lzy.okgo.interceptor.HttpLoggingInterceptor; OkGo is
// served by no registry). HttpClient names it without an import, so it sits in HttpClient's package.
// At BASIC it logs each request line and the response's status and time under the given tag.
package com.ja.openchat.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC
    }

    private final String tag;
    private volatile Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        Log.d(tag, "--> " + request.method() + ' ' + request.url());
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            Log.d(tag, "<-- " + response.code() + ' ' + response.message() + ' ' + request.url()
                    + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
            return response;
        } catch (IOException e) {
            Log.d(tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
    }
}

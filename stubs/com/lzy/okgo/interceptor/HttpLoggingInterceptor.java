// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the interceptor that logs each
// request, and at BASIC its response code and time, to the Android log under the given tag.
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC }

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
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        Log.i(tag, "--> " + request.method() + ' ' + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.i(tag, "<-- " + response.code() + ' ' + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}

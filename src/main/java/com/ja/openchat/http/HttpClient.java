/*
 * Holds one process-wide HttpClient that builds an OkHttpClient, installs it into OkGo and then
 * creates OkGo GET and POST requests against a stored base URL. init must run before any request
 * method or cancel, since they rely on mUrl and mOkHttpClient set there. Every request passes
 * through an interceptor that adds a referer, JSON content headers and the current token as
 * Authorization. setToken stores a new token and re-runs init against the app instance and
 * ApiUtils.URL.
 */
package com.ja.openchat.http;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ja.openchat.api.ApiUtils;
import com.ja.openchat.http.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zy.openchat.App;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    /**
     * Read and write timeout in milliseconds (10 s); the connect timeout is set separately to 1000
     * ms.
     */
    private static final int TIMEOUT = 1000 * 10;
    /**
     * Fixed page size sent as pageSize by postPage and getPage.
     */
    private static final int PAGE_NUM = 20;
    private static HttpClient sInstance;
    private OkHttpClient mOkHttpClient;
    private String mUrl;
    /**
     * Sent as the Authorization header, so it is an empty value until setToken is called.
     */
    private String token = "";

    private HttpClient() {

    }

    public void setToken(String token) {
        this.token = token;
        init(App.getInstanse(), ApiUtils.URL);
    }


    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application, final String url) {
        mUrl = url;
        //必须调用初始化
        Utils.init(application);

        //以下都不是必须的，根据需要自行选择
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        // Cookies are kept only in memory, so they do not carry over to a new client built by init
        // or past a process restart.
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        builder.retryOnConnectionFailure(true);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("http");
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The referer is the url captured when init ran, while token is read from the
                // field on each request, so a token change applies to calls made afterwards.
                request = request.newBuilder().addHeader("referer", url)
                        .addHeader("Content-Type", "application/json").addHeader("Accept", "application/json")
                        .addHeader("Authorization", token).build();
                return chain.proceed(request);
            }
        });

        builder.addNetworkInterceptor(new HttpCacheInterceptor());

        mOkHttpClient = builder.build();
        //必须调用初始化
        OkGo.getInstance().init(application)
                //以下都不是必须的，根据需要自行选择
                .setOkHttpClient(mOkHttpClient);             //建议设置OkHttpClient，不设置将使用默认的
    }

    public GetRequest<JSONObject> get(String url, String tag) {
        return (GetRequest<JSONObject>) OkGo.<JSONObject>get(mUrl + url)
                .tag(tag);
    }

    public PostRequest<JSONObject> post(String url, String tag) {
        return (PostRequest<JSONObject>) OkGo.<JSONObject>post(mUrl + url)
                .tag(tag);
    }

    public PostRequest<JSONObject> postPage(String url, String tag, int page) {
        // Page numbers of zero or less are sent as 1; for example, page -3 posts pageNum=1 with
        // pageSize=20.
        if (page <= 0) {
            page = 1;
        }
        return (PostRequest<JSONObject>) OkGo.<JSONObject>post(mUrl + url)
                .params("pageSize", PAGE_NUM)
                .params("pageNum", page)
                .tag(tag);
    }

    public GetRequest<JSONObject> getPage(String url, String tag, int page) {
        // Unlike postPage, page is sent unchanged.
        return (GetRequest<JSONObject>) OkGo.<JSONObject>get(mUrl + url)
                .params("pageSize", PAGE_NUM)
                .params("pageNum", page)
                .tag(tag);
    }

    public PostRequest<JSONObject> postIM(String url, String tag) {
        // url is used as a full address, without the base URL prefix.
        return (PostRequest<JSONObject>) OkGo.<JSONObject>post(url)
                .tag(tag);
    }

    public PostRequest<JSONObject> postRetryCount(String url, String tag) {
        // Sets the retry count on the shared OkGo instance, so it also applies to requests created
        // afterwards through OkGo.
        OkGo.getInstance().setRetryCount(0);
        return (PostRequest<JSONObject>) OkGo.<JSONObject>post(mUrl + url)
                .tag(tag);
    }

    public GetRequest<JSONObject> getIM(String url, String tag) {
        return (GetRequest<JSONObject>) OkGo.<JSONObject>get(url)
                .tag(tag);
    }

    public void cancel(String tag) {
        // Cancels queued and running calls on this client that carry the given tag.
        OkGo.cancelTag(mOkHttpClient, tag);
    }
}

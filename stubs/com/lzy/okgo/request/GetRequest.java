// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a GET whose parameters go in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (String[] param : params) builder.addQueryParameter(param[0], param[1]);
        return new okhttp3.Request.Builder().url(builder.build()).get();
    }
}

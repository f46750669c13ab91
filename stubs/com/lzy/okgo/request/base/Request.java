// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a request with its tag and parameters.
// execute sends it through OkGo's okhttp3 client: onStart first, then convertResponse on the network
// thread and onSuccess or onError, then onFinish, on the main thread. A failure to reach the server is
// retried OkGo.getRetryCount() times; a non-2xx answer is an error; a cancelled call reports nothing.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    /** Key and value pairs, in the order given; a key may repeat. */
    protected final List<String[]> params = new ArrayList<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.add(new String[]{key, value});
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    /** The okhttp3 request: URL, method and body. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(() -> callback.onStart(this));
        Call call;
        try {
            call = okGo.getOkHttpClient().newCall(generateRequest().tag(tag).build());
        } catch (IllegalArgumentException e) {
            // A URL okhttp3 cannot parse.
            deliver(callback, Response.error(e, null));
            return;
        }
        enqueue(call, callback, okGo.getRetryCount());
    }

    private void enqueue(Call call, AbsCallback<T> callback, int retries) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (failed.isCanceled()) return;
                if (retries > 0) {
                    enqueue(failed.clone(), callback, retries - 1);
                } else {
                    deliver(callback, Response.error(e, null));
                }
            }

            @Override
            public void onResponse(Call done, okhttp3.Response raw) {
                Response<T> response;
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    response = Response.success(callback.convertResponse(raw), raw);
                } catch (Throwable e) {
                    response = Response.error(e, raw);
                } finally {
                    raw.close();
                }
                if (!done.isCanceled()) deliver(callback, response);
            }
        });
    }

    private void deliver(AbsCallback<T> callback, Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}

/*
 * Turns each OkGo response into a fastjson object, binds it to a ResponseBean and dispatches it. A
 * status of 200 goes to the abstract onSuccess(status, msg, data) that subclasses implement. Parse
 * failures, transport errors and any other status all end in onError(code, msg), which by default
 * shows a short toast. OkGo calls convertResponse on the body first, then onSuccess or
 * onError(Response) with the converted result. The constructors only record an owner activity or
 * fragment, a dialog flag and a loading text.
 */
package com.ja.openchat.http;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.net.HttpURLConnection;

import okhttp3.Response;

public abstract class HttpCallback extends AbsCallback<JSONObject> {
    private Fragment mFragment;
    private AppCompatActivity mActivity;
    private boolean isShowDialog;

    private String mLoadingStr = "请稍后...";

    public HttpCallback() {
    }

    public HttpCallback(AppCompatActivity activity, boolean isShowDialog) {
        mActivity = activity;
        this.isShowDialog = isShowDialog;
    }

    public HttpCallback(AppCompatActivity activity, boolean isShowDialog, String loadingStr) {
        mActivity = activity;
        this.isShowDialog = isShowDialog;
        mLoadingStr = loadingStr;
    }

    public HttpCallback(Fragment fragment, boolean isShowDialog) {
        mFragment = fragment;
        this.isShowDialog = isShowDialog;
        // The activity is taken from the fragment, so the fragment must be attached to an
        // AppCompatActivity; otherwise this field is null or the cast throws.
        this.mActivity = (AppCompatActivity) fragment.getActivity();
    }

    public HttpCallback(Fragment fragment, boolean isShowDialog, String loadingStr) {
        mFragment = fragment;
        this.isShowDialog = isShowDialog;
        mLoadingStr = loadingStr;
        this.mActivity = (AppCompatActivity) fragment.getActivity();
    }

    @Override
    public JSONObject convertResponse(okhttp3.Response response) {
        //自定义返回数据结构，需要在这里自己修改
        try {
            // The body can be read only once. Any read or JSON error is printed and null is
            // returned, which onSuccess then reports as a parse error with code -1.
            String ss = response.body().string();
            JSONObject jsonObject = JSON.parseObject(ss);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<JSONObject> response) {
        if (null == response) {
            return;
        }
        JSONObject responses = null;
        try {
            responses = response.body();
        } catch (Exception e) {

            onError(-1, "数据解析错误");
            return;

        }
        if (null == responses) {
            onError(-1, "数据解析错误");
            return;
        }

        LogUtils.eTag("OKGo", response.getRawResponse().request().url().toString() + "\n\n" + responses.toString());

        // The object is re-serialised and bound to ResponseBean, so status, msg and data come from
        // the JSON body, not the HTTP status line. For example,
        // {"status":200,"msg":"ok","data":"x"} reaches onSuccess(200, "ok", "x"), while a status
        // of 401 or 500 reaches onError with that status and msg.
        ResponseBean responsesObj = JSONObject.parseObject(responses.toJSONString(), ResponseBean.class);
        if (null == responsesObj) {
            onError(-1,"数据解析错误");
            return;
        }
        switch (responsesObj.getStatus()) {
            case HttpURLConnection.HTTP_OK:
                onSuccess(responsesObj.getStatus(), responsesObj.getMsg(), responsesObj.getData());
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                onError(responsesObj.getStatus(), responsesObj.getMsg());
                break;
            default:
                onError(responsesObj.getStatus(), responsesObj.getMsg());
                break;
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<JSONObject> response) {
        // Logging is wrapped so that a missing raw response or exception cannot stop the call
        // below from reporting the failure with code -1.
        try {
            Throwable ex = response.getException();
            String result = response.getRawResponse().request().url() + "\n\n" + ex.getMessage() ;
            LogUtils.eTag("OKGo", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onError(-1, "网络请求错误");
    }

    /**
     * The default handling only toasts msg and ignores code, so reacting to specific codes needs
     * an override.
     */
    public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onStart(Request<JSONObject, ? extends Request> request) {
        onStart();
    }

    public void onStart() {
        if (isShowDialog) {
            // no loading dialog is shown
        }
    }

    public boolean isSuccessCode(int code) {
        return code == HttpURLConnection.HTTP_OK;
    }

    @Override
    public void onFinish() {
    }

    public abstract void onSuccess(int status, String msg, String data);
}

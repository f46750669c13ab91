/*
 * Shows a web page in an AgentWeb view under a simple toolbar. Callers pass a URL and title
 * through the Intent; onCreate adds a scheme to bare "www" addresses, clears the disk cache, web
 * cache, history and form data, and loads the page with SSL errors cancelled. Unless the screen
 * was started by loadOuterUrl, a JavaScript object named "android" lets the page read the user id
 * and a token and close the screen or go back. Back keys and pause/resume are forwarded to
 * AgentWeb.
 */
package com.ja.openchat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.ja.openchat.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;
import com.trello.rxlifecycle4.components.support.RxFragmentActivity;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.TokenGenerator;

public class PreviewWebViewActivity extends RxFragmentActivity {

    @BindView(R.id.webLayout)
    FrameLayout webLayout;
    private AgentWeb mAgentWeb;

    private String url;

    /**
     * 加载
     */
    public static void loadUrl(Context context, String title, String url) {
        Intent in = new Intent(context, PreviewWebViewActivity.class);
        in.putExtra("url", url);
        in.putExtra("title", title);
        context.startActivity(in);
    }

    /**
     * 加载消息、群广告或二维码里的外部链接：页面拿不到用户id和token
     */
    public static void loadOuterUrl(Context context, String title, String url) {
        Intent in = new Intent(context, PreviewWebViewActivity.class);
        in.putExtra("url", url);
        in.putExtra("title", title);
        // onCreate reads this flag to skip the JavaScript bridge.
        in.putExtra("outer", true);
        context.startActivity(in);
    }

    public void setStatusBar() {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 23 及以上版本设置状态栏白底黑字
            BarUtils.setStatusBarColor(this, Color.WHITE);
        } else {
            // 23以下版本设置黑色
            BarUtils.setStatusBarColor(this,Color.BLACK);
        }
        // 设置状态栏字体颜色（黑色）
        BarUtils.setStatusBarLightMode(this,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        View btn_bar_back = findViewById(R.id.iv_bar_back);
        btn_bar_back.setOnClickListener(view -> finish());

        Toolbar toolbar = findViewById(R.id.toolbar);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
            setTitle(title);
        }

        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("www")) {
                url = "http://" + url;
            }
        }

        // Disk cache is cleared before the web view is built, and the web view is then set to
        // LOAD_NO_CACHE, so pages are fetched fresh.
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                        handler.cancel(); // 证书校验失败时拒绝加载
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

        // Null-checked because the WebView is read back from AgentWeb's creator after loading has
        // started.
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        if (webView != null) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
        }

        // 设置JavaScript接口，外部页面不设
        if (!getIntent().getBooleanExtra("outer", false)) {
            setupJavaScriptInterface();
        }
    }

    private void setupJavaScriptInterface() {
        // Page scripts reach these methods under the global name "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JavaScriptInterface());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, so back steps through web history; otherwise default
        // handling applies.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause and resumed before its
        // onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    public void setTitle(String title) {
        TextView tv = findViewById(R.id.tv_bar_title);
        if (tv != null) tv.setText(title);
    }

    public class JavaScriptInterface {


        @JavascriptInterface
        public String getUserId() {
            return String.valueOf(UserInfo.getUserInfo().id);
        }
        @JavascriptInterface
        public String getToken() {
            // Token built by TokenGenerator from the current user's id.
            String token = TokenGenerator.generateToken(String.valueOf(UserInfo.getUserInfo().id));
            return token;
        }
        @JavascriptInterface
        public void closeWebView() {
            // Bridge calls arrive off the main thread, so finishing and navigation are posted to
            // the UI thread.
            runOnUiThread(() -> {
                finish();
            });
        }
        @JavascriptInterface
        public void goBackOrClose() {
            runOnUiThread(() -> {
                if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                    mAgentWeb.getWebCreator().getWebView().goBack();
                } else {
                    finish();
                }
            });
        }

    }

}

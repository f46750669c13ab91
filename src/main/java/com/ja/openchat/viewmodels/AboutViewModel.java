/*
 * Backs the About screen: it shows a fixed version label, opens web pages for the official site,
 * privacy policy and user agreement, and checks the server for a newer app build. The version
 * check shows a progress indicator, sends the installed version code through TelegramManager, and
 * hides the indicator on every result or timeout. A found update is published once through
 * updateInfoSingleLiveEvent for the view to act on. A missing update or an error is reported with
 * a tip.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.update.UpdateInfo;
import com.ja.openchat.ui.update.UpdateUtil;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.version.AppVersionInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class AboutViewModel extends BaseViewModel {

    /**
     * The label is a fixed string built at construction; it is not read from the installed
     * package, unlike the code sent by checkUpdate.
     */
    public ObservableField<String> version = new ObservableField<String>("当前" + App.getInstanse().getString(R.string.version_text) + "1.0.0_115");
    /**
     * Single-shot event, so a found update is delivered to the observer once and is not replayed
     * after the view is recreated.
     */
    public SingleLiveEvent<UpdateInfo> updateInfoSingleLiveEvent = new SingleLiveEvent<>();

    public BindingCommand btnOnClickCommand = new BindingCommand(() -> {
    });

    public BindingCommand btnOnClickTousu = new BindingCommand(() -> {
        ToastUtils.showShort(getApplication().getString(R.string.function_not_open));
    });

    /**
     * Each web command passes a url and a title in the Bundle under the keys "url" and "title",
     * which PreviewWebViewActivity reads to load and caption the page.
     */
    public BindingCommand officeOnClickCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://www.company.example");
        bundle.putString("title", getApplication().getString(R.string.official_website));
        startActivity(PreviewWebViewActivity.class, bundle);
    });

    public BindingCommand privacyOnClickCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://dev.company.example");
        bundle.putString("title", getApplication().getString(R.string.privacy_policy));
        startActivity(PreviewWebViewActivity.class, bundle);
    });


    public BindingCommand userOnClickCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://identity.company.example");
        bundle.putString("title", getApplication().getString(R.string.user_agreement));
        startActivity(PreviewWebViewActivity.class, bundle);
    });

    public BindingCommand functionOnClickCommand = new BindingCommand(() -> {
        ToastUtils.showShort(getApplication().getString(R.string.function_not_open));
    });

    public BindingCommand checkVersionOnClickCommand = new BindingCommand(() -> {
        checkUpdate();
    });

    public AboutViewModel(Application application) {
        super(application);
    }

    /**
     * Called from checkVersionOnClickCommand. The server compares the supplied version code with
     * its latest build, so the code must be the installed one for the answer to be right.
     */
    public void checkUpdate() {
        showProgress();
        TelegramManager.getTelegramManager().getAppVersion(getApplication(), UpdateUtil.getVersionCode(getApplication()), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // An update is assumed only when the call succeeded and the payload is an
                // AppVersionInfo; then hasUpdate is set true and the download url, version code
                // and name are copied into a new UpdateInfo.
                if (obj.ok && obj.data != null && obj.data instanceof AppVersionInfo) {
                    AppVersionInfo app = (AppVersionInfo) obj.data;
                    UpdateInfo updateInfo = new UpdateInfo();
                    updateInfo.hasUpdate = true;
                    updateInfo.url = app.downloadUrl;
                    updateInfo.versionCode = app.versionCode;
                    updateInfo.versionName = app.version;
                    updateInfoSingleLiveEvent.setValue(updateInfo);
                } else {
                    // Error code 201 is treated as "no newer version" and gets a warning tip; any
                    // other failure gets the generic request error.
                    if(obj.errCode == 201) {
                        showWarnTip(getApplication().getString(R.string.no_new_version));
                    }else {
                        showErrorTip(getApplication().getString(R.string.request_error));
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // Hides the progress indicator on timeout too, so it is never left showing.
                hideProgress();
                showErrorTip(getApplication().getString(R.string.request_error));
            }
        });
    }

}

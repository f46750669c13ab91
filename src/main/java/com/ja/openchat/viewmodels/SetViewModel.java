/*
 * Backs the settings screen, where most bound commands only open another page, either as an
 * Activity or as a fragment inside the container activity. It also keeps three shown values: the
 * password item's label, the cache size and the current language label. hasPassword starts false
 * and changes only when requestInfoData gets a result, so opening the password page before then
 * passes false. Picking a language restarts the app from SplashActivity, clearing the cache
 * refreshes the shown size, and logout clears the device registration before logging out.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.ui.me.AboutFragment;
import com.ja.openchat.ui.me.AccountSecurityActivity;
import com.ja.openchat.ui.me.CommonProblemFragment;
import com.ja.openchat.ui.me.CommonSetFragment;
import com.ja.openchat.ui.me.DataStorageFragment;
import com.ja.openchat.ui.me.NotificationSoundSetFragment;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.ui.me.PrivaicyAndPermissionActivity;
import com.ja.openchat.ui.me.SetPwdFragment;
import com.ja.openchat.views.ChooseListDialog;
import com.ja.openchat.views.OnChooseListListener;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.util.CacheDataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

public class SetViewModel extends BaseViewModel {

    /**
     * Starts as the set-password label and switches to the change-password label when the info
     * query reports an existing password.
     */
    public ObservableField<String> pwdDes = new ObservableField<>("设置密码");
    /**
     * Computed once when the view model is built, then recomputed only after clearCache.
     */
    public ObservableField<String> cacheValue = new ObservableField<>(CacheDataManager.getTotalCacheSize(getApplication()));
    public  ObservableField<String> lanuageValue = new ObservableField<>(getLanguageLable());
    /**
     * Copied from the user info result and forwarded to SetPwdFragment as "hasPassword".
     */
    private boolean hasPassword = false;
    /**
     * Maps the stored language id to a label: 0 gives English, 1 gives Chinese, and any other id
     * falls back to the system-language label.
     */
    public String getLanguageLable(){
        int languageId = MultiLanguageUtil.getInstance().getLanguageId();
        int    languageResId = R.string.language_system;
        switch (languageId){
            case 0:
                languageResId = R.string.language_english;
                break;
            case 1:
                languageResId = R.string.language_chinese;
                break;
        }
        return App.getInstanse().getString(languageResId);
    }

    public SetViewModel(Application application) {
        super(application);
    }

    //按钮点击
    public BindingCommand btnOnClickCommand = new BindingCommand(()->{
        // Shows a fixed toast and does nothing else.
        ToastUtils.showShort("点击事件");
    });

    //通用设置
    public BindingCommand commonOnClickCommand = new BindingCommand(()->{
        startContainerActivity(CommonSetFragment.class.getCanonicalName());
    });


    //账号安全
    public BindingCommand accountSecurityOnClickCommand = new BindingCommand(()->{
        startActivity(AccountSecurityActivity.class);
    });

    //个人资料
    public BindingCommand personalDataOnClickCommand = new BindingCommand(()->{
        startContainerActivity(PersonalDataFragment.class.getCanonicalName());
    });

    //数据存储
    public BindingCommand dataStorageOnClickCommand = new BindingCommand(()->{
        startContainerActivity(DataStorageFragment.class.getCanonicalName());
    });


    //通知声音设置
    public BindingCommand notificationSoundSetOnClickCommand = new BindingCommand(()->{
        startContainerActivity(NotificationSoundSetFragment.class.getCanonicalName());
    });

    //隐私权限设置
    public BindingCommand privacyRightsSetOnClickCommand = new BindingCommand(()->{
        startActivity(PrivaicyAndPermissionActivity.class);
    });

    //密码设置
    public BindingCommand setPwdOnClickCommand = new BindingCommand(()->{
        //跳转下一步
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasPassword",hasPassword);
        // The flag is read at click time, so it reflects the latest info query result.
        startContainerActivity(SetPwdFragment.class.getCanonicalName(),bundle);
    });

    //关于
    public BindingCommand aboutOnClickCommand = new BindingCommand(()->{
        startContainerActivity(AboutFragment.class.getCanonicalName());
    });

    //常见问题
    public BindingCommand commonproblemOnClickCommand = new BindingCommand(()->{
        startContainerActivity(CommonProblemFragment.class.getCanonicalName());
    });

    public BindingCommand languageClickCommand = new BindingCommand(()->{
        showChooseLanguage();
    });

    private void showChooseLanguage() {
        Context context = ActivityUtils.getTopActivity();
        // The order here defines the list positions that onChoose maps back to language ids.
        String[] languageDescs = new String[]{
                context.getString(R.string.language_system),
                context.getString(R.string.language_chinese),
                context.getString(R.string.language_english)
        };
        ChooseListDialog.showChooseListDialog(context, Arrays.asList(languageDescs), -1,
                context.getString(R.string.language_text), new OnChooseListListener() {
                    @Override
                    public void onChoose(int position, String data) {
                        // 列表位置映射为语言编号
                        int index = 2;
                        // Position 0 (system) keeps the default 2, position 1 (Chinese) becomes 1,
                        // and position 2 (English) becomes 0, so getLanguageLable reads the same
                        // choice back, e.g. position 2 → id 0 → English label.
                        switch (position){
                            case 1:
                                index = 1;
                                break;
                            case 2:
                                index = 0;
                                break;
                        }
                        MultiLanguageUtil.getInstance().updateLanguage(index);
                        lanuageValue.set(getLanguageLable());
                        // The top activity is captured before every activity is finished so it can
                        // still launch the splash, which restarts the screens in the new language.
                        Activity activity = ActivityUtils.getTopActivity();
                        ActivityUtils.finishAllActivities();
                        if(activity!=null){
                            SplashActivity.start(activity);
                        }else{
                            // Without a top activity the Application context starts the splash,
                            // which requires FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops any task
                            // that is left.
                            Intent intent = new Intent(getApplication(),SplashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getApplication().startActivity(intent);

                        }
                    }
                });
    }

    public void logout(){
        // The device is first registered with an empty string. The local logout runs inside
        // onResult, and also on a timeout.
        TelegramManager.getTelegramManager().registerDevice(getApplication(), "", new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                TelegramManager.getTelegramManager().logout();
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                // obj is not inspected, so a failed registration still leads to logout.
                TelegramManager.getTelegramManager().logout();
            }
        });
    }

    /**
     * A timeout or a null result leaves hasPassword and pwdDes unchanged.
     */
    public void requestInfoData(){
        TelegramManager.getTelegramManager().queryUserMyInfo(getApplication(), new TgResultBlock<UserMyInfo>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserMyInfo obj) {
                // Both the stored flag and the label come from the same result, so the label and
                // the flag passed to the password page agree.
                if(obj != null){
                    hasPassword = obj.hasPassword;
                    pwdDes.set(obj.hasPassword?"修改密码":"设置密码");
                }
            }
        });
    }

    //清除缓存
    public BindingCommand cleanCacheBtnOnClickCommand = new BindingCommand(() -> {
        clearCache();
    });


    /**
     * The progress dialog stays up for one second before anything is cleared; addSubscribe
     * registers the timer with this view model's subscriptions.
     */
    public void clearCache() {
        showProgress();
        addSubscribe(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs on the main thread because of observeOn, so hiding progress and
                        // setting cacheValue happen where the UI expects them.
                        KLog.d("清除缓存");
                        hideProgress();
                        CacheDataManager.clearAllCache(getApplication());
                        // The size is measured again after clearing, so the shown value is
                        // whatever the cache still holds.
                        cacheValue.set(CacheDataManager.getTotalCacheSize(getApplication()));
                    }
                }));

    }
}

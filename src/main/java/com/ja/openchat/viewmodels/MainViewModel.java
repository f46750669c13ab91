package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ja.openchat.data.AppVersionResult;
import com.ja.openchat.data.BanWordsResult;
import com.ja.openchat.data.DataStorage;
import com.ja.openchat.data.TabExMenuResult;
import com.ja.openchat.data.UserLevelResult;
import com.ja.openchat.http.HttpUtil;
import com.ja.openchat.ui.OuterShareActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.update.UpdateInfo;
import com.ja.openchat.ui.update.UpdateManager;
import com.ja.openchat.ui.update.UpdateUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.config.TabExMenuInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.PreferenceManagerNew;
import com.zy.openchat.util.SensitiveWordsUtils;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainViewModel extends BaseViewModel {
    public ObservableField<Integer> msgUnreadTotalCount = new ObservableField<>(0);

    public ObservableField<Boolean> isHandleViewIntent = new ObservableField<>(false);
    private final Application application;

    public SingleLiveEvent<Integer> mCircleUnreadCount = new SingleLiveEvent<>();

    public SingleLiveEvent<TabExMenuInfo> mTabExMenuInfoEvent = new SingleLiveEvent<>();

    public MainViewModel(@NonNull Application application, BaseModel mRepository) {
        super(application);
        this.application = application;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Message_Total_Unread_Changed: {
                //消息未读总数改变
                refreshUnreadCountView();
                break;
            }
            case EUser_Td_Connection_State_Changed: {
                syncServerData((FragmentActivity) ActivityUtils.getTopActivity());
                break;
            }
            case EUser_Tab_Ex_Menu_Changed: {
                //扩展菜单改变了
                TabExMenuInfo tab_ex_menu_info = TabExMenuInfo.getTabExMenuInfo();
                if (tab_ex_menu_info != null) {
                    mTabExMenuInfoEvent.setValue(tab_ex_menu_info);
                }
                refreshUnreadCountView();
                break;
            }
            case EUser_Td_update_Circle_Unread_count: {
                mCircleUnreadCount.setValue(TelegramManager.getTelegramManager().mCircleUnreadCount);
                break;
            }
        }
    }

    public void refreshUnreadCountView() {
        msgUnreadTotalCount.set(UserInfo.getUserInfo().msgUnreadTotalCount);
    }

    public void doNotificationIntent(Intent intent) {
        if (intent != null) {
            int notication_type = intent.getIntExtra("notication_type", -1);
            if (notication_type == 1) {
                //透传消息,打开对应会话
                doMsg(intent.getStringExtra("msg"));
            }
        }
    }

    public void doMsg(String msg) {

        MessageInfo msg_info = new Gson().fromJson(msg, MessageInfo.class);
        ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(msg_info.chat_id);
        if (chatInfo != null) {
            ChatActivity.startActivity(application, chatInfo);
        }
    }

    public void silentUpdate(Activity context) {
        HttpUtil.getAppVersion("appversion", new AbsCallback<AppVersionResult>() {
            @Override
            public void onSuccess(Response<AppVersionResult> response) {
                AppVersionResult appversion = response.body();
                if (appversion != null && TextUtils.equals("success", appversion.msg) && appversion.data != null) {
                    if (UpdateUtil.getVersionCode(getApplication()) < Integer.parseInt(appversion.data.versionCode)) {
                        UpdateInfo info = new UpdateInfo();
                        info.hasUpdate = true;
                        info.url = appversion.data.downloadUrl;
                        info.versionCode = Integer.parseInt(appversion.data.versionCode);
                        info.versionName = appversion.data.version;

                        UpdateManager.create(context)
                                .setNotifyId(999)
                                .setManual(false)
                                .setUpdateInfo(info)
                                .check();
                    }
                }
            }

            @Override
            public AppVersionResult convertResponse(okhttp3.Response response) throws Throwable {
                String bodyS = response.body().string();
                return new Gson().fromJson(bodyS, AppVersionResult.class);
            }
        });
    }

    public void syncTabExMenu() {
        HttpUtil.getMiddleMenuInfo("get_custom_page_list", new AbsCallback<TabExMenuResult>() {
            @Override
            public void onSuccess(Response<TabExMenuResult> response) {
                TabExMenuResult tab_ex_menu_result = response.body();

                if (tab_ex_menu_result != null && TextUtils.equals("success", tab_ex_menu_result.msg) && tab_ex_menu_result.data != null && tab_ex_menu_result.data.size() > 0) {
                    TabExMenuInfo tab_ex_menu_info = new TabExMenuInfo();
                    tab_ex_menu_info.icon = tab_ex_menu_result.data.get(0).site_logo;
                    tab_ex_menu_info.url = tab_ex_menu_result.data.get(0).site_url;
                    tab_ex_menu_info.title = tab_ex_menu_result.data.get(0).site_name;
                    tab_ex_menu_info.status = "" + tab_ex_menu_result.data.get(0).status;

                    TabExMenuInfo.saveTabExMenuInfo(tab_ex_menu_info);

                }
            }

            @Override
            public TabExMenuResult convertResponse(okhttp3.Response response) throws Throwable {
                String bodyS = response.body().string();
                return new Gson().fromJson(bodyS, TabExMenuResult.class);
            }

        });
    }

    private void syncUserLevel() {
        HttpUtil.getUserLevel(UserInfo.getUserInfo().id, new AbsCallback<UserLevelResult>() {
            @Override
            public void onSuccess(Response<UserLevelResult> response) {
                UserLevelResult user_level_result = response.body();
                if (user_level_result != null && TextUtils.equals("success", user_level_result.msg) && user_level_result.data != null) {
                    DataStorage.saveData(getApplication(), user_level_result.data.level, user_level_result.data.permissionName, user_level_result.data.permissionGroup);
                    PreferenceManagerNew.getInstance(App.getInstanse()).saveString("agoraAppId", user_level_result.data.agoraAppId);
                }
            }

            @Override
            public UserLevelResult convertResponse(okhttp3.Response response) throws Throwable {
                String bodyS = response.body().string();
                return new Gson().fromJson(bodyS, UserLevelResult.class);
            }
        });
    }

    private void syncBanWords() {
        HttpUtil.getBanWords(new AbsCallback<BanWordsResult>() {
            @Override
            public void onSuccess(Response<BanWordsResult> response) {
                BanWordsResult ban_words_result = response.body();
                if (ban_words_result != null && TextUtils.equals("success", ban_words_result.msg) && ban_words_result.data != null) {
                    SensitiveWordsUtils.init(ban_words_result.data);
                }
            }

            @Override
            public BanWordsResult convertResponse(okhttp3.Response response) throws Throwable {
                String bodyS = response.body().string();
                return new Gson().fromJson(bodyS, BanWordsResult.class);
            }
        });
    }

    private void syncAppConfig() {
        TelegramManager.getTelegramManager().queryAppConfig(getApplication(), new TgResultBlock<AppConfigInfo>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject event_result, AppConfigInfo result) {
                if (result != null) {
                    AppConfigInfo.saveAppConfigInfo(result);
                    EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.EUser_App_Config_Changed, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    public void syncServerData(FragmentActivity context) {
        TelegramManager.GoUserConnectionState state = TelegramManager.getTelegramManager().getTgData().getUserConnectionState();
        if (state == TelegramManager.GoUserConnectionState.GoUserConnectionState_StateReady) {
            if (isHandleViewIntent.get()) {
                OuterShareActivity.handleViewIntent(context, context.getIntent());
                isHandleViewIntent.set(false);
            }

            syncTabExMenu();

            syncUserLevel();

            syncBanWords();

            syncAppConfig();

            TelegramManager.getTelegramManager().doregisterDevice();
        }
    }
}

/*
 * Drives the splash screen from Telegram events on the event bus: a config event resolves the
 * server hosts off the main thread and starts TDLib setup, offering a retry dialog when none
 * resolves. Once privacy is accepted and the connection leaves the connecting state, a one-time
 * jump registers the device with its brand's push service and stores the result under the
 * "registerID" preference. Each push path ends in goStart, which checks for an app update, then
 * opens the login or main screen and finishes. The activity must be set first, because dialogs,
 * push SDKs and navigation all use it.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.ja.openchat.BuildConfig;
import com.ja.openchat.data.AppVersionResult;
import com.ja.openchat.http.HttpUtil;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.login.LoginActivity;
import com.ja.openchat.ui.update.UpdateUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zy.openchat.BrandUtils;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.AuthUserInfo;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.util.PreferenceManagerNew;
import com.zy.openchat.util.UIUtils;
import com.zy.openchat.util.UpdateDialogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashViewModel extends BaseViewModel {

    /**
     * Stops a second unreachable-server dialog from opening while one is showing; it is cleared
     * when the user taps retry.
     */
    private boolean isPopuWaring = false;
    /**
     * Index into the server host list where the next resolution pass starts.
     */
    private int startRetryIndex = 0;
    /**
     * Highest valid host index; a retry wraps back to 0 past it, so with three hosts this is 2.
     */
    private final int MAX_RETRY_INDEX = BuildConfig.ServerHosts.length - 1;
    /**
     * Set when an event asks for phone, code or registration input, which sends goOk to the login
     * screen instead of the main screen.
     */
    private boolean isToJumpToLogin = false;
    /**
     * Lets checkToJump act only once; it is set before push registration starts, so later
     * connection events cannot start it again.
     */
    private boolean isJump = false;
    /**
     * The caller must set this to true before checkToJump will do anything.
     */
    public boolean isPricayOk = false;
    /**
     * Update values taken from the server's version reply; versionCode defaults to "0" and is
     * parsed as an integer when compared.
     */
    private String downLoadAddress=" ";
    private boolean forceUpdate=false;

    private String versionCode="0";
    //oppo
    private static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    private static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
    //小米
    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";
    //华为
    private static final String HUAWEI_APPID = "YOUR_HUAWEI_APP_ID";

    /**
     * OPPO push callback: only onRegister moves the flow on, and the status callbacks only log.
     */
    private ICallBackResultService OppoMyCallBackResultService = new ICallBackResultService() {

        @Override
        public void onRegister(int responseCode, String registerID, String packageName, final String miniPackageName) {
            // Only responseCode 0 saves the ID; any other code goes on without it.
            if (responseCode == 0) {
                //注册成功
                preferenceManager.saveString("registerID", registerID);
                // Posts the update check to the main thread after 200 ms instead of running it
                // inside the callback.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goStart();
                    }
                }, 200);
            } else {
                goStart();
            }
        }

        @Override
        public void onUnRegister(int code, String packageName, final String miniPackageName) {
        }

        @Override
        public void onGetPushStatus(final int code, int status) {
            // Code and status both 0 count as normal push state; anything else is logged as an
            // error.
            if (code == 0 && status == 0) {
                Log.d("Push状态正常", "code=" + code + ",status=" + status);
            } else {
                Log.d("Push状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(final int code, final int status) {
            if (code == 0 && status == 0) {
                Log.d("通知状态正常", "code=" + code + ",status=" + status);
            } else {
                Log.d("通知状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onError(int errorCode, String message, String packageName, String miniProgramPkg) {
        }
        @Override
        public void onSetPushTime(final int code, final String s) {

        }
    };

    /**
     * Kept so the retry handler can dismiss the unreachable-server dialog.
     */
    private ConfirmPopupView mConfirmPopupView;
    /**
     * Assigned in checkToJump; every push callback that saves the ID depends on that assignment
     * having run first.
     */
    private PreferenceManagerNew preferenceManager;
    private Activity activty;
    private Intent intent;
    private final Application application;
    public SplashViewModel(Application application, BaseModel model) {
        super(application, model);
        this.application=application;

    }

    /**
     * Stamped when OPPO registration begins.
     */
    private static volatile long currentRegisterTime;

    /**
     * Runs on the main thread; each handled event starts one step of the splash flow, and other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        KLog.i("splashviewModel  tg_event =====  " + tg_event.event);

        switch (tg_event.event) {
            case EUser_To_TdConfig:
                configTd();
                break;
            case EUser_To_Check_Encryption:
                check();

                break;
            case EUser_Td_Connection_State_Changed:
            {
                checkToJump();
            }
            break;
            // All three input states mean the user is not logged in, so the flag is set before
            // checkToJump chooses the destination.
            case EUser_Td_Input_Phone:
            case EUser_Td_Input_Code:
            case EUser_Td_Register:
                isToJumpToLogin = true;
                checkToJump();
                break;

        }
    }
    /**
     * Fetches the version record and shows the update dialog when the server's versionCode is
     * higher than the installed one; every other outcome, including a network error, goes straight
     * to goOk and finishes the splash.
     */
    private void getUpdate(){

        HttpUtil.getAppVersion("appversion", new AbsCallback<AppVersionResult>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<AppVersionResult> response) {
                AppVersionResult result = response.body();
                // The brand identifier chooses the brand override below and is also passed to the
                // dialog.
                String model=BrandUtils.getBrandIdentifier();
                // Only a "success" with data can offer an update; otherwise the app goes on.
                if (result != null && TextUtils.equals("success", result.msg) && result.data != null) {
                    downLoadAddress=result.data.downLoadAddress;
                    forceUpdate=Boolean.TRUE.equals(result.data.forceUpdate);
                    versionCode=result.data.versionCode;
                    // A brand-specific block, when present for this device's brand, replaces the
                    // general values; a "xiaomi" device with a xiaomi entry uses that entry's
                    // address, flag and version.
                    if(result.data.deviceConfig!=null){
                        if("xiaomi".equals(model)&&result.data.deviceConfig.xiaomi!=null){
                            downLoadAddress=result.data.deviceConfig.xiaomi.downLoadAddress;
                            forceUpdate=Boolean.TRUE.equals(result.data.deviceConfig.xiaomi.forceUpdate);
                            versionCode=result.data.deviceConfig.xiaomi.versionCode;
                        }else if("oppo".equals(model)&&result.data.deviceConfig.oppo!=null){
                            downLoadAddress=result.data.deviceConfig.oppo.downLoadAddress;
                            forceUpdate=Boolean.TRUE.equals(result.data.deviceConfig.oppo.forceUpdate);
                            versionCode=result.data.deviceConfig.oppo.versionCode;
                        }else if("vivo".equals(model)&&result.data.deviceConfig.vivo!=null){
                            downLoadAddress=result.data.deviceConfig.vivo.downLoadAddress;
                            forceUpdate=Boolean.TRUE.equals(result.data.deviceConfig.vivo.forceUpdate);
                            versionCode=result.data.deviceConfig.vivo.versionCode;
                        }else if("huawei".equals(model)&&result.data.deviceConfig.huawei!=null){
                            downLoadAddress=result.data.deviceConfig.huawei.downLoadAddress;
                            forceUpdate=Boolean.TRUE.equals(result.data.deviceConfig.huawei.forceUpdate);
                            versionCode=result.data.deviceConfig.huawei.versionCode;
                        }
                    }
                    // Example: installed 12 and server "13" shows the dialog, while installed 13
                    // and server "13" moves on. Confirming the dialog leaves the splash open; only
                    // cancelling moves on.
                    if(UpdateUtil.getVersionCode(getApplication())<Integer.parseInt(versionCode)){
                        UpdateDialogUtil.showUpdateDialog(activty,versionCode, downLoadAddress, forceUpdate,model, UIUtils.getPackageName(), new UpdateDialogUtil.UpdateDialogListener() {
                            @Override
                            public void onUpdateConfirmed() {

                            }
                            @Override
                            public void onUpdateCancelled() {
                                goOk();
                                finish();
                            }
                        });
                    }else{
                        goOk();
                        finish();
                    }
                } else {
                    // No version to offer: go on.
                    goOk();
                    finish();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<AppVersionResult> response) {
                // The check failed: go on without it.
                goOk();
                finish();
            }

            @Override
            public AppVersionResult convertResponse(okhttp3.Response response) throws Throwable {
                //这里可以上需要解析数据
                return new Gson().fromJson(response.body().string(), AppVersionResult.class);
            }
        });
    }
    /**
     * Called at the end of every push registration path, whether registration succeeded or failed.
     */
    private void goStart(){
        //检查更新
        getUpdate();
    }
    /**
     * Opens the login screen if an input state was seen; otherwise opens the main screen and
     * passes along the splash activity's action, extras and data.
     */
    private void goOk(){
        if(isToJumpToLogin) {
            //登录
            startActivity(LoginActivity.class);

        }else{
            if(activty.getIntent()!=null){
                MainActivity.start(activty,activty.getIntent().getAction(),activty.getIntent().getExtras(),activty.getIntent().getData());
            }else{
                MainActivity.start(activty);
            }

        }
    }



    /**
     * Requests the push token on a new thread because getToken blocks; goStart then runs on that
     * worker thread, whether or not a token came back.
     */
    private void getHuaWeiToken() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    HmsInstanceId instance = HmsInstanceId.getInstance(activty);
                    //通过应用ID和标识为“HCM“获取token
                    String pushToken = instance.getToken(HUAWEI_APPID, "HCM");
                    // An empty token is not saved.
                    if (!TextUtils.isEmpty(pushToken)) {
                        //保存
                        preferenceManager.saveString("registerID", pushToken);
                    }
                    goStart();
                } catch (ApiException e) {
                    //注册失败
                    goStart();
                }
            }
        };
        thread.start();
    }

    //check荣耀推送
    private static boolean isVivoPushInitialized;
    public void initHonorPush() {
        if(isVivoPushInitialized) {
            goStart();
            return;
        }
        isVivoPushInitialized = true;
        // Initialises the Honor client, then saves the token it returns; on failure the flow
        // continues without a token.
        HonorPushClient.getInstance().init(application.getApplicationContext(), false);
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String pushToken) {
                preferenceManager.saveString("registerID", pushToken);
                goStart();
            }

            @Override
            public void onFailure(int errorCode, String errorString) {
                goStart();
            }
        });
    }
    public void initVivoPush() {
        if(isVivoPushInitialized) {
            goStart();
            return;
        }
        isVivoPushInitialized = true;
        try {
            // Accepts the privacy statement up front; if initialisation throws, registration is
            // skipped and the update check runs at once.
            PushConfig vivoPushConfig = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            PushClient.getInstance(application.getApplicationContext()).initialize(vivoPushConfig);
        } catch (VivoPushException e) {
            goStart();
            e.printStackTrace();
            return;
        }
        PushClient.getInstance(application.getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
        // Asks for the registration ID 200 ms after turning push on; success saves it, and failure
        // continues without it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PushClient.getInstance(application.getApplicationContext()).getRegId(new IPushQueryActionListener() {
                    @Override
                    public void onSuccess(String regID) {
                        preferenceManager.saveString("registerID", regID);
                        goStart();
                    }

                    @Override
                    public void onFail(Integer errorCode) {
                        goStart();
                    }
                });
            }
        }, 200);
    }


    /**
     * Waits until privacy is accepted and the connection has left the connecting state, then picks
     * the push registration for this device's brand; only one branch runs.
     */
    public void checkToJump(){
        if(isJump)return;
        if(!isPricayOk)return;
        if (TelegramManager.getTelegramManager().getTgData().getUserConnectionState() != TelegramManager.GoUserConnectionState.GoUserConnectionState_Connecting) {
            isJump = true;
            // Must be set here, before any push callback tries to save the ID.
            preferenceManager = PreferenceManagerNew.getInstance(activty);
            String registerID = preferenceManager.getString("registerID", "");
            if(BrandUtils.isHonor()){
                initHonorPush();
                return;
            }
            if(BrandUtils.isVivo()){
                initVivoPush();
                return;
            }
            if(BrandUtils.isOppo()){
                // OPPO and Huawei register only when no ID is stored yet; a stored ID skips
                // straight to the update check.
                if(TextUtils.isEmpty(registerID)){
                    currentRegisterTime = System.currentTimeMillis();
                    //初始化推送，参数：Context上下文，appKey,appSecret回调接口
                    HeytapPushManager.init(activty, false);
                    HeytapPushManager.register(activty, OPPO_APP_KEY, OPPO_APP_SECRET, OppoMyCallBackResultService);

                }else{
                    goStart();
                }
                return;
            }
            if(BrandUtils.isHuawei()){
                if(TextUtils.isEmpty(registerID)){
                    getHuaWeiToken();
                }else{
                    goStart();
                }
                return;
            }
            // Xiaomi registration starts without waiting for a result, and any brand not matched
            // above also goes straight to the update check.
            if(BrandUtils.isXiaomi()){
                if(TextUtils.isEmpty(registerID)) {
                    MiPushClient.registerPush(activty, MI_APP_ID, MI_APP_KEY);
                }
            }
            goStart();

        } else {
            System.out.println("暂无连接测试");


        }

    }

    /**
     * Picks a server host that resolves by DNS and passes its index to TDLib setup.
     */
    public void configTd() {
        Log.d("startsplash","configTd");

        startRetryIndex = TelegramManager.getTelegramManager().startIndex;
        // Clamps a stored index past the end to the last host and saves it; with three hosts, a
        // stored 5 becomes 2.
        if (startRetryIndex >= BuildConfig.ServerHosts.length) {
            startRetryIndex = BuildConfig.ServerHosts.length - 1;
            TelegramManager.getTelegramManager().startIndex = startRetryIndex;
            SPUtils.getInstance().put("startIndex5", startRetryIndex);
        }

        Observable.create(new ObservableOnSubscribe<Pair<Boolean, Integer>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Boolean, Integer>> emitter) throws Exception {

                if (BuildConfig.ServerHosts != null && BuildConfig.ServerHosts.length > 0) {
                    boolean isAnalyse = false;
                    int tempStartRetryIndex = -1;
                    // Resolves hosts from the start index upward and stops at the first one that
                    // resolves; hosts before the start index are not tried in this pass.
                    for (int i = startRetryIndex; i < BuildConfig.ServerHosts.length; i++) {
                        String s = BuildConfig.ServerHosts[i];
                        boolean isConnect = isAnalyseDomain(s);
                        if (tempStartRetryIndex < 0 && isConnect) {//第一个可用的域名
                            tempStartRetryIndex = i;
                        }
                        isAnalyse = isAnalyse || isConnect;
                        if (isConnect) {
                            break;
                        }
                    }
                    // If no host resolved, the start index is kept, but the false flag leads to
                    // the retry dialog instead of setup.
                    if (tempStartRetryIndex < 0) {
                        tempStartRetryIndex = startRetryIndex;
                    }
                    emitter.onNext(new Pair<>(isAnalyse, tempStartRetryIndex));
                } else {
                    // An empty host list counts as reachable and uses index 0.
                    emitter.onNext(new Pair<>(true, 0));
                }


            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<Boolean, Integer>>() {
            @Override
            public void accept(Pair<Boolean, Integer> booleanIntegerPair) throws Exception {

                if (booleanIntegerPair.first) {
                    toConfigTd(booleanIntegerPair.second);
                } else {
                    if (isPopuWaring) return;
                    isPopuWaring = true;
                    mConfirmPopupView = new XPopup.Builder(activty).autoDismiss(false).asConfirm("提示", "暂时无法连接到服务器，请稍后重试", "关闭", "重试", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            isPopuWaring = false;
                            if (mConfirmPopupView != null) {
                                mConfirmPopupView.dismiss();
                            }
                            // A retry moves to the next host and wraps past the last one: with
                            // three hosts, 2 becomes 3 and then 0.
                            startRetryIndex++;
                            if (startRetryIndex > MAX_RETRY_INDEX) {
                                startRetryIndex = 0;
                            }
                            TelegramManager.getTelegramManager().startIndex = startRetryIndex;
                            configTd();

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Closing the dialog ends the splash.
                            finish();
                        }
                    }, false);
                    mConfirmPopupView.show();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

                // If the resolution pass fails with an error, setup still goes ahead from host 0.
                toConfigTd(0);

            }
        });

    }

    /**
     * Reuses the signed-in user's data directory, or creates a new one, and passes it with the
     * host index to TDLib; the results are not handled here.
     */
    private void toConfigTd(int startRetryIndex) {

       String data_directory;
        AuthUserInfo authUserInfo = AuthUserManager.getAuthUserManager().currentAuthUser();

        if (authUserInfo != null) {
            Constants.Loge("AuthUserManager", new Gson().toJson(authUserInfo));
            data_directory = authUserInfo.data_directory;
        } else {
            data_directory = AuthUserManager.create_data_directory();
        }
        TelegramManager.getTelegramManager().setTdlibParameters(activty, data_directory, startRetryIndex, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {

            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

            }
        });
    }


    /**
     * A host counts as reachable when its name resolves; the resolved address itself is not used.
     */
    private boolean isAnalyseDomain(String host) {
        try {
            InetAddress addressPort = InetAddress.getByName(host); //传入完整的域名地址
            String address = addressPort.getHostAddress();
            return true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Sends the database encryption key check; the reply is only logged.
     */
    private void check() {
        TelegramManager.getTelegramManager().checkDatabaseEncryptionKey(activty, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {

            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                KLog.i("response ===  " + response);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setIntent(Intent intent){
        this.intent=intent;
    }
    public void setActivty(Activity activty){
        this.activty=activty;
    }
}

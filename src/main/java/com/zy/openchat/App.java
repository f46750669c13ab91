package com.zy.openchat;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.ja.openchat.api.ApiUtils;
import com.ja.openchat.http.HttpUtil;
import com.lqr.emoji.LQREmotionKit;
import com.tencent.smtt.sdk.QbSdk;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.util.WebSocketManager;
import com.zy.openchat.util.glide.GlideApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

/**
 * The Application. It sets up, in order: the shared utilities, the language, the HTTP client, the
 * emoji kit, push and the X5 engine, the WebSocket side channel (created here, connected by
 * initSocket) and the chat client.
 */
public class App extends Application {

    /**
     * The side channel listens on the first server host, on the HTTP port.
     */
    private static final String SOCKET_URL = "ws://" + ApiUtils.IP + "/ws";

    private static App instance;

    public final AppLifecycle appLifecycle = new AppLifecycle();

    public static App getInstanse() {
        return instance;
    }

    public static boolean isAppDebugMode(App app) {
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(appLifecycle);
        Utils.init(this);
        MultiLanguageUtil.init(this);
        HttpUtil.init(this, ApiUtils.URL);
        LQREmotionKit.init(this, (context, path, imageView) -> GlideApp.with(context).load(path).into(imageView));
        JPushInterface.init(this);
        QbSdk.initX5Environment(this, null);
        WebSocketManager.getInstance(this, SOCKET_URL);
        // The splash screen rotates the server index and stores it; a restart goes on from there.
        TelegramManager.getTelegramManager().startIndex = SPUtils.getInstance().getInt(TelegramManager.SPU_START_INDEX, 0);
        EventBus.getDefault().register(this);
    }

    /**
     * The chat client closed after a logout, here or ended by the server: the login view, on a new
     * client (SplashActivity makes it). A restart of the client (TelegramManager.closeTd) is left to
     * TelegramManager, which registers itself for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event) {
        if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Closed && !EventBus.getDefault().isRegistered(TelegramManager.getTelegramManager())) {
            TelegramManager.getTelegramManager().cleanCurrentData();
            toLoginView();
        }
    }

    public void initSocket() {
        WebSocketManager.getInstance(this, SOCKET_URL).start();
    }

    public void startKeepLiveService() {
        startService(new Intent(this, KeepLiveService.class));
    }

    /**
     * Closes every screen and starts over from the launcher screen, which opens the login screen
     * once the account is logged out (as after the chat client closes).
     */
    public void toLoginView() {
        ActivityUtils.finishAllActivities();
        ActivityUtils.startLauncherActivity(getPackageName());
    }

    /**
     * Keeps the process, and with it the WebSocket side channel, alive while the app is in the
     * background.
     */
    public static class KeepLiveService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            App.getInstanse().initSocket();
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * Tracks the activities that exist, in creation order, and how many are started.
     */
    public static class AppLifecycle implements ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();
        private volatile int startedCount;

        public Activity getTopActivity() {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            return null;
        }

        public boolean isForeground() {
            return startedCount > 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The resumed screen is the top one, even when it was created earlier.
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}

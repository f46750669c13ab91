/*
 * Runs one-to-one audio and video calls through a single app-wide instance that ties the server
 * call signalling in TelegramManager to an Agora RtcEngine and to a floating call window. An
 * outgoing call runs newCall, then newCall_step1_createRtcToken, then
 * newCall_step2_createCallRequest, and finally joins the channel. An incoming call runs
 * newIncomingCall, then acceptNewCall, then the same token step, then newCall_step2_joinRoom. The
 * engine callbacks and a repeating timer then move curCallInfo.callState forward until destroyCall
 * tears everything down. Shared state is curCallInfo, the mute flags, the timer, the wake lock and
 * the sensor listener; most engine callbacks and every timer tick post their work to mainHandler,
 * so that state is changed on the main thread.
 */
package com.zy.openchat.core.model.call;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.call.C2CCallActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;
import com.yhao.floatwindow.ViewStateListener;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.LocalNotificationHelper;
import com.zy.openchat.util.PreferenceManagerNew;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import static com.zy.openchat.core.manager.TelegramManager.EUser_TgEvent.EUser_Call_Local_Voice_Mute_Changed;
import static com.zy.openchat.core.manager.TelegramManager.EUser_TgEvent.EUser_Call_State_Changed;
import static com.zy.openchat.core.manager.TelegramManager.EUser_TgEvent.EUser_Headset_State_Changed;
import static com.zy.openchat.core.manager.TelegramManager.EUser_TgEvent.EUser_Refresh_Call_Time;

public class CallManager {
    private static final String TAG = "CallManager";

    /**
     * The outgoing path is Init, then Outgoing_Prepare, then Outgoing_Calling, then In_Calling,
     * then Call_End; the answering side passes through Incoming_Prepare on its way to In_Calling.
     * Of the twelve values, isInCalling treats six as terminal: None, Outgoing_Prepare_error,
     * Canceled, Canceled_2_Timeout, C2C_Canceled and Call_End. The floating window's text is
     * chosen by the same grouping, so a new value must be placed on one side or the other in both
     * places.
     */
    public enum CallingState {
        CallingState_Init, //LocalCallInfo刚new出来，没有任何处理
        /**
         * currentCallState returns this when no call info exists at all.
         */
        CallingState_None,
        CallingState_Outgoing_Prepare, //发起呼叫后、加入频道前
        CallingState_Outgoing_Prepare_error, //发起方准备阶段失败
        CallingState_Outgoing_Calling, //发起方加入频道成功，等待对方接听
        /**
         * doRefreshTask ends a call left in this state once more than 30 seconds have passed since
         * callTime.
         */
        CallingState_Incoming_Waiting,
        CallingState_Incoming_Prepare, //接听方点击接听后、对方加入前
        CallingState_Canceled, //已取消
        CallingState_Canceled_2_Timeout, //超时
        CallingState_C2C_Canceled, //对方取消或挂断
        CallingState_In_Calling, //对方加入频道后进入通话中
        CallingState_Call_End, //通话结束
    }


    /**
     * volatile is needed by the double-checked locking in getCallManager, so that another thread
     * never sees a reference to a partly built instance.
     */
    private static volatile CallManager g_callManager;

    /**
     * This stays null when RtcEngine.create throws inside load. canNewCall reports that case, and
     * the entry points newCall and newIncomingCall refuse to start a call while it is null.
     */
    private RtcEngine agoraKit;
    /**
     * This holds the one current or most recent call. destroyCall does not clear it, so after a
     * call ends currentCallState keeps reporting the terminal state until newCall or
     * newIncomingCall replaces the object.
     */
    private LocalCallInfo curCallInfo;
    /**
     * At most one timer exists at a time, because startRefreshTimer does nothing while this field
     * is set. Any code that needs a fresh period calls stopRefreshTimer first.
     */
    private Timer timerRefreshTask;
    /**
     * This is the wanted microphone state. muteLocalAudio flips it and applies it at once only
     * during In_Calling; otherwise onUserJoined applies it when the peer arrives. Each new call
     * resets it to false.
     */
    private boolean isLocalVoiceMute;
    //用户是否手动设置过静音状态
    private boolean isUserControlLocalVoiceMute;
    /**
     * This records the last value given to muteLocalVideo. It is reset to false for each new call
     * but is not pushed to the engine at that point.
     */
    private boolean isLocalVideoMute;
    private PreferenceManagerNew preferenceManager;
    /**
     * acceptNewCall needs this Activity to check and request runtime permissions, and it returns
     * early while the field is null.
     */
    private Activity currentActivity;
    /**
     * initSensor creates this lock once the call connects. The proximity listener acquires and
     * releases it, and releaseSensor frees it when the call is torn down.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * The first call builds the instance, which runs load. That creates the engine and registers
     * the headset receiver exactly once for the life of the process.
     */
    public static CallManager getCallManager() {
        if (g_callManager == null) {
            synchronized (CallManager.class) {
                if (g_callManager == null) {
                    g_callManager = new CallManager();
                }
            }
        }
        return g_callManager;
    }

    /**
     * Field initializers run in source order before this body. mRtcEventHandler and mainHandler
     * therefore both exist before load hands the handler to RtcEngine.create.
     */
    private CallManager() {
        load();
    }

    /**
     * The engine invokes these callbacks itself. Every callback that touches curCallInfo wraps its
     * work in mainHandler.post, so state changes and UI updates run on the main thread, in the
     * order they arrive.
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
            @Override
            public void onError(final int errorCode) {
                super.onError(errorCode);
                Constants.Loge(TAG, "AgoraRtc->onError:" + errorCode);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //发起方
                        if (curCallInfo.callState == CallingState.CallingState_Outgoing_Prepare) {
                            //加入频道失败 2-Invalid App ID; 3-Invalid Channel Name; 5-Refused by Server
                            if (errorCode == 2 ||errorCode == 3 || errorCode == 5) {
                                // A caller that fails to join moves to Outgoing_Prepare_error,
                                // which is terminal, and destroyCall then leaves the channel and
                                // writes the call record.
                                curCallInfo.callState = CallingState.CallingState_Outgoing_Prepare_error;
                                showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.failed_video_call) : App.getInstanse().getString(R.string.failed_voice_call));

                                EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                                resetCallInfoToSmallTopView();
                                destroyCall();
                            }
                            // The caller branch ends here, whether the error code matched or not.
                            return ;
                        }
                        //接听方
                        if (curCallInfo.callState == CallingState.CallingState_Incoming_Prepare) {
                            //加入频道失败 2-Invalid App ID; 3-Invalid Channel Name; 5-Refused by Server
                            if (errorCode == 2 ||errorCode == 3 || errorCode == 5) {
                                // An answering side that fails to join is marked Canceled rather
                                // than given an error state; the floating window then shows the
                                // cancelled text.
                                curCallInfo.callState = CallingState.CallingState_Canceled;
                                showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.failed_answer_video) : App.getInstanse().getString(R.string.failed_answer_voice));

                                EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                                resetCallInfoToSmallTopView();
                                destroyCall();
                            }
                        }
                    }
                });
            }

            /**
             * Occurs when a user leaves a channel.
             * 离开频道回调
             *
             * @param stats With this parameter, you can get the statistics
             * of the call, such as the total volume and total time (ms).
             * stats 返回频话统计数据总和
             */
            @Override
            public void onLeaveChannel(RtcStats stats) {
                super.onLeaveChannel(stats);
                Constants.Logd(TAG, String.format("AgoraRtc->onLeaveChannel:%s", stats.toString()));
            }

            /**
             * 重新加入频道成功回调
             * @param channel
             * @param uid
             * @param elapsed
             */
            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onRejoinChannelSuccess(channel, uid, elapsed);
                Constants.Logd(TAG, String.format("AgoraRtc->onRejoinChannelSuccess:%s,%d,%d", channel, uid, elapsed));
            }

            /**
             * 加入频道成功回调
             * @param channel
             * @param uid
             * @param elapsed
             */
            @Override
            public void onJoinChannelSuccess(final String channel, int uid, int elapsed) {
                // Join results apply only to the current call. A success for a different or empty
                // channel name, such as a late reply for an earlier call, is ignored, and meeting
                // calls are skipped entirely.
                super.onJoinChannelSuccess(channel, uid, elapsed);
                Constants.Logd(TAG, String.format("AgoraRtc->onJoinChannelSuccess:%s,%d,%d", channel, uid, elapsed));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringUtils.isEmpty(channel) && channel.equals(curCallInfo.channelName)) {
                            if (!curCallInfo.isMeetingAV) {
                                //发起方
                                if (curCallInfo.callState == CallingState.CallingState_Outgoing_Prepare) {
                                    // Only the caller moves on here; it now waits in
                                    // Outgoing_Calling for the peer to join.
                                    curCallInfo.callState = CallingState.CallingState_Outgoing_Calling;
                                    // callTime is reset to the moment of joining, so the 30-second
                                    // no-answer timeout in doRefreshTask counts from the join. For
                                    // example, a join at 1000 s times out at the first tick after
                                    // 1030 s.
                                    curCallInfo.callTime = new Date().getTime() / 1000; //get秒
                                    // The timer is restarted rather than left running, so the 500
                                    // ms period begins cleanly for the ringing phase.
                                    stopRefreshTimer();
                                    startRefreshTimer(500);

                                    EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                                    resetCallInfoToSmallTopView();

                                    // Effect id 1 is the handle that onUserJoined later passes to
                                    // stopEffect, so the two must stay equal for the ringback tone
                                    // to stop when the peer answers.
                                    int _id=1;
                                    int res = agoraKit.getAudioEffectManager().playEffect(_id, "/assets/ringtone.mp3",0,1.0,0.0,100.0, false,0);
                                    Constants.Loge(TAG, "playEffect:" + res);
                                    return ;
                                }
                                //接听方
                                else if (curCallInfo.callState == CallingState.CallingState_Incoming_Prepare) {
                                    // The answering side stays in Incoming_Prepare after joining.
                                    // Recording this join time starts the 3-second limit in
                                    // doRefreshTask for the peer's join to arrive.
                                    curCallInfo.incoming_join_time = new Date().getTime() / 1000; //get秒
                                    stopRefreshTimer();
                                    startRefreshTimer(500);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onUserJoined(final int uid, int elapsed) {
                super.onUserJoined(uid, elapsed);
                Constants.Logd(TAG, String.format("AgoraRtc->onUserJoined:%d,%d", uid, elapsed));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!curCallInfo.isMeetingAV) {
                            //接听方切换为开始接听状态
                            if (isIncoming()) {
                                //通知后台进入开始接听状态
                                if (curCallInfo.callState == CallingState.CallingState_Incoming_Prepare) {
                                    TelegramManager.getTelegramManager().startCall(App.getInstanse(), curCallInfo.callId, new TgResultBlock<TgResponse>() {
                                        @Override
                                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                                        }

                                        @Override
                                        public void onTimeout(Map<String, Object> request) {
                                        }
                                    });

                                    // startTime marks the start of the talking time that
                                    // callDisplayTime shows, while callTime keeps the ringing
                                    // start.
                                    curCallInfo.callState = CallingState.CallingState_In_Calling;
                                    curCallInfo.startTime = new Date().getTime() / 1000; //get秒
                                    // Restarting at 500 ms keeps the timer running, so
                                    // doRefreshTask now sends a call-time refresh every half
                                    // second.
                                    stopRefreshTimer();
                                    startRefreshTimer(500);

                                    EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                                    resetCallInfoToSmallTopView();

                                    // This stops the ringback tone that onJoinChannelSuccess
                                    // started under id 1, and ends the incoming-call notification.
                                    agoraKit.getAudioEffectManager().stopEffect(1);
                                    LocalNotificationHelper.stopIncoming();
                                    // The proximity sensor is only wanted while talking, so it is
                                    // set up at connection and released in destroyCall.
                                    initSensor();

                                    if (isVideo()) {
                                        // resetAgoraConfig joined with the camera muted, so video
                                        // starts being published only now that the peer is
                                        // present.
                                        agoraKit.muteLocalVideoStream(false);
                                    } else {
                                        // If the user toggled mute while the call was ringing,
                                        // that choice is applied now. For example, tapping mute
                                        // before the answer leaves isLocalVoiceMute true, and the
                                        // microphone stays muted when the call connects.
                                        if (isUserControlLocalVoiceMute) {
                                            agoraKit.muteLocalAudioStream(isLocalVoiceMute);
                                        } else {
                                            //初次打开
                                            isLocalVoiceMute = false;
                                            agoraKit.muteLocalAudioStream(isLocalVoiceMute);
                                        }

                                        // This event lets the UI redraw the mute button with the
                                        // value that was actually applied.
                                        EventBus.getDefault().post(TgEvent.event(EUser_Call_Local_Voice_Mute_Changed, null));
                                    }
                                }
                            }
                            //发起方切换为接听状态
                            else {
                                // This is the caller's branch. It mirrors the answering branch but
                                // keeps the timer that was started at join time instead of
                                // restarting it.
                                TelegramManager.getTelegramManager().startCall(App.getInstanse(), curCallInfo.callId, new TgResultBlock<TgResponse>() {
                                    @Override
                                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                                    }

                                    @Override
                                    public void onTimeout(Map<String, Object> request) {
                                    }
                                });

                                //其他人接通
                                curCallInfo.callState = CallingState.CallingState_In_Calling;
                                // Talking time starts now; callTime still holds the ringing start.
                                curCallInfo.startTime = new Date().getTime() / 1000; //get秒

                                EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                                resetCallInfoToSmallTopView();

                                agoraKit.getAudioEffectManager().stopEffect(1);
                                LocalNotificationHelper.stopIncoming();
                                initSensor();

                                if (isVideo()) {
                                    agoraKit.muteLocalVideoStream(false);
                                } else {
                                    if (isUserControlLocalVoiceMute) {
                                        // As on the answering side, a mute choice made by the user
                                        // before the answer is kept.
                                        agoraKit.muteLocalAudioStream(isLocalVoiceMute);
                                    } else {
                                        //初次打开
                                        isLocalVoiceMute = false;
                                        agoraKit.muteLocalAudioStream(isLocalVoiceMute);
                                    }

                                    EventBus.getDefault().post(TgEvent.event(EUser_Call_Local_Voice_Mute_Changed, null));
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onUserOffline(final int uid, int reason) {
                super.onUserOffline(uid, reason);
                Constants.Logd(TAG, String.format("AgoraRtc->onUserOffline:%d,%d", uid, reason));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (curCallInfo.callState == CallingState.CallingState_In_Calling && !curCallInfo.isMeetingAV) {
                            //其他人挂断
                            curCallInfo.callState = CallingState.CallingState_C2C_Canceled;
                            showTips(App.getInstanse().getString(R.string.other_hung_up));

                            EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                            resetCallInfoToSmallTopView();

                            destroyCall();
                        }
                    }
                });
            }

            /**
             * 音频路由变化监听
             * @param routing 当前音频路由
             */
            @Override
            public void onAudioRouteChanged(int routing) {
                // Route changes post the headset event straight from the engine callback without
                // going through mainHandler. Subscribers then re-read hasHeadset or
                // isEnableSpeaker.
                super.onAudioRouteChanged(routing);
                Constants.Logd(TAG, String.format("AgoraRtc->onAudioRouteChanged:%d", routing));
                EventBus.getDefault().post(TgEvent.event(EUser_Headset_State_Changed, null));
            }

            /**
             * 远端第一帧视频解码回调
             *
             * @param uid     uid of remote stream
             * @param width   width of the received video frame
             * @param height  height of the received video frame
             * @param elapsed time elapsed (ms)
             */
            @Override
            public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
                super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }

            /**
             * 本地第一帧视频渲染回调
             *
             * @param width   Width (pixels) of the video frame
             * @param height  Height (pixels) of the video  frame
             * @param elapsed Time elapsed (ms) from the local user calling {@link RtcEngine#joinChannel(String, String, String, int) joinChannel} until  the SDK triggers this callback
             */
            @Override
            public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
                super.onFirstLocalVideoFrame(width, height, elapsed);
            }

            /**
             * 音频的状态发生更改时回调 。
             * @param channel 此参数不用。
             * @param oldState 音频原发流状态
             * @param newState 音频新发流状态
             * @param elapseSinceLastState 此参数不用。
             */
            @Override
            public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
                super.onAudioPublishStateChanged(channel, oldState, newState, elapseSinceLastState);
            }
        };

    /**
     * This handler is bound to the main Looper. Engine callbacks and timer ticks run their work
     * through it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The app id comes from stored preferences, read once when the singleton is built. If engine
     * creation throws, the exception is logged and agoraKit stays null.
     */
    private void load() {
        try {
            preferenceManager = PreferenceManagerNew.getInstance(App.getInstanse());
            String appId = preferenceManager.getString("agoraAppId", "");
            agoraKit = RtcEngine.create(App.getInstanse(), appId, mRtcEventHandler);
        } catch (Exception e) {
            Constants.Loge(TAG, e.getLocalizedMessage());
        }

        //注册耳机插拔广播
        IntentFilter intentFilter = new IntentFilter();
        // Wired headset plug events post the same event as onAudioRouteChanged, so the UI has one
        // signal to act on whichever way the audio device changed.
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // The receiver is registered on the application context, so it lives as long as the
        // singleton.
        App.getInstanse().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(TgEvent.event(EUser_Headset_State_Changed, null));
            }
        }, intentFilter);
    }

    /**
     * Reset Agora Config.
     * 重置agora配置
     */
    private void resetAgoraConfig() {
        agoraKit.setChannelProfile(0); // 通信模式
        if (isVideo()) {
            agoraKit.enableVideo();
            agoraKit.muteLocalVideoStream(true); // 默认关闭摄像头
        } else {
            agoraKit.disableVideo();
            agoraKit.enableAudio();
            agoraKit.muteLocalAudioStream(true); // 默认关闭麦克风
        }
    }

    /**
     * Called right after joinChannel. Video calls use the loudspeaker unless a headset is
     * connected, and voice calls always start on the earpiece; enableSpeaker can change this
     * later.
     */
    private void resetSpeakerMode() {
        if (isVideo()) {
            if (hasHeadset()) {
                agoraKit.setEnableSpeakerphone(false);
            } else {
                agoraKit.setEnableSpeakerphone(true);
            }
        } else {
            agoraKit.setEnableSpeakerphone(false);
        }
    }

    /**
     * 判断耳机是否插入
     * @return true:耳机已插入 false：耳机未插入
     */
    public boolean hasHeadset() {
        AudioManager audioManager = (AudioManager) App.getInstanse().getSystemService(Context.AUDIO_SERVICE);
        //判断有线或蓝牙耳机是否接入
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                //耳机判断，不同手机结果略有差异
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    return true;
                }
            }
            return false;
        } else {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn()
                    || audioManager.isBluetoothA2dpOn();
        }
    }

    /**
     * @param enable true:切换扬声器  false:切换听筒
     */
    public void enableSpeaker(boolean enable) {
        agoraKit.setEnableSpeakerphone(enable);
    }

    /**
     * 是否使用扬声器
     * @return true：扬声器  false：听筒
     */
    public boolean isEnableSpeaker() {
        return agoraKit.isSpeakerphoneEnabled();
    }

    /**
     * 静音/取消静音
     */
    public void muteLocalAudio() {
        // Setting this tells onUserJoined to keep the user's choice instead of forcing the
        // microphone open when the call connects.
        isUserControlLocalVoiceMute = true;
        isLocalVoiceMute = !isLocalVoiceMute;
        //通话中才立即生效
        if (currentCallState() == CallingState.CallingState_In_Calling) {
            agoraKit.muteLocalAudioStream(isLocalVoiceMute);
        }
        EventBus.getDefault().post(TgEvent.event(EUser_Call_Local_Voice_Mute_Changed, null));
    }

    public boolean isMuteLocalAudio() {
        return isLocalVoiceMute;
    }

    /**
     *
     * @param hasMute true：关闭本地视频  false：开启本地视频
     */
    public void muteLocalVideo(boolean hasMute) {
        isLocalVideoMute = hasMute;
        agoraKit.muteLocalVideoStream(hasMute);
    }

    public boolean isMuteLocalVideo() {
        return isLocalVideoMute;
    }

    /**
     * 切换前置/后置摄像头
     */
    public void toggleCamera() {
        agoraKit.switchCamera();
    }


    /**
     * The local preview is bound with uid 0 and the hidden render mode; the view is both passed to
     * the constructor and assigned to the field.
     */
    public void showLocalVideoToView(View view) {
        VideoCanvas localVideoCanvas = new VideoCanvas(view);
        localVideoCanvas.uid = 0;
        localVideoCanvas.renderMode = VideoCanvas.RENDER_MODE_HIDDEN;
        localVideoCanvas.view = view;
        agoraKit.setupLocalVideo(localVideoCanvas);
    }

    /**
     * Each side joins the channel with its own user id cast to int, so the peer's stream is found
     * under c2cUserId cast the same way. If there is no single peer, the canvas is bound to uid 0.
     */
    public void showRemoteVideoToView(View view) {
        VideoCanvas remoteVideoCanvas = new VideoCanvas(view);
        remoteVideoCanvas.uid = (int) c2cUserId();
        remoteVideoCanvas.renderMode = VideoCanvas.RENDER_MODE_HIDDEN;
        remoteVideoCanvas.view = view;
        agoraKit.setupRemoteVideo(remoteVideoCanvas);
    }

    /**
     * 通话时间
     * @return
     */
    public String callDisplayTime() {
        String timeStr = "00:00";
        if (curCallInfo != null) {
            timeStr = curCallInfo.displayCallTime();
        }
        return timeStr;
    }

    /**
     * Runs on the main thread at each timer tick. The three timeout checks run in sequence, but a
     * check that fires sets Canceled_2_Timeout first, so the later checks no longer match the same
     * call.
     */
    private void doRefreshTask() {
        //通话中，刷新通话时间
        if (curCallInfo.callState == CallingState.CallingState_In_Calling) {
            EventBus.getDefault().post(TgEvent.event(EUser_Refresh_Call_Time, null));
            resetCallInfoToSmallTopView();
        } else {
            //发起方，30s内未响应，放弃呼叫
            if (curCallInfo.callState == CallingState.CallingState_Outgoing_Calling && curCallInfo.callTime > 0 &&
                    new Date().getTime() / 1000 - curCallInfo.callTime > 30) {
                curCallInfo.callState = CallingState.CallingState_Canceled_2_Timeout;
                showTips(App.getInstanse().getString(R.string.phone_stats_unresponse));

                EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                resetCallInfoToSmallTopView();

                destroyCall();
            }
            //接听方，30s内未接听，超时
            if (curCallInfo.callState == CallingState.CallingState_Incoming_Waiting) {
                // callTime here is the value carried in from the remote invitation, and the same
                // more-than-30-seconds rule applies.
                if (curCallInfo.callTime > 0 &&
                        new Date().getTime() / 1000 - curCallInfo.callTime > 30) {
                    curCallInfo.callState = CallingState.CallingState_Canceled_2_Timeout;
                    showTips(App.getInstanse().getString(R.string.answer_timeout));

                    EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                    resetCallInfoToSmallTopView();

                    destroyCall();
                }
            }
            //接听方，加入频道后对方仍未加入，超时
            if (curCallInfo.incoming_join_time > 0 && curCallInfo.callState == CallingState.CallingState_Incoming_Prepare) {
                if (new Date().getTime() / 1000 - curCallInfo.incoming_join_time > 3) {
                    curCallInfo.callState = CallingState.CallingState_Canceled_2_Timeout;
                    showTips(App.getInstanse().getString(R.string.answer_timeout));

                    EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                    resetCallInfoToSmallTopView();

                    destroyCall();
                }
            }
        }
    }

    /**
     * delay is used both as the first wait and as the period. The Timer thread does no call work
     * itself; it only posts doRefreshTask to mainHandler.
     */
    private void startRefreshTimer(long delay) {
        if (timerRefreshTask == null) {
            timerRefreshTask = new Timer();
            timerRefreshTask.schedule(new TimerTask() {
                @Override
                public void run() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            doRefreshTask();
                        }
                    });
                }
            }, delay, delay);
        }
    }

    /**
     * Cancelling and clearing the field lets the next startRefreshTimer create a new timer with
     * its own period.
     */
    private void stopRefreshTimer() {
        if (timerRefreshTask != null) {
            timerRefreshTask.cancel();
            timerRefreshTask = null;
        }
    }

    /**
     * The request code handed to EasyPermissions, which reports it back to the requesting Activity
     * with the permission result.
     */
    public static final int REQUEST_BASIC = 100;
    /**
     * A video call needs both microphone and camera, and newCall and acceptNewCall check this full
     * set.
     */
    public static final String[] PERMISSIONS_VIDEO_BASIC =  new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    public static final String[] PERMISSIONS_AUDIO_BASIC =  new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Only the camera is checked when the chooser in startC2CNewCall picks video; newCall then
     * checks the full video set again.
     */
    public static final String[] PERMISSIONS_BASIC =  (new String[]{Manifest.permission.CAMERA});

    /**
     * Uses the application context, so a tip can be shown from callbacks even when no Activity is
     * available.
     */
    private void showTips(String msg) {
        Toast.makeText(App.getInstanse(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An invitation is dropped without a trace when it or the engine is missing. An expired
     * invitation, or one that arrives during another call, is not answered; only a local
     * call-record message for it is written into its chat. Otherwise the mute flags are reset, the
     * server is told through callInviteAsk, the call becomes current, the full screen opens for
     * non-meeting calls, and the timer starts to watch the 30-second answer limit.
     */
    public void newIncomingCall(RemoteCallInfo remoteCall) {
        if (remoteCall == null || agoraKit == null) {
            return ;
        }
        if (remoteCall.isTimeOut) {
            TelegramManager.getTelegramManager().sendLocalCustomMessage(App.getInstanse(), remoteCall.getRealChatId(), remoteCall.from,
                    remoteCall.done_jsonForMessage(), new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                        }
                    });
            return ;
        }
        if (!canNewCall()) { return ; }
        //已经在通话就直接拒绝
        if (isInCalling()) {
            TelegramManager.getTelegramManager().sendLocalCustomMessage(App.getInstanse(), remoteCall.getRealChatId(), remoteCall.from,
                    remoteCall.done_jsonForMessage(), new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                        }
                    });
            return ;
        }
        isLocalVoiceMute = false;
        isUserControlLocalVoiceMute = false;
        isLocalVideoMute = false;

        TelegramManager.getTelegramManager().callInviteAsk(App.getInstanse(), remoteCall.callId, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

        // From here on the remote call is the current call, and its callId is what cancelCall and
        // leaveCall compare against.
        curCallInfo = LocalCallInfo.callWithRemote(remoteCall);
        if (!curCallInfo.isMeetingAV) {
            toFullC2CCallView(null, true);
        }

        //启动刷新计时器，用于超时检测
        stopRefreshTimer();
        startRefreshTimer(500);
    }

    /**
     * Only a cancel for the current, still-active call counts; a cancel carrying another callId,
     * or arriving after the call ended, is ignored.
     */
    public void cancelCall(RemoteCallInfo remoteCall) {
        if (curCallInfo == null || remoteCall == null) { return ; }
        if (!isInCalling()) { return ; }
        if (curCallInfo.callId != remoteCall.callId) { return ; }
        //其他人主动取消呼叫
        curCallInfo.callState = CallingState.CallingState_C2C_Canceled;
        showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.other_cancle_video_call) : App.getInstanse().getString(R.string.other_cancle_voice_call));

        EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
        resetCallInfoToSmallTopView();

        destroyCall();
    }

    /**
     * The same ignore rules as cancelCall apply. A hang-up after connection ends as Call_End, and
     * one before connection ends as C2C_Canceled, each with its own tip; meeting calls are not
     * handled here.
     */
    public void leaveCall(RemoteCallInfo remoteCall) {
        if (curCallInfo != null && remoteCall != null && isInCalling() && curCallInfo.callId == remoteCall.callId) {
            if (!curCallInfo.isMeetingAV) {
                if (curCallInfo.callState == CallingState.CallingState_In_Calling) {
                    //通话中对方挂断
                    curCallInfo.callState = CallingState.CallingState_Call_End;
                    showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.other_end_video_call) : App.getInstanse().getString(R.string.other_end_voice_call));
                } else {
                    //其他人主动取消呼叫
                    curCallInfo.callState = CallingState.CallingState_C2C_Canceled;
                    showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.other_cancle_video_call) : App.getInstanse().getString(R.string.other_cancle_voice_call));
                }

                EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                resetCallInfoToSmallTopView();

                destroyCall();
            }
        }
    }

    /**
     * The call screen is expected to register itself here so acceptNewCall can ask for permissions
     * on it.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * When permissions are missing, the request is made and the method returns without changing
     * state, so the user has to accept again after granting them. Once the call is in
     * Incoming_Prepare, further taps do nothing, which prevents a second token request and join.
     */
    public void acceptNewCall() {
        if (curCallInfo == null) { return ; }
        if (currentActivity == null) { return ; }

        //检查音视频权限，没有就先开启权限
        if (curCallInfo.isVideo) {
            if (!EasyPermissions.hasPermissions(currentActivity, PERMISSIONS_VIDEO_BASIC)) {
                EasyPermissions.requestPermissions(currentActivity, String.format(com.blankj.utilcode.util.StringUtils.getString(R.string.permission_basic_tip), com.blankj.utilcode.util.StringUtils.getString(com.wang.avi.R.string.app_name)), REQUEST_BASIC, PERMISSIONS_VIDEO_BASIC);
                return ;
            }
        } else {
            if (!EasyPermissions.hasPermissions(currentActivity, PERMISSIONS_AUDIO_BASIC)) {
                EasyPermissions.requestPermissions(currentActivity, String.format(com.blankj.utilcode.util.StringUtils.getString(R.string.permission_basic_tip), com.blankj.utilcode.util.StringUtils.getString(com.wang.avi.R.string.app_name)), REQUEST_BASIC, PERMISSIONS_AUDIO_BASIC);
                return ;
            }
        }

        if (curCallInfo.callState != CallingState.CallingState_Incoming_Prepare ) {
            curCallInfo.callState = CallingState.CallingState_Incoming_Prepare;

            EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
            resetCallInfoToSmallTopView();

            // The token step routes by state, and because the state is now Incoming_Prepare, the
            // reply leads to joinRoom rather than to creating a call.
            newCall_step1_createRtcToken();
        }
    }

    /**
     * True only if load created the engine.
     */
    public boolean canNewCall() {
        return agoraKit != null;
    }

    /**
     * True for Init, Outgoing_Prepare, Outgoing_Calling, Incoming_Waiting, Incoming_Prepare and
     * In_Calling, and for no other state; false whenever no call info exists.
     */
    public boolean isInCalling() {
        return curCallInfo != null && curCallInfo.callState != CallingState.CallingState_None &&
                curCallInfo.callState != CallingState.CallingState_Outgoing_Prepare_error &&
                curCallInfo.callState != CallingState.CallingState_Canceled &&
                curCallInfo.callState != CallingState.CallingState_Canceled_2_Timeout &&
                curCallInfo.callState != CallingState.CallingState_C2C_Canceled &&
                curCallInfo.callState != CallingState.CallingState_Call_End;
    }

    /**
     * List position 0 is the video choice and position 1 is voice, so position == 0 becomes the
     * isVideo flag in the overload below.
     */
    public static void startC2CNewCall(Activity activity, UserInfo user) {
        new XPopup.Builder(activity).asBottomList(null,new String[]{activity.getString(R.string.video_call_text),activity.getString(R.string.voice_call_text)},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if( position == 0 && !EasyPermissions.hasPermissions(activity, PERMISSIONS_BASIC)){
                            EasyPermissions.requestPermissions(activity, String.format(com.blankj.utilcode.util.StringUtils.getString(R.string.permission_basic_tip), com.blankj.utilcode.util.StringUtils.getString(com.wang.avi.R.string.app_name)), REQUEST_BASIC, PERMISSIONS_BASIC);
                            return;
                        }
                        startC2CNewCall(activity, user, position == 0);
                    }
                }).show();
    }

    /**
     * A random UUID gives each call its own channel name. The single-element to list is what
     * c2cUser and c2cUserId rely on to find the peer. callTime is set here but is overwritten when
     * the channel join succeeds.
     */
    public static void startC2CNewCall(Activity activity, UserInfo user, boolean isVideo) {
        LocalCallInfo call = new LocalCallInfo();
        call.channelName = UUID.randomUUID().toString();
        call.from = UserInfo.getUserInfo().id;
        call.to = new ArrayList<>(Arrays.asList(user.id));
        call.chatId = user.id;
        call.isVideo = isVideo;
        call.isMeetingAV = false;
        call.callState = CallingState.CallingState_Init;
        call.callTime = new Date().getTime() / 1000; //get秒
        getCallManager().newCall(call, activity);
    }

    //发起者
    public void newCall(LocalCallInfo call, Activity fromView) {
        //检查音视频呼叫权限
        boolean videoPermission = false;
        // The call is only allowed when the permission group list returned by DataRetrieval
        // contains the entry "sendPhone".
        List<String> usableMenuDatas = Arrays.asList(DataRetrieval.getPermissionGroup(App.getInstanse()));
        for (String b : usableMenuDatas) {
            if ("sendPhone".equals(b)) {
                videoPermission = true;
                break;
            }
        }
        if (!videoPermission) {
            showTips("您当前没有音视频呼叫权限,请联系客服处理");
            return ;
        }
        //检查音视频权限，没有就先开启权限
        if (call.isVideo) {
            if (!EasyPermissions.hasPermissions(fromView, PERMISSIONS_VIDEO_BASIC)) {
                EasyPermissions.requestPermissions(fromView, String.format(com.blankj.utilcode.util.StringUtils.getString(R.string.permission_basic_tip), com.blankj.utilcode.util.StringUtils.getString(com.wang.avi.R.string.app_name)), REQUEST_BASIC, PERMISSIONS_VIDEO_BASIC);
                return ;
            }
        } else {
            if (!EasyPermissions.hasPermissions(fromView, PERMISSIONS_AUDIO_BASIC)) {
                EasyPermissions.requestPermissions(fromView, String.format(com.blankj.utilcode.util.StringUtils.getString(R.string.permission_basic_tip), com.blankj.utilcode.util.StringUtils.getString(com.wang.avi.R.string.app_name)), REQUEST_BASIC, PERMISSIONS_AUDIO_BASIC);
                return ;
            }
        }

        if (!canNewCall()) { return ; }
        // A second outgoing call during an active one returns without any tip.
        if (isInCalling()) { return ; }
        isLocalVoiceMute = false;
        isUserControlLocalVoiceMute = false;
        isLocalVideoMute = false;
        curCallInfo = call;
        // The state is set before the call screen opens, so the screen's first read already sees
        // Outgoing_Prepare.
        curCallInfo.callState = CallingState.CallingState_Outgoing_Prepare;

        if (!call.isMeetingAV) {
            toFullC2CCallView(fromView, false);
        }

        newCall_step1_createRtcToken();
    }

    /**
     * 第一步 创建token
     */
    private void newCall_step1_createRtcToken() {
        TelegramManager.getTelegramManager().createRtcToken(App.getInstanse(), curCallInfo.channelName, UserInfo.getUserInfo().id,
            new TgResultBlock<String>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, String tokenStr) {
                    //发起方
                    if (curCallInfo.callState == CallingState.CallingState_Outgoing_Prepare) {
                        // An empty or null token counts as failure on both sides.
                        if (!StringUtils.isEmpty(tokenStr)) {
                            curCallInfo.rtcToken = tokenStr;
                            newCall_step2_createCallRequest();
                        } else {
                            curCallInfo.callState = CallingState.CallingState_Outgoing_Prepare_error;
                            showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.failed_video_call) : App.getInstanse().getString(R.string.failed_voice_call));
                            EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                            resetCallInfoToSmallTopView();
                            destroyCall();
                        }

                        return ;
                    }

                    //接听方
                    if (curCallInfo.callState == CallingState.CallingState_Incoming_Prepare) {
                        if (!StringUtils.isEmpty(tokenStr)) {
                            curCallInfo.rtcToken = tokenStr;
                            newCall_step2_joinRoom();
                        } else {
                            curCallInfo.callState = CallingState.CallingState_Canceled;
                            showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.failed_answer_video) : App.getInstanse().getString(R.string.failed_answer_voice));

                            EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                            resetCallInfoToSmallTopView();

                            destroyCall();
                        }
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    //发起方
                    if (curCallInfo.callState == CallingState.CallingState_Outgoing_Prepare) {
                        curCallInfo.callState = CallingState.CallingState_Outgoing_Prepare_error;
                        showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.failed_video_call) : App.getInstanse().getString(R.string.failed_voice_call));

                        EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                        resetCallInfoToSmallTopView();
                        destroyCall();
                    }

                    //接听方
                    if (curCallInfo.callState == CallingState.CallingState_Incoming_Prepare) {
                        curCallInfo.callState = CallingState.CallingState_Canceled;
                        showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.failed_answer_video) : App.getInstanse().getString(R.string.failed_answer_voice));

                        EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                        resetCallInfoToSmallTopView();
                        destroyCall();
                    }
                }
            });
    }

        /**
     * 第二步，创建通话
     */
    private void newCall_step2_createCallRequest() {
        CallBaseInfo basicInfo = new CallBaseInfo();
        basicInfo.channelName = curCallInfo.channelName;
        basicInfo.from = curCallInfo.from;
        basicInfo.to = new ArrayList<>(curCallInfo.to);
        basicInfo.chatId = curCallInfo.chatId;
        basicInfo.isMeetingAV = curCallInfo.isMeetingAV;
        basicInfo.isVideo = curCallInfo.isVideo;
        TelegramManager.getTelegramManager().createCall(App.getInstanse(), basicInfo, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {
                    //发起方
                    if (curCallInfo.callState == CallingState.CallingState_Outgoing_Prepare) {
                        if (result.ok) {
                            // The server's callId is stored before joining; endCurrentCall and the
                            // startCall notice in onUserJoined send it back.
                            curCallInfo.callId = (Long) result.data;
                            resetAgoraConfig();
                            agoraKit.joinChannel(curCallInfo.rtcToken, curCallInfo.channelName, null, (int) UserInfo.getUserInfo().id);
                            resetSpeakerMode();
                        } else {
                            curCallInfo.callState = CallingState.CallingState_Outgoing_Prepare_error;
                            // Error code 501 gets its own tip from the black_not_call strings;
                            // every other failure shows the general failure tip.
                            if (result.errCode == 501) {
                                showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.black_not_call_video) : App.getInstanse().getString(R.string.black_not_call_voice));
                            } else {
                                showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.failed_video_call) : App.getInstanse().getString(R.string.failed_voice_call));
                            }
                            EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                            resetCallInfoToSmallTopView();
                            destroyCall();
                        }
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    //发起方
                    if (curCallInfo.callState == CallingState.CallingState_Outgoing_Prepare) {
                        curCallInfo.callState = CallingState.CallingState_Outgoing_Prepare_error;
                        showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.failed_video_call) : App.getInstanse().getString(R.string.failed_voice_call));

                        EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
                        resetCallInfoToSmallTopView();

                        destroyCall();
                    }
                }
        });
    }

    /**
     * 接听后 加入房间
     */
    private void newCall_step2_joinRoom() {
        resetAgoraConfig();
        agoraKit.joinChannel(curCallInfo.rtcToken, curCallInfo.channelName, null, (int) UserInfo.getUserInfo().id);
        resetSpeakerMode();
    }

    /**
     * 初始化传感器
     */
    private void initSensor() {
        //初始化传感器
        wakeLock = ((PowerManager) App.getInstanse().getSystemService(Context.POWER_SERVICE)).newWakeLock(32,"Call");
        // The listener below is only registered when a SensorManager is available. The wake lock
        // is created either way, so releaseSensor works in both cases.
        SensorManager sensorManager = (SensorManager) App.getInstanse().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null){
            sensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // A reading below the sensor's maximum range counts as near. For example, with
                    // a maximum of 5, a reading of 0 is near and acquires the lock, and a reading
                    // of 5 is far and releases it.
                    boolean isNear = event.values[0] < event.sensor.getMaximumRange();
                    if (isNear) {
                        if (!wakeLock.isHeld()) {
                            wakeLock.acquire();
                        }
                    }
                    if (!isNear) {
                        if (wakeLock.isHeld()) {
                            try {
                                // Turning reference counting off lets one release free the lock
                                // however many times it was acquired.
                                wakeLock.setReferenceCounted(false);
                                wakeLock.release();
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    /**
     * This is set by initSensor and cleared by releaseSensor, so a second release finds nothing to
     * unregister.
     */
    private SensorEventListener sensorEventListener = null;
    /**
     * The lock is released only if held, and the listener is unregistered only if one is set, so
     * calling this twice, or when no call ever connected, does nothing extra.
     */
    private void releaseSensor() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
        //注销传感器监听
        SensorManager sensorManager = (SensorManager) App.getInstanse().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            if (sensorEventListener != null) {
                sensorManager.unregisterListener(sensorEventListener);
                sensorEventListener = null;
            }
        }
    }


    /**
     * This is the common teardown for every ending. It releases the sensor and lock, stops the
     * timer, tone and incoming notification, leaves the channel and destroys the floating window.
     * It leaves callState and curCallInfo as they are, so callers set the terminal state and post
     * the event first.
     */
    private void destroyCall() {
        //取消传感器监听
        releaseSensor();
        stopRefreshTimer();
        agoraKit.getAudioEffectManager().stopAllEffects();
        LocalNotificationHelper.stopIncoming();
        agoraKit.leaveChannel();
        removeSmallTopView();
        // isSendedLocalMsg makes sure the call-record message is written once per call, even
        // though destroyCall can run more than once for the same call, as when endCurrentCall is
        // called after the call ended.
        if (curCallInfo != null && !curCallInfo.isSendedLocalMsg) {
            curCallInfo.isSendedLocalMsg = true;
            // endTime is stamped before done_jsonForMessage builds the record, so the record holds
            // the moment of teardown.
            curCallInfo.endTime = new Date().getTime() / 1000; //get秒
            TelegramManager.getTelegramManager().sendLocalCustomMessage(App.getInstanse(), curCallInfo.getRealChatId(), curCallInfo.from,
                curCallInfo.done_jsonForMessage(), new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                    }
                });
        }
    }


    /**
     * With no active call, this still runs destroyCall as cleanup and tells the server nothing.
     */
    public void endCurrentCall() {
        if (curCallInfo == null || !isInCalling()) {
            destroyCall();
            return ;
        }

        if (curCallInfo.callState == CallingState.CallingState_In_Calling) {
            //自己主动结束通话
            curCallInfo.callState = CallingState.CallingState_Call_End;
            showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.phone_stats_video_finish) : App.getInstanse().getString(R.string.phone_stats_voice_finish));

            EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
            resetCallInfoToSmallTopView();

            // destroyCall does not clear curCallInfo, so the stopCall that follows can still read
            // callId.
            destroyCall();

            TelegramManager.getTelegramManager().stopCall(App.getInstanse(), curCallInfo.callId, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                    }
                });
            return ;
        }
        //未接通时主动取消
        {
            curCallInfo.callState = CallingState.CallingState_Canceled;
            showTips(curCallInfo.isVideo ? App.getInstanse().getString(R.string.phone_stats_video_cancle) : App.getInstanse().getString(R.string.phone_stats_voice_cancle));

            EventBus.getDefault().post(TgEvent.event(EUser_Call_State_Changed, null));
            resetCallInfoToSmallTopView();
            destroyCall();

            // Before connection, the answering side declines with stopCall while the caller
            // withdraws with cancelCall; both send the current callId.
            if (isIncoming()) {
                TelegramManager.getTelegramManager().stopCall(App.getInstanse(), curCallInfo.callId, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                    }
                });
            } else {
                TelegramManager.getTelegramManager().cancelCall(App.getInstanse(), curCallInfo.callId, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                    }
                });
            }
        }
    }

    /**
     * Reports None when no call info has ever been set; otherwise it gives the stored state, which
     * may be a terminal one.
     */
    public CallingState currentCallState() {
        if (curCallInfo != null) {
            return curCallInfo.callState;
        }
        return CallingState.CallingState_None;
    }

    /**
     * For an incoming call the peer is the sender; for an outgoing one it is the single recipient.
     * Meeting calls and calls with several recipients return null.
     */
    public UserInfo c2cUser() {
        if (curCallInfo != null && !curCallInfo.isMeetingAV) {
            if (isIncoming()) {
                return TelegramManager.getTelegramManager().getTgData().contactInfo(curCallInfo.from);
            } else {
                if (curCallInfo.to != null && curCallInfo.to.size() == 1) {
                    return TelegramManager.getTelegramManager().getTgData().contactInfo(curCallInfo.to.get(0));
                }
            }
        }
        return null;
    }

    /**
     * The same rule as c2cUser, returning 0 when there is no single peer; showRemoteVideoToView
     * uses this as the remote uid.
     */
    public long c2cUserId() {
        if (curCallInfo != null && !curCallInfo.isMeetingAV) {
            if (isIncoming()) {
                return curCallInfo.from;
            } else {
                if (curCallInfo.to != null && curCallInfo.to.size() == 1) {
                    return curCallInfo.to.get(0);
                }
            }
        }
        return 0;
    }

    public boolean isVideo() {
        return curCallInfo != null && curCallInfo.isVideo;
    }

    /**
     * A call counts as incoming when its sender is not the logged-in user, so call info built by
     * startC2CNewCall always counts as outgoing.
     */
    public boolean isIncoming() {
        return curCallInfo != null && curCallInfo.from !=  UserInfo.getUserInfo().id;
    }

    /**
     * The floating window is hidden first so it does not sit over the full screen. The screen is
     * started from the given Activity, else from the top Activity, else from the Application when
     * nothing is in the foreground.
     */
    private void toFullC2CCallView(Activity from, boolean isNewIncoming) {
        hideSmallTopView();

        if (from != null) {
            C2CCallActivity.start(from, isNewIncoming);
        } else {
            Activity topActivity = App.getInstanse().appLifecycle.getTopActivity();
            if (topActivity != null) {
                C2CCallActivity.start(topActivity, isNewIncoming);
            } else {
                //无前台页面时用Application启动
                C2CCallActivity.start(App.getInstanse(), isNewIncoming);
            }
        }
    }

     /**
     * 刷新悬浮窗的图标和文字
     */
    private void resetCallInfoToSmallTopView() {
        IFloatWindow floatWindow = FloatWindow.get();

        if (floatWindow != null) {
            View rootView = floatWindow.getView();
            if (rootView.findViewById(butterknife.R.id.icon) != null && rootView.findViewById(butterknife.R.id.text) != null) {
                ImageView icon = rootView.findViewById(butterknife.R.id.icon);
                TextView text = rootView.findViewById(butterknife.R.id.text);

                if (isVideo()) {
                    icon.setImageResource(R.drawable.call_video);
                } else {
                    icon.setImageResource(R.drawable.call_audio);
                }

                // Connected calls show the running time, and doRefreshTask refreshes it every 500
                // ms.
                if (currentCallState() == CallingState.CallingState_In_Calling) {
                    text.setText(callDisplayTime()); //通话中时 文字为计时
                } else if (isInCalling()) {
                    text.setText(App.getInstanse().getString(R.string.waiting_answer)); //未接通时 文字为等待接听
                } else {
                    switch (currentCallState()) {
                        case CallingState_Canceled: {
                            text.setText(App.getInstanse().getString(R.string.cancled_text));
                            break;
                        }
                        case CallingState_Canceled_2_Timeout: {
                            text.setText(App.getInstanse().getString(R.string.timed_out));
                            break;
                        }
                        case CallingState_C2C_Canceled: {
                            text.setText(App.getInstanse().getString(R.string.other_cancled_text));
                            break;
                        }
                        case CallingState_Call_End: {
                            text.setText(App.getInstanse().getString(R.string.call_ended));
                            break;
                        }
                        // Reached for None and Outgoing_Prepare_error, the two terminal states
                        // without their own text.
                        default: {
                            text.setText(App.getInstanse().getString(R.string.over_text));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * An existing window is shown again if hidden. Otherwise one is built; tapping it reopens the
     * call screen, and its contents are filled in at the end either way.
     */
    public void showSmallTopView() {
        IFloatWindow floatWindow = FloatWindow.get();
        if (floatWindow != null) {
            if (!floatWindow.isShowing()) {
                floatWindow.show();
            }
        } else {
            View view = LayoutInflater.from(App.getInstanse()).inflate(R.layout.view_av_floating, null);
            view.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toFullC2CCallView(null, false);
                }
            });

            // Width and height use the same dimension, so the window is square.
            int w = (int) App.getInstanse().getResources().getDimension(R.dimen.x160);
            int h = (int) App.getInstanse().getResources().getDimension(R.dimen.x160);
            FloatWindow
                    .with(App.getInstanse())
                    .setView(view)
                    .setWidth(w) //设置控件宽高
                    .setHeight(h)
                    .setX(ScreenUtils.getScreenWidth() - w)                   //设置控件初始位置
                    .setY((int)(ScreenUtils.getScreenHeight() * 0.2f))
                    .setDesktopShow(true) //切换到后台时是否显示悬浮窗
                    .setMoveType(3) //设置悬浮控件移动方式（贴边）
                    .setMoveStyle(500, new AccelerateInterpolator()) //设置贴边动画时长
                    .setViewStateListener(new ViewStateListener() {
                            @Override
                            public void onPositionUpdate(int x, int y) {
                            }

                            @Override
                            public void onShow() {
                                // When the full call screen is already on top, the window hides
                                // itself as soon as it appears, so the two never show together.
                                if (App.getInstanse().appLifecycle.getTopActivity() instanceof C2CCallActivity) {
                                    hideSmallTopView();
                                }
                            }

                            @Override
                            public void onHide() {
                            }

                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void onMoveAnimStart() {
                            }

                            @Override
                            public void onMoveAnimEnd() {
                            }

                            @Override
                            public void onBackToDesktop() {
                            }
                    })
                    .build();

            FloatWindow.get().show();
        }
        resetCallInfoToSmallTopView();
    }

    /**
     * Hiding keeps the window for reuse; showSmallTopView shows the same instance again.
     */
    public void hideSmallTopView() {
        final IFloatWindow f = FloatWindow.get();
        if (f != null && f.isShowing()) {
            f.hide();
        }
    }

    /**
     * Destroying, rather than hiding, means the next showSmallTopView builds a fresh window;
     * destroyCall relies on this to clear it after every call.
     */
    public void removeSmallTopView() {
        IFloatWindow f = FloatWindow.get();
        if (f != null) {
            FloatWindow.destroy();
        }
    }
}

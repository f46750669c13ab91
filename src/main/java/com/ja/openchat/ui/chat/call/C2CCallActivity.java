package com.ja.openchat.ui.chat.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;

import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityC2cCallBinding;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.viewmodels.C2CActivityViewModel;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.user.UserInfo;

/**
 * 单聊音视频通话界面：对方头像和名字、通话状态或时长、静音/免提/切换摄像头/关闭摄像头/挂断/接听。
 * 通话状态由 CallManager 经 C2CActivityViewModel 通知；通话结束时 view model 关闭本界面。
 */
public class C2CCallActivity extends JaBaseActivity<ActivityC2cCallBinding, C2CActivityViewModel> {

    private boolean remoteVideoShown;

    /**
     * isNewIncoming: opened for a call that has just come in, rather than for one this user
     * started or is returning to.
     */
    public static void start(Context context, boolean isNewIncoming) {
        Intent intent = new Intent(context, C2CCallActivity.class);
        intent.putExtra("isNewIncoming", isNewIncoming);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_c2c_call;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public C2CActivityViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(C2CActivityViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.setContext(this);
        CallManager callManager = CallManager.getCallManager();
        // acceptNewCall asks for the microphone and camera through this activity.
        callManager.setCurrentActivity(this);
        binding.muteBtn.setOnClickListener(v -> callManager.muteLocalAudio());
        binding.speakerBtn.setOnClickListener(v -> {
            callManager.enableSpeaker(!callManager.isEnableSpeaker());
            resetSpeakerBtn();
        });
        binding.switchCameraBtn.setOnClickListener(v -> callManager.toggleCamera());
        binding.cameraBtn.setOnClickListener(v -> {
            callManager.muteLocalVideo(!callManager.isMuteLocalVideo());
            changeVideoMute();
        });
        binding.hangupBtn.setOnClickListener(v -> callManager.endCurrentCall());
        binding.acceptBtn.setOnClickListener(v -> callManager.acceptNewCall());
        if (callManager.isVideo() && callManager.canNewCall()) {
            callManager.showLocalVideoToView(addVideoView(binding.localVideoLayout));
        }
        resetC2CUserUI();
        resetCallUI();
        resetSpeakerBtn();
        changeAudioMute();
        changeVideoMute();
    }

    private View addVideoView(FrameLayout container) {
        SurfaceView view = new SurfaceView(this);
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void resetC2CUserUI() {
        UserInfo user = CallManager.getCallManager().c2cUser();
        if (user != null) {
            binding.headerImageView.showUser(user);
            binding.nameText.setText(user.displayName());
        }
    }

    /**
     * Accept shows only while an incoming call rings; switch camera only in video calls, and camera
     * on/off only once a video call is connected (until then the camera is not sent). Once
     * connected the state line shows the call time and a video call shows the other side.
     */
    public void resetCallUI() {
        CallManager callManager = CallManager.getCallManager();
        CallManager.CallingState state = callManager.currentCallState();
        binding.acceptBtn.setVisibility(state == CallManager.CallingState.CallingState_Incoming_Waiting ? View.VISIBLE : View.GONE);
        binding.switchCameraBtn.setVisibility(callManager.isVideo() ? View.VISIBLE : View.GONE);
        binding.cameraBtn.setVisibility(callManager.isVideo() && state == CallManager.CallingState.CallingState_In_Calling ? View.VISIBLE : View.GONE);
        switch (state) {
            case CallingState_In_Calling:
                binding.callStateText.setText(callManager.callDisplayTime());
                if (callManager.isVideo() && !remoteVideoShown && callManager.canNewCall()) {
                    remoteVideoShown = true;
                    callManager.showRemoteVideoToView(addVideoView(binding.remoteVideoLayout));
                }
                break;
            case CallingState_Incoming_Waiting:
            case CallingState_Incoming_Prepare:
                binding.callStateText.setText(String.format("%s %s", getString(R.string.call_in),
                        getString(callManager.isVideo() ? R.string.call_video_text : R.string.dial_voice_text)));
                break;
            default:
                binding.callStateText.setText(callManager.isInCalling() ? getString(R.string.waiting_answer) : getString(R.string.call_ended));
                break;
        }
    }

    public void resetCallingTime() {
        if (CallManager.getCallManager().currentCallState() == CallManager.CallingState.CallingState_In_Calling) {
            binding.callStateText.setText(CallManager.getCallManager().callDisplayTime());
        }
    }

    /**
     * With a headset plugged in the speaker can't be chosen. A switch that is on shows at full
     * strength, one that is off faded.
     */
    public void resetSpeakerBtn() {
        CallManager callManager = CallManager.getCallManager();
        boolean headset = callManager.hasHeadset();
        boolean on = callManager.canNewCall() && callManager.isEnableSpeaker();
        binding.speakerBtn.setEnabled(!headset);
        binding.speakerBtn.setActivated(on);
        binding.speakerBtn.setAlpha(on && !headset ? 1f : 0.5f);
    }

    public void changeAudioMute() {
        boolean mute = CallManager.getCallManager().isMuteLocalAudio();
        binding.muteBtn.setActivated(mute);
        binding.muteBtn.setAlpha(mute ? 1f : 0.5f);
    }

    /** 关闭摄像头 shows at full strength while the camera is off, like 静音. */
    public void changeVideoMute() {
        boolean off = CallManager.getCallManager().isMuteLocalVideo();
        binding.cameraBtn.setActivated(off);
        binding.cameraBtn.setAlpha(off ? 1f : 0.5f);
    }

    /**
     * Leaving the screen keeps the call going in the floating window.
     */
    @Override
    public void onBackPressed() {
        if (CallManager.getCallManager().isInCalling()) {
            CallManager.getCallManager().showSmallTopView();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        CallManager.getCallManager().setCurrentActivity(null);
        super.onDestroy();
    }
}

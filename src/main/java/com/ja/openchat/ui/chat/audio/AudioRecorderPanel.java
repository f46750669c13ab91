/*
 * Implements press-to-talk on a button. ACTION_DOWN starts a MediaRecorder writing AAC into a new
 * .m4a file. Moves toggle a cancel flag when the finger goes above the button. ACTION_UP either
 * sends the file to the listener or deletes it. A tick once a second refreshes a centred popup
 * hint and ends the recording at the maximum length. Every end path goes through releaseRecorder,
 * and recorder being non-null is the test for whether a recording is in progress.
 */
package com.ja.openchat.ui.chat.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ja.openchat.R;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.Constants;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 按住说话：按下按钮开始用 MediaRecorder 录到文件，松开发送，上滑后松开取消。录音时屏幕中间显示已录秒数和提示。
 * 不足 1 秒算失败，满 60 秒自动结束并发送。
 */
public class AudioRecorderPanel implements View.OnTouchListener {
    private static final String TAG = "AudioRecorderPanel";
    /**
     * Recordings shorter than this are deleted and reported as too short.
     */
    private static final int MIN_DURATION_MS = 1000;
    /**
     * The tick stops and sends the recording once this much time has passed.
     */
    private static final int MAX_DURATION_MS = 60 * 1000;
    private static final int REQUEST_RECORD_AUDIO = 100;

    public enum RecordState {
        // 开始录音
        START,
        // 录音中，松开即发送
        RECORDING,
        // 手指已上滑，松开即取消
        TO_CANCEL
    }

    public interface OnRecordListener {
        void onRecordSuccess(String audioFile, int duration);

        void onRecordFail(String reason);

        void onRecordStateChanged(RecordState state);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the hint once per second and enforces the maximum length.
     */
    private final Runnable tick = this::tick;
    private OnRecordListener recordListener;
    private View rootView;
    private Button button;
    private MediaRecorder recorder;
    /**
     * The path of the current recording, deleted on cancel or on failure.
     */
    private String audioFile;
    /**
     * Uses elapsedRealtime so that changes to the wall clock do not affect the measured length.
     */
    private long startTime;
    private boolean toCancel;
    private PopupWindow popup;
    private TextView hintView;

    public AudioRecorderPanel(Context context) {
        this.context = context;
    }

    public void setRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * The button records while held; the hint shows in the middle of rootView.
     */
    public void attach(View rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
        button.setOnTouchListener(this);
    }

    /**
     * Cancels any recording in progress, which deletes the file without a listener callback, then
     * drops the views.
     */
    public void deattch() {
        if (button != null) {
            button.setOnTouchListener(null);
        }
        cancelRecord();
        button = null;
        rootView = null;
    }

    public boolean isShowingRecorder() {
        return recorder != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the whole gesture, so the button also receives the MOVE, UP and
        // CANCEL events that follow.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding above the button arms the cancel.
                boolean cancel = event.getY() < 0;
                // Acts only while recording and only when the state changes, so the listener is
                // not called on every move event.
                if (recorder != null && cancel != toCancel) {
                    toCancel = cancel;
                    updateHint();
                    notifyState(cancel ? RecordState.TO_CANCEL : RecordState.RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (toCancel) {
                    cancelRecord();
                } else {
                    stopRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL, for example when a parent takes over the touch, always discards the
                // recording.
                cancelRecord();
                break;
            default:
                break;
        }
        return true;
    }

    private void startRecord() {
        // Guards against a second ACTION_DOWN while a recording is running.
        if (recorder != null) return;
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            if (context instanceof Activity) {
                EasyPermissions.requestPermissions((Activity) context, String.format(context.getString(R.string.permission_basic_tip), context.getString(R.string.app_name)),
                        REQUEST_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
            }
            // No recording starts on this press, even if permission is granted now; the user has
            // to press again.
            return;
        }
        File dir = new File(Constants.userAudioPath());
        dir.mkdirs();
        // The file name comes from the current time in milliseconds.
        audioFile = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(audioFile);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "can't record", e);
            releaseRecorder();
            new File(audioFile).delete();
            fail(context.getString(R.string.record_failed));
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        toCancel = false;
        button.setText(R.string.loosen_to_send);
        showHint();
        notifyState(RecordState.START);
        // Posting right away makes the first hint refresh happen at about 0 seconds.
        handler.post(tick);
    }

    private void stopRecord() {
        if (recorder == null) return;
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = releaseRecorder();
        // A failed stop is reported as a failure, and a good stop under 1 s is reported as too
        // short. For example, 800 ms gives record_too_short.
        if (!stopped || duration < MIN_DURATION_MS) {
            new File(audioFile).delete();
            fail(context.getString(stopped ? R.string.record_too_short : R.string.record_failed));
        } else if (recordListener != null) {
            // The length is rounded to whole seconds. For example, 1499 ms gives 1, 1500 ms gives
            // 2 and 59600 ms gives 60.
            recordListener.onRecordSuccess(audioFile, (int) Math.round(duration / 1000.0));
        }
    }

    private void cancelRecord() {
        if (recorder == null) return;
        // Any stop failure is ignored because the file is deleted anyway, and the listener is not
        // told.
        releaseRecorder();
        new File(audioFile).delete();
    }

    /**
     * Also hides the hint and resets the button. False when the recorder could not finish the
     * file, which happens when stop comes right after start.
     */
    private boolean releaseRecorder() {
        handler.removeCallbacks(tick);
        boolean stopped = true;
        try {
            // stop throws a RuntimeException when no valid data has been recorded yet.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        if (button != null) {
            button.setText(R.string.please_to_talk);
        }
        return stopped;
    }

    private void tick() {
        if (recorder == null) return;
        // Checked once a second, so the recording ends at the first tick at or past 60 s.
        if (SystemClock.elapsedRealtime() - startTime >= MAX_DURATION_MS) {
            stopRecord();
            return;
        }
        updateHint();
        handler.postDelayed(tick, 1000);
    }

    private void showHint() {
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(0xFFFFFFFF);
        // 16dp of padding, with a corner radius of half of that.
        int pad = XPopupUtils.dp2px(context, 16);
        hintView.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        hintView.setBackground(bg);
        updateHint();
        popup = new PopupWindow(hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is shown only when rootView is attached to a window. Otherwise it exists
        // without being shown, and it is still dismissed later.
        if (rootView != null && rootView.getWindowToken() != null) {
            popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    private void updateHint() {
        if (hintView == null) return;
        // Whole seconds, rounded down; for example, 2.9 s shows as 2''.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        hintView.setText(seconds + "''\n" + context.getString(toCancel ? R.string.release_to_cancel : R.string.slide_up_to_cancel));
        // The text turns red while the cancel is armed.
        hintView.setTextColor(toCancel ? 0xFFFF6B6B : 0xFFFFFFFF);
    }

    private void notifyState(RecordState state) {
        if (recordListener != null) recordListener.onRecordStateChanged(state);
    }

    private void fail(String reason) {
        if (recordListener != null) recordListener.onRecordFail(reason);
    }
}

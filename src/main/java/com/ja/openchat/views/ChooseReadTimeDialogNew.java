/*
 * Bottom popup with an on/off switch and a slider for the burn-after-read countdown that reports
 * each change straight to the callback, with no confirm button. The switch listener and the slider
 * listener both call back with index 0 and a label built from currentProgress, which the slider
 * keeps updated. initSwitchBtn ties the thumb and the title text to the switch state and runs once
 * during onCreate and again on every toggle.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ja.openchat.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ChooseReadTimeDialogNew extends BottomPopupView {
    private OnChooseReadTimeCallback mCallback;
    public ChooseReadTimeDialogNew(@NonNull Context context,OnChooseReadTimeCallback callback) {
        super(context);
        this.mCallback = callback;
    }
    public static void show(Context context, OnChooseReadTimeCallback callback) {
        new XPopup.Builder(context)
                .asCustom(new ChooseReadTimeDialogNew(context, callback)).show();
    }
    /**
     * Starts at 5 and is not pushed to the slider, so until the slider fires a change the reported
     * and shown value can differ from the bar's position.
     */
    private int currentProgress = 5;
    private SeekBar seekBar;
    private Switch seekBar_open_readTime;
    private TextView read_time_title;
    @Override
    protected void onCreate() {
        super.onCreate();
        read_time_title = findViewById(R.id.read_time_title);
        seekBar = findViewById(R.id.seekBar);
        seekBar_open_readTime = findViewById(R.id.seekBar_open_readTime);
        // Runs before the listener is attached, so the switch state from the layout sets the title
        // and thumb without sending a callback.
        initSwitchBtn();
        seekBar_open_readTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initSwitchBtn();
                if (mCallback != null) {
                    // Off reports 0 seconds, as the wheel dialog's "关" does; on reports the slider again.
                    mCallback.onSuccess(0, isChecked ? currentProgress + "秒" : "关", isChecked ? currentProgress : 0);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The title takes the raw progress value, so a progress of 15 reads
                // "消息阅读15秒后自动销毁".
                read_time_title.setText(String.format("消息阅读%s秒后自动销毁", progress));
                currentProgress = progress;
                if (mCallback != null) {
                    // Runs on every progress change, whether it comes from the user or from code,
                    // and whatever the switch state; the index argument is always 0.
                    mCallback.onSuccess(0, (currentProgress+"秒"), currentProgress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    /**
     * Only the thumb and the title change here; currentProgress is left as it is. Turning the
     * switch on shows the text for the current progress.
     */
    private void initSwitchBtn() {
        if (!seekBar_open_readTime.isChecked()) {
            // With no thumb the bar shows no handle, which is the only visual sign that the
            // countdown is off.
            seekBar.setThumb(null);
            read_time_title.setText("阅后即焚倒计时关闭");
        } else {
            seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
            read_time_title.setText(String.format("消息阅读%s秒后自动销毁", currentProgress));
        }
    }
    @Override
    protected int getPopupWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_chat_read_time_new;
    }
}

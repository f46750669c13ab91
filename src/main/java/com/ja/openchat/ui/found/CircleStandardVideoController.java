/*
 * Extends the standard video controller so a single tap goes to a caller-set click listener,
 * double taps are swallowed, and playback is restarted on a timer while the player sits in certain
 * states. State changes arrive through onPlayStateChanged, which shows or hides the loading
 * spinner and either cancels or schedules retryRunable. Once scheduled, that runnable reposts
 * itself until the next state change removes it.
 */
package com.ja.openchat.ui.found;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import xyz.doikki.videocontroller.StandardVideoController;

public class CircleStandardVideoController  extends StandardVideoController {
    /**
     * Set through setOnClick; while it is null, single taps are consumed without any action.
     */
    private View.OnClickListener onClickListener;
    public CircleStandardVideoController(Context context) {
        super(context);
    }

    public CircleStandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleStandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true consumes the tap, so the base controller's own single-tap handling is
     * bypassed; the listener is called with a null view.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if(onClickListener != null) {
            onClickListener.onClick(null);
        }
        return true;
    }

    /**
     * Consumes double taps without acting on them.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    public void setOnClick(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 重连间隔时间
     */
    private final long DELAY = 1000;

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Cancelling first keeps at most one retry chain pending: states 1 and 6 start a fresh
        // one, and every other state leaves it stopped.
        removeCallbacks(retryRunable);
        switch (playState) {
            case 0:
                mLockButton.setSelected(false);
                mLoadingProgress.setVisibility(GONE);
                break;
            case 2:
            case 3:
                mLoadingProgress.setVisibility(GONE);
                break;
            case 4:
                mLoadingProgress.setVisibility(GONE);
                break;
            case 5:
                //移除屏幕锁定
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                mLoadingProgress.setVisibility(GONE);
                break;
            case -1:
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            case 1:
            case 6:
                //这里不能移除屏幕锁定
                mLoadingProgress.setVisibility(VISIBLE);
                postDelayed(retryRunable, DELAY);
                break;
            case 7:
                mLoadingProgress.setVisibility(GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Saves the position, restarts the player and seeks back to it when positive, then reschedules
     * itself every DELAY ms; for example a stall at 5000 ms repeats start plus seekTo(5000) once a
     * second until a state change cancels it.
     */
    private Runnable retryRunable=new Runnable() {
        @Override
        public void run() {
            long currentPosition = mControlWrapper.getCurrentPosition();
            mControlWrapper.start();
            if(currentPosition>0)
                mControlWrapper.seekTo(currentPosition);
            postDelayed(this, DELAY);
        }
    };
}

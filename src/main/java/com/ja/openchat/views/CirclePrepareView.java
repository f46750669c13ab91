/*
 * A video-player overlay that shows a thumbnail with a start icon or a loading spinner, depending
 * on the play state the player reports. The player hands it a ControlWrapper through attach, and
 * setClickStart uses that wrapper so a tap anywhere on the view starts playback.
 * onPlayStateChanged alone drives what is visible; the other player callbacks leave the view as it
 * is.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import com.ja.openchat.R;

public class CirclePrepareView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;

    private ImageView mThumb;
    private ImageView mStartPlay;
    private ProgressBar mLoading;

    public CirclePrepareView(@NonNull Context context) {
        super(context);
        init();
    }

    public CirclePrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with attachToRoot true, so the layout's children become children of this
        // FrameLayout, and the three lookups below only work after this.
        LayoutInflater.from(getContext()).inflate(R.layout.circle_dkplayer_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
    }




    /**
     * The click calls mControlWrapper, so attach must have run before the first tap or it fails on
     * null.
     */
    public void setClickStart() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.start();
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }


    @Override
    public void onPlayStateChanged(int playState) {
        // play state codes as delivered by the video player
        switch (playState) {
            case -1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                setVisibility(GONE);
                break;
            case 0:
                setVisibility(VISIBLE);
                // Raising the overlay keeps it drawn above sibling views added later in the same
                // parent.
                this.bringToFront();
                mLoading.setVisibility(View.GONE);
                mStartPlay.setVisibility(View.VISIBLE);
                mThumb.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(View.VISIBLE);
                break;
            case 8:
                setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Player-state, progress and lock changes have no effect on this overlay.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}

/*
 * Drives a full-page overlay for one blog post inside a video player: it shows the post text, like
 * and comment counts and a photo or video thumbnail, and passes button taps to an
 * OnCircleVerticalViewHandleListener. setData chooses the media for the given child index and
 * stores it in mediaInfo. The tap handler on the whole view reads mediaInfo to decide whether a
 * tap should toggle playback. The player hands over its ControlWrapper through attach, then
 * reports state through onPlayStateChanged and onPlayerStateChanged, which show or hide the
 * thumbnail, play button and full-screen state. attach has to run before a tap on a video or on
 * the full-screen button, since both call into the wrapper directly.
 */
package com.ja.openchat.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.util.PlayerUtils;
import com.ja.openchat.R;
import com.ja.openchat.ui.found.CircleTopicActivity;
import com.ja.openchat.ui.found.OnCircleVerticalViewHandleListener;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.lqr.emoji.MoonUtils;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;

import me.goldze.mvvmhabit.base.BaseActivity;

public class TikTokView extends ConstraintLayout
    implements IControlComponent, View.OnClickListener {

  /**
   * Set by attach and used to toggle playback and full screen; setData also reads it to decide
   * whether the play button should show.
   */
  private ControlWrapper mControlWrapper;

  private ImageView mFullScreen;
  private TextView contentText;
  private ImageView thumb;
  private ImageView mPlayBtn;
  private TextView likeBtn;
  private TextView moneyBtn;
  private TextView commentBtn;

  private View moreBtn;
  private View upArrowView;
  private View downArrowView;
  private View arrowView;

  /**
   * Position of the last ACTION_DOWN in view pixels, compared with the ACTION_UP position to tell
   * a tap from a swipe.
   */
  private int mStartX, mStartY;
  /**
   * Largest movement in pixels that still counts as a tap, taken from the platform
   * ViewConfiguration for this context.
   */
  private int mScaledTouchSlop;

  /**
   * Holds a PhotoInfo, a VideoInfo or null, as chosen by setData; only a VideoInfo lets a tap on
   * the view toggle playback.
   */
  private Object mediaInfo;

  /**
   * Receives the button actions and owns the detail-text mode; while it is null, only the
   * full-screen button does anything and the text stays collapsed.
   */
  private OnCircleVerticalViewHandleListener handleListener;

  /**
   * Inflates the controller layout into this view, finds the child views, wires their clicks to
   * onClick and reads the touch slop; the other two constructors repeat exactly these steps.
   */
  public TikTokView(@NonNull Context context) {
    super(context);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);

    mFullScreen = findViewById(R.id.fullscreenBtn);
    arrowView = findViewById(R.id.arrowView);
    contentText = findViewById(R.id.contentText);
    thumb = findViewById(R.id.iv_thumb);
    mPlayBtn = findViewById(R.id.play_btn);
    likeBtn = findViewById(R.id.likeBtn);
    moneyBtn = findViewById(R.id.moneyBtn);
    commentBtn = findViewById(R.id.commentBtn);
    moreBtn = findViewById(R.id.moreBtn);
    upArrowView = findViewById(R.id.upArrowView);
    downArrowView = findViewById(R.id.downArrowView);

    mFullScreen.setOnClickListener(this);
    likeBtn.setOnClickListener(this);
    moneyBtn.setOnClickListener(this);
    commentBtn.setOnClickListener(this);
    moreBtn.setOnClickListener(this);
    arrowView.setOnClickListener(this);
    contentText.setOnClickListener(this);

    // Reached through performClick in onTouchEvent; photo posts and posts without media ignore the
    // tap.
    setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mediaInfo == null || !(mediaInfo instanceof VideoInfo)) {
              return;
            }
            mControlWrapper.togglePlay();
          }
        });
    mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    mediaInfo = null;
  }

  /**
   * Same setup as the one-argument constructor, with the XML attributes passed to the parent.
   */
  public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);

    mFullScreen = findViewById(R.id.fullscreenBtn);
    arrowView = findViewById(R.id.arrowView);
    contentText = findViewById(R.id.contentText);
    thumb = findViewById(R.id.iv_thumb);
    mPlayBtn = findViewById(R.id.play_btn);
    likeBtn = findViewById(R.id.likeBtn);
    moneyBtn = findViewById(R.id.moneyBtn);
    commentBtn = findViewById(R.id.commentBtn);
    moreBtn = findViewById(R.id.moreBtn);
    upArrowView = findViewById(R.id.upArrowView);
    downArrowView = findViewById(R.id.downArrowView);

    mFullScreen.setOnClickListener(this);
    likeBtn.setOnClickListener(this);
    moneyBtn.setOnClickListener(this);
    commentBtn.setOnClickListener(this);
    moreBtn.setOnClickListener(this);
    arrowView.setOnClickListener(this);
    contentText.setOnClickListener(this);

    setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mediaInfo == null || !(mediaInfo instanceof VideoInfo)) {
              return;
            }
            mControlWrapper.togglePlay();
          }
        });
    mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    mediaInfo = null;
  }

  /**
   * Same setup again, also passing the default style attribute to the parent.
   */
  public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);

    mFullScreen = findViewById(R.id.fullscreenBtn);
    arrowView = findViewById(R.id.arrowView);
    contentText = findViewById(R.id.contentText);
    thumb = findViewById(R.id.iv_thumb);
    mPlayBtn = findViewById(R.id.play_btn);
    likeBtn = findViewById(R.id.likeBtn);
    moneyBtn = findViewById(R.id.moneyBtn);
    commentBtn = findViewById(R.id.commentBtn);
    moreBtn = findViewById(R.id.moreBtn);
    upArrowView = findViewById(R.id.upArrowView);
    downArrowView = findViewById(R.id.downArrowView);

    mFullScreen.setOnClickListener(this);
    likeBtn.setOnClickListener(this);
    moneyBtn.setOnClickListener(this);
    commentBtn.setOnClickListener(this);
    moreBtn.setOnClickListener(this);
    arrowView.setOnClickListener(this);
    contentText.setOnClickListener(this);

    setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mediaInfo == null || !(mediaInfo instanceof VideoInfo)) {
              return;
            }
            mControlWrapper.togglePlay();
          }
        });
    mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    mediaInfo = null;
  }

  public void setListener(OnCircleVerticalViewHandleListener listener) {
    handleListener = listener;
  }

  @Override
  public void onClick(View v) {
    // Sends each child click to the listener by view id; every branch except full screen is
    // skipped when no listener is set.
    switch (v.getId()) {
      case R.id.commentBtn:
        {
          if (handleListener != null) {
            handleListener.onCommentClick();
          }
          break;
        }
      // The arrow and the text both flip the listener's detail mode; setData reads that mode to
      // pick 8 or 2 visible lines.
      case R.id.arrowView:
      case R.id.contentText:
        {
          if (handleListener != null) {
            handleListener.setDetailMode(!handleListener.isDetailTextMode());
          }
          break;
        }
      case R.id.fullscreenBtn:
        {
          toggleFullScreen();
          break;
        }
      case R.id.focus_btn:
        {
          if (handleListener != null) {
            handleListener.onFocusClick();
          }
          break;
        }
      case R.id.likeBtn:
        {
          if (handleListener != null) {
            handleListener.onLikeClick();
          }
          break;
        }
      case R.id.headerImageView:
        {
          if (handleListener != null) {
            handleListener.onUserHeadCick();
          }
          break;
        }
      case R.id.moneyBtn:
        {
          if (handleListener != null) {
            handleListener.onMoneyClick();
          }
          break;
        }
      case R.id.moreBtn:
        {
          if (handleListener != null) {
            handleListener.onMoreClick();
          }
          break;
        }
    }
  }

  /**
   * Finds the hosting Activity from the view's context and lets the wrapper switch modes; the
   * button's selected state follows later in onPlayerStateChanged.
   */
  private void toggleFullScreen() {

    Activity activity = PlayerUtils.scanForActivity(getContext());
    mControlWrapper.toggleFullScreen(activity);
  }

  /**
   * Fills the overlay from one post; childIndex picks the photo when the post has photos and is
   * not used for a video. A null post leaves the view unchanged. Example: with three photos and
   * childIndex 1 the second photo shows, and an index outside 0..2 makes photos.get throw.
   */
  public void setData(BlogInfo blogInfo, int childIndex) {
    if (blogInfo == null) return;
    likeBtn.setActivated(blogInfo.liked);
    likeBtn.setText(String.format("%d", blogInfo.likeNumber()));
    commentBtn.setText(String.format("%d", blogInfo.replyNumber()));

    // content
    if (!TextUtils.isEmpty(blogInfo.text)) {
      // Renders emoji and @-mentions in the text, using the post's entity list or null when the
      // post has none.
      MoonUtils.identifyFaceExpressionAndAt(
          getContext(),
          contentText,
          blogInfo.text,
          0,
          blogInfo.entities == null ? null : blogInfo.entities.entities);
      // A link URL is split on ':' and needs at least two parts: "#:topic:#" opens the topic
      // screen for "topic", and "@:1234:@" opens the album of user 1234. Any other shape is taken
      // and ignored.
      contentText.setMovementMethod(
          new LinkTextViewMovementMethod(
              new LinkClickListener() {
                @Override
                public boolean onLinkClick(String url) {
                  if (TextUtils.isEmpty(url)) {
                    return true;
                  }
                  String[] values = url.split(":");
                  if (values != null && values.length > 1) {
                    if (url.startsWith("#")) {
                      // circle topic
                      // link entity(url): "#:topic:#"
                      CircleTopicActivity.start(getContext(), values[1]);
                    } else if (url.startsWith("@")) {
                      // go to user home
                      // link entity(url): "@:1234:@"
                      long userId = Long.parseLong(values[1]);
                      // The cast requires the view's context to be a BaseActivity; its view model
                      // opens MyAlbumFragment in a container activity with the user id.
                      Bundle bundle = new Bundle();
                      bundle.putLong("userId", userId);
                      ((BaseActivity) getContext())
                          .getViewModel()
                          .startContainerActivity(MyAlbumFragment.class.getCanonicalName(), bundle);
                    }
                  }
                  // Every path returns true, empty URLs included, so each link tap is marked
                  // handled.
                  return true;
                }

                @Override
                public void onLongLinkClick(String url) {}
              }));
      contentText.setVisibility(VISIBLE);

      // Detail mode shows the down arrow and up to 8 lines; otherwise the up arrow and 2 lines.
      // Without a listener the text stays collapsed.
      boolean drawDownArrow =
          handleListener == null ? false : handleListener.isDetailTextMode();

      if (drawDownArrow) {
        upArrowView.setVisibility(GONE);
        downArrowView.setVisibility(VISIBLE);
        contentText.setMaxLines(8);
      } else {
        upArrowView.setVisibility(VISIBLE);
        downArrowView.setVisibility(GONE);
        contentText.setMaxLines(2);
      }
    } else {
      upArrowView.setVisibility(GONE);
      downArrowView.setVisibility(GONE);
      contentText.setVisibility(GONE);
    }
    // The play button starts hidden and comes back below only for a real video that is not
    // playing.
    mPlayBtn.setVisibility(GONE);

    // thumb: photo or video
    mediaInfo = null;
    if (blogInfo.content != null) {
      // Photos take priority over the video; content.video may itself be null, which leads to the
      // clear branch at the end.
      if (!Common.isEmpty(blogInfo.content.photos)) {
        mediaInfo = blogInfo.content.photos.get(childIndex);
      } else {
        mediaInfo = blogInfo.content.video;
      }
    }
    // Crop is the default. Photos switch to FIT_CENTER so the whole image shows, and the
    // full-screen button stays hidden unless the media is a video.
    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
    mFullScreen.setVisibility(GONE);
    if (mediaInfo != null) {
      if (mediaInfo instanceof PhotoInfo) {
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PhotoInfo photo = (PhotoInfo) mediaInfo;
        if (photo.isPhotoDownloaded()) {
          Glide.with(getContext()).load(photo.getPhotoImagePath()).into(thumb);
        } else {
          thumb.setImageResource(R.drawable.image_chat_placeholder);
        }
      } else if (mediaInfo instanceof VideoInfo) {
        VideoInfo video = (VideoInfo) mediaInfo;
        // For a real video, Glide loads a frame from the local video file, showing the downloaded
        // thumbnail or the placeholder until that frame is ready.
        if (video.isVideo()) {
          RequestBuilder<Drawable> thumbRequest = null;
          if (video.thumbnail != null && video.thumbnail.isThumbnailDownloaded()) {
            thumbRequest = Glide.with(getContext()).load(video.thumbnail.localPath());
          } else {
            thumbRequest = Glide.with(getContext()).load(R.drawable.image_chat_placeholder);
          }
          Glide.with(getContext()).load(video.localVideoPath()).thumbnail(thumbRequest).into(thumb);
        }
        // This runs for every VideoInfo after the block above. A downloaded animation is loaded
        // into the same thumbnail view; otherwise the placeholder is set.
        if (video.isAnimationDownloaded()) {
          Glide.with(getContext()).load(video.localAnimationPath()).into(thumb);
        } else {
          thumb.setImageResource(R.drawable.image_chat_placeholder);
        }
        // The play button shows only for a real video, and only when no wrapper is attached yet or
        // the player is not playing.
        if (mControlWrapper == null || !mControlWrapper.isPlaying()) {
          mPlayBtn.setVisibility(video.isVideo() ? VISIBLE : GONE);
        }
        mFullScreen.setVisibility(VISIBLE);
      } else {
        thumb.setImageResource(R.drawable.image_chat_placeholder);
      }
    } else {
      // With no media, Glide's pending request and image on the thumbnail are cleared.
      Glide.with(getContext()).clear(thumb);
    }
  }

  /**
   * ACTION_DOWN is consumed so the matching UP arrives. An UP within the slop on both axes calls
   * performClick. Example: slop 24, down at (100,200), up at (110,215) gives 10 and 15, both under
   * 24, so it clicks; up at (100,260) gives 60 and is treated as a swipe. Every other event
   * returns false.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mStartX = (int) event.getX();
        mStartY = (int) event.getY();
        return true;
      case MotionEvent.ACTION_UP:
        int endX = (int) event.getX();
        int endY = (int) event.getY();
        if (Math.abs(endX - mStartX) < mScaledTouchSlop
            && Math.abs(endY - mStartY) < mScaledTouchSlop) {
          performClick();
        }
        break;
    }
    return false;
  }

  /**
   * Called by the player to hand over the wrapper that setData and the click handlers use.
   */
  @Override
  public void attach(@NonNull ControlWrapper controlWrapper) {
    mControlWrapper = controlWrapper;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void onVisibilityChanged(boolean isVisible, Animation anim) {}

  /**
   * Idle shows the thumbnail; playing hides the thumbnail and play button; paused hides the
   * thumbnail and shows the play button. Error and prepared are only logged, and the hashCode in
   * each log tells instances apart.
   */
  @Override
  public void onPlayStateChanged(int playState) {
    switch (playState) {
      case VideoView.STATE_IDLE:
        L.e("STATE_IDLE " + hashCode());
        thumb.setVisibility(VISIBLE);
        break;
      case VideoView.STATE_PLAYING:
        L.e("STATE_PLAYING " + hashCode());
        thumb.setVisibility(GONE);
        mPlayBtn.setVisibility(GONE);
        break;
      case VideoView.STATE_PAUSED:
        L.e("STATE_PAUSED " + hashCode());
        thumb.setVisibility(GONE);
        mPlayBtn.setVisibility(VISIBLE);
        break;
      case VideoView.STATE_ERROR:
        L.e("STATE_ERROR " + hashCode());
        break;
      case VideoView.STATE_PREPARED:
        L.e("STATE_PREPARED " + hashCode());
        break;
    }
  }

  /**
   * Uses INVISIBLE rather than GONE, so hidden controls keep their space in the layout.
   */
  private void showAllView(boolean show) {
    int visible = show ? VISIBLE : INVISIBLE;
    likeBtn.setVisibility(visible);
    commentBtn.setVisibility(visible);
    moreBtn.setVisibility(visible);

    contentText.setVisibility(visible);
    arrowView.setVisibility(visible);
  }

  /**
   * Shows full-screen mode through the button's selected state.
   */
  @Override
  public void onPlayerStateChanged(int playerState) {
    switch (playerState) {
      case VideoView.PLAYER_FULL_SCREEN:
        mFullScreen.setSelected(true);
        break;
      case VideoView.PLAYER_NORMAL:
        mFullScreen.setSelected(false);
        break;
    }
  }

  /**
   * No progress is shown, so this is left empty.
   */
  @Override
  public void setProgress(int duration, int position) {}

  @Override
  public void onLockStateChanged(boolean isLocked) {}
}

/*
 * Shows the photos and videos of one blog post full screen in a ViewPager, opened through
 * previewMedia with the post and a starting index. Each page is inflated by the inner adapter,
 * then the page-change listener or the pending-preview flag hands it to previewImage or
 * previewVideo, which either show the local file or ask TelegramManager to download it under a
 * "blog_" plus post id tag. onTgEvent receives the download events on the main thread, matches
 * each back to its entry by file id, and refreshes or starts playing that page. The toolbar menu
 * saves, shares, edits, forwards or collects the current item, and static helpers copy a video
 * into the system media store. Only one page's VideoView is tracked, in currentVideoView, which
 * the lifecycle callbacks pause, resume and release.
 */
package com.ja.openchat.ui.found;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import xyz.doikki.videoplayer.player.VideoView;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.ForwardActivity;
import com.ja.openchat.ui.chat.GoChatPicEditActivity;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.views.CustomStandardVideoController;
import com.ja.openchat.views.FingerViewGroup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.nanchen.compresshelper.CompressHelper;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.UploadMedioInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.SingleMediaScanner;
import com.zy.openchat.util.glide.GlideApp;
import com.zy.openchat.util.share.GoShare;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewCircleMediaActivity extends JaBaseActivity {

    /**
     * Content URI of the external video table; insertVideo inserts its new row here.
     */
    private static final String VIDEO_BASE_URI = "content://media/external/video/media";
    private TextView tv_bar_title;
    private AppCompatImageView iv_bar_right;
    private ViewPager viewPager;
    private MMPagerAdapter adapter;
    /**
     * The media list of the post, shared with the adapter (both hold the same list); it is set to
     * null in onDestroy, so menu code checks it before indexing.
     */
    private List<Object> entries;
    /**
     * Start index read from the intent; stays -1 only until initData runs.
     */
    private int currentPosition = -1;
    /**
     * Drives the preview of whichever page becomes current; initData also calls onPageSelected by
     * hand for the first page, because the pager does not report the initial item.
     */
    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pages are stored in views under position % 3, so this finds the page only if the
            // adapter has already instantiated it; otherwise there is nothing to preview yet and
            // the call returns.
            View videoView = views.get(position % 3);
            if (videoView == null) {
                return;
            }
            // The page being left has its video paused and released and its cover image shown
            // again before the new page is previewed, so only one video plays at a time.
            if (currentVideoView != null) {
                resetVideoView(currentVideoView);
                ((VideoView) currentVideoView.findViewById(R.id.videoView)).release();
                currentVideoView = null;
            }
            // The title is updated before the preview so it matches the new page even when the
            // preview only starts a download.
            setCurrentTitle(position);

            // The entry comes from the adapter by position, the same index the page view was
            // tagged with.
            Object msg = adapter.getEntry(position);
            preview(videoView, msg);
        }


    };

    /**
     * A null entry counts as a video here, so callers that branch on this method treat anything
     * that is not a PhotoInfo, null included, as the video case.
     */
    private boolean isImageType(Object msg) {
        if (msg == null) {
            return false;
        }
        return msg instanceof PhotoInfo;
    }

    /**
     * The post being shown; its id is the second part of every download tag and is how onTgEvent
     * ignores downloads for other posts.
     */
    private BlogInfo mBlogInfo;

    /**
     * Set to false after the first video preview, so the automatic click that tries to start
     * playback happens at most once per activity.
     */
    private boolean isFirstShow = true;

    /**
     * Routes a page to the image or video preview; the page layouts differ, but both contain the
     * photoView that each preview writes into.
     */
    private void preview(View view, Object blog) {
        if (isImageType(blog)) {
            previewImage(view, blog);
        } else {
            previewVideo(view, blog);
        }

    }

    /**
     * Brings a page back to its cover state: the photoView is shown over the player and playback
     * is paused, without releasing the player.
     */
    private void resetVideoView(View view) {
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        final VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
        photoView.setVisibility(View.VISIBLE);
        videoView.pause();
    }

    /**
     * For a downloaded file Glide loads the local video path into the photoView, which gives the
     * page its cover frame; otherwise a download is started from the offset the entry reports, and
     * onTgEvent picks up the result. Playback only starts on a click once the file is local.
     */
    private void previewVideo(View view, Object obj) {

        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        if (obj instanceof VideoInfo) {
            VideoInfo videoInfo = (VideoInfo) obj;
            if (videoInfo.isVideo()) {
                if (videoInfo.isVideoDownloaded()) {
                    // The video branch and the animation branch below use separate local paths,
                    // file ids and start offsets, chosen by isVideo().
                    Glide.with(this).load(videoInfo.localVideoPath()).into(photoView);
                } else {
                    if (!videoInfo.isVideoDownloadComplete()) {
                        // The tag "blog_" + post id is what onTgEvent splits on "_" to route the
                        // finished download back here; for post 42 the tag is "blog_42".
                        TelegramManager.getTelegramManager().downloadFile("blog_" + mBlogInfo.id, videoInfo.getVideoFileId(), videoInfo.downloadedStart(), TelegramManager.FileType.FileType_Message_Video);
                    }
                }
            } else {
                if (videoInfo.isAnimationDownloaded()) {
                    Glide.with(this).load(videoInfo.localAnimationPath()).into(photoView);
                } else {
                    if (!videoInfo.isAnimationDownloadComplete()) {
                        TelegramManager.getTelegramManager().downloadFile("blog_" + mBlogInfo.id, videoInfo.getAnimationFileId(), videoInfo.donwloadAnimationStart(), TelegramManager.FileType.FileType_Message_Video);
                    }
                }
            }

            // The listener re-checks the download state at click time, so a click before the file
            // is ready does nothing and a later click plays it.
            view.setOnClickListener((v) -> {
                if (videoInfo.isVideo()) {
                    if (videoInfo.isVideoDownloaded()) {
                        playVideo(view, videoInfo.localVideoPath());
                    }
                } else {
                    if (videoInfo.isAnimationDownloaded()) {
                        playVideo(view, videoInfo.localAnimationPath());
                    }
                }
            });
        }
        // The very first video page gets a posted click, which runs after layout and plays the
        // file at once if it is already downloaded; this also happens when the first previewed
        // page is not a VideoInfo, where no listener is set and the click has no effect.
        if (isFirstShow) {
            isFirstShow = false;
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.performClick();
                    }
                }
            });
        }
    }

    /**
     * The page whose player was last started; onPageSelected, onPause, onResume and onDestroy all
     * act only on this one page.
     */
    private View currentVideoView;

    /**
     * Hides the cover, records this page as the active one and starts the player on the given
     * local path. The controller is built once per VideoView and cached in the view's tag under
     * cacheControllerKey, so calling this again on the same page reuses it.
     */
    private void playVideo(View view, String videoPath) {
        final VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        photoView.setVisibility(View.GONE);
        currentVideoView = view;
        videoView.setVisibility(View.VISIBLE);
        videoView.setUrl(videoPath);
        if (videoView.getTag(R.id.cacheControllerKey) == null) {
            CustomStandardVideoController controller = new CustomStandardVideoController(this);
            controller.addDefaultControlComponent("预览");
            controller.setEnableOrientation(true);
            videoView.setVideoController(controller);
            videoView.setTag(R.id.cacheControllerKey, controller);
        }

        // If the player was already playing, its position is kept and restored after start, so a
        // repeated call, for example from a second download event, continues where it was instead
        // of restarting from zero.
        long position = -1;
        if (videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
        }

        videoView.start();

        if (position > 0) {
            videoView.seekTo(position);
        }

    }

    /**
     * Handles both photo and video download completions; the event's data must be a FileTaskInfo
     * carrying the tag and dataEx a FileInfo carrying the file id, otherwise the event is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Preview_Photo_Ok || tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok) {
            if (tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo) {

                FileInfo fileInfo = (FileInfo) tg_event.dataEx;

                // The task id is the tag given to downloadFile, such as "blog_42"; split on "_" it
                // gives ["blog", "42"], and only a "blog" prefix with this post's id goes on to
                // the search below.
                String blogId = ((FileTaskInfo) tg_event.data).id;

                if (!TextUtils.isEmpty(blogId)) {
                    if (blogId.contains("_")) {
                        String[] ids = blogId.split("_");
                        if (ids.length >= 2) {
                            if ("blog".equals(ids[0])) {
                                if (ids[1].equals(String.valueOf(mBlogInfo.id))) {
                                    // Scans every entry for the one whose file id matches, then
                                    // stops at the first match, so one event updates at most one
                                    // entry.
                                    for (int position = 0; position < adapter.getCount(); position++) {
                                        Object msg = adapter.getEntry(position);
                                        if (isImageType(msg)) {
                                            PhotoInfo photoInfo = (PhotoInfo) msg;
                                            if (photoInfo.getPhotoFileId() == fileInfo.id) {
                                                photoInfo.updatePhotoFile(fileInfo);
                                                // Pages are tagged with their Integer position in
                                                // instantiateItem; a page that is not currently
                                                // instantiated is not found, and its entry is still
                                                // updated so the next preview sees the local file.
                                                View view = viewPager.findViewWithTag(position);
                                                if (view != null) {
                                                    preview(view, msg);
                                                }
                                                break;
                                            }
                                        } else {
                                            VideoInfo videoInfo = (VideoInfo) msg;
                                            // An animation entry downloads under its animation file id.
                                            if ((videoInfo.isVideo() ? videoInfo.getVideoFileId() : videoInfo.getAnimationFileId()) == fileInfo.id) {
                                                // Both the video and the animation file are updated
                                                // from the same FileInfo, since the same download
                                                // event is used for either kind of entry.
                                                videoInfo.updateVideoFile(fileInfo);
                                                videoInfo.updateAnimationFile(fileInfo);
                                                View view = viewPager.findViewWithTag(position);
                                                if (view != null && position == viewPager.getCurrentItem()) {
                                                    // A finished video starts playing straight away only
                                                    // on the page that is on screen.
                                                    playVideo(view, videoInfo.isVideo() ? videoInfo.localVideoPath() : videoInfo.localAnimationPath());
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Shows a photo entry: a local file is loaded by Glide, otherwise a download from offset 0 is
     * started and onTgEvent calls back into this method when it completes.
     */
    private void previewImage(View view, Object obj) {
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press opens the same menu as the toolbar button; returning false leaves
                // the long press unconsumed.
                iv_bar_right.performClick();
                return false;
            }
        });

        PhotoInfo photoInfo = (PhotoInfo) obj;
        if (photoInfo.isPhotoDownloaded()) {
            Glide.with(this).load(photoInfo.getPhotoImagePath()).into(photoView);
        } else {
            TelegramManager.getTelegramManager().downloadFile("blog_" + mBlogInfo.id, photoInfo.getPhotoFileId(), 0, TelegramManager.FileType.FileType_Message_Photo);
        }

        // A single tap on the photo closes the preview.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mm_preview_circle;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    /**
     * Makes the status bar transparent with light icons and pulls the FingerViewGroup up by the
     * status bar height so the media covers the whole screen; initData then pushes the toolbar
     * down by the same height.
     */
    @Override
    public void setStatusBar() {
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.transparent));
        BarUtils.subtractMarginTopEqualStatusBarHeight(findViewById(R.id.ad_finger_vg));
    }

    /**
     * Reads the post and start index, closes at once if there is no post or it has no media, then
     * builds the pager, toolbar, menu and swipe-to-close handling. The order matters: views must
     * exist before the adapter instantiates pages, and the adapter must be set before
     * setCurrentItem.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            mBlogInfo = getIntent().getParcelableExtra("blogInfo");
            currentPosition = getIntent().getIntExtra("current", 0);
        }
        if (mBlogInfo == null) {
            finish();
            return;
        }

        entries = mBlogInfo.getMedioInfos();
        if (Common.isEmpty(entries)) {
            finish();
            return;
        }

        views = new SparseArray<View>(3);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        adapter = new MMPagerAdapter(entries);
        viewPager.setAdapter(adapter);
        // With one off-screen page on each side, at most three pages are alive, which is what the
        // three-slot views array relies on.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(pageChangeListener);

        tv_bar_title = (TextView) findViewById(R.id.tv_bar_title);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.transparent_shape);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // Moves the transparent toolbar below the status bar, since setStatusBar lets content draw
        // behind it.
        marginParams.topMargin = ImmersionBar.getStatusBarHeight(this);

        tv_bar_title.setTextColor(ContextCompat.getColor(this, R.color.white));

        iv_bar_right = findViewById(R.id.iv_bar_right);
        iv_bar_right.setImageResource(R.mipmap.gengduo_preview);
        iv_bar_right.setVisibility(View.VISIBLE);
        // Builds the action menu for the current page each time it opens, so its items match the
        // media type shown.
        iv_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = viewPager.getCurrentItem();
                boolean isImage = false;
                String[] popuTitles = null;

                if (entries != null && entries.size() > currentItem) {
                    isImage = isImageType(entries.get(currentItem));
                }

                // Images get five items and videos four, because editing is offered only for
                // images; the menu handler tells the two apart by this array's length.
                if (isImage) {
                    popuTitles = new String[]{
                            getString(R.string.save_album),
                            getString(R.string.share_text),
                            getString(R.string.edit_text),
                            getString(R.string.forward_text),
                            getString(R.string.collect_text)
                    };
                } else {
                    popuTitles = new String[]{
                            getString(R.string.save_album),
                            getString(R.string.share_text),
                            getString(R.string.forward_text),
                            getString(R.string.collect_text)
                    };
                }

                // Captured for the listener; its length identifies which menu was shown, so in the
                // five-item image menu index 3 is forward, while in the four-item video menu index
                // 3 is collect.
                String[] finalPopuTitles = popuTitles;
                new XPopup.Builder(PreviewCircleMediaActivity.this)
                        .asBottomList(null, popuTitles, new OnSelectListener() {
                            @Override
                            public void onSelect(final int position, final String text) {
                                // The current item is read again at selection time, since the menu
                                // callback runs later than the click.
                                int currentItem = viewPager.getCurrentItem();
                                if (entries != null && entries.size() > currentItem) {
                                    String path = null;

                                    Object messageInfo = entries.get(currentItem);

                                    // Save and share need a finished local file: for a photo that
                                    // is the downloaded state, for a video the download-complete
                                    // flag, which is checked separately from whether a path is
                                    // already known.
                                    boolean canUseLocal = false;

                                    if (isImageType(messageInfo)) {
                                        PhotoInfo photoInfo = (PhotoInfo) messageInfo;
                                        if (photoInfo.isPhotoDownloaded()) {
                                            path = photoInfo.getPhotoImagePath();
                                            canUseLocal = true;
                                        }
                                    } else {
                                        VideoInfo videoInfo = (VideoInfo) messageInfo;
                                        if (videoInfo.isVideoDownloaded()) {
                                            path = videoInfo.localVideoPath();
                                        }
                                        canUseLocal = videoInfo.isVideoDownloadComplete();
                                    }

                                    // With no local path every action is refused with the same
                                    // toast, so edit, forward and collect only run when a path
                                    // exists.
                                    if (TextUtils.isEmpty(path)) {
                                        ToastUtils.showShort(getString(R.string.downloading_try_again));
                                    } else {
                                        if (position == 1) {
                                            if (!canUseLocal) {
                                                ToastUtils.showShort(getString(R.string.downloading_try_again));
                                            } else {
                                                // Shares through a FileProvider whose authority is
                                                // the app package name plus
                                                // ".utilcode.fileprovider", which must match the
                                                // provider declared for the app.
                                                new GoShare.FShareBuilder(PreviewCircleMediaActivity.this, App.getInstanse().getPackageName() + ".utilcode.fileprovider")
                                                        .setFilePath(path)
                                                        .setShareSubject(getResources().getString(R.string.app_name))
                                                        .build().shareByCustom();

                                            }
                                        } else if (position == 0) {
                                            if (!canUseLocal) {
                                                ToastUtils.showShort(getString(R.string.downloading_try_again));
                                            } else {
                                                if (isImageType(messageInfo)) {
                                                    // A photo is copied into the image store under the
                                                    // app name as title and description; a missing file
                                                    // is only logged, and the scanner callback below is
                                                    // what shows the success toast.
                                                    try {
                                                        //插入图库
                                                        MediaStore.Images.Media.insertImage(
                                                                getContentResolver(), path,
                                                                getResources().getString(R.string.app_name), getResources().getString(R.string.app_name));
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                    //通知图库更新
                                                    new SingleMediaScanner(getApplicationContext(), path, new SingleMediaScanner.ScanListener() {
                                                        @Override
                                                        public void onScanFinish() {
                                                            ToastUtils.showShort(getString(R.string.save_album_success));
                                                        }
                                                    });
                                                } else {
                                                    try {
                                                        // Videos go through saveVideo, which shows its own
                                                        // toast once the scan completes; any exception is
                                                        // only logged.
                                                        saveVideo(PreviewCircleMediaActivity.this, new File(path));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            }
                                        } else if (position == 2 && finalPopuTitles.length == 5) {
                                            // Index 2 means edit only in the five-item image menu;
                                            // the editor receives the local file as a file URI
                                            // plus an image type of 1.
                                            Intent intentEdit = new Intent();
                                            intentEdit.putExtra("image_uri", Uri.fromFile(new File(path)));
                                            intentEdit.putExtra("image_type", 1);
                                            intentEdit.setClass(PreviewCircleMediaActivity.this, GoChatPicEditActivity.class);
                                            startActivity(intentEdit);
                                        } else if ((position == 2 && finalPopuTitles.length == 4) || (position == 3 && finalPopuTitles.length == 5)) {
                                            // Forward in either menu; photo and video entries are
                                            // passed whole as extras, and only an entry of neither
                                            // type would fall back to the local path.
                                            Intent intent = new Intent(PreviewCircleMediaActivity.this, ForwardActivity.class);
                                            if (messageInfo instanceof PhotoInfo) {
                                                intent.putExtra("bundle_remote_photo", (PhotoInfo) messageInfo);
                                            } else if (messageInfo instanceof VideoInfo) {
                                                intent.putExtra("bundle_remote_video", (VideoInfo) messageInfo);
                                            } else {
                                                intent.putExtra("bundle_outer_path", path);
                                            }
                                            startActivity(intent);
                                        } else if ((position == 3 && finalPopuTitles.length == 4) || (position == 4 && finalPopuTitles.length == 5)) {
                                            //收藏
                                            showProgress();
                                            // Collect sends the item to the private chat with the
                                            // current user's own id; the progress shown above is
                                            // hidden in every result and timeout path here or in
                                            // sendMedia.
                                            String finalPath = path;
                                            TelegramManager.getTelegramManager().createPrivateChat(PreviewCircleMediaActivity.this, UserInfo.getUserInfo().id,
                                                    new TgResultBlock<ChatInfo>() {
                                                        @Override
                                                        public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chat) {
                                                            if (chat != null) {
                                                                sendMedia(messageInfo, finalPath, chat);
                                                            } else {
                                                                hideProgress();
                                                                ToastUtils.showShort(getString(R.string.request_error));
                                                            }
                                                        }

                                                        @Override
                                                        public void onTimeout(Map<String, Object> request) {
                                                            hideProgress();
                                                            ToastUtils.showShort(getString(R.string.request_error));
                                                        }
                                                    });
                                        }
                                    }
                                }
                            }
                        })
                        .show();
            }
        });

        // The back arrow closes the preview without the fade animation used by the swipe gesture.
        AppCompatImageView iv_bar_back = findViewById(R.id.iv_bar_back);
        iv_bar_back.setImageResource(R.mipmap.com_nav_ic_back_white_normal);
        iv_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For the first page the pager fires no selection event, so one is posted to run after
        // layout; for any other page setCurrentItem is called before the pages exist, and the
        // pending flag makes instantiateItem preview each page as it is created instead.
        if (currentPosition == 0) {
            viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));
            setCurrentTitle(0);
        } else {
            viewPager.setCurrentItem(currentPosition);

            pendingPreviewInitialMedia = true;
            setCurrentTitle(currentPosition);
        }


        FingerViewGroup fingerViewGroup = (FingerViewGroup) findViewById(R.id.ad_finger_vg);
        // Only onFinishAction changes behaviour, closing the preview with a fade when the swipe
        // gesture completes; the other two callbacks just log.
        fingerViewGroup.setOnAlphaChangeListener(new FingerViewGroup.onAlphaChangedListener() {

            @Override
            public void onTranslationYChanged(float ty) {
                Log.e("jdoe", "[onTranslationYChanged]:translationY=" + ty);
            }

            @Override
            public void onAlphaChanged(float alpha) {
                Log.e("jdoe", "[onAlphaChanged]:alpha=" + alpha);
            }

            @Override
            public void onFinishAction() {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        });
    }

    /**
     * Sends the collected item to the given chat and hides the progress when done. Photo and video
     * entries are sent as remote media through the view model, which is created on first use; any
     * other entry is prepared from its local path on a background thread and sent from the main
     * thread.
     */
    private void sendMedia(final Object messageInfo, String path, final ChatInfo chatInfo) {

        if (messageViewModel == null) {
            messageViewModel = new MessageViewModel();
        }

        if (messageInfo instanceof PhotoInfo) {
            messageViewModel.sendRemotePhoto(chatInfo, (PhotoInfo) messageInfo, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    if (obj.ok) {
                        ToastUtils.showShort(getString(R.string.collection_success));
                    } else {
                        showErrorTip(obj.errString);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    ToastUtils.showShort(getString(R.string.request_error));
                }
            });
        } else if (messageInfo instanceof VideoInfo) {
            messageViewModel.sendVideoMsg(chatInfo, (VideoInfo) messageInfo, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    if (obj.ok) {
                        ToastUtils.showShort(getString(R.string.collection_success));
                    } else {
                        showErrorTip(obj.errString);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    ToastUtils.showShort(getString(R.string.request_error));
                }
            });
        } else {

            // Work that reads and compresses files runs on a new thread, and the result is
            // observed on the main thread where the view model and toasts are used.
            Observable.create(new ObservableOnSubscribe<UploadMedioInfo>() {
                @Override
                public void subscribe(ObservableEmitter<UploadMedioInfo> emitter) throws Exception {
                    //发图或视频
                    if (isImageType(messageInfo)) {
                        // An image is compressed to at most 1440 by 2880 pixels before upload; a
                        // file that cannot be read fails the stream and lands in the error
                        // consumer below.
                        UploadMedioInfo uploadMedioInfo = UploadMedioInfo.newImage(new CompressHelper.Builder(PreviewCircleMediaActivity.this)
                                .setMaxWidth(1440)
                                .setMaxHeight(2880)
                                .build().compressToFile(new File(path)).getAbsolutePath());
                        emitter.onNext(uploadMedioInfo);
                    } else {
                        UploadMedioInfo uploadMedioInfo = UploadMedioInfo.newVideo(PreviewCircleMediaActivity.this, path);
                        emitter.onNext(uploadMedioInfo);
                    }
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UploadMedioInfo>() {
                        @Override
                        public void accept(UploadMedioInfo uploadMedioInfo) throws Exception {
                            // An image is sent only after Glide decodes it, and the bitmap's own
                            // width and height are passed with it; a video carries its duration
                            // and size from UploadMedioInfo.
                            if (uploadMedioInfo.isImage) {
                                GlideApp.with(PreviewCircleMediaActivity.this)
                                        .asBitmap()
                                        .load(uploadMedioInfo.mediaPath)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                messageViewModel.sendImgMsg(chatInfo, uploadMedioInfo.mediaPath, resource, resource.getWidth(), resource.getHeight());
                                            }
                                        });
                            } else {
                                messageViewModel.sendVideoMsg(chatInfo, uploadMedioInfo.mediaPath, uploadMedioInfo.duration, uploadMedioInfo.width, uploadMedioInfo.height);
                            }

                            // Runs right after the send calls are issued; for an image the send
                            // itself waits for the Glide callback.
                            hideProgress();
                            ToastUtils.showShort(getString(R.string.collection_success));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideProgress();
                            ToastUtils.showShort(getString(R.string.request_error));
                        }
                    });

        }
    }

    /**
     * Registers a local video in the media store with its size and duration read from the file,
     * then writes its bytes into the new row through writeFile. The file must carry width, height
     * and duration metadata, since a missing value makes parseInt throw.
     */
    private void insertVideo(String videoPath, Context context) {

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        final int width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        final int height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        final int duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // DATE_TAKEN is stored in milliseconds and DATE_MODIFIED in seconds, so a time of 5,500 ms
        // is stored as 5,500 and as 5.
        final long dateNow = System.currentTimeMillis();

        File videoFile = new File(videoPath);
        // 文件名
        String title = videoFile.getName();

        // 设置显示的文件名，同title,e.g. title.mp4
        String displayName = videoFile.getName();

        // 构建存储更多的视频信息的map
        ContentValues contentValues = new ContentValues(9);
        contentValues.put(MediaStore.Video.VideoColumns.TITLE, title);
        contentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.Video.VideoColumns.DATE_TAKEN, dateNow);
        contentValues.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, dateNow / 1000);
        contentValues.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        // API 29 and later use the relative path column, earlier versions the absolute DATA
        // column.
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, videoPath);
        } else {
            contentValues.put(MediaStore.Video.VideoColumns.DATA, videoPath);
        }
        contentValues.put(MediaStore.Video.VideoColumns.WIDTH, width);
        contentValues.put(MediaStore.Video.VideoColumns.HEIGHT, height);
        // The resolution is stored as text, width then height, such as "1920x1080".
        contentValues.put(MediaStore.Video.VideoColumns.RESOLUTION,
                Integer.toString(width) + "x" + Integer.toString(height));
        contentValues.put(MediaStore.Video.VideoColumns.SIZE, new File(videoPath).length());
        contentValues.put(MediaStore.Video.VideoColumns.DURATION, duration);

        ContentResolver resolver = context.getContentResolver();
        // The returned URI names the new row and is the target writeFile opens for writing.
        Uri contentUri = resolver.insert(Uri.parse(VIDEO_BASE_URI), contentValues); // 返回插入的 item 的 uri

        writeFile(videoPath, contentValues, resolver, contentUri);
    }

    /**
     * Streams the file at the given path into the media store row through Okio, clears the pending
     * flag so other apps can see the row, then deletes the source file. Any IOException is only
     * logged, so on failure the row may stay and the source may remain.
     */
    private void writeFile(String imagePath, ContentValues contentValues, ContentResolver resolver, Uri item) {

        // 保存到系统媒体库
        try (OutputStream os = resolver.openOutputStream(item, "rw")) {
            // 获取输出流
            Sink sink = Okio.sink(os);
            // 关联输入流
            Okio.buffer(Okio.source(new File(imagePath)))
                    .readAll(sink);

            // 携带更新操作
            contentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);

            // 更新，便于其他 app 观察到
            resolver.update(item, contentValues, null, null);

            //删除源文件
            new File(imagePath).delete();
            // From API 26 the row is queried once and its row count logged to confirm the insert.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Cursor cursor = getContentResolver().query(item, null, null, null);
                if (cursor != null) {
                    Log.e("writeFile", "writeFile result :" + cursor.getCount());
                    cursor.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a video file to the gallery. From Android Q the file is also copied into the public
     * DCIM folder, the row is inserted with a relative path and its bytes are streamed into the
     * row; on older versions the row just points at the file's absolute path. Either way a scan is
     * requested and the success toast appears once the scanner reports back.
     */
    public static void saveVideo(Context context, File videoFile) {

        ContentResolver resolver = context.getContentResolver();
        // Taken time is stored in milliseconds, modified and added times in seconds, so 5,500 ms
        // becomes 5,500, 5 and 5.
        long current = System.currentTimeMillis();
        String displayName = videoFile.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, current);
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, current / 1000);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, current / 1000);
        String mediaPath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The copy's failure is only logged, and the media store row is still inserted
            // afterwards.
            mediaPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + videoFile.getName();
            try {
                //存放进相册
                fileCopy(videoFile.getAbsolutePath(), mediaPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //文件路径
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);

        } else {
            mediaPath = videoFile.getAbsolutePath();
            //文件路径
            values.put(MediaStore.Video.VideoColumns.DATA, videoFile.getAbsolutePath());
        }
        //文件大小
        long fileSize = videoFile.length();
        // The size is read from the source file, which is the file whose bytes are written into
        // the row below.
        values.put(MediaStore.Video.Media.SIZE, fileSize);

        Uri insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // A null URI from insert skips the byte copy but still reaches the scan broadcast below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && insertUri != null) {
            try (OutputStream os = resolver.openOutputStream(insertUri);
                 BufferedSource source = Okio.buffer(Okio.source(videoFile))) {
                source.readAll(Okio.sink(os));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri));
        // The scanner is given the DCIM copy on Q and later, the source file otherwise; its
        // callback raises the toast, which is why this method needs no return value.
        new SingleMediaScanner(context.getApplicationContext(), mediaPath, new SingleMediaScanner.ScanListener() {
            @Override
            public void onScanFinish() {
                ToastUtils.showShort(context.getString(R.string.save_album_success));
            }
        });
    }


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     * @return boolean
     */
    public static boolean fileCopy(String oldPath, String newPath) throws IOException {
        // A missing source returns false without creating the target; read and write errors
        // propagate as IOException to the caller.
        if (fileExists(oldPath) == false) {
            return false;
        } else {

            int byteread = 0; // 读取的字节数
            try (InputStream in = new FileInputStream(new File(oldPath));
                 OutputStream out = new FileOutputStream(new File(newPath))) {
                // The copy goes through a 1024-byte buffer, writing only the bytes each read
                // returned, so a 2,500-byte file is written as 1024, 1024 and 452.
                byte[] buffer = new byte[1024];
                while ((byteread = in.read(buffer)) != -1) {
                    out.write(buffer, 0, byteread);
                }
            }
            return true;
        }
    }


    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String strFile) {
        File f = new File(strFile);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Created lazily by sendMedia and kept for later collections.
     */
    private MessageViewModel messageViewModel;


    /**
     * The counter shows only for photo pages, one-based: index 1 in a list of three gives "2/3".
     * Video pages and out-of-range indexes get an empty title.
     */
    private void setCurrentTitle(int currentIndex) {
        if (entries != null && entries.size() > currentIndex) {
            if (isImageType(entries.get(currentIndex))) {
                tv_bar_title.setText(String.format("%d/%d", currentIndex + 1, entries.size()));
            } else {
                tv_bar_title.setText("");
            }
        } else {
            tv_bar_title.setText("");
        }
    }

    /**
     * Set by initData when starting on a page other than the first; while true, every page the
     * adapter instantiates is previewed as it is created.
     */
    private boolean pendingPreviewInitialMedia;

    /**
     * Only the active page's player is paused; other pages are already paused by resetVideoView
     * when they were left.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (currentVideoView != null && currentVideoView.findViewById(R.id.videoView) != null) {
            VideoView videoView = (VideoView) currentVideoView.findViewById(R.id.videoView);
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes only the player last started by playVideo, so a page that never played stays on
        // its cover.
        if (currentVideoView != null && currentVideoView.findViewById(R.id.videoView) != null) {
            VideoView videoView = (VideoView) currentVideoView.findViewById(R.id.videoView);
            videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing entries makes later menu callbacks skip their work, since each one checks the
        // list before use.
        entries = null;
        // The active player is released so its resources are freed with the activity.
        if (currentVideoView != null && currentVideoView.findViewById(R.id.videoView) != null) {
            VideoView videoView = (VideoView) currentVideoView.findViewById(R.id.videoView);
            videoView.release();
        }
    }

    /**
     * Entry point for opening the preview; the two extras are the ones initData reads back, and a
     * null post is logged and ignored so no empty activity starts.
     */
    public static void previewMedia(Context context, BlogInfo blogInfo, int currentIndex) {
        if (blogInfo == null) {
            Log.w(PreviewCircleMediaActivity.class.getSimpleName(), "message is null or empty");
            return;
        }

        Intent intent = new Intent(context, PreviewCircleMediaActivity.class);
        intent.putExtra("blogInfo", blogInfo);
        intent.putExtra("current", currentIndex);
        context.startActivity(intent);
    }

    /**
     * Holds the instantiated pages keyed by position % 3; with one off-screen page per side, live
     * positions are consecutive and get distinct keys, such as positions 4, 5 and 6 in slots 1, 2
     * and 0.
     */
    private SparseArray<View> views;

    /**
     * Pager adapter that inflates a photo or video layout for each entry and registers the page
     * for lookup by tag and in views.
     */
    private class MMPagerAdapter extends PagerAdapter {

        /**
         * The same list as the activity's entries, so both see the entry updates done in
         * onTgEvent.
         */
        private List<Object> entries;

        public MMPagerAdapter(List<Object> entries) {
            super();

            this.entries = entries;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Entries that are not PhotoInfo get the video layout, matching how isImageType sends
            // them to previewVideo.
            Object msg = entries.get(position);

            View view;
            if (msg instanceof PhotoInfo) {
                view = LayoutInflater.from(PreviewCircleMediaActivity.this).inflate(R.layout.preview_photo, null);
            } else {
                view = LayoutInflater.from(PreviewCircleMediaActivity.this).inflate(R.layout.preview_video, null);
            }
            // The Integer position tag is what onTgEvent uses with findViewWithTag to find the
            // page for a finished download.
            view.setTag(position);
            container.addView(view);

            // Overwrites whatever page was stored in the same slot, which is the one the pager has
            // dropped, since live positions never share a slot.
            views.put(position % 3, view);

            // When starting at the first page the preview happens through onPageSelected instead,
            // so pages are not previewed twice.
            if (pendingPreviewInitialMedia) {
                preview(view, msg);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view; its slot in views is left until a new page takes it, and a
            // released player is not involved here.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of failing.
            return entries == null ? 0 : entries.size();
        }

        public Object getEntry(int position) {
            return entries.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, since instantiateItem returns the view it added.
            return view == object;
        }
    }

}

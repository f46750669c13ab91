/*
 * Shows a full-screen, swipeable preview of a list of chat messages' media: photos, GIF
 * animations, image documents, videos and other documents, one page per message. Callers pass the
 * list and start index through the static previewMedia, which stores them in static fields that
 * initView reads. onDestroy clears the list unless the screen is being recreated. MMPagerAdapter
 * inflates a photo or video layout for each page, and preview either loads the picture into a
 * PhotoView or shows a thumbnail and moves the one shared VideoView into that page. Missing files
 * are requested from TelegramManager under a "chatId_messageId" task id, and onTgEvent parses that
 * id back from download events to update and redraw the matching page.
 */
package com.ja.openchat.ui.chat;

import android.content.ActivityNotFoundException;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.views.CustomStandardVideoController;
import com.ja.openchat.views.FingerViewGroup;
import com.ja.openchat.views.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.util.SingleMediaScanner;
import com.zy.openchat.util.glide.GlideApp;
import com.zy.openchat.util.share.GoShare;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天图片预览界面
 */

public class PreviewMediaActivity extends JaBaseActivity {
    //媒体库视频表地址
    private static final String VIDEO_BASE_URI = "content://media/external/video/media";
    //记录当前位置
    private static int currentPosition = -1;
    //资源集合
    private static List<MessageInfo> entries;
    //资源分页容器
    private ViewPager viewPager;
    //资源预览适配器
    private MMPagerAdapter adapter;
    //资源预览工具栏
    private TextView  tv_bar_title;
    /**
     * Toolbar "more" button. Its click opens the action list for the current page, and a long
     * press on a photo triggers it too. preview and initView hide it for animations that play as
     * video.
     */
    private AppCompatImageView iv_bar_right;
    //视频播放器
    private CustomStandardVideoController mController;
    /**
     * A single player shared by every page. playVideo moves it into the player_container of
     * whichever page plays, so it must be detached through releaseVideoView before another page
     * takes it.
     */
    protected VideoView mVideoView;
    /**
     * Page views keyed by position % 3. With an offscreen limit of 1 the pager keeps at most the
     * current page and one page on each side, and three adjacent positions always land in distinct
     * slots: positions 4, 5, 6 map to slots 1, 2, 0.
     */
    private SparseArray<View> views;

    /**
     * Only onPageSelected acts. It stops any playing video and previews the newly selected page.
     */
    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The page may not be built yet. In that case nothing is done here, and
            // instantiateItem previews it when pendingPreviewInitialMedia is set.
            final View view = views.get(position % 3);
            if (view == null) {
                return;
            }
            //页面滑动则回收视频
            releaseVideoView();
            setCurrentTitle(position);
            MessageInfo entry = adapter.getEntry(position);

            preview(view, entry);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * When true, the first video page that previewVideo builds posts a click on itself, so it
     * starts playing without a tap. The flag is cleared on that first use. initView sets it from
     * the type of the starting entry.
     */
    private boolean isFirstShow = true;
    /**
     * Opens the picture editor on the current media. This works only once a local file exists. The
     * path is passed as a file Uri together with the image_type extra.
     */
    private OnHandleMediaListener editImageListener = new OnHandleMediaListener() {
        @Override
        public void invoke(MessageInfo info) {
            String filePath = getFilePathByMessage(info);
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showShort(getString(R.string.downloading_try_again));
            } else {
                Intent intent = new Intent();
                intent.putExtra("image_uri", Uri.fromFile(new File(filePath)));
                intent.putExtra("image_type", 1);
                intent.setClass(PreviewMediaActivity.this, GoChatPicEditActivity.class);
                PreviewMediaActivity.this.startActivity(intent);
            }
        }
    };
    /**
     * Shares the local file through the FileProvider whose authority is the package name plus
     * ".utilcode.fileprovider", with the app name as subject.
     */
    private OnHandleMediaListener shareMediaListener = new OnHandleMediaListener() {
        @Override
        public void invoke(MessageInfo info) {
            String filePath = getFilePathByMessage(info);
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showShort(getString(R.string.downloading_try_again));
            } else {
                new GoShare.FShareBuilder(PreviewMediaActivity.this, App.getInstanse().getPackageName() + ".utilcode.fileprovider")
                        .setFilePath(filePath)
                        .setShareSubject(getResources().getString(R.string.app_name))
                        .build()
                        .shareByCustom();
            }
        }
    };
    /**
     * Copies the current media into the gallery. Images go through MediaStore.insertImage and a
     * media scan, and videos and other files go through saveVideo. Failures are only printed, so
     * the user sees no success toast.
     */
    private OnHandleMediaListener saveAlbumListener = new OnHandleMediaListener() {
        @Override
        public void invoke(MessageInfo info) {
            String filePath = getFilePathByMessage(info);
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showShort(getString(R.string.downloading_try_again));
            } else {
                if (isImageType(info)) {
                    try {
                        // Inserts a copy into the image store, using the app name as both title
                        // and description. A missing file is caught below, but the scan still
                        // runs.
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                filePath, getResources().getString(R.string.app_name), getResources().getString(R.string.app_name));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The success toast is shown from the scanner's finish callback, not right
                    // after the insert.
                    new SingleMediaScanner(getApplicationContext(), filePath, new SingleMediaScanner.ScanListener() {
                        @Override
                        public void onScanFinish() {
                            ToastUtils.showShort(getString(R.string.save_album_success));
                        }
                    });
                } else {
                    try {
                        saveVideo(PreviewMediaActivity.this, new File(filePath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    //回收视频播放器
    private void releaseVideoView() {
        // Removes the player from its page before releasing it, so no page keeps a released player
        // in its layout. The last step leaves full screen if playback was in that mode.
        Utils.removeViewFormParent(mVideoView);
        mVideoView.release();
        if (mVideoView.isFullScreen())
            mVideoView.stopFullScreen();
    }

    /**
     * Photos always count as images, and documents count by file name. An animation counts only
     * when its local path is non-empty and names a GIF. Any other animation, such as one not yet
     * on disk or one that is not a GIF, is treated as video and gets the video layout.
     */
    private boolean isImageType(MessageInfo message) {
        if (message == null) {
            return false;
        }

        if (message.messageType == TelegramManager.MessageType.MessageType_Photo) {
            return true;
        } else if (message.messageType == TelegramManager.MessageType.MessageType_Document && message.content != null && message.content.document != null) {
            return DocumentInfo.isImageFile(message.content.document.file_name);
        } else if (message.messageType == TelegramManager.MessageType.MessageType_Animation && message.content != null && message.content.animation != null) {
            String filePath = message.content.animation.localAnimationPath();
            if (!TextUtils.isEmpty(filePath) && DocumentInfo.isGifeFile(filePath)) {
                return true;
            }
        }

        return false;
    }

    //预览item选中时处理
    private void preview(View root, MessageInfo entry) {
        // Full preview of a newly selected page. It releases the player and may start a download.
        preview(root, entry, false);
    }

    //页面中是否已经存在该视频播放
    private void preview(View root, MessageInfo entry, boolean patialUpdate) {
        // patialUpdate is true only when onTgEvent redraws a page after a download. In that case
        // the player is kept and no new download is requested.
        if (isImageType(entry)) {
            iv_bar_right.setVisibility(View.VISIBLE);
            previewImage(root, entry);
        } else {
            // Animations shown through the video layout get no action menu.
            if(entry.messageType==TelegramManager.MessageType.MessageType_Animation){
                iv_bar_right.setVisibility(View.GONE);
            }else{
                iv_bar_right.setVisibility(View.VISIBLE);
            }
            previewVideo(root, entry, patialUpdate);

        }
    }
    //展示视频
    private void previewVideo(View root, MessageInfo entry, boolean patialUpdate) {
        // A redraw after a download must not stop a video that may already be playing in this
        // page.
        if(!patialUpdate) {
            releaseVideoView();
        }
        // The root click listener set below decides whether playback starts. The prepare view is
        // made non-clickable, and its thumbnail is fitted to the screen.
        PrepareView prepareView = root.findViewById(R.id.prepare_view);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        prepareView.setClickable(false);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (entry.messageType == TelegramManager.MessageType.MessageType_Video) {
            // The small thumbnail is shown first. Once the full video is on disk, Glide loads a
            // frame from the video file into the same ImageView, replacing the thumbnail.
            if (entry.content.video.thumbnail != null && entry.content.video.thumbnail.isThumbnailDownloaded()) {
                GlideApp.with(thumb).load(entry.content.video.thumbnail.file.local.path).into(thumb);
            }
            if (entry.isVideoFileDownloaded()) {
                GlideApp.with(thumb).load(entry.getVideoFile().local.path).into(thumb);
            }
            //没下载视频，发送下载命令
            if (!patialUpdate && !entry.getVideo().isVideoDownloadComplete()) {
                TelegramManager.getTelegramManager().downloadFile(entry.chat_id + "_" + entry.id, entry.getVideoFileId(), entry.getVideoFile().downloadedStart(), TelegramManager.FileType.FileType_Message_Video);
            }
            // A tap plays only a downloaded file. Before that, taps do nothing.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry.isVideoFileDownloaded()) {
                        playVideo(v, entry.getVideoFile().local.path);
                    }
                }
            });

        } else if (entry.messageType == TelegramManager.MessageType.MessageType_Animation) {
            // Animations are requested from offset 0. The frame shown comes from the animation
            // file itself once it is downloaded.
            if (entry.isAnimationDownloaded()) {
                GlideApp.with(thumb).load(entry.getAnimationFile().local.path).into(thumb);
            } else {
                TelegramManager.getTelegramManager()
                        .downloadFile(entry.chat_id + "_" + entry.id, entry.getAnimationFileId(), 0,
                                TelegramManager.FileType.FileType_Message_Animation);
            }

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry.isAnimationDownloaded()) {
                        playVideo(root, entry.getAnimationFile().local.path);
                    }
                }
            });

        } else {
            // Remaining case: a document that is not an image. With no document attached, the page
            // gets neither a thumbnail nor a click listener.
            final DocumentInfo documentInfo = entry.content.document;
            if (documentInfo != null) {
                if (documentInfo.isFileDownloaded()) {
                    GlideApp.with(thumb).load(documentInfo.localFilePath()).into(thumb);
                } else {
                    TelegramManager.getTelegramManager().downloadFile(entry.chat_id + "_" + entry.id, documentInfo.document.id, 0,
                            TelegramManager.FileType.FileType_Message_Document);
                }
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (documentInfo.isFileDownloaded()) {
                            playVideo(root, documentInfo.localFilePath());
                        }
                    }
                });
            }
        }
        // Posting the click lets it run after the page is laid out. It is used only once per
        // screen, so if the file is still downloading the tap does nothing and the page waits for
        // a manual tap.
        if (isFirstShow) {
            isFirstShow = false;
            root.post(new Runnable() {
                @Override
                public void run() {
                    if (root != null) {
                        //触发一个点击事件
                        root.performClick();
                    }
                }
            });
        }
    }



    private void playVideo(View root, String url) {
        /**
         * 视频播放流程：
         * 1.先准备videoview，指定全局controller和url
         * 2.将mVideoView放入preview_video_new.xml中的播放容器
         * 3.指定prepareview为mVideoView的controller组件
         * 4.如果正在播放，记录mVideoView当前position，start后跳转到该位置
         */
        final FrameLayout videoPart = root.findViewById(R.id.player_container);
        final PrepareView prepareView = (PrepareView) root.findViewById(R.id.prepare_view);

        // The URL is set before any earlier position is read. position stays -1 unless the player
        // reports it is playing.
        mVideoView.setUrl(url);
        // Attaches this page's prepare view to the shared controller.
        mController.addControlComponent(prepareView, true);
        Utils.removeViewFormParent(mVideoView);
        // Index 0 puts the player beneath the page's other children in the container's drawing
        // order.
        videoPart.addView(mVideoView, 0);
        long position = -1;
        if (mVideoView.isPlaying()) {
            position = mVideoView.getCurrentPosition();
        }
        mVideoView.start();
        // Only a positive position is restored after start, so a fresh start plays from the
        // beginning.
        if (position > 0) {
            mVideoView.seekTo(position);
        }
    }

    protected void initVideoView() {
        // Creates the shared player and its controller once. This must happen before any preview,
        // because releaseVideoView and playVideo use mVideoView without a null check.
        mVideoView = new VideoView(this);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoView各种状态
            }
        });
        mController = new CustomStandardVideoController(this);
        mController.addDefaultControlComponent("预览");
        mVideoView.setVideoController(mController);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        // Handles the four download-complete events. The event's data must carry the FileTaskInfo
        // whose id previewVideo, previewImage or the download calls built, and dataEx must carry
        // the updated FileInfo.
        if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Preview_Photo_Ok
                || tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok
                || tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Animation_Ok
                || tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Document_Ok) {
            if (tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo) {
                FileInfo fileInfo = (FileInfo) tg_event.dataEx;
                String taskId = ((FileTaskInfo) tg_event.data).id;
                if (!TextUtils.isEmpty(taskId) && taskId.contains("_")) {
                    // "12345_678" splits into {"12345", "678"}: the chat id and then the message
                    // id.
                    String[] ids = taskId.split("_");
                    if (ids.length >= 2) {
                        // Only the first entry's chat is compared, so events for messages from
                        // other chats are ignored.
                        if (ids[0].equals(String.valueOf(adapter.getEntry(0).chat_id))) {
                            for (int i = 0; i < adapter.getCount(); i++) {
                                MessageInfo entry = adapter.getEntry(i);
                                if (entry.id == Long.parseLong(ids[1])) {
                                    // Each event type updates the matching file slot on the entry.
                                    // The last branch is reached only by the video event.
                                    if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Preview_Photo_Ok) {
                                        entry.updatePreviewPhotoFile(fileInfo);
                                    }else if(tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Document_Ok){
                                        entry.updateDocumentFile(fileInfo);
                                    }else if(tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Animation_Ok){
                                        entry.updateAnimationFile(fileInfo);
                                    } else{
                                        entry.updateVideoFile(fileInfo);
                                    }

                                    // Pages are tagged with their Integer position in
                                    // instantiateItem. A page that is not currently built is not
                                    // found, but its entry is already updated for when it is
                                    // built.
                                    View vv =  viewPager.findViewWithTag(i);
                                    if ( vv!= null) {
                                        if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok) {
                                            //如果是update事件是视频但回调的却是动图，需要播放
                                            if(entry.getAnimationFile()!=null && entry.getAnimationFile().local!=null){
                                                playVideo(vv, entry.getAnimationFile().local.path);
                                                return;
                                            }
                                        }
                                        // Redraws the page without stopping playback, then stops
                                        // at the first matching message.
                                        preview(vv, entry, true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void previewImage(View v, MessageInfo info) {
        // Only photo layouts contain a PhotoView, so a video page passed here is left unchanged.
        PhotoView photoView = v.findViewById(R.id.photoView);
        if (photoView == null) {
            return;
        }
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the picture opens the same action list as the toolbar button.
                iv_bar_right.performClick();
                return false;
            }
        });
        if (info.messageType == TelegramManager.MessageType.MessageType_Photo) {
            // The preview-size photo is preferred. While it downloads, the message photo is shown
            // if it is already on disk.
            if (info.isPreviewPhotoFileDownloaded()) {
                GlideApp.with(this).load(info.getPreviewPhotoFile().local.path).into(photoView);
            } else {
                TelegramManager.getTelegramManager().downloadFile(info.chat_id + "_" + info.id, info.getPreviewPhotoFileId(), 0,
                        TelegramManager.FileType.FileType_Message_Preview_Photo);
                if(info.isMessagePhotoDownloaded()){
                    GlideApp.with(this).load(info.getMessagePhotoFile().local.path).into(photoView);
                }
            }
        }
        if(info.messageType == TelegramManager.MessageType.MessageType_Animation){
            // GIF animations are drawn by Glide directly in the PhotoView.
            if (info.isAnimationDownloaded()) {
                GlideApp.with(photoView).load(info.getAnimationFile().local.path).into(photoView);
            } else {
                TelegramManager.getTelegramManager()
                        .downloadFile(info.chat_id + "_" + info.id, info.getAnimationFileId(), 0,
                                TelegramManager.FileType.FileType_Message_Animation);
            }
        }else if(info.messageType == TelegramManager.MessageType.MessageType_Document) {
            if (info.isDocumentFileDownloaded()) {
                GlideApp.with(this).load(info.content.document.localFilePath()).into(photoView);
            } else {
                TelegramManager.getTelegramManager().downloadFile(info.chat_id + "_" + info.id, info.content.document.document.id, 0,
                        TelegramManager.FileType.FileType_Message_Document);
            }
        }
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A single tap on the picture closes the screen.
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Three slots match the key range of position % 3.
        views = new SparseArray<>(3);
        viewPager = findViewById(R.id.viewPager);
        // The adapter keeps the static list passed by previewMedia. A null list gives zero pages.
        adapter = new MMPagerAdapter(entries);
        viewPager.setAdapter(adapter);
        // Keeps at most one page on each side of the current one, which the three-slot view cache
        // relies on.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tv_bar_title = findViewById(R.id.tv_bar_title);
        initVideoView();
        //初始化toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.transparent_shape);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // Pushes the toolbar below the status bar, because setStatusBar makes the bar transparent
        // and the content is drawn under it.
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        tv_bar_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        iv_bar_right = (AppCompatImageView) findViewById(R.id.iv_bar_right);
        iv_bar_right.setImageResource(R.mipmap.gengduo_preview);
        iv_bar_right.setVisibility(View.VISIBLE);
        iv_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currPostion = viewPager.getCurrentItem();
                // The index is checked against the list before acting, so a tap on an empty pager
                // does nothing.
                if(entries!=null && entries.size()>currPostion) {
                    handleMedia(currPostion);
                }
            }
        });
        AppCompatImageView backButton = (AppCompatImageView) findViewById(R.id.iv_bar_back);
        backButton.setImageResource(R.mipmap.com_nav_ic_back_white_normal);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewMediaActivity.this.finish();
            }
        });

        //如果当前是图片，则不需要做首次的视频预览
        try {
            // A null list or an out-of-range currentPosition, such as the default -1, throws here.
            // The exception is swallowed and isFirstShow keeps its initial value of true.
            if (isImageType(entries.get(currentPosition))) {
                isFirstShow = false;
            } else {
                isFirstShow = true;
            }
        }catch (Exception e){}


        //当前选中position是0时，触发不了page改变事件。需要手动触发
        if (currentPosition == 0) {
            // Posted so it runs after the pager has built its pages and filled the view cache.
            // Called directly, views.get(0) would still be null and nothing would be previewed.
            viewPager.post(() -> pageChangeListener.onPageSelected(0));
            setCurrentTitle(0);
        } else {
            // Pages do not exist yet when the current item is set. The flag set below makes
            // instantiateItem preview each page it builds from now on.
            viewPager.setCurrentItem(currentPosition);
            //标记在instantiateItem时手动预览
            pendingPreviewInitialMedia = true;
            setCurrentTitle(currentPosition);
        }

        // Any animation, GIF or not, starts with the button hidden. For a GIF, the preview that
        // runs afterwards shows it again.
        if(entries != null && entries.size()>currentPosition && entries.get(currentPosition).messageType == TelegramManager.MessageType.MessageType_Animation){
            iv_bar_right.setVisibility(View.GONE);
        }else{
            iv_bar_right.setVisibility(View.VISIBLE);
        }

        // Handles the swipe-to-dismiss gesture. Alpha and translation changes are only logged, and
        // the end of the gesture finishes the screen with a fade.
        FingerViewGroup fingerViewGroup = (FingerViewGroup) findViewById(R.id.ad_finger_vg);
        fingerViewGroup.setOnAlphaChangeListener(new FingerViewGroup.onAlphaChangedListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                Log.e("preview", "[onAlphaChanged]:alpha=" + alpha);
            }

            @Override
            public void onTranslationYChanged(float translationY) {
                Log.e("preview", "[onTranslationYChanged]:translationY=" + translationY);
            }

            @Override
            public void onFinishAction() {
                PreviewMediaActivity.this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    private void handleMedia(int currPostion) {
        // For image types, the menu gets a fourth item when a QR code is found in the picture.
        // Other types get only save and share. Titles and listeners are matched by index.
        MessageInfo info = entries.get(currPostion);
        if (isImageType(info)) {
            String qrCodeText = null;
            String filePath = getFilePathByMessage(info);
            if (!TextUtils.isEmpty(filePath)) {
                //如果本地已经缓存查询过该文件是否是二维码，则不需要再次识别
                if(TelegramManager.getTelegramManager().haveQrCodeByFilePath(filePath)){
                    qrCodeText = TelegramManager.getTelegramManager().getQrCodeByFilePath(filePath);
                }else {
                    // The QR scan reads the on-screen page as drawn, not the file. When no page
                    // has been made primary, no scan happens and no QR item is offered.
                    View v = adapter.getPrimaryItem();
                    if (v != null) {
                        //开启图片缓存功能
                        v.setDrawingCacheEnabled(true);
                        //获取图片缓存
                        Bitmap bitmap = v.getDrawingCache();
                        if (bitmap != null) {
                            // The value returned from caching the bitmap is used as the decoded
                            // text. An empty result means no QR code.
                            qrCodeText = TelegramManager.getTelegramManager().putQrCodeByFilePath(filePath, bitmap);
                        }
                        //关闭缓存,不占用内存
                        v.setDrawingCacheEnabled(false);
                    }
                }
            }

            if (TextUtils.isEmpty(qrCodeText)) {
                innerHandleMedia(
                        new String[]{
                                getString(R.string.save_album),
                                getString(R.string.share_text),
                                getString(R.string.edit_text)
                        },
                        new OnHandleMediaListener[]{
                                saveAlbumListener, shareMediaListener, editImageListener
                        }
                );
            } else {
                // Copied into a final variable so the anonymous listener can capture it.
                String finalQrCodeText = qrCodeText;
                innerHandleMedia(
                        new String[]{
                                getString(R.string.save_album),
                                getString(R.string.share_text),
                                getString(R.string.edit_text),
                                getString(R.string.identify_qr_code)
                        },
                        new OnHandleMediaListener[]{
                                saveAlbumListener, shareMediaListener, editImageListener, new OnHandleMediaListener() {
                            @Override
                            public void invoke(MessageInfo info) {
                                // The decoded text is opened as a URI with any browsable activity.
                                // Clearing the component and selector lets the intent resolve by
                                // action, category and data only. When nothing can handle it, such
                                // as with plain text, the exception is caught and nothing opens.
                                Uri uri = Uri.parse(finalQrCodeText);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        }
                );
            }
        } else {
            innerHandleMedia(
                    new String[]{
                            getString(R.string.save_album),
                            getString(R.string.share_text)
                    },
                    new OnHandleMediaListener[]{
                            saveAlbumListener, shareMediaListener
                    }
            );
        }
    }

    private void innerHandleMedia(String[] titles, OnHandleMediaListener[] handles) {
        new XPopup.Builder(this)
                .asBottomList(null, titles,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The current page is read again when the item is chosen, not when
                                // the menu opened. The chosen index selects the listener at the
                                // same position.
                                int currPostion = viewPager.getCurrentItem();
                                if(entries!=null && entries.size()>currPostion) {
                                    MessageInfo info = entries.get(currPostion);
                                    if (handles != null && handles.length > position) {
                                        handles[position].invoke(info);
                                    }
                                }
                            }
                        })
                .show();
    }

    /**
     * Returns a local path or null. For photos, the preview file is preferred over the message
     * photo, and each is returned only once downloaded. Document and GIF paths are returned as
     * given, and callers treat an empty string as not yet downloaded.
     */
    private String getFilePathByMessage(MessageInfo info) {
        if (isImageType(info)) {
            if (info.messageType == TelegramManager.MessageType.MessageType_Photo) {
                if (info.isPreviewPhotoFileDownloaded()) {
                    return info.getPreviewPhotoFile().local.path;
                } else if (info.isMessagePhotoFileDownloaded()) {
                    return info.getMessagePhotoFile().local.path;
                }
            } else if (info.messageType == TelegramManager.MessageType.MessageType_Document) {
                return info.content.document.localFilePath();
            } else if (info.messageType == TelegramManager.MessageType.MessageType_Animation) {
                return info.content.animation.localAnimationPath();
            }
        } else {
            // The non-image branch returns a video or animation path only after its file is fully
            // downloaded.
            if (info.messageType == TelegramManager.MessageType.MessageType_Video) {
                if (info.isVideoFileDownloaded()) {
                    return info.getVideoFile().local.path;
                }
            } else if (info.messageType == TelegramManager.MessageType.MessageType_Animation) {
                if (info.isAnimationDownloaded()) {
                    return info.getAnimationFile().local.path;
                }
            } else if(info.messageType == TelegramManager.MessageType.MessageType_Document) {
                return info.content.document.localFilePath();
            }
        }
        return null;
    }

    private void insertVideo(String path, Context context) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(path);
        int width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int duration = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        long currentTimeMillis = System.currentTimeMillis();
        File file = new File(path);
        String title = file.getName();
        String displayName = file.getName();
        ContentValues values = new ContentValues(9);
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Video.Media.DATE_TAKEN, currentTimeMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTimeMillis / 1000);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
        } else {
            values.put(MediaStore.Video.Media.DATA, path);
        }
        values.put(MediaStore.Video.Media.WIDTH, width);
        values.put(MediaStore.Video.Media.HEIGHT, height);
        values.put(MediaStore.Video.Media.RESOLUTION, Integer.toString(width) + "x" + Integer.toString(height));
        values.put(MediaStore.Video.Media.SIZE, new File(path).length());
        values.put(MediaStore.Video.Media.DURATION, duration);

        ContentResolver contentResolver = context.getContentResolver();
        final Uri tableUri = Uri.parse(VIDEO_BASE_URI);
        Uri uri = contentResolver.insert(tableUri, values);
        writeFile(path, values, contentResolver, uri);
    }

    //Android Q之后使用uri写入文件
    private void writeFile(String path, ContentValues values, ContentResolver contentResolver, Uri uri) {
        try (OutputStream os = contentResolver.openOutputStream(uri, "rw")) {
            Sink sink = Okio.sink(os);
            BufferedSource bufferedSource = Okio.buffer(Okio.source(new File(path)));
            bufferedSource.readAll(sink);
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            contentResolver.update(uri, values, null, null);
            new File(path).delete();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Cursor cursor = getContentResolver().query(uri, null, null, null);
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
 *
 * 保存视频到外部公共空间
 * @param context Context
 * @param srcFile 原视频文件
 */
public static void saveVideo(Context context, File srcFile) {
    // On Android Q and later, the file is copied to a path under the public DCIM directory. A
    // MediaStore row is then created with a relative path in Movies, and the file's bytes are
    // written through the returned content Uri. Below Q, the existing file's path is registered
    // through the DATA column.
    ContentResolver resolver = context.getContentResolver();
    Uri tableUri;
    long currentTimeMillis = System.currentTimeMillis();
    ContentValues values = new ContentValues();
    values.put(MediaStore.Video.VideoColumns.TITLE, srcFile.getName());
    values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, srcFile.getName());
    values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
    values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, currentTimeMillis);
    // Modified and added times are stored in seconds and the taken time in milliseconds: 5250 ms
    // becomes 5 s.
    values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, currentTimeMillis / 1000);
    values.put(MediaStore.Video.VideoColumns.DATE_ADDED, currentTimeMillis / 1000);
    String path = "";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + srcFile.getName();
        try {
            // A failed copy is only printed, and the MediaStore row is still created.
            fileCopy(srcFile.getAbsolutePath(), path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
    } else {
        path = srcFile.getAbsolutePath();
        values.put(MediaStore.Video.VideoColumns.DATA, srcFile.getAbsolutePath());
    }
    values.put(MediaStore.Video.VideoColumns.SIZE, srcFile.length());
    tableUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    Uri uri = resolver.insert(tableUri, values);
    // Bytes are streamed into the new row only when the insert returned a Uri. Both streams are
    // closed by try-with-resources.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
        try (OutputStream os = resolver.openOutputStream(uri);
             BufferedSource source = Okio.buffer(Okio.source(srcFile))) {
            source.readAll(Okio.sink(os));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // The scan broadcast and SingleMediaScanner both run. The success toast waits for the
    // scanner's callback.
    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            uri));
    final Context finalContext = context;
    new SingleMediaScanner(context.getApplicationContext(), path, new SingleMediaScanner.ScanListener() {
        @Override
        public void onScanFinish() {
            ToastUtils.showShort(finalContext.getString(R.string.save_album_success));
        }
    });
}

    /**
     * 文件拷贝
     *
     * @param oldFilePath
     * @param newFilePath
     */
    public static boolean fileCopy(String oldFilePath, String newFilePath) throws IOException {
        // Returns false without copying when the source is missing, and true after a full copy. IO
        // errors propagate to the caller.
        if (!fileExists(oldFilePath)) { //文件不存在时
            return false;
        }
        try (FileInputStream inputStream = new FileInputStream(new File(oldFilePath)); //读入原文件
             FileOutputStream outputStream = new FileOutputStream(new File(newFilePath))) {
            byte[] buffer = new byte[1024];
            int byteRead = 0;
            // Writes only the bytes read in each pass. A 2500-byte file is copied as 1024, 1024
            // and 452 bytes.
            while ((byteRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteRead);
            }
        }
        return true;
    }

    /**
     * 文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }


    private void setCurrentTitle(int position) {
        // Shows a one-based counter: position 2 of 10 entries reads "3/10". The title is cleared
        // when the position is out of range or the list is null.
        if (entries != null && entries.size() > position)
            tv_bar_title.setText(String.format("%d/%d", position + 1, entries.size()));
        else
            tv_bar_title.setText("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player with the screen and resumes it in onResume.
        if (mVideoView != null) mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list so it does not outlive this screen; the next preview must set it
        // again through previewMedia. A screen recreated after a rotation still needs it.
        if (!isChangingConfigurations()) {
            entries = null;
        }
        // Frees the shared player's resources when the screen is destroyed.
        if (mVideoView != null) mVideoView.release();
    }


    @Override
    public void setStatusBar() {
        //画到statusbar
        BarUtils.setStatusBarLightMode(this, false);
        // Transparent status bar with light mode off, so the preview is drawn under the bar, which
        // the toolbar margin in initView accounts for.
        BarUtils.setStatusBarColor(this, 0);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mm_preview;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    public static void previewMedia(Context context, List<MessageInfo> messages, int position) {
        // A null or empty list is logged and ignored, so no screen opens.
        if (messages == null || messages.isEmpty()) {
            Log.w(PreviewMediaActivity.class.getSimpleName(), "message is null or empty");
            return;
        }
        // The list is stored by reference in a static field and the index is not checked here.
        // initView tolerates a bad index.
        PreviewMediaActivity.entries = messages;
        currentPosition = position;
        context.startActivity(new Intent(context, PreviewMediaActivity.class));
    }

    public static void previewImage(Context context, MessageInfo info) {
        // Wraps one message in a single-page list. The page layout is still chosen by isImageType,
        // not by which wrapper was called.
        List<MessageInfo> messages = new ArrayList<>();
        messages.add(info);
        previewMedia(context, messages, 0);
    }

    public static void previewVideo(Context context, MessageInfo info) {
        List<MessageInfo> messages = new ArrayList<>();
        messages.add(info);
        previewMedia(context, messages, 0);
    }

    /**
     * Set by initView when the start page is not 0. From then on, instantiateItem previews each
     * page it builds.
     */
    private boolean pendingPreviewInitialMedia;

    private class MMPagerAdapter extends PagerAdapter {
        /**
         * The adapter keeps the list it was built with, separate from the activity's static field,
         * which onDestroy may clear.
         */
        private List<MessageInfo> entries;
        private View mCurrentView;

        public MMPagerAdapter(List<MessageInfo> entries) {
            this.entries = entries;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of an exception.
            return entries == null ? 0 : entries.size();
        }

        public MessageInfo getEntry(int position) {
            // Throws for an index outside the list. Callers pass pager positions or loop indices
            // below getCount.
            return entries.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its root view, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Picks the photo or video layout per entry with isImageType, the same test preview
            // uses. This keeps the layout and the preview code that runs on it in step.
            MessageInfo entry = entries.get(position);
            View itemView;
            if (isImageType(entry)) {
                itemView = LayoutInflater.from(PreviewMediaActivity.this).inflate(R.layout.preview_photo, null);
            } else {
                itemView = LayoutInflater.from(PreviewMediaActivity.this).inflate(R.layout.preview_video_new, null);
            }
            // The Integer position tag lets onTgEvent find this page with findViewWithTag.
            itemView.setTag(position);
            container.addView(itemView);
            // Overwrites the slot of the page three positions away, which the pager has already
            // dropped under the offscreen limit.
            views.put(position % 3, itemView);
            if (pendingPreviewInitialMedia) {
                //手动触发预览
                preview(itemView, entry);
            }
            return itemView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Remembers the page on screen, so handleMedia can capture its drawing for QR
            // detection.
            mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }
    }

}

/*
 * Shows a swipeable full-screen preview of local images and videos. A static entry point stores
 * the list and start index in static fields before launching the activity, and initView hands that
 * list to an inner PagerAdapter that inflates a photo or video page per item and records it in a
 * three-slot SparseArray keyed by position modulo 3. When a page is selected, any video page that
 * was playing is put back to its cover, the title counter is updated and the new page is
 * previewed. Video pages show a cover and start playback on click. Lifecycle callbacks pause,
 * resume and release the players.
 */
package com.ja.openchat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.views.FingerViewGroup;
import com.zy.openchat.core.model.circle.MediaInfo;
import com.zy.openchat.util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地媒体文件预览页面
 */
public class PreviewLocalMediaActivity extends JaBaseActivity {
    private ViewPager viewPager;
    /**
     * Pages keyed by position % 3. With an offscreen limit of 1 the live pages are three
     * consecutive positions, which never share a slot, e.g. positions 4, 5 and 6 map to slots 1, 2
     * and 0.
     */
    private SparseArray<View> views;
    private MMPagerAdapter adapter;

    private TextView tv_bar_title;
    private static List<MediaInfo> entries; // 仅作传递数据使用，页面销毁（非重建）时丢弃引用
    /**
     * Start index set by previewMedia; initView handles 0 on a separate path because the pager
     * already sits on page 0.
     */
    private static int currentPosition = -1;
    private View currentVideoView; // 当前的视频View

    /**
     * Set only for a nonzero start index. While true, instantiateItem previews each page it
     * creates; nothing resets it, so pages created later are previewed as well.
     */
    private boolean pendingPreviewInitialMedia;
    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Returns early when the selected page has not been instantiated yet.
            View view = views.get(position % 3);
            if (view == null) {
                return;
            }

            // Only one video plays at a time: the last played page gets its cover back and is
            // paused before the new page is previewed.
            if (currentVideoView != null) {
                resetVideoView(currentVideoView);
                currentVideoView = null;
            }

            setCurrentTitle(position);

            MediaInfo messageContent = adapter.getEntry(position);
            preview(view, messageContent);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mm_preview;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    // 判断是否为图片类型的媒体
    private boolean isImageType(MediaInfo message) {
        // A null item counts as not an image, so preview sends it down the video path.
        if (message == null) {
            return false;
        }
        return !message.isVideo();
    }

    // 预览播放图片或视频
    private void preview(View view, MediaInfo message) {
        if (isImageType(message)) {
            previewImage(view, message);
        } else {
            previewVideo(view, message);
        }
    }

    // 预览视频
    private void previewVideo(View view, MediaInfo video) {
        PhotoView image = view.findViewById(R.id.photoView);

        // The video's own path is loaded through Glide into the PhotoView as the cover shown
        // before playback.
        GlideApp.with(image).load(video.getMediaPath()).into(image);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(view, video.getMediaPath());
            }
        });

        // Only the first video page previewed in this activity starts by itself; the click is
        // posted to the message queue. Later video pages wait for a tap.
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

    // 播放视频
    private void playVideo(View view, String url) {
        VideoView videoView = view.findViewById(R.id.videoView);
        PhotoView image = view.findViewById(R.id.photoView);

        image.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        // Recorded so page changes and onPause, onResume and onDestroy can reach this player.
        currentVideoView = view;

        videoView.setUrl(url);
        // A fresh controller is built and attached on each play, before start.
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("预览", false);
        videoView.setVideoController(controller);
        videoView.start();
    }

    // 预览图片
    private void previewImage(View view, MediaInfo mediaMessagesContent) {
        PhotoView image = view.findViewById(R.id.photoView);
        GlideApp.with(this).load(mediaMessagesContent.getMediaPath()).into(image);
    }

    private boolean isFirstShow = true;

    @Override
    public void initView() {
        super.initView();
        views = new SparseArray<>(3);
        viewPager = findViewById(R.id.viewPager);

        adapter = new MMPagerAdapter(entries);
        viewPager.setAdapter(adapter);
        // One page kept on each side, which is what keeps views within its three slots.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tv_bar_title = findViewById(R.id.tv_bar_title);

        //高度兼容
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.transparent_shape);
        ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin = ImmersionBar.getStatusBarHeight(this);
        tv_bar_title.setTextColor(ContextCompat.getColor(this, R.color.white));

        AppCompatImageView btn_bar_right = findViewById(R.id.iv_bar_right);
        AppCompatImageView btn_bar_back = findViewById(R.id.iv_bar_back);
        btn_bar_back.setImageResource(R.mipmap.com_nav_ic_back_white_normal);
        btn_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Index 0 posts the selection callback because the pager starts on page 0 and raises no
        // selection for it; posting lets the adapter create the page first.
        if (currentPosition == 0) {
            viewPager.post(() -> pageChangeListener.onPageSelected(0));
            setCurrentTitle(0);
        } else {
            // For another index, the selection callback fired here runs before any page exists and
            // finds no view, so pendingPreviewInitialMedia makes instantiateItem do the preview
            // instead.
            viewPager.setCurrentItem(currentPosition);
            pendingPreviewInitialMedia = true;
            setCurrentTitle(currentPosition);
        }

        FingerViewGroup fingerViewGroup=findViewById(R.id.ad_finger_vg);
        // Only the finish action is handled: it closes the screen with a fade; alpha and
        // translation updates are ignored.
        fingerViewGroup.setOnAlphaChangeListener(new FingerViewGroup.onAlphaChangedListener() {
            @Override
            public void onAlphaChanged(float diffY) {

            }

            @Override
            public void onTranslationYChanged(float diffX) {

            }

            @Override
            public void onFinishAction() {
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });
    }

    // 设置当前页标题
    private void setCurrentTitle(int position) {
        // Title like "2/5" for position 1 of five items, shown only for images; videos and
        // positions past the list's end get an empty title.
        if (entries != null && entries.size() > position && isImageType(entries.get(position))) {
            tv_bar_title.setText(String.format("%d/%d", position + 1, entries.size()));
        } else {
            tv_bar_title.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentVideoView != null && currentVideoView.findViewById(R.id.videoView) != null) {
            ((VideoView) currentVideoView.findViewById(R.id.videoView)).pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentVideoView != null && currentVideoView.findViewById(R.id.videoView) != null) {
            ((VideoView) currentVideoView.findViewById(R.id.videoView)).resume();
        }
    }

    @Override
    public void setStatusBar() {
        //关闭浅色模式，状态栏上图标显示为浅色
        BarUtils.setStatusBarLightMode(this,false);
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The static list survives a configuration change so the recreated activity can rebuild
        // its pager; a real exit drops it.
        if (!isChangingConfigurations()) {
            entries = null;
        }
        // Releases each player still held in the slot array, then the current video's player.
        for (int i = 0; i < views.size(); i++) {
            VideoView videoView = views.valueAt(i).findViewById(R.id.videoView);
            if (videoView != null) {
                videoView.release();
            }
        }
        if (currentVideoView != null && currentVideoView.findViewById(R.id.videoView) != null) {
            ((VideoView) currentVideoView.findViewById(R.id.videoView)).release();
        }
    }

    private class MMPagerAdapter extends PagerAdapter {
        private List<MediaInfo> entries;

        public MMPagerAdapter(List<MediaInfo> messages) {
            entries = messages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MediaInfo message = entries.get(position);
            View view;
            if (!message.isVideo()) {
                // Inflated with no parent because the page is added to the container by hand just
                // below.
                view = LayoutInflater.from(PreviewLocalMediaActivity.this).inflate(R.layout.preview_photo, null);
            } else {
                view = LayoutInflater.from(PreviewLocalMediaActivity.this).inflate(R.layout.preview_video, null);
            }
            view.setTag(position);
            container.addView(view);
            // A later page with the same remainder overwrites this slot.
            views.put(position % 3, view);
            if (pendingPreviewInitialMedia) {
                preview(view, message);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Releases the player of a page leaving the pager; its slot in views is not cleared
            // here.
            container.removeView((View) object);
            VideoView videoView = ((View) object).findViewById(R.id.videoView);
            if (videoView != null) {
                videoView.release();
            }
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public MediaInfo getEntry(int position) {
            return this.entries.get(position);
        }
    }


    /**
     * 预览图片or视频
     */
    public static void previewMedia(Context context , List<MediaInfo> messages, int index) {
        // An empty or null list logs a warning and launches nothing.
        if (messages == null || messages.isEmpty()) {
            Log.w(PreviewLocalMediaActivity.class.getSimpleName(), "message is null or empty");
            return;
        }
        // The list travels through a static field, not the Intent; the caller's list object itself
        // is stored.
        PreviewLocalMediaActivity.entries = messages;
        currentPosition = index;
        //跳转
        Intent intent = new Intent(context, PreviewLocalMediaActivity.class);
        context.startActivity(intent);
    }

    /**
     * 预览图片
     */
    public static void previewImage(Context context ,final MediaInfo message) {
        // A single-item list at index 0, which takes the posted-selection path in initView.
        final List<MediaInfo> messages = new ArrayList<>();
        messages.add(message);
        previewMedia(context ,messages, 0);
    }

    /**
     * 预览视频
     */
    public static void previewVideo(Context context ,final MediaInfo message) {
        final List<MediaInfo> messages = new ArrayList<>();
        messages.add(message);
        previewMedia(context ,messages, 0);
    }

    //恢复封面显示并暂停视频
    private void resetVideoView(View view) {
        PhotoView backImage = view.findViewById(R.id.photoView);
        VideoView videoView = view.findViewById(R.id.videoView);

        // Only the cover is made visible again; the VideoView's visibility is left as is and the
        // player is paused, not released.
        backImage.setVisibility(View.VISIBLE);

        videoView.pause();
    }

}

/*
 * Hosts three CircleHomeFragment pages (public, following, friends) behind tabs, and reports the
 * selected page to them through getCurrentIndex. The camera button creates a MediaStoreCompat and
 * starts a picker. The picker's result comes back through onActivityResult into
 * PostCircleActivity's helper, which calls onSuccess, and onSuccess opens the post editor.
 * Telegram events, received through the event bus, drive the status bar for a post in progress and
 * the unread badge on the header avatar. onResume shows the cached unread count at once and asks
 * for a fresh one.
 */
package com.ja.openchat.ui.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityCircleHomeBinding;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.views.QBadgeView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.circle.MediaInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.MediaStoreCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 朋友圈首页：公开、关注、好友三页动态（CircleHomeFragment）。相机按钮选图片或视频后去发布，
 * 头像进入动态消息并带未读数；发布中的动态在顶部显示进度与结果。
 */
public class CircleHomeActivity extends JaBaseActivity<ActivityCircleHomeBinding, BaseViewModel>
        implements OnCirclePagerListener, PostCircleMediaCallback {

    /**
     * The selected tab, which is also the CircleVisibleType tab of its fragment.
     */
    private int currentIndex = 0;
    /**
     * Created anew on each camera tap; onActivityResult hands this same instance back to the post
     * helper, so the pick and its result use one instance.
     */
    private MediaStoreCompat mediaStoreCompat;
    private QBadgeView badgeView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_circle_home;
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
    public void initView() {
        super.initView();
        List<Fragment> fragments = Arrays.asList(CircleHomeFragment.newInstance(0),
                CircleHomeFragment.newInstance(1), CircleHomeFragment.newInstance(2));
        List<String> titles = Arrays.asList(getString(R.string.public_text), getString(R.string.unfocus_text),
                getString(R.string.friend_text));
        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The limit equals the page count (3), so all three feeds stay alive and are not rebuilt
        // when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabs.setupWithViewPager(binding.viewPager);
        // The listener keeps currentIndex in step with the tabs; the pager starts on page 0, which
        // matches the initial value 0.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivTakePic.setOnClickListener(v -> {
            mediaStoreCompat = new MediaStoreCompat(this);
            PostCircleActivity.choosePostCircleMedia(mediaStoreCompat, this);
        });

        binding.headerImageViewRight.showUser(UserInfo.getUserInfo());
        badgeView = new QBadgeView(this);
        // A small badge (text size 9, no shadow) in the top end corner of the avatar frame,
        // showing the unread count.
        badgeView.bindTarget(binding.flHeader).setBadgeTextSize(9, true).setShowShadow(false)
                .setBadgeGravity(Gravity.END | Gravity.TOP);
        binding.flHeader.setOnClickListener(v -> startActivity(new Intent(this, CircleMessageActivity.class)));
        binding.closePostCirlceBtn.setOnClickListener(v -> binding.postCircleStatusView.setVisibility(View.GONE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the last known count right away; when EUser_Td_update_Circle_Unread_count arrives,
        // onTgEvent applies the count again.
        badgeView.setBadgeNumber(TelegramManager.getTelegramManager().mCircleUnreadCount);
        TelegramManager.getTelegramManager().getCircleUnreadCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks go on to the helper; cancelled ones are dropped here.
        if (resultCode == RESULT_OK) {
            PostCircleActivity.onActivityResultForPostCircleMedia(mediaStoreCompat, this, requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onSuccess(ArrayList<MediaInfo> mediaInfos) {
        // The picked images or video open the post editor.
        PostCircleActivity.startActivity(this, mediaInfos);
    }

    @Override
    public void onCancle() {
    }

    @Override
    public void onTgEvent(TgEvent tg_event) {
        // Null events are ignored.
        if (tg_event == null) {
            return;
        }
        switch (tg_event.event) {
            // A post has started: the bar shows the user's avatar, the sending text and a spinner.
            case ECircle_Send_Blog_Start:
                binding.headerImageView.showUser(UserInfo.getUserInfo());
                binding.postCircleStatus.setText("正在发布…");
                binding.postCircleProgress.setVisibility(View.VISIBLE);
                binding.postCircleStatusView.setVisibility(View.VISIBLE);
                break;
            // On success the whole bar is hidden.
            case ECircle_Send_Blog_Success:
                binding.postCircleStatusView.setVisibility(View.GONE);
                break;
            // On failure the bar stays up with the error text but without the spinner, until the
            // user closes it with closePostCirlceBtn.
            case ECircle_Send_Blog_Fail:
                binding.postCircleStatus.setText("发布失败，请稍后重试");
                binding.postCircleProgress.setVisibility(View.GONE);
                binding.postCircleStatusView.setVisibility(View.VISIBLE);
                break;
            case EUser_Td_update_Circle_Unread_count:
                badgeView.setBadgeNumber(TelegramManager.getTelegramManager().mCircleUnreadCount);
                break;
        }
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }
}

package com.ja.openchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityMainBinding;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.contact.ContactFragment;
import com.ja.openchat.ui.explore.ExploreFragment;
import com.ja.openchat.ui.found.FoundFragment;
import com.ja.openchat.ui.login.LoginByPCActivity;
import com.ja.openchat.ui.me.MeFragment;
import com.ja.openchat.ui.message.MsgFragment;
import com.ja.openchat.viewmodels.MainViewModel;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.TabExMenuInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * The main screen: the chats, contacts, discover and me tabs, with the unread-message and
 * moments badges, and in the middle the operator's web tab when the server names one. It also
 * carries out what the app was opened with: a shared link (VIEW data, once the chat client is
 * ready) or a message notification.
 */
public class MainActivity extends JaBaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * Each page kind keeps its index here as its page id, so pages keep their fragment when the
     * web tab comes or goes.
     */
    private static final List<Class<?>> PAGE_KINDS = Arrays.asList(MsgFragment.class, ContactFragment.class,
            FoundFragment.class, MeFragment.class, ExploreFragment.class);
    private static final int WEB_TAB = 2;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private BaseFragmentPagerAdapter adapter;
    private TabExMenuInfo webTab;
    private int lastPage;

    private final Observable.OnPropertyChangedCallback unreadCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            refreshBadges();
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Opens the main screen with the action, extras and data the app was started with.
     */
    public static void start(Activity activity, String action, Bundle extras, Uri data) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setAction(action);
        intent.setData(data);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * Carries out a code scanned with IntentIntegrator: a user's QR code opens the profile, a group
     * invite link its preview, a desktop login code LoginByPCActivity, a web address the in-app
     * browser; any other code is reported invalid. Other results are left alone.
     */
    public static void onScanResult(Activity activity, int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        String content = result == null || data == null ? null : data.getStringExtra("scanContent");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        long userId = UserInfo.userIdFromQrString(content);
        int linkIndex = content.indexOf("link=");
        int joinIndex = content.indexOf(Constants.GROUP_SHARE_LINK_PRE_TEXT);
        if (userId > 0) {
            TelegramManager.getTelegramManager().requestContactInfo(activity, userId, new TgResultBlock<UserInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, UserInfo user) {
                    if (user != null) {
                        ContactDetailSingleActivity.start(activity, user);
                    } else {
                        ToastUtils.showShort(activity.getString(R.string.request_error));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    ToastUtils.showShort(activity.getString(R.string.request_error));
                }
            });
        } else if ((linkIndex >= 0 || joinIndex >= 0) && activity instanceof FragmentActivity) {
            String link = linkIndex >= 0 ? content.substring(linkIndex + "link=".length())
                    : content.substring(joinIndex + Constants.GROUP_SHARE_LINK_PRE_TEXT.length());
            OuterShareActivity.handleOuterInviteLink((FragmentActivity) activity, link);
        } else if (content.startsWith("tg://login")) {
            activity.startActivity(new Intent(activity, LoginByPCActivity.class).putExtra("scanContent", content));
        } else if (content.startsWith("http") || content.startsWith("www")) {
            PreviewWebViewActivity.loadOuterUrl(activity, "", content);
        } else {
            ToastUtils.showShort(activity.getString(R.string.invalid_qr_code));
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MainViewModel.class);
    }

    @Override
    public void initView() {
        fragments.addAll(Arrays.asList(new MsgFragment(), new ContactFragment(), new FoundFragment(), new MeFragment()));
        titles.addAll(Arrays.asList(getString(R.string.main_tab_msg), getString(R.string.main_tab_contact),
                getString(R.string.main_tab_found), getString(R.string.main_tab_me)));
        adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles) {
            @Override
            public long getItemId(int position) {
                return PAGE_KINDS.indexOf(fragments.get(position).getClass());
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                int position = indexOf(object.getClass());
                return position < 0 ? POSITION_NONE : position;
            }
        };
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(PAGE_KINDS.size());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (fragments.get(position) instanceof ExploreFragment) {
                    // The web tab opens the operator's page and goes back to the tab before it.
                    PreviewWebViewActivity.loadUrl(MainActivity.this, webTab.title, webTab.url);
                    binding.viewPager.post(() -> binding.viewPager.setCurrentItem(lastPage, false));
                } else {
                    lastPage = position;
                }
            }
        });
        showWebTab(TabExMenuInfo.getTabExMenuInfo());
    }

    @Override
    public void initViewObservable() {
        viewModel.msgUnreadTotalCount.addOnPropertyChangedCallback(unreadCallback);
        viewModel.mCircleUnreadCount.observe(this, count -> refreshBadges());
        viewModel.mTabExMenuInfoEvent.observe(this, this::showWebTab);
    }

    @Override
    public void initData() {
        OuterShareActivity.isStartMain = true;
        viewModel.refreshUnreadCountView();
        handleIntent(getIntent());
        viewModel.syncServerData(this);
        viewModel.silentUpdate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        if (viewModel.isHandleViewIntent.get()) {
            viewModel.syncServerData(this);
        }
    }

    /**
     * A notification opens its chat now; a link waits in isHandleViewIntent until the chat
     * client is ready (MainViewModel.syncServerData).
     */
    private void handleIntent(Intent intent) {
        viewModel.doNotificationIntent(intent);
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            viewModel.isHandleViewIntent.set(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tabs start scans with this activity, so their results arrive here.
        onScanResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.msgUnreadTotalCount.removeOnPropertyChangedCallback(unreadCallback);
    }

    /**
     * Shows the web tab for a valid menu and removes it otherwise.
     */
    private void showWebTab(TabExMenuInfo info) {
        if (webTab != null) {
            fragments.remove(WEB_TAB);
            titles.remove(WEB_TAB);
        }
        webTab = info != null && info.isValid() ? info : null;
        if (webTab != null) {
            fragments.add(WEB_TAB, new ExploreFragment());
            titles.add(WEB_TAB, webTab.title);
        }
        adapter.notifyDataSetChanged();
        lastPage = binding.viewPager.getCurrentItem();
        refreshBadges();
    }

    private void refreshBadges() {
        setBadge(MsgFragment.class, viewModel.msgUnreadTotalCount.get());
        setBadge(FoundFragment.class, TelegramManager.getTelegramManager().mCircleUnreadCount);
    }

    private void setBadge(Class<?> page, Integer count) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(indexOf(page));
        if (count != null && count > 0) {
            tab.getOrCreateBadge().setNumber(count);
        } else {
            tab.removeBadge();
        }
    }

    private int indexOf(Class<?> page) {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getClass() == page) {
                return i;
            }
        }
        return -1;
    }
}

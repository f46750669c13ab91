/*
 * Shows the contacts screen as a tab strip of friends, groups and, depending on app configuration,
 * the phone address book, kept in step with a ViewPager. initView fills mDataList with the tab
 * titles before initMagicIndicator runs, because both the title adapter and the pager adapter take
 * their counts from that list. Each page fragment is created on first request and reused after
 * that. A top-right button opens a popup for adding a friend, creating a group or scanning a code,
 * with scanning gated by a camera permission check. A returned result with request code 272 that
 * carries a user opens a private chat with that user.
 */
package com.ja.openchat.ui.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentContactBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.message.AddContactActivity;
import com.ja.openchat.ui.message.ScanActivity;
import com.ja.openchat.viewmodels.ContactViewModel;
import com.ja.openchat.views.ScaleTransitionPagerTitleView;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Binds the fragment_contact layout to a ContactViewModel; the tab titles and the three cached
 * page fragments are kept in fields for the fragment's lifetime.
 */
public class ContactFragment extends BaseFragment<FragmentContactBinding, ContactViewModel> {

    /**
     * Request code and permission set passed to EasyPermissions when the camera is needed for
     * scanning.
     */
    public static final int REQUEST_BASIC = 100;
    public static final String[] PERMISSIONS_BASIC = {Manifest.permission.CAMERA};

    /**
     * Tab titles in display order; its size fixes both the tab count and the page count, so it
     * must be filled before initMagicIndicator builds the adapters.
     */
    List<String> mDataList = new ArrayList<>();

    /**
     * Page fragments are left null until the pager adapter first asks for their position, then the
     * same instance is returned on later calls.
     */
    private ContactListFragment contactListFragment;
    private GroupListFragment groupListFragment;
    private MobileContactFragment mbContactFragment;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_contact;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();

        // Clearing first keeps a repeated initView from appending a second set of titles.
        mDataList.clear();
        mDataList.add(getString(R.string.friend_text));
        mDataList.add(getString(R.string.group_text));

        // With no config, the address book tab is added; with a config, it is added only when
        // can_see_address_book is true, leaving two tabs otherwise.
        AppConfigInfo configInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if(configInfo == null){
            mDataList.add(getString(R.string.address_book));
        }else{
            if (configInfo.can_see_address_book){
                mDataList.add(getString(R.string.address_book));
            }
        }

        // Must run after mDataList is complete, since the navigator and pager read its size when
        // they are set up.
        initMagicIndicator();

        binding.ivBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivity()).offsetY(SizeUtils.dp2px(25)).hasShadowBg(false).atView(binding.ivBarRight)
                        .asAttachList(new String[]{getString(R.string.add_friend_text),getString(R.string.create_group),getString(R.string.scan_text)},
                                new int[]{R.mipmap.image_add_buddy, R.mipmap.image_add_group,R.mipmap.image_scan},
                                (position, text) -> {

                                    // Positions follow the order of the title array above: 0 add
                                    // friend, 1 create group, 2 scan.
                                    switch (position){
                                        case 0:
                                            startActivity(AddContactActivity.class);
                                            break;
                                        case 1:
                                            ContactChooseActivity.startWithCreateSuperGroup(getActivity());
                                            break;
                                        case 2:
                                            // Without camera permission this branch only requests
                                            // it under REQUEST_BASIC; the scanner is launched only
                                            // from the else branch, so a tap made before
                                            // permission is granted does not start a scan.
                                            if (!EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_BASIC)){
                                                EasyPermissions.requestPermissions(getActivity(),String.format(getString(R.string.permission_basic_tip), getString(R.string.app_name)),REQUEST_BASIC,PERMISSIONS_BASIC);
                                            } else{
                                                // Configures the zxing scanner to use ScanActivity
                                                // as its capture screen, with an empty prompt, no
                                                // beep, no saved barcode image and no orientation
                                                // lock, launched from the hosting activity.
                                                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                                                integrator.setPrompt("");
                                                integrator.setBeepEnabled(false);
                                                integrator.setBarcodeImageEnabled(false);
                                                integrator.setOrientationLocked(false);
                                                integrator.setCaptureActivity(ScanActivity.class);
                                                integrator.initiateScan();
                                            }
                                            break;
                                    }

                                },R.layout.dialog_attach_list_popu, R.layout.dialog_attach_item)
                        .show();
            }
        });
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = binding.magicIndicator;
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 if the list is missing, so the navigator draws no titles instead of
                // failing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles keep the same black colour whether selected or not; the selected tab is
                // marked by the line indicator and by the ScaleTransitionPagerTitleView subclass
                // used here.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that page, and the ViewPagerHelper
                        // binding then moves the indicator.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at a fixed width rather than one matched to the
                // title; corner radius and vertical offset are both 3dp converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3d));
                indicator.setYOffset(UIUtil.dip2px(context, 3d));
                indicator.setColors(Color.BLACK);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Gives per-tab weights: index 0 gets 3.0, index 1 gets 1.2 and every later index
                // gets 1.0, so with three tabs the weights are 3.0, 1.2 and 1.0.
                return (index == 0) ? 3.0f : (index == 1) ? 1.2f : 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        binding.viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 maps to friends and 1 to groups; any other position maps to the
                // mobile contacts page, which can only be reached when mDataList has a third
                // title.
                if(position == 0){
                    if (contactListFragment == null){
                        contactListFragment = new ContactListFragment();
                    }
                    return contactListFragment;
                }else if(position == 1){
                    if (groupListFragment == null){
                        groupListFragment = new GroupListFragment();
                    }
                    return groupListFragment;
                }else{
                    if (mbContactFragment == null){
                        mbContactFragment = new MobileContactFragment();
                    }
                    return mbContactFragment;
                }
            }

            @Override
            public int getCount() {
                // Uses the same list as the title adapter, so the number of pages always matches
                // the number of tabs.
                return mDataList.size();
            }
        });
        // Links indicator and pager so that swiping the pager also moves the selected tab and the
        // indicator line.
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 272 is handled; a missing intent or a missing "user" extra ends the
        // method with no effect.
        if (requestCode == 272){
            if (data != null){
                UserInfo userInfo = (UserInfo) data.getParcelableExtra("user");
                if (userInfo != null) {

                    // Asks TelegramManager to create or fetch the private chat for the returned
                    // user's id, then opens ChatActivity with the resulting chat.
                    TelegramManager.getTelegramManager().createPrivateChat(getContext(), userInfo.id, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> param, JsonObject data, ChatInfo obj) {
                            // A null chat in the result is ignored silently; only a timeout shows
                            // the request_error toast.
                            if (obj != null){
                                ChatActivity.startActivity(getContext(), obj);
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> param) {
                            ToastUtils.showShort(getString(R.string.request_error));

                        }
                    });

                }
            }
        }
    }
}

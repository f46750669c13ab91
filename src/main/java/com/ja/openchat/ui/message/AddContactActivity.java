/*
 * Hosts two tabs, each an AddContactFragment built with position 0 or 1, in a ViewPager under a
 * MagicIndicator tab strip. The tab titles come from mDataList, which initView fills before
 * initMagicIndicator builds the navigator, because the navigator adapter reads that list for both
 * its count and its texts. ViewPagerHelper then keeps the strip and the pager in step. Activity
 * results are handed on to MainActivity's scan-result handling.
 */
package com.ja.openchat.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityAddContactBinding;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;
import com.ja.openchat.viewmodels.AddContactViewModel;
import com.ja.openchat.views.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 添加联系人activity
 */
public class AddContactActivity extends BaseActivity<ActivityAddContactBinding, AddContactViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_contact;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public AddContactViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AddContactViewModel.class);
    }

    /**
     * Tab titles, index-aligned with the fragment list; the navigator adapter reads this list, so
     * it must be filled before initMagicIndicator runs.
     */
    List<String> mDataList = new ArrayList<>();
    @Override
    public void initView() {
        super.initView();
        // Clearing first keeps the list at exactly two titles if initView runs again.
        mDataList.clear();
        mDataList.add(getString(R.string.add_people_text));
        mDataList.add(getString(R.string.add_group_text));
        List<Fragment> list = new ArrayList<>();
        list.add(AddContactFragment.newInstance(0));
        list.add(AddContactFragment.newInstance(1));
        // The fragments go in tab order, matching the titles; the third argument is passed as
        // null.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), list, null);
        binding.viewPager.setAdapter(adapter);
        // With the limit equal to the page count (2), both fragments stay alive while the user
        // switches tabs, so neither is rebuilt on a swipe.
        binding.viewPager.setOffscreenPageLimit(list.size());
        // Selection needs no action here, because ViewPagerHelper.bind below drives the tab strip
        // from the pager.
        binding.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        initMagicIndicator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and data are forwarded unchanged, with this activity as
        // the context.
        MainActivity.onScanResult(this, requestCode, resultCode, data);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = binding.sliderView;
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard would give an empty strip; after initView, the list holds two
                // titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // Normal and selected colors are both black, so color alone does not mark the
                // selected tab.
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setTextSize(22);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Because index is final and captured per title, each title moves the pager to its
                // own page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the fixed width of 15 is used; that width, together with the
                // equal height of 15 and a 90 dp corner radius, draws a round dot rather than a
                // bar.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(15f);
                linePagerIndicator.setLineHeight(15f);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 90));
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(Color.parseColor("#04d392"));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Index 0 is weighted 3.0 and index 1 is weighted 1.2; any other index gets 1.0.
                if (index == 0){
                    return  3.0f;
                }else  if (index == 1){
                    return 1.2f;
                }
                return 1.0f;
            }
        });
        // The navigator is set up with its adapter first, then attached, and only then bound to
        // the pager.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);

    }
}

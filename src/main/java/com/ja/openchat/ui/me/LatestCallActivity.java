/*
 * Shows recent calls as three tabs backed by LatestCallFragment pages created with types 0, 1 and
 * 2. Their titles are all calls, outgoing calls and incoming calls. initData sets the title,
 * builds the pager adapter from the fragment list and the matching title array, keeps all pages
 * alive, and then links the tab layout to the pager.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LatestCallActivity extends JaBaseActivity {

    @BindView(R.id.tv_bar_title)
    AppCompatTextView tvBarTitle;

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        tvBarTitle.setText(getString(R.string.lasted_call_text));
        // The order of this list must match the title array below, because page i is shown under
        // title i.
        List<Fragment> fragmentList = new ArrayList();
        fragmentList.add(LatestCallFragment.newInstance(0));
        fragmentList.add(LatestCallFragment.newInstance(1));
        fragmentList.add(LatestCallFragment.newInstance(2));
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList,
                new String[]{getString(R.string.all_calls), getString(R.string.call_out), getString(R.string.call_in)});
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count, all three pages are kept alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Tabs are created from the adapter's page titles, so this must run after the adapter is
        // set.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_latest_call;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}

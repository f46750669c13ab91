package com.ja.openchat.ui.message.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * A BaseFragmentPagerAdapter whose titles come as an array, or null for untitled pages.
 */
public class SimpleFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles == null ? null : Arrays.asList(titles));
    }
}

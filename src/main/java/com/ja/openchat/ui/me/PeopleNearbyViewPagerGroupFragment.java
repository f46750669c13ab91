/*
 * Builds a two-tab pager in the fragment_base_pager_nearby layout, with a nearby-people page and a
 * public-group page titled in the same order. The tab strip is tied to the pager, and the back
 * icon finishes the hosting activity.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentBasePagerNearbyBinding;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 附近的人与公开群两页；参数 "type" 1 先显示附近的人，2 先显示公开群
 */
public class PeopleNearbyViewPagerGroupFragment extends BaseFragment<FragmentBasePagerNearbyBinding, BaseViewModel> {

    @Override
    public void initData() {
        super.initData();
        List<Fragment> fragments = Arrays.asList(new NearbyFragment(), new PublicGroupFragment());
        List<String> titles = Arrays.asList("附近的人", "公开群");
        // The pages are nested fragments, so they are managed by the child fragment manager rather
        // than the activity's.
        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        // TabLayout builds its tabs from the adapter set on the line above, so this call must come
        // after setAdapter.
        binding.tabs.setupWithViewPager(binding.viewPager);
        // Missing arguments or a missing key fall back to 1. Any value other than 2, such as 0 or
        // 3, opens the first page.
        int type = getArguments() != null ? getArguments().getInt("type", 1) : 1;
        binding.viewPager.setCurrentItem(type == 2 ? 1 : 0);
        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_base_pager_nearby;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}

/*
 * Sets up a two-tab pager of red-packet record lists in the fragment_base_pager layout, with one
 * RedPacketRecordFragment per record type. The tabs are linked to the pager, and the back icon
 * finishes the hosting activity.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentBasePagerBinding;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 红包记录：收到的与发出的两页
 */
public class RedPacketRecordViewPagerGroupFragment extends BaseFragment<FragmentBasePagerBinding, BaseViewModel> {

    @Override
    public void initData() {
        super.initData();
        // recordType 1 is the received list and 2 the sent one, in the order of the titles.
        List<Fragment> fragments = Arrays.asList(RedPacketRecordFragment.newInstance(1), RedPacketRecordFragment.newInstance(2));
        // The title list is given in the same order as the fragment list, received first and sent
        // second.
        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments,
                Arrays.asList("收到的红包", "发出的红包")));
        // The tabs take their labels from the adapter set just above, so this call has to follow
        // setAdapter.
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_base_pager;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}

/*
 * Builds a two-page pager, following and fans, both for the same user id, and opens on the page
 * given by "type". Typing in the search box stores the text in this fragment's
 * MyFollowPagerGroupViewModel and then tells each page to filter. The pages read that text from
 * the same view model, so the store must come before the filter calls.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMyFollowPagerBinding;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;
import com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel;
import com.ja.openchat.views.SimpleTextWatcher;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 关注与粉丝两页；参数 "type" 0 先显示关注、1 先显示粉丝，"userId" 缺省是自己。搜索框过滤两页的列表
 */
public class MyFollowPagerGroupFragment extends BaseFragment<FragmentMyFollowPagerBinding, MyFollowPagerGroupViewModel> {

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        // Falls back to the current user's id when there are no arguments or no "userId" key.
        long userId = args != null ? args.getLong("userId", UserInfo.getUserInfo().id) : UserInfo.getUserInfo().id;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyFollowFragment.newInstance(0, userId));
        fragments.add(MyFollowFragment.newInstance(1, userId));
        List<String> titles = Arrays.asList(getString(R.string.unfocus_text), getString(R.string.fan_text));
        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        binding.tabs.setupWithViewPager(binding.viewPager);
        // Type 0 opens the following page and 1 the fans page.
        binding.viewPager.setCurrentItem(args != null ? args.getInt("type") : 0);

        binding.etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Set first because each page's filter reads the text from this shared view model.
                viewModel.search.set(s.toString());
                // Only pages already added to the child fragment manager are told to filter.
                for (Fragment fragment : getChildFragmentManager().getFragments()) {
                    if (fragment instanceof MyFollowFragment) {
                        ((MyFollowFragment) fragment).doSearch();
                    }
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_follow_pager;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}

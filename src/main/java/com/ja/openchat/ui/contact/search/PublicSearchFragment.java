/*
 * Hosts a three-tab search with the pages friends, groups and chat records. Each page is a
 * ChatSearchPageFragment built with its tab index and the userId from the arguments. The "type"
 * argument picks the starting tab. Typed text is published to the activity-scoped
 * ChatSearchViewModel, and then the current page is told to search. Switching tabs also makes the
 * newly selected page search, so whichever page is visible reflects the current text.
 */
package com.ja.openchat.ui.contact.search;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentPublicChatSearchBinding;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;
import com.ja.openchat.viewmodels.ChatSearchViewModel;
import com.ja.openchat.views.CustomEditText;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PublicSearchFragment extends BaseFragment<FragmentPublicChatSearchBinding, ChatSearchViewModel> {

    private List<Fragment> mFragments;
    private List<String> titlePager;
    /**
     * Index of the tab shown first, read from the arguments; it stays 0 when none are given.
     */
    private int type;
    private long userId;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_public_chat_search;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public ChatSearchViewModel initViewModel() {
        // The view model comes from the host activity's provider, so any fragment of the same
        // activity asking for this class gets the same instance.
        return ViewModelProviders.of(getActivity()).get(ChatSearchViewModel.class);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initParam() {
        super.initParam();
        // With no arguments, both type and userId keep their default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            userId = bundle.getLong("userId");
        }
    }

    /**
     * The page order here must match pagerTitleString, since the adapter pairs fragments and
     * titles by index.
     */
    protected List<Fragment> pagerFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ChatSearchPageFragment.newInstance(0, userId));
        fragments.add(ChatSearchPageFragment.newInstance(1, userId));
        fragments.add(ChatSearchPageFragment.newInstance(2, userId));
        return fragments;
    }

    protected List<String> pagerTitleString() {
        List<String> pagerTitles = new ArrayList<>();
        pagerTitles.add(getString(R.string.friend_text));
        pagerTitles.add(getString(R.string.group_text));
        pagerTitles.add(getString(R.string.chat_record));
        return pagerTitles;
    }

    @Override
    public void initData() {
        mFragments = pagerFragment();
        titlePager = pagerTitleString();
        //初始化Fragment适配器
        BaseFragmentPagerAdapter mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, titlePager);
        //给ViewPager设置适配器
        binding.viewPager.setAdapter(mAdapter);
        binding.tabs.setupWithViewPager(binding.viewPager);
        // Starts on the tab chosen by the "type" argument.
        binding.viewPager.setCurrentItem(type);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // getCurrentItem equals i here, so the page just selected runs a search with its
                // own index as the page type.
                ChatSearchPageFragment chatSearchPageFragment = (ChatSearchPageFragment) mFragments.get(binding.viewPager.getCurrentItem());
                chatSearchPageFragment.doSearch(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void initView() {

        super.initView();
        binding.ivBarBack.setOnClickListener(view -> {
            getActivity().finish();
        });

        binding.tvCancel.setOnClickListener(view -> {
            getActivity().finish();
        });

        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is stored in the view model before doSearch runs, so it is already set
                // when the page searches.
                viewModel.search.set(s.toString());
                viewModel.searchAction.setValue(s.toString());
                int i = binding.viewPager.getCurrentItem();
                // Only the visible page searches on each keystroke; the other pages search when
                // they are selected.
                ChatSearchPageFragment chatSearchPageFragment = (ChatSearchPageFragment) mFragments.get(i);
                chatSearchPageFragment.doSearch(i);
            }
        });

    }

}

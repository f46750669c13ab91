/*
 * Hosts the two group tabs, managed and joined, in a ViewPager with a tab strip; each page is a
 * GroupListChildFragment of the matching type. It opens on the tab chosen by the "type" argument,
 * and the back button finishes the hosting activity.
 */
package com.ja.openchat.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentGroupListBinding;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;
import com.ja.openchat.viewmodels.GroupListViewModel;
import com.zy.openchat.core.model.contact.Section;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class GroupListFragment extends BaseFragment<FragmentGroupListBinding, GroupListViewModel> {

    public GroupListAdapter groupListAdapter;

    /**
     * Index of the tab to open first: 0 for managed and 1 for joined, with 0 when no argument is
     * given.
     */
    private int type;

    private List<Section> sectionList = new ArrayList<>();

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    /**
     * Titles must stay in the same order as pagerFragment, because the tab strip pairs titles and
     * pages by position.
     */
    protected List<String> pagerTitleString() {
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.droups_i_manage));
        titleList.add(getString(R.string.groups_i_joined));
        return titleList;
    }

    /**
     * Page 0 lists managed groups and page 1 lists joined groups, matching the child type values.
     */
    protected List<Fragment> pagerFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GroupListChildFragment.newInstance(0));
        fragments.add(GroupListChildFragment.newInstance(1));
        return fragments;
    }

    @Override
    public void initView() {
        super.initView();

        viewModel.setFragment(GroupListFragment.this);

        // The child fragment manager ties the pages' lifecycle to this fragment.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), pagerFragment(), pagerTitleString());
        binding.viewPager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.viewPager);
        // Opens on the page whose index equals type, so type doubles as the page index.
        binding.viewPager.setCurrentItem(type);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity rather than popping only this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_group_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}

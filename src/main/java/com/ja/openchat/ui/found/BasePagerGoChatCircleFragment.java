/*
 * A three-tab pager screen. It builds its fragments and titles from overridable methods and sets
 * them on the view pager. It links the tabs to the pager once the tab bar has been laid out,
 * either right away or in a one-shot layout listener. Each tab gets a custom view: the selected
 * tab shows bold 24 sp text and the others normal 16 sp. initView adds a badge to the header
 * image, and the back icon finishes the activity.
 */
package com.ja.openchat.ui.found;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentBasePagerGoChatCircleBinding;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;
import com.ja.openchat.viewmodels.GoChatCircleViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class BasePagerGoChatCircleFragment extends BaseFragment<FragmentBasePagerGoChatCircleBinding, GoChatCircleViewModel> {

    /**
     * Fragments and titles must match in count and order, since tab views read titlePager by tab
     * position.
     */
    private List<Fragment> mFragments;
    private List<String> titlePager;

    @Override
    public void initData() {
        mFragments = pagerFragment();
        titlePager = pagerTitleString();
        // A limit of 3 covers every page on either side, so all three pages stay created while
        // swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, titlePager);
        binding.viewPager.setAdapter(adapter);
        // Tabs are wired right away only if the tab bar has already been laid out; otherwise the
        // wiring waits for its first layout change.
        if (ViewCompat.isLaidOut(binding.tabs)) {
            binding.tabs.setupWithViewPager(binding.viewPager);
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabs));
            binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateTabView(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    updateTabView(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // Runs after setupWithViewPager, which creates the tabs from the adapter, so custom
            // views set earlier would be replaced.
            initTabs();
        } else {
            binding.tabs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    binding.tabs.setupWithViewPager(binding.viewPager);
                    binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabs));
                    binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            updateTabView(tab, true);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            updateTabView(tab, false);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                    initTabs();
                    // The listener removes itself so the wiring runs once; otherwise each relayout
                    // would add more listeners and rebuild the tab views.
                    binding.tabs.removeOnLayoutChangeListener(this);
                }
            });
        }

        binding.ivBack.setOnClickListener(view -> getActivity().finish());
    }

    /**
     * The first tab is styled as selected by hand, because the selection listener only fires on
     * later tab changes.
     */
    void initTabs() {
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            binding.tabs.getTabAt(i).setCustomView(getTabView(i));
        }
        if (binding.tabs.getTabCount() > 0) {
            updateTabView(binding.tabs.getTabAt(0), true);
        }
    }

    private View getTabView(int currentPosition) {
        // Inflated with no parent, so the tab applies its own layout params when the view is set.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.red_packet_tab_item, null);
        TextView tv = v.findViewById(R.id.tab_item_textview);
        // Indexes titlePager by tab position, so it must have at least as many entries as there
        // are tabs.
        tv.setText(titlePager.get(currentPosition));
        return v;
    }

    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        if (isSelect) {
            // Needs initTabs to have set a custom view first; otherwise getCustomView returns null
            // here.
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // TextView.setTextSize takes sp, so a selected title is 24 sp against 16 sp when
            // unselected. Colour and text are the same in both states.
            textView.setTextSize(24);
            textView.setTextColor(getResources().getColor(R.color.color_text));
            textView.setText(tab.getText());
        } else {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.color_text));
            textView.setText(tab.getText());
        }
    }

    @Override
    public void initView() {
        super.initView();

        // The badge on the header image shows a fixed count of 2 at the top end with a shadow, and
        // its drag callback does nothing.
        QBadgeView badgeView = new QBadgeView(getContext());
        badgeView.setBadgeTextSize(11, true);
        badgeView.bindTarget(binding.headerImageView)
                .setBadgeNumber(2)
                .setShowShadow(true)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
    }

    /**
     * Subclasses override this; here all three pages are separate instances of the same fragment.
     */
    protected List<Fragment> pagerFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new GoChatCircleHotFragment());
        list.add(new GoChatCircleHotFragment());
        list.add(new GoChatCircleHotFragment());
        return list;
    }

    /**
     * Title order must match pagerFragment, so each title labels the page at the same index.
     */
    protected List<String> pagerTitleString() {
        //设置标题
        List<String> titlePager = new ArrayList<>();
        titlePager.add(getString(R.string.popular_text));
        titlePager.add(getString(R.string.unfocus_text));
        titlePager.add(getString(R.string.friend_text));
        return titlePager;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_base_pager_go_chat_circle;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initViewObservable() {

    }
}

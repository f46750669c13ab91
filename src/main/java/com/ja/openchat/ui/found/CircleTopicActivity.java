/*
 * Opens a topic screen with three CircleHomeFragment pages built for the same topic with indexes
 * 0, 1 and 2, shown under tabs titled recommend, newest and hottest. The topic text arrives as an
 * Intent extra written by start and also becomes the '#topic' title. The selected tab position is
 * kept in currentIndex and handed out through getCurrentIndex.
 */
package com.ja.openchat.ui.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.BaseFragmentPagerAdapter;
import com.ja.openchat.ui.base.JaBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CircleTopicActivity
        extends JaBaseActivity
        implements OnCirclePagerListener {



    /**
     * Starts at 0 to match the first page and changes only when a tab is selected.
     */
    private int currentIndex = 0;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Writes the 'topic' extra under the same key that initData reads back.
     */
    public static void start(Context context, String topic){
        Intent intent = new Intent(context,CircleTopicActivity.class);
        intent.putExtra("topic",topic);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        String topic = "";
        if(getIntent() != null){
            // If the extra is missing this becomes null and the title reads '#null'.
            topic = getIntent().getStringExtra("topic");
        }
        setTitle(String.format("#%s",topic));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CircleHomeFragment.newInstance(0,topic));
        fragments.add(CircleHomeFragment.newInstance(1,topic));
        fragments.add(CircleHomeFragment.newInstance(2,topic));
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.recommend_text));
        titleList.add(getString(R.string.newest_text));
        titleList.add(getString(R.string.hottest_text));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                fragments,titleList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(titleList.size());
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentIndex = tab.getPosition();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_circle_topic;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }
}

/*
 * Shows red packet history in two tabs, received and sent, each backed by a
 * RedPacketRecordFragment. A ViewPager holds the fragments, and the TabLayout takes its tabs from
 * the pager adapter.
 */
package com.ja.openchat.ui.chat.redpacket;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class RedPacketRecordActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    AppCompatTextView tvBarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_red_packet_record;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        tvBarTitle.setText("红包记录");
        List<Fragment> fragments = new ArrayList<>();
        // Fragments are paired with the title array by position: 1 with the received tab, 2 with
        // the sent tab.
        fragments.add(RedPacketRecordFragment.newInstance(1));
        fragments.add(RedPacketRecordFragment.newInstance(2));
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"收到的红包", "发出的红包"});
        viewPager.setAdapter(adapter);
        // The pager adapter must be set before this call, because the tabs are built from it.
        tablayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_bar_back)
    public void onClick() {
        finish();
    }
}

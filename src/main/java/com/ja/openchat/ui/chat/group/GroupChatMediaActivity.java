/*
 * Shows a group's members and shared content as six tabs, each a GroupSettingChildFragment built
 * for the same chat and a different index. The chat comes from the intent extra "chat" written by
 * start, and a ViewPager that is linked to the tab strip holds the fragments.
 */
package com.ja.openchat.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityGroupChatMediaBinding;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;
import com.ja.openchat.viewmodels.GroupChatSettingSingleViewModel;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class GroupChatMediaActivity extends BaseActivity<ActivityGroupChatMediaBinding, GroupChatSettingSingleViewModel> {

    public ChatInfo chatInfo;

    /**
     * Uses the extra key "chat", the same key initView reads the chat back from.
     */
    public static void start(Activity activity, ChatInfo chat) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupChatMediaActivity.class);
        intent.putExtra("chat", chat);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_chat_media;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public GroupChatSettingSingleViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(GroupChatSettingSingleViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            chatInfo = getIntent().getParcelableExtra("chat");
        } else {
            chatInfo = new ChatInfo();
        }

        // Indices 0 to 5 line up by position with the six titles below (members, media, files,
        // voice, links, GIF), so adding or reordering a tab means changing both lists together.
        List<Fragment> list = new ArrayList<>();
        list.add(GroupSettingChildFragment.newInstance(0, chatInfo));
        list.add(GroupSettingChildFragment.newInstance(1, chatInfo));
        list.add(GroupSettingChildFragment.newInstance(2, chatInfo));
        list.add(GroupSettingChildFragment.newInstance(3, chatInfo));
        list.add(GroupSettingChildFragment.newInstance(4, chatInfo));
        list.add(GroupSettingChildFragment.newInstance(5, chatInfo));

        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                list,
                new String[]{getString(R.string.member_text), getString(R.string.media_text), getString(R.string.file_text), getString(R.string.voice_text), getString(R.string.link_text), "GIF"});
        binding.viewPager.setAdapter(adapter);
        // With the limit set to the page count, the pager keeps all six fragments alive instead of
        // rebuilding them when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(list.size());
        // Builds the tabs from the adapter's titles and keeps tab selection and pager position in
        // step.
        binding.tablayout.setupWithViewPager( binding.viewPager);
    }
}

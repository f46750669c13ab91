/*
 * Shows a contact's shared chat content as six tabs: media, files, voice, links, GIF and groups in
 * common. start passes the user and an optional chat id as extras. initView reads them, resolves
 * the ChatInfo, and only then builds the tabs, each a ContactDetailChildFragment that shares that
 * chat. If a private chat request times out or returns null, the pager is never filled.
 */
package com.ja.openchat.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityContactChatMediaBinding;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;
import com.ja.openchat.viewmodels.ContactDetailSingleViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ContactDetailMediaActivity extends BaseActivity<ActivityContactChatMediaBinding, ContactDetailSingleViewModel> {
    public UserInfo user;
    private ChatInfo mChatInfo;
    private UserFullInfo userFullInfo;
    private long chatId = 0;


    /**
     * The extras keys here are read back in initView; a chatId of 0 or below skips the cached
     * lookup and falls back to the user.
     */
    public static void start(Activity activity, UserInfo user, long chatId) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactDetailMediaActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("chatId", chatId);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact_chat_media;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public ContactDetailSingleViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ContactDetailSingleViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(getString(R.string.chat_record));
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before requestChatInfo, which depends on both chatId and user.
        if (getIntent() != null) {
            user = getIntent().getParcelableExtra("user");
            chatId = getIntent().getLongExtra("chatId", 0);
        }
        // Tabs are built inside the callback, so the pager stays empty until a chat is known; with
        // a cached chat this runs straight away.
        requestChatInfo(new OnContactChatInfoListener() {
            @Override
            public void onResult(ChatInfo chatInfo) {
                mChatInfo = chatInfo;
                initFragments(mChatInfo);
            }
        });

    }

    /**
     * Positions 0 to 5 must line up with the titles array, so reordering one requires reordering
     * the other; chatInfo may be null when neither a cached chat nor a user was available.
     */
    private void initFragments(ChatInfo chatInfo) {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ContactDetailChildFragment.newInstance(0, chatInfo));
        fragmentList.add(ContactDetailChildFragment.newInstance(1, chatInfo));
        fragmentList.add(ContactDetailChildFragment.newInstance(2, chatInfo));
        fragmentList.add(ContactDetailChildFragment.newInstance(3, chatInfo));
        fragmentList.add(ContactDetailChildFragment.newInstance(4, chatInfo));
        fragmentList.add(ContactDetailChildFragment.newInstance(5, chatInfo));
        String[] titles = new String[]{getString(R.string.media_text), getString(R.string.file_text), getString(R.string.voice_text), getString(R.string.link_text), "GIF", getString(R.string.group_text)};
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);

        binding.viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all six child fragments alive, so each tab's
        // loaded list survives switching tabs.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        binding.tablayout.setupWithViewPager(binding.viewPager);

    }

    /**
     * Tries, in order, the cached chat for chatId, then a private chat created with the user, and
     * finally reports null when there is no user.
     */
    private void requestChatInfo(final OnContactChatInfoListener listener) {
        ChatInfo chatInfo = null;
        if (chatId > 0) {
            chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(chatId);
        }
        if (chatInfo != null) {
            listener.onResult(chatInfo);
        } else {
            if (user != null) {
                TelegramManager.getTelegramManager().createPrivateChat(this, user.id, new TgResultBlock<ChatInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chatInfo) {
                        if (chatInfo != null) {
                            listener.onResult(chatInfo);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                    }
                });
            } else {
                // With neither a chat nor a user the tabs still open with a null chat; the group
                // tab then returns early in requestGroups.
                listener.onResult(chatInfo);
            }
        }
    }

}

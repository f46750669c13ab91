/*
 * Lists the members restricted in a supergroup, grouped under index letters, and lets the user
 * swipe a row to lift the restriction. initView first sets up the list, then draws it empty, then
 * fetches the restricted members. Each fetch result is mapped to cached user info and passed to
 * reloadContacts, which rebuilds sectionList in index order with a header row before each
 * non-empty group. The adapter, the swipe menu and the index bar all read that same sectionList. A
 * successful unban triggers a new fetch, and that fetch redraws the list.
 */
package com.ja.openchat.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityGroupRestrictedListBinding;
import com.ja.openchat.ui.contact.ContactListAdapter;
import com.ja.openchat.viewmodels.GroupRestrictedViewModel;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class GroupRestrictedListActivity extends BaseActivity<ActivityGroupRestrictedListBinding, GroupRestrictedViewModel> {

    private ChatInfo chatInfo;
    private ContactListAdapter contactListAdapter;
    /**
     * The adapter receives this list by reference, so it is only ever changed in place (clear and
     * add). Reassigning it would leave the adapter showing stale rows.
     */
    private List<Section> sectionList = new ArrayList<>();

    public static void start(Activity activity, ChatInfo chatInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupRestrictedListActivity.class);
        intent.putExtra("chat", chatInfo);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_restricted_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public GroupRestrictedViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(GroupRestrictedViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvBarTitle.setText(getString(R.string.banned_members_list));

        // With no intent an empty ChatInfo is used. An intent without a "chat" extra leaves
        // chatInfo null.
        if (getIntent() != null) {
            chatInfo = getIntent().getParcelableExtra("chat");
        } else {
            chatInfo = new ChatInfo();
        }

        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initListUI();
        // Draws an empty list first. The asynchronous fetch on the next line fills it later.
        reloadContacts(new ArrayList<>());
        reloadGroupRtdMembers();

        // Jump to the section header matching the selected index letter
        binding.slide.setOnIndexChangedListener((letter, position) -> {
            // Compares each header title with the first character of the tapped letter. The first
            // matching header is scrolled to, and if nothing matches the scroll position stays
            // unchanged.
            for (int i = 0; i < sectionList.size(); i++) {
                if (sectionList.get(i).isHeader() && ((SectionInfo) sectionList.get(i).getObject()).title.equals(String.valueOf(letter.charAt(0)))) {
                    binding.recyclerView.scrollToPosition(i);
                    break;
                }
            }
        });

    }


    private void initListUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setSwipeMenuCreator(creator);
        binding.recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        contactListAdapter = new ContactListAdapter(R.layout.adapter_contact_list, R.layout.adapter_section_contact_list, sectionList);
        binding.recyclerView.setAdapter(contactListAdapter);

    }

    /**
     * Header rows get no menu and so cannot be swiped. Each member row gets a single red close
     * button 65dp wide.
     */
    private final SwipeMenuCreator creator = (leftMenu, rightMenu, position) -> {
        if (!sectionList.get(position).isHeader()) {
            rightMenu.addMenuItem(new SwipeMenuItem(this)
                    .setBackgroundColorResource(R.color.red8)
                    .setImage(R.mipmap.icon_close)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(DensityUtil.dp2px(65.0F)));
        }
    };

    /**
     * Position 0 is the only item the creator adds. The cast to UserInfo is valid because header
     * rows never get a menu.
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
        int direction = menuBridge.getPosition();
        if (direction == 0) {
            menuBridge.closeMenu();
            unbanMember((UserInfo) sectionList.get(adapterPosition).getObject());
        }
    };


    private void reloadGroupRtdMembers() {
        // Asks for the restricted filter at offset 0 with a limit of 200, so any members beyond
        // that are not listed. Members whose user_id has no cached contact info are dropped. A
        // null result leaves the current list untouched.
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, chatInfo.id, chatInfo.superGroupId(), "supergroupMembersFilterRestricted", null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> object) {
                if (object != null) {
                    List<UserInfo> userList = new ArrayList<>();
                    UserInfo userInfo;
                    for (GroupMemberInfo groupMemberInfo : object) {
                        userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(groupMemberInfo.user_id);
                        if (userInfo != null) {
                            userList.add(userInfo);
                        }
                    }
                    reloadContacts(userList);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }


    private void reloadContacts(List<UserInfo> contacts) {
        sectionList.clear();

        // Members with an empty pinyin name sort after those with one, because
        // Boolean.compare(false, true) is negative: comparing "li" with "" gives -1, so "li" comes
        // first. Two empty names compare equal. All other pairs use case-sensitive
        // String.compareTo.
        if (contacts.size() > 1) {
            Collections.sort(contacts, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo userInfo1, UserInfo userInfo2) {
                    if (StringUtils.isEmpty(userInfo1.displayName_full_py) || StringUtils.isEmpty(userInfo2.displayName_full_py)) {
                        return Boolean.compare(StringUtils.isEmpty(userInfo1.displayName_full_py), StringUtils.isEmpty(userInfo2.displayName_full_py));
                    }
                    return userInfo1.displayName_full_py.compareTo(userInfo2.displayName_full_py);
                }
            });
        }
        UserInfo userInfo;
        String firstPinyinStirng;
        Map<String, List<UserInfo>> contactMap = new HashMap<>();
        // One bucket is created per index item, so the lookup below returns null only for a
        // character that has no index entry.
        for (String index : binding.slide.DEFAULT_INDEX_ITEMS) {
            contactMap.put(index, new ArrayList<>());
        }

        for (int i = 0; i < contacts.size(); i++) {
            userInfo = contacts.get(i);
            if (!StringUtils.isEmpty(userInfo.displayName_full_py)) {
                // The first character is upper-cased, so for example "zhang" goes to "Z". A
                // character with no bucket of its own, and any empty name, goes to the "#" bucket.
                // The code relies on "#" being one of the index items.
                firstPinyinStirng = String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0));
                if (contactMap.get(firstPinyinStirng) != null) {
                    contactMap.get(firstPinyinStirng).add(userInfo);
                } else {
                    contactMap.get("#").add(userInfo);
                }
            } else {
                contactMap.get("#").add(userInfo);
            }
        }

        // Walking the index items a second time keeps the section order the same as the index bar.
        // Empty buckets are skipped, so no header is shown without members.
        for (String index : binding.slide.DEFAULT_INDEX_ITEMS) {
            if (contactMap.get(index).size() > 0) {
                SectionInfo sectionInfo = new SectionInfo(index);
                sectionList.add(new Section(true, sectionInfo));
                for (UserInfo cInfo : contactMap.get(index)) {
                    sectionList.add(new Section(false, cInfo));
                }
            }
        }

        contactListAdapter.notifyDataSetChanged();

    }

    private void unbanMember(UserInfo userInfo) {
        showProgress();
        // Calls banMemberFromSuperGroup with false for this member. The progress indicator is
        // hidden on either outcome.
        TelegramManager.getTelegramManager().banMemberFromSuperGroup(this, chatInfo.id, userInfo.id, false, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse object) {
                hideProgress();
                if (!object.ok) {
                    showErrorTip(getString(R.string.request_error) + object.errString);
                } else {
                    // Refetching rebuilds the list from the server's current restricted set
                    // instead of removing the row locally.
                    reloadGroupRtdMembers();
                    showErrorTip(getString(R.string.unmuted_text));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

}

/*
 * Lists the users the account has blocked, grouped under letter headers with a side index bar for
 * jumping between them, and lets each user be unblocked with a swipe menu. The blocked list comes
 * from TelegramManager and is mapped to locally cached contact records. The records are sorted by
 * their pinyin name, grouped into buckets by first letter, and flattened into one list of headers
 * and users. That list is shared by the adapter, the swipe menu creator, the menu click handler
 * and the index bar, so their positions always agree. A successful unblock fetches the list again.
 */
package com.ja.openchat.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.contact.ContactListAdapter;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.message.MessageSendUser;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BlockedUserListActivity extends JaBaseActivity {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.slide)
    SideIndexBar slideBar;

    private ContactListAdapter contactListAdapter;

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_blocked_user_list;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    /**
     * Opens this screen from any activity; it needs no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, BlockedUserListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.black_list));

        initListUI();

        // An empty list is shown first, so the adapter starts with its empty view until the
        // asynchronous reply arrives.
        reloadContacts(new ArrayList<>());
        reloadBlockedUsers();

        // Scrolls to the first header whose title equals the first character of the tapped index
        // entry. If no such section exists, the list does not move.
        slideBar.setOnIndexChangedListener((section, position) -> {
            for (int i = 0; i < sectionList.size(); i++) {
                if (sectionList.get(i).isHeader() && ((SectionInfo) sectionList.get(i).getObject()).title.equals(String.valueOf(section.charAt(0)))) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        });
    }

    /**
     * Flat list of header and user rows. The same instance is handed to the adapter, so it is
     * cleared and refilled in place, never replaced, and then notifyDataSetChanged is called.
     */
    private List<Section> sectionList = new ArrayList<>();

    private void initListUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setSwipeMenuCreator(creator);
        // The swipe menu has one item, at position 0. adapterPosition indexes sectionList
        // directly, so a user row's object is a UserInfo.
        recyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            if (menuBridge.getPosition() == 0) {
                menuBridge.closeMenu();
                unblockUser((UserInfo) sectionList.get(adapterPosition).getObject());
            }
        });
        contactListAdapter = new ContactListAdapter(R.layout.adapter_contact_list, R.layout.adapter_section_contact_list, sectionList);
        contactListAdapter.setEmptyView(R.layout.status_center_empty_view);
        recyclerView.setAdapter(contactListAdapter);
    }

    /**
     * Header rows get no menu item, so only user rows can be swiped to unblock.
     */
    private final SwipeMenuCreator creator = (leftMenu, rightMenu, position) -> {
        if (!sectionList.get(position).isHeader()) {
            SwipeMenuItem item = new SwipeMenuItem(this)
                    .setBackgroundColorResource(R.color.red8)
                    .setImage(R.drawable.icon_close)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(DensityUtil.dp2px(65));
            rightMenu.addMenuItem(item);
        }
    };

    private void reloadBlockedUsers() {
        // Skips null entries, entries whose id is zero or less, and users missing from the local
        // contact cache. A null reply or a timeout leaves the list as it is.
        TelegramManager.getTelegramManager().requestblockedUserList(this, new TgResultBlock<List<MessageSendUser>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<MessageSendUser> obj) {
                if (obj != null) {
                    List<UserInfo> items = new ArrayList<>();
                    for (MessageSendUser user : obj) {
                        if (user != null && user.user_id > 0) {
                            UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(user.user_id);
                            if (userInfo != null) {
                                items.add(userInfo);
                            }
                        }
                    }

                    reloadContacts(items);

                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    /**
     * Rebuilds sectionList from scratch: it sorts the users, puts them in a bucket for each index
     * letter, then writes a header followed by its users for every bucket that is not empty.
     */
    private void reloadContacts(List<UserInfo> items) {
        sectionList.clear();
        // 排序
        if (items.size() > 1) {
            Collections.sort(items, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo o1, UserInfo o2) {
                    // Users without a pinyin name sort after named ones, because Boolean.compare
                    // puts false before true. Two unnamed users compare equal, and named users
                    // compare by their pinyin string.
                    if (StringUtils.isEmpty(o1.displayName_full_py) || StringUtils.isEmpty(o2.displayName_full_py)) {
                        return Boolean.compare(StringUtils.isEmpty(o1.displayName_full_py), StringUtils.isEmpty(o2.displayName_full_py));
                    } else {
                        return o1.displayName_full_py.compareTo(o2.displayName_full_py);
                    }
                }
            });
        }
        // One bucket is made for each index bar entry. Users who fit no bucket go to "#", so that
        // entry must be in DEFAULT_INDEX_ITEMS_1.
        Map<String, List<UserInfo>> friends = new HashMap<>();
        for (String index : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            friends.put(index, new ArrayList<>());
        }
        for (UserInfo user : items) {
            if (!StringUtils.isEmpty(user.displayName_full_py)) {
                // The bucket key is the uppercased first character, so a name starting "zhang"
                // lands under "Z". A first character that has no bucket, such as a digit, goes to
                // "#" instead.
                if (friends.get(String.valueOf(user.displayName_full_py.toUpperCase().charAt(0))) != null) {
                    friends.get(String.valueOf(user.displayName_full_py.toUpperCase().charAt(0))).add(user);
                } else {
                    friends.get("#").add(user);
                }
            } else {
                friends.get("#").add(user);
            }
        }

        // Walking the index entries in order makes the sections follow the index bar's order, and
        // each bucket keeps the sorted order from above.
        for (String sectionStr : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            if (friends.get(sectionStr).size() > 0) {
                SectionInfo sectionInfo = new SectionInfo(sectionStr);
                sectionList.add(new Section(true, sectionInfo));

                List<UserInfo> userList = friends.get(sectionStr);

                for (UserInfo user : userList) {
                    sectionList.add(new Section(false, user));
                }
            }
        }

        contactListAdapter.notifyDataSetChanged();
    }

    private void unblockUser(UserInfo user) {
        showProgress();
        // Passing false to blockUser lifts the block. On success it fetches the list again, so the
        // user disappears from it, and shows a confirmation. On failure it appends the server's
        // error text to the generic error.
        TelegramManager.getTelegramManager().blockUser(this, user.id, false, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                } else {
                    reloadBlockedUsers();
                    showWarnTip(getString(R.string.removed_from_blacklist));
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

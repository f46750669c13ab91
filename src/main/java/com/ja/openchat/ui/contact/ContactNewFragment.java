/*
 * Shows the user's contacts as an alphabetic list split into letter sections, with a side index
 * bar for jumping and a header row linking to search, the group list and group sending.
 * reloadContacts reads the contacts held by TelegramManager, sorts them by pinyin and sorts each
 * into a letter bucket. It then refills sectionList in place and rebuilds the bar's letters from
 * the buckets that are not empty. Contact events delivered on the main thread either rebind the
 * list or rebuild it. Tapping a contact asks TelegramManager for a private chat and opens
 * ChatActivity once one is returned.
 */
package com.ja.openchat.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentContactNewBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.group.GroupSendActivity;
import com.ja.openchat.ui.contact.search.PublicSearchFragment;
import com.ja.openchat.ui.message.AddContactActivity;
import com.ja.openchat.viewmodels.ContactListViewModel;
import com.ja.openchat.views.SideIndexBar;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactNewFragment extends BaseFragment<FragmentContactNewBinding, ContactListViewModel> {

    /**
     * Flat list mixing header entries (a Section built with true and a SectionInfo letter) and
     * contact entries (a Section built with false and a UserInfo), in bar order. It is handed to
     * the adapter once, and reloadContacts clears and refills this same instance. Clicks and index
     * jumps read positions from it.
     */
    private List<Section> sectionList = new ArrayList<>();
    public ContactListAdapter contactListAdapter;

    @Override
    public void initView() {
        super.initView();
        binding.ivBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddContactActivity.class);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(manager);
        contactListAdapter = new ContactListAdapter(R.layout.adapter_contact_list, R.layout.adapter_section_contact_list, sectionList);
        binding.recyclerView.setAdapter(contactListAdapter);
        View headerView = getLayoutInflater().inflate(R.layout.header_contact_view, binding.recyclerView, false);
        View rl_search_layout = headerView.findViewById(R.id.search_layout);
        rl_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContainerActivity(PublicSearchFragment.class.getCanonicalName());
            }
        });
        LinearLayout llGroup = (LinearLayout) headerView.findViewById(R.id.ll_conversation_group);
        llGroup.setVisibility(View.VISIBLE);
        llGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContainerActivity(GroupListFragment.class.getCanonicalName());
            }
        });
        LinearLayout llSend = (LinearLayout) headerView.findViewById(R.id.ll_group_send);
        llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GroupSendActivity.class);
            }
        });
        // The header view occupies adapter positions ahead of sectionList, which is why the index
        // jump below adds getHeaderLayoutCount.
        contactListAdapter.addHeaderView(headerView);
        // Builds the list from contacts already held locally before syncMyContacts runs. Updates
        // reported as EUser_Td_UpdateContactInfo rebuild it again through onTgEvent.
        reloadContacts();

        TelegramManager.getTelegramManager().syncMyContacts();

        // Jump to the first section header matching the selected index letter
        binding.slide.setOnIndexChangedListener((s, position) -> {
            for (int i = 0; i < sectionList.size(); i++) {
                // Only the first character of the selected index string is compared with header
                // titles. A letter with no section in the list scrolls nowhere.
                if (sectionList.get(i).isHeader() && ((SectionInfo) sectionList.get(i).getObject()).title.equals(String.valueOf(s.charAt(0)))) {
                    // Example: with one header view and the "B" section header at sectionList
                    // index 4, the list scrolls to adapter position 5.
                    binding.recyclerView.scrollToPosition(i + contactListAdapter.getHeaderLayoutCount());
                    break;
                }
            }
        });
        binding.slide.setOverlayTextView(binding.tvIndicate);
        contactListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against positions outside sectionList. Header entries pass this check but
                // carry a SectionInfo, so the instanceof test below ignores taps on them.
                if (sectionList == null || sectionList.size() <= 0 || position < 0 || position >= sectionList.size()) {
                    return;
                }
                Section object = sectionList.get(position);
                Object data = object.getObject();
                if (data instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) data;
                    TelegramManager.getTelegramManager().createPrivateChat(getContext(), userInfo.id, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chatInfo) {
                            if (chatInfo != null) {
                                ChatActivity.startActivity(getContext(), chatInfo);
                            }
                        }

                        // A timed-out request leaves the user on this screen, with nothing shown.
                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_contact_new;
    }

    @Override
    public int initVariableId() {
        return 3;
    }


    public void reloadContacts() {
        sectionList.clear();
        List<UserInfo> myContacts = TelegramManager.getTelegramManager().getTgData().getMyContacts();
        // Sorting happens in place on the list returned by getMyContacts, and only when there are
        // at least two contacts. A null pinyin name compares as "", so it sorts first.
        if (myContacts.size() > 1) {
            // Sorting happens before bucketing so that contacts inside each section keep pinyin
            // order. A contact with an empty pinyin name sorts before any contact with one. This
            // sorts the list returned by getMyContacts in place.
            Collections.sort(myContacts, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo u1, UserInfo u2) {
                    String p1 = u1.displayName_full_py == null ? "" : u1.displayName_full_py;
                    String p2 = u2.displayName_full_py == null ? "" : u2.displayName_full_py;
                    return p1.compareTo(p2);
                }
            });
        }

        // Every letter in DEFAULT_INDEX_ITEMS_1 gets an empty bucket up front. A first character
        // without a bucket then reads as null and is routed to "#", so the code relies on "#"
        // being one of those keys.
        Map<String, List<UserInfo>> sections = new HashMap<>();
        for (String key : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            sections.put(key, new ArrayList<>());
        }
        // Collect the index letters that actually have contacts
        Map<String, String> headers = new HashMap<>();
        for (UserInfo userInfo : myContacts) {
            if (!StringUtils.isEmpty(userInfo.displayName_full_py)) {
                // Example: pinyin "zhangsan" upper-cases to 'Z' and uses the "Z" bucket if that
                // key exists. "8ball" gives '8', has no bucket and is counted under "#".
                if (sections.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))) != null) {
                    headers.put(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0)), "");
                } else {
                    headers.put("#", "");
                }
            } else {
                headers.put("#", "");
            }
        }
        ArrayList<String> strings = new ArrayList<>();
        // Walking DEFAULT_INDEX_ITEMS_1 rather than the headers map keeps the bar in its fixed
        // letter order, since HashMap iteration has no order. It also drops letters that no
        // contact uses.
        for (String key : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            if (headers.containsKey(key)) {
                strings.add(key);
            }
        }
        // The bar is given only the letters that have contacts, so every entry it shows has a
        // matching section header for the jump listener to find.
        binding.slide.DEFAULT_INDEX_ITEMS = strings.toArray(new String[strings.size()]);
        binding.slide.setEnableItemHeight(true);
        binding.slide.refresh();

        // This pass repeats the first pass's letter choice, so each contact lands in the bucket
        // whose letter was recorded as a header. Buckets keep the sorted order because contacts
        // are appended in list order.
        for (UserInfo userInfo : myContacts) {
            if (!StringUtils.isEmpty(userInfo.displayName_full_py)) {
                if (sections.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))) != null) {
                    sections.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))).add(userInfo);
                } else {
                    sections.get("#").add(userInfo);
                }
            } else {
                sections.get("#").add(userInfo);
            }
        }
        // Iterating the bar's reduced letter array makes section order in sectionList match the
        // bar top to bottom.
        for (String key : binding.slide.DEFAULT_INDEX_ITEMS) {
            if (sections.get(key).size() > 0) {
                sectionList.add(new Section(true, new SectionInfo(key)));
                for (UserInfo userInfo : sections.get(key)) {
                    sectionList.add(new Section(false, userInfo));
                }
            }
        }
        // A full refresh is used because sectionList was cleared and rebuilt, so no item-level
        // change ranges are tracked.
        contactListAdapter.notifyDataSetChanged();
    }

    /**
     * Handled on the main thread because every branch touches the adapter or the side index bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Contact_Photo_Ok:
                // A finished photo download changes no entries, so rebinding the existing rows is
                // enough to show it.
                contactListAdapter.notifyDataSetChanged();
                break;
            case EUser_Td_UpdateContactInfo:
                reloadContacts();
                break;
            case EUser_Td_AddNewContactInfo:
                UserInfo userInfo = (UserInfo) tg_event.data;
                // A newly reported user triggers a rebuild only when flagged as a contact. Other
                // users never appear in this list.
                if (userInfo.is_contact) {
                    reloadContacts();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isHaveEventBus() {
        // Returning true opts this fragment into the base class's event bus handling, which
        // onTgEvent depends on to receive contact updates.
        return true;
    }


}

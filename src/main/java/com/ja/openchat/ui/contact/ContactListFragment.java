/*
 * Shows the user's contacts as an alphabetic sectioned list with a search header row and a side
 * index bar. reloadContacts rebuilds sectionList from the cached contacts. It sorts them by full
 * pinyin display name and buckets them by the upper-cased first letter into the side index keys,
 * with "#" as the catch-all. It then emits a header row plus that bucket's user rows for each
 * non-empty bucket, in index order. Tapping a user opens a private chat, tapping the side index
 * scrolls to the matching header, and contact events from the event bus either rebuild the list or
 * only redraw it.
 */
package com.ja.openchat.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentContactListBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.search.PublicSearchFragment;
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

public class ContactListFragment extends BaseFragment<FragmentContactListBinding, ContactListViewModel> {
    /**
     * Backing list shared with contactListAdapter; it is cleared and refilled in place by
     * reloadContacts, so the adapter keeps the same reference.
     */
    private List<Section> sectionList = new ArrayList<>();
    public ContactListAdapter contactListAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_contact_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter must exist before reloadContacts is called below, since reloadContacts ends
        // with notifyDataSetChanged on it.
        contactListAdapter = new ContactListAdapter(R.layout.adapter_contact_list, R.layout.adapter_section_contact_list, sectionList);
        binding.recyclerView.setAdapter(contactListAdapter);

        // The search header occupies adapter position 0, which is why scroll targets add
        // getHeaderLayoutCount.
        View headerView = getLayoutInflater().inflate(R.layout.header_contact_view, binding.recyclerView, false);
        headerView.findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContainerActivity(PublicSearchFragment.class.getCanonicalName());
            }
        });
        contactListAdapter.addHeaderView(headerView);

        // Fills the list at once from contacts already held by TelegramManager, then asks it to
        // sync contacts.
        reloadContacts();
        TelegramManager.getTelegramManager().syncMyContacts();

        binding.slide.setOnIndexChangedListener((s, position) -> {
            for (int i = 0; i < sectionList.size(); i++) {
                if (sectionList.get(i).isHeader()){
                    SectionInfo info = (SectionInfo) sectionList.get(i).getObject();
                    // Matches a header whose title equals the first character of the touched index
                    // item; for "B", the first header titled "B" is found at list index i and the
                    // view scrolls to i plus the header count, while letters with no header leave
                    // the list where it is.
                    if (info.title.equals(String.valueOf(s.charAt(0)))){
                        binding.recyclerView.scrollToPosition(i + contactListAdapter.getHeaderLayoutCount());
                        break;
                    }
                }
            }
        });
        binding.slide.setOverlayTextView(binding.tvIndicate);

        contactListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Ignores positions outside sectionList, including an empty list.
                if (sectionList == null || sectionList.size() <= 0 || position < 0 || position >= sectionList.size()){
                    return;
                }

                Object object = sectionList.get(position).getObject();
                // Only contact rows start a chat; a header row holds a SectionInfo and falls
                // through with no action.
                if (object instanceof UserInfo){
                    UserInfo userInfo = (UserInfo) object;
                    TelegramManager.getTelegramManager().createPrivateChat(getContext(), userInfo.id, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> param, JsonObject data, ChatInfo obj) {
                            if (obj != null){
                                ChatActivity.startActivity(getContext(), obj);
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> param) {

                        }
                    });
                }
            }
        });

    }

    public void reloadContacts(){
        // Rebuilds from scratch so that removed or renamed contacts do not leave stale rows.
        sectionList.clear();

        List<UserInfo> contactList = TelegramManager.getTelegramManager().getTgData().getMyContacts();
        if (contactList.size() > 1){
            // Sorts the returned list by displayName_full_py, with empty names last: comparing a
            // named contact with an unnamed one gives Boolean.compare(false, true) = -1, so the
            // named one sorts first, and two unnamed contacts compare equal.
            Collections.sort(contactList, new Comparator<UserInfo>() {
                public int compare(UserInfo pinyin1, UserInfo pinyin2) {
                    if (StringUtils.isEmpty(pinyin1.displayName_full_py) || StringUtils.isEmpty(pinyin2.displayName_full_py)){
                        return Boolean.compare(StringUtils.isEmpty(pinyin1.displayName_full_py), StringUtils.isEmpty(pinyin2.displayName_full_py));
                    }
                    return pinyin1.displayName_full_py.compareTo(pinyin2.displayName_full_py);
                }
            });
        }

        // One bucket is created per side index key, so the side bar and the sections share the
        // same keys and order; "#" has to be one of those keys, because both lookups below depend
        // on it.
        Map<String, List<UserInfo>> sectionUserMap = new HashMap<>();
        for (String initial : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            sectionUserMap.put(initial, new ArrayList<>());
        }

        for (UserInfo userInfo : contactList) {
            if (StringUtils.isEmpty(userInfo.displayName_full_py)){
                sectionUserMap.get("#").add(userInfo);
            } else{
                // The bucket key is the upper-cased first character, so "bob" goes to "B"; a first
                // character with no bucket, such as a digit when no key for it exists, goes to
                // "#", as do contacts with no pinyin name.
                if (sectionUserMap.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))) != null){
                    sectionUserMap.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))).add(userInfo);
                }else{
                    sectionUserMap.get("#").add(userInfo);
                }
            }
        }

        // Walking the index keys in order rather than the map keeps sections alphabetical; empty
        // buckets add no header.
        for (String s : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            if (sectionUserMap.get(s).size() > 0){
                sectionList.add(new Section(true, new SectionInfo(s)));
                for (UserInfo userInfo : sectionUserMap.get(s)) {
                    sectionList.add(new Section(false, userInfo));
                }
            }
        }

        contactListAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    /**
     * EventBus通知执行事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the adapter can be refreshed
        // directly from here.
        switch (tg_event.event) {
            case EUser_Td_UpdateContactInfo:
            {
                reloadContacts();
            }
            break;
            case EUser_Td_AddNewContactInfo:
            {
                UserInfo userInfo = (UserInfo) tg_event.data;
                // A newly added user triggers a rebuild only when marked as a contact.
                if (userInfo.is_contact){
                    reloadContacts();
                }
            }
            break;
            case EUser_Td_Contact_Photo_Ok:
            {
                // A photo becoming ready changes no rows, so a redraw is enough and the list is
                // not rebuilt.
                contactListAdapter.notifyDataSetChanged();
            }
            break;
        }
    }
}

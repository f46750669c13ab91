/*
 * Runs a live search as the user types and shows the results as one sectioned list. Each edit
 * clears the per-category result lists, fills local contact matches at once, and starts two
 * asynchronous TelegramManager queries: public chats, only for keys of five or more characters,
 * and message history. Callbacks from an older keystroke are dropped by comparing a captured
 * sequence number with searchSeq. reloadListUI flattens the category lists into sectionList, which
 * PublicSearchSectionAdapter renders. Tapping a user opens the contact detail, and tapping a
 * message opens its chat.
 */
package com.ja.openchat.ui.contact.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityPublicChatSearchBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.viewmodels.PublicChatSearchViewModel;
import com.ja.openchat.views.CustomEditText;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PublicChatSearchActivity extends BaseActivity<ActivityPublicChatSearchBinding, PublicChatSearchViewModel> {
    /**
     * The adapter is built over this list and reloadListUI refills it in place; the click handler
     * reads it by adapter position, so its order must match what is on screen.
     */
    private List<SearchSection> sectionList = new ArrayList<>();
    private List<UserInfo> myContactsList = new ArrayList<>();
    private List<UserInfo> publicContactsList = new ArrayList<>();
    private List<ChatInfo> myGroupList = new ArrayList<>();
    private List<ChatInfo> publicGroupList = new ArrayList<>();
    private List<ChatInfo> myChannelList = new ArrayList<>();
    private List<ChatInfo> publicChannelList = new ArrayList<>();
    private List<MessageInfo> historyMsgList = new ArrayList<>();
    private PublicSearchSectionAdapter publicSearchSectionAdapter;
    /**
     * These ids are cancelled at the start of each new search only when positive, so zero means
     * there is no pending task.
     */
    private int searchPublicContactsTaskId;
    private int searchHistoryMsgTaskId;
    /**
     * Generation counter, raised once per doSearch call. For example, typing "abcde" and then
     * "abcdef" gives seq 1 and then seq 2, so a late reply for "abcde" sees 1 != 2 and is dropped.
     */
    private int searchSeq;

    @Override
    public int initVariableId() {
        // Binding variable id handed to the base activity for binding the view model.
        return 3;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_public_chat_search;
    }

    @Override
    public PublicChatSearchViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(PublicChatSearchViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The keyboard opens as soon as the screen is shown, so typing can start without tapping
        // the field.
        KeyboardUtils.showSoftInput(binding.etSearch);
        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh search, including deleting back to an empty field,
                // which only clears the results.
                doSearch(s.toString());
            }
        });

        initList();
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        publicSearchSectionAdapter = new PublicSearchSectionAdapter(R.layout.adapter_section_contact_list, sectionList);
        binding.recyclerView.setAdapter(publicSearchSectionAdapter);
        // The view model receives the same adapter instance that the RecyclerView shows.
        viewModel.setAdapter(publicSearchSectionAdapter);

        publicSearchSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Headers and rows share one index space. A header's payload is a
                // SearchSectionInfo, which matches neither branch, so tapping a header does
                // nothing.
                if (sectionList != null && sectionList.size() > 0) {
                    if (position >= 0 && position < sectionList.size()) {
                        Object obj = sectionList.get(position).getObject();
                        if (obj instanceof UserInfo) {
                            UserInfo userInfo = (UserInfo) obj;
                            ContactDetailSingleActivity.start(PublicChatSearchActivity.this, userInfo);
                        } else if (obj instanceof MessageInfo) {
                            MessageInfo messageInfo = (MessageInfo) obj;

                            // A message row opens its chat only if the chat is already in local TG
                            // data; otherwise the tap is ignored.
                            ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(messageInfo.chat_id);
                            if (chatInfo != null) {
                                ChatActivity.startActivity(PublicChatSearchActivity.this, chatInfo);
                            }
                        }
                    }
                }
            }
        });
    }


    private void doSearch(String key) {
        // Captured before any async call, so each callback can tell whether a newer search has
        // started since.
        final int seq = ++searchSeq;

        if (searchPublicContactsTaskId > 0) {
            TelegramManager.getTelegramManager().cancelTask(searchPublicContactsTaskId);
        }
        if (searchHistoryMsgTaskId > 0) {
            TelegramManager.getTelegramManager().cancelTask(searchHistoryMsgTaskId);
        }

        // All category lists are cleared at once, so results for the previous key never mix with
        // those for the new key.
        myContactsList.clear();
        publicContactsList.clear();
        myGroupList.clear();
        publicGroupList.clear();
        myChannelList.clear();
        publicChannelList.clear();
        historyMsgList.clear();

        // An empty key shows an empty list and skips all queries.
        if (StringUtils.isEmpty(key)) {
            reloadListUI();
            return;
        }

        //查询本地联系人
        List<UserInfo> userInfoList = TelegramManager.getTelegramManager().getTgData().getMyContacts(key);
        // Local contact matching runs at once, so these results appear before any async reply
        // arrives.
        if (userInfoList.size() > 0) {
            myContactsList.addAll(userInfoList);
        }

        //查询匹配的公共聊天，需要至少5个字符
        if (key.length() >= 5) {
            // Each returned chat id is resolved from local data. Only non-group chats whose user
            // is known locally become public contacts; unknown ids and group chats are skipped.
            TelegramManager.getTelegramManager().searchPublicChatsList(this, key, new TgResultBlock<List<Long>>() {
                @Override
                public void onResult(Map<String, Object> tgRequest, JsonObject response, List<Long> result) {
                    // A reply for an outdated key is discarded without touching the lists.
                    if (seq != searchSeq) {
                        return;
                    }
                    if (result != null && result.size() > 0) {

                        for (long chatId : result) {
                            ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(chatId);
                            if (chatInfo != null) {
                                if (!chatInfo.isGroup()) {
                                    UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(chatInfo.userId());
                                    if (userInfo != null) {
                                        publicContactsList.add(userInfo);
                                    }
                                }
                            }
                        }
                        // The list is redrawn only for a non-empty reply; an empty reply leaves
                        // the local matches that were already shown.
                        reloadListUI();
                    }
                }

                // On timeout the lists are left as they are.
                @Override
                public void onTimeout(Map<String, Object> tgRequest) {

                }
            });
        }


        //搜索历史信息
        if (!TextUtils.isEmpty(key)) {
            TelegramManager.getTelegramManager().searchMessagesList(this, key, new TgResultBlock<List<MessageInfo>>() {
                @Override
                public void onResult(Map<String, Object> tgRequest, JsonObject response, List<MessageInfo> result) {
                    if (seq != searchSeq) {
                        return;
                    }
                    if (result != null && result.size() > 0) {
                        // Messages are appended after the clear done by this same search, so they
                        // belong only to the current key.
                        historyMsgList.addAll(result);
                    }
                    reloadListUI();
                }

                @Override
                public void onTimeout(Map<String, Object> tgRequest) {

                }
            });
        }
        // Draws the local matches right away; each async callback calls reloadListUI again when
        // its results arrive.
        reloadListUI();
    }

    /**
     * Rebuilds sectionList from scratch. For each non-empty category it adds a header, then one
     * row per item, in the order friends, public contacts, chat records. For example, 2 contacts
     * and 3 messages give 1+2+1+3 = 7 entries.
     */
    private void reloadListUI() {

        sectionList.clear();

        if (myContactsList.size() > 0) {
            sectionList.add(new SearchSection(true, new SearchSectionInfo(getString(R.string.friend_text)), SearchSection.SearchSectionType_MyContacts));
            for (UserInfo userInfo : myContactsList) {
                sectionList.add(new SearchSection(false, userInfo, SearchSection.SearchSectionType_MyContacts));
            }
        }

        if (publicContactsList.size() > 0) {
            sectionList.add(new SearchSection(true, new SearchSectionInfo(getString(R.string.public_contact)), SearchSection.SearchSectionType_PublicContacts));
            for (UserInfo userInfo : publicContactsList) {
                sectionList.add(new SearchSection(false, userInfo, SearchSection.SearchSectionType_PublicContacts));
            }
        }

        if (historyMsgList.size() > 0) {
            sectionList.add(new SearchSection(true, new SearchSectionInfo(getString(R.string.chat_record)), SearchSection.SearchSectionType_HisMsgs));
            for (MessageInfo messageInfo : historyMsgList) {
                sectionList.add(new SearchSection(false, messageInfo, SearchSection.SearchSectionType_HisMsgs));
            }
        }
        // A full refresh is used because the whole list was replaced, not edited item by item.
        publicSearchSectionAdapter.notifyDataSetChanged();
    }
}

/*
 * Runs the keyword search for one tab of the chat search page and turns the results into the flat
 * section list behind the search adapter. The keyword is read from the shared ChatSearchViewModel,
 * and doSearch picks a source by tab index: 0 filters your contacts at once, 1 asks for both your
 * chats and public chats, and 2 searches message history. Every path that redraws goes through
 * reloadListUI, which rebuilds sectionList for that tab only and notifies the adapter. For this
 * reason setChatSearchViewModel and setAdapter must be called before doSearch. The two chat
 * searches run side by side and merge into one list, where the isMine flag tells their entries
 * apart.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ja.openchat.ui.contact.search.PublicSearchSectionAdapter;
import com.ja.openchat.ui.contact.search.SearchSection;
import com.ja.openchat.ui.contact.search.SearchSectionInfo;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.utils.KLog;

public class ChatSearchPageViewModel extends BaseViewModel {
    private FragmentActivity activity;
    private ChatSearchViewModel chatSearchViewModel;
    private int position;

    /**
     * Flat rows for the adapter: a tab with results gives one header SearchSection followed by one
     * row per result, and the header and its rows share the same section type number.
     */
    public List<SearchSection> sectionList = new ArrayList<>();
    private List<UserInfo> myContactsList = new ArrayList<>();
    private List<UserInfo> publicContactsList = new ArrayList<>();
    private List<ChatInfo> myGroupList = new ArrayList<>();
    /**
     * Holds supergroups from both chat searches of tab 1: entries with isMine true came from
     * searchMyChatsList and the rest from searchPublicChatsList, which lets each search replace
     * only its own results.
     */
    private List<ChatInfo> publicGroupList = new ArrayList<>();
    private List<ChatInfo> myChannelList = new ArrayList<>();
    private List<ChatInfo> publicChannelList = new ArrayList<>();
    private List<MessageInfo> historyMsgList = new ArrayList<>();

    private PublicSearchSectionAdapter publicSearchSectionAdapter;

    private ObservableList<MultiItemViewModel> totalData = new ObservableArrayList<>();
    private int searchPublicContactsTaskId;

    public ChatSearchPageViewModel(@NonNull Application application) {
        super(application);
    }


    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Starts a search for the given tab with the current keyword; tab 0 redraws before returning,
     * while tabs 1 and 2 redraw later from their callbacks.
     */
    public void doSearch(int position) {
        this.position = position;
        String key = chatSearchViewModel.search.get();
        KLog.d("keyword==" + key);

        // Only contacts and message history are cleared here; group results are cleared in
        // initSearchResult instead.
        myContactsList.clear();

        historyMsgList.clear();

        // Any other position clears the two lists and does nothing more.
        switch (position) {
            case 0:
                // Tab 0 is the only branch that searches even with an empty key, and it gets its
                // list back synchronously.
                List<UserInfo> contactsList = TelegramManager.getTelegramManager().getTgData().getMyContacts(key);
                if (contactsList.size() > 0)
                    myContactsList.addAll(contactsList);
                reloadListUI(position);
                break;
            case 1:
                //社群、频道
                if (!TextUtils.isEmpty(key)) {
                    // Both requests go out at once and may answer in either order; the isPublic
                    // flag handed to initSearchResult keeps their results apart in
                    // publicGroupList.
                    TelegramManager.getTelegramManager().searchMyChatsList(getApplication(), key, new TgResultBlock<List<Long>>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, List<Long> obj) {
                            initSearchResult(obj, false, position);
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });

                    TelegramManager.getTelegramManager().searchPublicChatsList(getApplication(), key, new TgResultBlock<List<Long>>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, List<Long> obj) {
                            initSearchResult(obj, true, position);
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
                break;

            case 2:
                //聊天记录
                if (!TextUtils.isEmpty(key)) {
                    // Unlike the chat searches, this call gets the activity rather than the
                    // application as its context.
                    TelegramManager.getTelegramManager().searchMessagesList(this.activity, key, new TgResultBlock<List<MessageInfo>>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, List<MessageInfo> obj) {
                            // A null or empty reply still redraws, and the history section then
                            // disappears because historyMsgList was cleared at the start of
                            // doSearch.
                            if (obj != null && obj.size() > 0) {
                                historyMsgList.addAll(obj);
                            }

                            reloadListUI(position);
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Replaces the results of one chat search (isPublic picks which) in publicGroupList with the
     * supergroups among the given chat ids; details of each chat arrive one by one, so the list
     * and the screen are updated after every reply.
     */
    private void initSearchResult(List<Long> data, boolean isPublic, int positon) {
        // Dropping this search's old entries first means an empty or null reply still clears them
        // before the redraw at the end.
        publicGroupList.removeIf(c -> c.isMine == !isPublic);
        if (data != null && data.size() > 0) {
            // Shared by all callbacks of this call, so it gathers every chat answered so far: with
            // ids 10, 11 and 12 it holds 10 after the first reply, then 10 and 11 after the
            // second.
            HashMap<Long, ChatInfo> hashMap = new HashMap<>();
            for (long chatId : data) {
                TelegramManager.getTelegramManager().requestChatInfoByChatId(getApplication(), chatId, new TgResultBlock<ChatInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                        hashMap.put(chatId, obj);

                        publicGroupList.removeIf(c -> c.isMine == !isPublic);  // only this search's own results: the other one's stay
                        // The list is rebuilt from the whole map on every reply, so without the
                        // removal above chat 10 would be added once more with each later reply.
                        List<ChatInfo> chatInfos = new ArrayList<>();
                        if (hashMap != null && hashMap.size() > 0) {
                            for (long id : hashMap.keySet()) {
                                ChatInfo chatInfo = hashMap.get(id);
                                // Null replies and chats that are not supergroups are left out;
                                // isMine is set here so that the next removal can tell the two
                                // searches apart.
                                if (chatInfo != null && chatInfo.isSuperGroup()) {
                                    chatInfo.isMine = !isPublic;
                                    chatInfos.add(chatInfo);
                                }
                            }
                        }

                        publicGroupList.addAll(chatInfos);

                        reloadListUI(positon);
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        // A timed-out chat is not added, but the list is still redrawn with what
                        // has arrived.
                        reloadListUI(positon);
                    }
                });
            }
        } else {
            reloadListUI(positon);
        }
    }

    /**
     * Rebuilds sectionList for the given tab only; the other tabs' result lists stay in memory but
     * are not shown, and a tab with no results leaves sectionList empty. It calls the adapter
     * directly, so setAdapter must have run first.
     */
    private void reloadListUI(int position) {
        sectionList.clear();
        if (myContactsList.size() > 0 && position == 0) {
            sectionList.add(new SearchSection(true, new SearchSectionInfo(""), 1));
            for (UserInfo info : myContactsList) {
                sectionList.add(new SearchSection(false, info, 1));
            }
        }

        if (publicGroupList.size() > 0 && position == 1) {
            sectionList.add(new SearchSection(true, new SearchSectionInfo(""), 2));
            for (ChatInfo info : publicGroupList) {
                sectionList.add(new SearchSection(false, info, 2));
            }
        }

        if (historyMsgList.size() > 0 && position == 2) {
            sectionList.add(new SearchSection(true, new SearchSectionInfo(""), 7));
            for (MessageInfo info : historyMsgList) {
                sectionList.add(new SearchSection(false, info, 7));
            }
        }

        publicSearchSectionAdapter.notifyDataSetChanged();
    }

    /**
     * Used only as the context for the message history search.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(Bundle bundle) {

    }

    /**
     * Source of the keyword read by doSearch; it must be set before the first search.
     */
    public void setChatSearchViewModel(ChatSearchViewModel viewModel) {
        this.chatSearchViewModel = viewModel;
    }


    public void setAdapter(PublicSearchSectionAdapter searchSectionAdapter) {
        this.publicSearchSectionAdapter = searchSectionAdapter;
    }
}

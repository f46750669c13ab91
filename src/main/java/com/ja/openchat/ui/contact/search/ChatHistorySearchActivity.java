/*
 * Searches messages, either inside one chat passed in the launch intent or across all chats when
 * no chat is given, and lists the results as a header plus one row per message. initView reads the
 * filter type and the chat, restores saved keywords, and wires the search box so that each text
 * change runs doSearch. doSearch and requestFirstPage reset paging and call requestByPage, whose
 * callback fills historyMsgList and rebuilds sectionList through reloadListUI. historyMsgList
 * holds the messages gathered for the current keyword, and sectionList is the adapter's list
 * rebuilt from it. Typed keywords collect in searchDatas, which onStop saves as JSON and the next
 * launch reads back.
 */
package com.ja.openchat.ui.contact.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityHistoryChatSearchBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.viewmodels.PublicChatSearchViewModel;
import com.ja.openchat.views.CustomEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.SearchMessagesFilter;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * @Description 历史记录搜索
 */
public class ChatHistorySearchActivity extends BaseActivity<ActivityHistoryChatSearchBinding, PublicChatSearchViewModel> implements View.OnClickListener {

    /**
     * Backing list of the result adapter; reloadListUI clears and refills it in place, so it must
     * stay the same list object the adapter was given.
     */
    private List<SearchSection> sectionList = new ArrayList<>();
    /**
     * Messages gathered for the current keyword across all loaded pages; the id of the last entry
     * is where the next page continues.
     */
    private List<MessageInfo> historyMsgList = new ArrayList<MessageInfo>();
    private PublicSearchSectionAdapter publicSearchSectionAdapter;

    /**
     * Task ids that doSearch checks so it can cancel an earlier search; a value of 0 or less means
     * no task is pending.
     */
    private int searchPublicContactsTaskId;
    private int searchHistoryMsgTaskId;
    private TagAdapter tabAdapter;
    /**
     * Keywords shown as tags; initView replaces this list with the saved one before
     * setSearchLogView builds its adapter on it.
     */
    private List<String> searchDatas = new ArrayList<>();
    /**
     * Chat to search in; null means a global search, which also changes what an item click does
     * and leaves load-more unset.
     */
    private ChatInfo chatInfo;
    /**
     * 搜索的类型
     */
    private SearchMessagesFilter searchMessagesFilter = null;
    /**
     * 开始位置
     */
    private int currentPage = 0;

    /**
     * Opens this screen for a chat; filterType 0, 1 or 2 selects link, photo-and-video or document
     * filtering and locks the screen to that mode.
     */
    public static void start(BaseActivity activity, ChatInfo chatInfo, int filterType) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatHistorySearchActivity.class);
        intent.putExtra("filterType", filterType);
        intent.putExtra("chatInfo", chatInfo);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history_chat_search;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public PublicChatSearchViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(PublicChatSearchViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        // -1 is also the default when the extra is absent, and it means an unfiltered launch with
        // the keyword box and all three filter buttons visible.
        int filterType = -1;
        if (getIntent() != null) {
            filterType = getIntent().getIntExtra("filterType", -1);
            chatInfo = getIntent().getParcelableExtra("chatInfo");
            // Only 0, 1 and 2 set a filter; for example, 1 gives a photo-and-video filter, which
            // initView later pairs with an immediate search using an empty keyword.
            switch (filterType) {
                case 0:
                    searchMessagesFilter = new SearchMessagesFilter("searchMessagesFilterUrl");
                    break;
                case 1:
                    searchMessagesFilter = new SearchMessagesFilter("searchMessagesFilterPhotoAndVideo");
                    break;
                case 2:
                    searchMessagesFilter = new SearchMessagesFilter("searchMessagesFilterDocument");
                    break;
            }
        }

        // When nothing is stored, the default is the JSON of the current empty list, so parsing
        // yields an empty list rather than null.
        searchDatas = GsonUtils.fromJson(SPUtils.getString(this, "historyKeyWords", GsonUtils.toJson(searchDatas)),
                GsonUtils.getListType(String.class));
        binding.toolbar.tvBarTitle.setText(getString(R.string.chat_history_search));
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        KeyboardUtils.showSoftInput(binding.etSearch);
        // Every text change, including one made by tapping a history tag, runs a fresh search with
        // the full text of the box.
        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                doSearch(s.toString());
            }
        });

        // The link, media and file buttons each stack a new instance of this screen for the same
        // chat with the matching filter; cancel only finishes this one.
        binding.linkBtn.setOnClickListener(this::onClick);
        binding.mediaBtn.setOnClickListener(this::onClick);
        binding.fileBtn.setOnClickListener(this::onClick);
        binding.tvCancel.setOnClickListener(this::onClick);

        setSearchLogView();
        initList();

        // A filtered launch shows only the button for its own filter. Media and file modes hide
        // the keyword box and load their first page at once with an empty keyword, while link mode
        // keeps the box and waits for typing.
        if (filterType != -1) {
            binding.filterLine1.setVisibility(View.GONE);
            binding.filterLine3.setVisibility(View.GONE);
            binding.linkBtn.setVisibility(View.GONE);
            binding.mediaBtn.setVisibility(View.GONE);
            binding.fileBtn.setVisibility(View.GONE);
            if (filterType == 0) {
                binding.toolbar.tvBarTitle.setText(getString(R.string.link_chat_history_search));
                binding.linkBtn.setVisibility(View.VISIBLE);
            } else if (filterType == 1) {
                binding.etSearcView.setVisibility(View.GONE);
                binding.toolbar.tvBarTitle.setText(getString(R.string.media_chat_history_search));
                binding.mediaBtn.setVisibility(View.VISIBLE);
                requestFirstPage("");
            } else {
                binding.etSearcView.setVisibility(View.GONE);
                binding.toolbar.tvBarTitle.setText(getString(R.string.file_chat_history_search));
                binding.fileBtn.setVisibility(View.VISIBLE);
                requestFirstPage("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linkBtn:
                start(this, chatInfo, 0);
                break;
            case R.id.mediaBtn:
                start(this, chatInfo, 1);
                break;
            case R.id.fileBtn:
                start(this, chatInfo, 2);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void setSearchLogView() {
        //历史记录
        tabAdapter = new TagAdapter(searchDatas) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(ChatHistorySearchActivity.this).inflate(R.layout.view_search_tag,
                        binding.historyTableLayout, false);
                tv.setText(searchDatas.get(position));
                return tv;
            }
        };

        binding.historyTableLayout.setAdapter(tabAdapter);
        binding.historyTableLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //历史记录 开始搜索
                binding.etSearch.setText(searchDatas.get(position));
                return true;
            }
        });
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        publicSearchSectionAdapter = new PublicSearchSectionAdapter(R.layout.adapter_section_contact_list, sectionList);
        binding.recyclerView.setAdapter(publicSearchSectionAdapter);
        viewModel.setAdapter(publicSearchSectionAdapter);
        publicSearchSectionAdapter.setEmptyView(R.layout.status_center_empty_view);
        publicSearchSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Drops clicks on positions that no longer exist after the list was rebuilt.
                if (sectionList == null || sectionList.size() <= 0 || position < 0 || position >= sectionList.size()) {
                    return;
                }
                SearchSection item = sectionList.get(position);
                Object object = item.getObject();
                // Global search: a user row opens that contact's details, and a message row opens
                // its chat only if chat_id resolves to a chat known locally.
                if (chatInfo == null) {
                    if (object instanceof UserInfo) {
                        UserInfo userInfo = (UserInfo) object;
                        ContactDetailSingleActivity.start(ChatHistorySearchActivity.this, userInfo);
                    } else if (object instanceof MessageInfo) {
                        MessageInfo messageInfo = (MessageInfo) object;
                        ChatInfo chatInfo = TelegramManager.getTelegramManager()
                                .getTgData().chatInfo(messageInfo.chat_id);
                        if (chatInfo != null) {
                            ChatActivity.startActivity(ChatHistorySearchActivity.this, chatInfo);
                        }
                    }
                } else {
                    // In-chat search: only message rows react, opening ChatActivity with the
                    // passed-in chat as conversation together with the message id.
                    if (object instanceof MessageInfo) {
                        MessageInfo messageInfo = (MessageInfo) object;
                        Intent intent = new Intent(ChatHistorySearchActivity.this, ChatActivity.class);
                        intent.putExtra("conversation", chatInfo);
                        intent.putExtra("messageId", messageInfo.id);
                        startActivity(intent);
                    }
                }
            }

        });

        //历史消息加载更多
        if (chatInfo != null) {
            // Load-more is registered only for in-chat search, because global search is requested
            // without paging arguments; each call advances currentPage and searches with the box's
            // current text.
            publicSearchSectionAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    currentPage++;
                    requestByPage(currentPage, binding.etSearch.getText().toString());
                }
            });
        }
    }

    /**
     * @param keyword 关键词
     * @Description 搜索
     */
    private void doSearch(String keyword) {
        if (searchPublicContactsTaskId > 0) {
            TelegramManager.getTelegramManager().cancelTask(searchPublicContactsTaskId);
        }

        if (searchHistoryMsgTaskId > 0) {
            TelegramManager.getTelegramManager().cancelTask(searchHistoryMsgTaskId);
        }

        // Clearing before the empty-keyword check means an emptied box also empties the results.
        historyMsgList.clear();

        //关键字为空，则不进行搜索，直接返回
        if (StringUtils.isEmpty(keyword)) {
            // With historyMsgList already empty, reloadListUI leaves the list with no rows while
            // the initial view shows again.
            binding.initSearchView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            reloadListUI(true);
            return;
        }

        requestFirstPage(keyword);

    }


    /**
     * Starts a new search from page 0: it records a non-empty keyword in searchDatas, clears the
     * shown rows at once and lets the callback of requestByPage fill them. For example, typing "a"
     * then "ab" adds both "a" and "ab" to the history.
     */
    private void requestFirstPage(String keyword) {
        binding.initSearchView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(keyword)) {
            searchDatas.add(keyword);
        }
        currentPage = 0;
        requestByPage(0, keyword);
        reloadListUI(true);
    }


    private void requestByPage(final int page, String keyword) {
        TgResultBlock<List<MessageInfo>> resultBlock = new TgResultBlock<List<MessageInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject object, List<MessageInfo> obj) {
                // A reply whose keyword is no longer in the box is dropped, so an older, slower
                // reply cannot overwrite newer results.
                if (!TextUtils.equals(keyword, binding.etSearch.getText().toString())) {
                    return;
                }
                //历史消息
                if (page == 0) {
                    // On the first page, an empty reply ends load-more at once; either way the
                    // list is then rebuilt from historyMsgList, which starts empty for a new
                    // search.
                    if (obj != null && obj.size() > 0) {
                        historyMsgList.addAll(obj);
                    } else {
                        //这里代表就一页，没有更多页
                        publicSearchSectionAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    reloadListUI(page == 0 ? true : false);
                } else {
                    // On later pages an empty result ends load-more, and a non-empty result is
                    // added to the accumulated messages, which are then shown afresh under one header.
                    if (obj != null && obj.size() > 0) {
                        historyMsgList.addAll(obj);
                        reloadListUI(true);
                        publicSearchSectionAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        //这里代表没有更多页
                        publicSearchSectionAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        };
        if (chatInfo != null) {
            // Pages hold 20 messages; a later page continues after the last (oldest) result shown.
            // The filter may be null, which searches all message kinds.
            long fromMessageId = page == 0 || historyMsgList.isEmpty() ? 0L : historyMsgList.get(historyMsgList.size() - 1).id;
            TelegramManager.getTelegramManager().searchChatMessages(this, chatInfo.id,
                    searchMessagesFilter, fromMessageId, keyword, 0, 20, resultBlock);
        } else {
            // Global search goes through searchMessagesList with no filter and no paging; its
            // replies use the same callback and are handled as page 0.
            TelegramManager.getTelegramManager().searchMessagesList(this, keyword, resultBlock);
        }

    }

    /**
     * @Description reLoad 列表数据
     */
    private void reloadListUI(boolean firstPageBool) {
        // Only a first-page rebuild clears the rows. Every caller here passes true, and the header
        // plus all of historyMsgList is then added again, so passing false would repeat rows.
        if (firstPageBool) {
            sectionList.clear();
        }

        //消息列表
        if (historyMsgList.size() > 0) {
            // One header row titled with the chat-record string comes before the messages, and the
            // same 7 is passed to both the header and the message rows.
            sectionList.add(new SearchSection(true, new SearchSectionInfo(getString(R.string.chat_record)), 7));
            for (MessageInfo item : historyMsgList) {
                sectionList.add(new SearchSection(false, item, 7));
            }
        }
        publicSearchSectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on stop keeps keywords added during this visit for the next launch, where
        // initView reads them back.
        SPUtils.putString(this, "historyKeyWords", GsonUtils.toJson(searchDatas));
    }

}

/*
 * Shows one page of a tabbed chat search, whose result rows live in its own view model while query
 * state comes from a view model shared through the host activity. initData reads the tab type from
 * the arguments and links this page's view model to the activity-scoped ChatSearchViewModel and to
 * the activity. initViewObservable then hands over the type as the page's position. doSearch only
 * forwards a page number to the view model, which owns the rows the adapter shows.
 */
package com.ja.openchat.ui.contact.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentChatSearchPageBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.viewmodels.ChatSearchPageViewModel;
import com.ja.openchat.viewmodels.ChatSearchViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ChatSearchPageFragment extends BaseFragment<FragmentChatSearchPageBinding, ChatSearchPageViewModel> {
    private PublicSearchSectionAdapter publicSearchSectionAdapter;
    private int type;


    /**
     * Stores the tab position as type and the target id as userId in the arguments, so they
     * survive re-creation of the fragment.
     */
    public static ChatSearchPageFragment newInstance(int position,long targetId) {
        ChatSearchPageFragment fragment=new ChatSearchPageFragment();
        Bundle args=new Bundle();
        args.putInt("type",position);
        args.putLong("userId",targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_chat_search_page;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        initList();
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter and the view model share one list object, so the rows the view model puts in
        // sectionList are the ones the list shows.
        publicSearchSectionAdapter = new PublicSearchSectionAdapter(R.layout.adapter_section_contact_list, viewModel.sectionList);
        binding.recyclerView.setAdapter(publicSearchSectionAdapter);
        viewModel.setAdapter(publicSearchSectionAdapter);
        publicSearchSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores clicks on positions outside the current rows.
                if (viewModel.sectionList == null || viewModel.sectionList.size() <= 0 || position < 0 || position >= viewModel.sectionList.size()) {
                    return;
                }
                SearchSection item = viewModel.sectionList.get(position);
                // A user row opens contact details, a message row opens its chat only if chat_id
                // maps to a chat known locally, and a chat row opens that chat directly.
                if (null != item.getObject()) {
                    if (item.getObject() instanceof UserInfo) {
                        UserInfo userInfo = (UserInfo) item.getObject();
                        ContactDetailSingleActivity.start(getActivity(), userInfo);
                    } else if (item.getObject() instanceof MessageInfo) {
                        MessageInfo messageInfo = (MessageInfo) item.getObject();
                        ChatInfo chatInfo = TelegramManager.getTelegramManager()
                                .getTgData().chatInfo(messageInfo.chat_id);
                        if (chatInfo != null) {
                            ChatActivity.startActivity(getActivity(), chatInfo);
                        }
                    } else if (item.getObject() instanceof ChatInfo) {
                        ChatInfo chatInfo=(ChatInfo)item.getObject();
                        if (chatInfo != null) {
                            ChatActivity.startActivity(getActivity(), chatInfo);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void initData() {
        if(getArguments()!=null){
            type = getArguments().getInt("type");
        }
        // Scoping to getActivity() returns the activity's instance, so every page in the host
        // activity shares the same ChatSearchViewModel.
        ChatSearchViewModel chatSearchViewModel = ViewModelProviders.of(getActivity()).get(ChatSearchViewModel.class);
        viewModel.setChatSearchViewModel(chatSearchViewModel);
        viewModel.setActivity(getActivity());
    }

    public void doSearch(int page) {
        viewModel.doSearch(page);
    }


    @Override
    public void initViewObservable() {
        // type is filled in initData, so the position passed here is the argument only if initData
        // has already run; otherwise it stays 0.
        viewModel.setPosition(type);
    }
}

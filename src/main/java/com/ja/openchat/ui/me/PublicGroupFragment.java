/*
 * Lists public supergroups page by page, 20 chats per request. requestData asks TelegramManager
 * for a page of chat ids, initSearchResult resolves every id into a ChatInfo, and reloadListUI
 * keeps only supergroups and passes them to finishRefreshAndLoad. A row tap opens the chat. The
 * row's button opens the chat for a member, or otherwise sends a join request behind a progress
 * indicator. Supergroup info change events update membership state in the adapter.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicGroupFragment extends AbsListFragment<ChatInfo, PublicGroupAdapter> {

    @Override
    protected void initDataAndEvent(Bundle savedInstanceState) {
        super.initDataAndEvent(savedInstanceState);

        // With clipToPadding off, rows scroll through the 10 dp top and bottom padding instead of
        // being cut at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, DensityUtil.dip2px(10), 0 , DensityUtil.dip2px(10));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChatInfo item = mAdapter.getItem(position);
                if (item != null) {
                    ChatActivity.startActivity(getContext(), item);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatInfo item= mAdapter.getItem(position);
                if (item != null) {
                    // The info may still be loading and come back null; the tap is then treated as
                    // a join.
                    SuperGroupInfo info = mAdapter.getSuperGroupInfo(item);
                    if (info != null && info.status != null && info.status.isMyGroup()) {
                        ChatActivity.startActivity(getContext(), item);
                    }else {
                        showProgress();

                        // Both outcomes hide the progress indicator. Only a timeout shows the
                        // failure toast, and a result of any content does nothing further here.
                        TelegramManager.getTelegramManager().joinChat(getContext(), item.id, new TgResultBlock<TgResponse>() {
                            @Override
                            public void onResult(Map<String, Object> param, JsonObject result, TgResponse obj) {
                                hideProgress();
                            }

                            @Override
                            public void onTimeout(Map<String, Object> param) {
                                hideProgress();

                                ToastUtils.showShort(getString(R.string.failed_to_join_group));
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected PublicGroupAdapter newIntanceAdapter() {
        return new PublicGroupAdapter();
    }

    @Override
    protected void requestData(int page) {
        // Pages are 1-based: page 1 gives offset 0, and page 3 gives offset 40.
        int offset = (page - 1) * 20;
        TelegramManager.getTelegramManager().searchPublicChats(getContext(), offset, 20, new TgResultBlock<List<Long>>() {
            @Override
            public void onResult(Map<String, Object> param, JsonObject result, List<Long> obj) {
                initSearchResult(page, obj);
            }

            @Override
            public void onTimeout(Map<String, Object> param) {
                // A timeout finishes the page with a null list.
                finishRefreshAndLoad(page, null);
            }
        });
    }


    /**
     * Waits for every chat lookup before showing the page. Each reply or timeout adds one key to
     * hashMap, and the page is shown once the key count equals the id count, so completion relies
     * on chatIds holding distinct ids. A null or empty id list finishes the page at once with
     * nothing.
     */
    private void initSearchResult(final int page, List<Long> chatIds) {

        if(chatIds != null && chatIds.size() > 0){
            HashMap<Long, ChatInfo> hashMap = new HashMap<>();

            for (long chatId:chatIds) {
                TelegramManager.getTelegramManager().requestChatInfoByChatId(getContext(), chatId, new TgResultBlock<ChatInfo>() {
                    @Override
                    public void onResult(Map<String, Object> param, JsonObject result, ChatInfo obj) {
                        hashMap.put(chatId, obj);
                        if(hashMap.size() == chatIds.size()){    //全部加载完成以后进行展示
                            reloadListUI(page, hashMap);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> param) {
                        // A timed-out id is stored as null so it still counts toward completion;
                        // reloadListUI later drops it.
                        hashMap.put(chatId, null);
                        if(hashMap.size() == chatIds.size()){
                            reloadListUI(page, hashMap);
                        }
                    }
                });
            }
        }else {
            reloadListUI(page, null);
        }
    }

    /**
     * Null entries and non-supergroup chats are skipped, and HashMap iteration does not keep the
     * search result order. A null or empty map still finishes the page, with an empty list.
     */
    private void reloadListUI(int page, HashMap<Long, ChatInfo> userInfoHashMap){
        List<ChatInfo> chatInfos = new ArrayList<>();
        if(userInfoHashMap != null && userInfoHashMap.size() > 0){

            for (long userId: userInfoHashMap.keySet()) {
                ChatInfo chatInfo = userInfoHashMap.get(userId);
                if(chatInfo != null && chatInfo.isSuperGroup()){
                    chatInfos.add(chatInfo);
                }
            }
        }

        finishRefreshAndLoad(page, chatInfos);
    }

    @Override
    public void onTgEvent(TgEvent tg_event) {
        // Only supergroup info changes are handled; other events are ignored.
        switch (tg_event.event) {
            case EUser_Td_Group_Super_Info_Changed:
                // instanceof already rejects null. A matching payload goes to the adapter, which
                // refreshes that row and its online count.
                if(tg_event.data != null && tg_event.data instanceof SuperGroupInfo){
                    SuperGroupInfo superGroupInfo = (SuperGroupInfo) tg_event.data;
                    mAdapter.updateMeGroupStatus(superGroupInfo,true);
                }
                break;
        }
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }
}

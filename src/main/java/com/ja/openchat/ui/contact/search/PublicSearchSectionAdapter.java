/*
 * Renders SearchSection entries as a sectioned list. Headers show the title of their
 * SearchSectionInfo, and rows are drawn by the runtime class of their payload, not by their
 * section type. UserInfo and ChatInfo payloads use the contact row layout, with a name and an
 * avatar. MessageInfo payloads use the message row layout, with the chat's name and avatar, the
 * send time and the text. Chat and user details for message rows are looked up from
 * TelegramManager's local data each time a row is bound.
 */
package com.ja.openchat.ui.contact.search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.DateHelper;

import java.util.List;

public class PublicSearchSectionAdapter extends BaseSectionQuickAdapter<SearchSection, BaseViewHolder> implements LoadMoreModule {
    public PublicSearchSectionAdapter(int layoutResId, List<SearchSection> data) {
        super(layoutResId, data);
        // All contact, group and channel types share the contact row layout; only history messages
        // use a separate layout.
        addItemType(SearchSection.SearchSectionType_MyContacts, R.layout.adapter_contact_list);

        addItemType(SearchSection.SearchSectionType_PublicContacts, R.layout.adapter_contact_list);

        addItemType(SearchSection.SearchSectionType_MyGroups, R.layout.adapter_contact_list);

        addItemType(SearchSection.SearchSectionType_PublicGroups, R.layout.adapter_contact_list);

        addItemType(SearchSection.SearchSectionType_MyChannels, R.layout.adapter_contact_list);

        addItemType(SearchSection.SearchSectionType_PublicChannels, R.layout.adapter_contact_list);

        addItemType(SearchSection.SearchSectionType_HisMsgs, R.layout.item_search_message_list);
    }


    @Override
    protected void convertHeader(BaseViewHolder helper, SearchSection item) {
        // A header's payload is cast to SearchSectionInfo, so headers must be built with that
        // type.
        helper.setText(R.id.iv_title, ((SearchSectionInfo) item.getObject()).title);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSection item) {

        // The checks below test the payload's class, so a row's layout type and payload type must
        // agree.
        Object obj = item.getObject();

        if (obj instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) obj;

            holder.setText(R.id.iv_title, userInfo.displayName());
            UserAvatarView userAvatarView = holder.getView(R.id.iv_icon);
            userAvatarView.setTextSize(17);
            userAvatarView.showUser(userInfo);
        }

        if (obj instanceof MessageInfo) {
            MessageInfo messageInfo = (MessageInfo) obj;

            //是否禁言
            holder.setGone(R.id.muteView, true);

            //消息发送失败提示
            holder.setGone(R.id.failView, true);

            //是否是最后一条消息含@用户
            holder.setGone(R.id.indicatorView, true);

            //是否含未读消息数量
            holder.setGone(R.id.tv_unread, true);

            //更新头像
            UserAvatarView userAvatarView = holder.getView(R.id.iv_icon);
            // Message rows use avatar text size 20, while contact and chat rows use 17.
            userAvatarView.setTextSize(20);

            // The name and avatar come from the message's chat: from the chat itself for a group,
            // otherwise from the chat's user.
            ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(messageInfo.chat_id);

            //更新名字
            if (chatInfo.isGroup()) {
                holder.setText(R.id.iv_title, chatInfo.title);
                userAvatarView.showGroup(chatInfo);
            } else {
                holder.setText(R.id.iv_title, UserInfo.userDisplayName(chatInfo.userId()));
                UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(chatInfo.userId());
                if (userInfo != null){
                    userAvatarView.showUser(userInfo);
                }else {
                    // A user with no local contact data gets an avatar built from the display name
                    // only.
                    userAvatarView.showName(UserInfo.userDisplayName(chatInfo.userId()));
                }
            }

            //更新时间
            TextView timeView = holder.getView(R.id.tv_time);
            // The stored date is in seconds. Multiplying by 1000L turns it into milliseconds in
            // long arithmetic, so 1,000,000,000 s becomes 1,000,000,000,000 ms without int
            // overflow.
            timeView.setText(DateHelper.getMessageFullDisplayTime(messageInfo.date * 1000L, false));
            // Clears any drawables left on the time view, since row views are reused by the
            // RecyclerView.
            timeView.setCompoundDrawables(null, null, null, null);

            //更新消息body
            if (chatInfo.isGroup()) {
                // The sender is looked up by the message's sender id; if no user is found, the
                // plain text is shown.
                UserInfo userInfo = UserInfo.getUserInfo(messageInfo.sender_user_id());
                // The sender prefix depends on this message. It appears only when the message is
                // incoming and not a tip.
                if (userInfo != null && !messageInfo.isOutgoing() && !messageInfo.isTipMessage()) {
                    // Produces "name:text" with no space, so sender "A" and text "hi" give "A:hi".
                    holder.setText(R.id.tv_content, String.format("%s:%s", userInfo.displayName(), messageInfo.toString()));
                } else {
                    holder.setText(R.id.tv_content, messageInfo.toString());
                }
            } else {
                holder.setText(R.id.tv_content, messageInfo.toString());
            }
        }

        if (obj instanceof ChatInfo) {
            ChatInfo chatInfo = (ChatInfo) obj;

            holder.setText(R.id.iv_title, chatInfo.title);

            // Groups show their own avatar; other chats use the chat type's user_id.
            UserAvatarView userAvatarView = holder.getView(R.id.iv_icon);
            userAvatarView.setTextSize(17);
            if (chatInfo.isGroup()) {
                userAvatarView.showGroup(chatInfo);
            } else {
                UserInfo userInfo = UserInfo.getUserInfo(chatInfo.type.user_id);
                userAvatarView.showUser(userInfo);
            }
        }
    }

    /**
     * Required by LoadMoreModule; returns the default load-more module bound to this adapter.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}

/*
 * Adapter for a list of search results, where a private chat row offers an add-friend button and a
 * supergroup row offers a join button. The button is hidden when the user is already a contact, or
 * when the supergroup is flagged isMine. When the config allows adding only whitelisted friends
 * and the logged-in user is not known to be internal, the button shows only for targets whose
 * cached org info marks them internal. That org info is fetched lazily on a cache miss, and the
 * matching row is rebound once a non-null response arrives. setLoginOrgUserInfo rebinds every row,
 * so changing the logged-in user's info updates every button at once.
 */
package com.ja.openchat.ui.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchContactAdapter extends BaseQuickAdapter<ChatInfo, BaseViewHolder> {

    /**
     * Org info cache keyed by user id; it only ever holds non-null responses.
     */
    private HashMap<Long,OrgUserInfo> orgUserInfos = new HashMap<>();
    private OrgUserInfo loginOrgUserInfo;

    public SearchContactAdapter(List<ChatInfo> alls) {
        super(R.layout.adapter_search_contact_list, alls);
        // Clicks on add_btn go to the adapter's child-click listener.
        addChildClickViewIds(R.id.add_btn);
    }

    public void setLoginOrgUserInfo(OrgUserInfo info) {
        loginOrgUserInfo = info;
        notifyDataSetChanged();
    }

    /**
     * A hit returns the cached info; a miss starts a request and returns null, so the caller
     * treats the user as not internal until updateOrgUserInfo caches the answer and rebinds the
     * row.
     */
    private OrgUserInfo getOrgUserInfoByUserId(final long userId) {
        if(orgUserInfos.containsKey(userId)) {
            return orgUserInfos.get(userId);
        }
        TelegramManager.getTelegramManager().requestOrgContactInfo(getContext(), userId, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                updateOrgUserInfo(userId,obj);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

        return null;
    }

    private void updateOrgUserInfo(long userId,OrgUserInfo info) {
        if(info == null) {
            return;
        }
        orgUserInfos.put(userId,info);
        if(Common.isEmpty(getData())) {
            return;
        }

        // Finds the first private-chat row whose user_id matches and rebinds only that row; group
        // rows and rows without a type are skipped.
        int size = getData().size();
        for(int i = 0;i< size;i++) {
            ChatInfo chatInfo = getItem(i);
            if(chatInfo.isGroup() || chatInfo.type == null || chatInfo.type.user_id != userId) {
                continue;
            }
            notifyItemChanged(i);
            break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {

        if(item == null) {
            return;
        }

        UserAvatarView userAvaterView = helper.getView(R.id.iv_icon);

        helper.setText(R.id.iv_title,item.title);
        if(!item.isGroup()) {
            helper.setText(R.id.add_btn, getContext().getString(R.string.add_friend_text));
            UserInfo userInfo = UserInfo.getUserInfo(item.type.user_id);
            if(userInfo != null) {
                // The flag is false only while an existing profile photo's small size is not yet
                // downloaded; a user with no profile photo counts as downloaded.
                if(userInfo.profile_photo != null && !userInfo.profile_photo.isSmallPhotoDownloaded()) {
                    item.isAvaterDownloaded = false;
                } else {
                    item.isAvaterDownloaded = true;
                }
                userAvaterView.showUser(userInfo);
                helper.setGone(R.id.add_btn,userInfo.is_contact);
            } else {
                // Unknown user: the title stands in for the avatar, basic user info is requested,
                // and the add button is shown.
                item.isAvaterDownloaded = false;
                userAvaterView.showName(item.title);
                TelegramManager.getTelegramManager().getUserSimpleInfo(item.type.user_id);
                helper.setGone(R.id.add_btn,false);
            }
            AppConfigInfo appConfigInfo = AppConfigInfo.getAppConfigInfo();
            // A null loginOrgUserInfo counts as not internal. For example, with the whitelist rule
            // on and an external login user, a target with no cached info has its button hidden
            // and a request sent; if the answer marks the target internal, the row rebinds and the
            // button follows the contact check again.
            if(appConfigInfo != null && appConfigInfo.onlyWhiteAddFriend && (loginOrgUserInfo == null || !loginOrgUserInfo.isInternal )) {
                OrgUserInfo info = this.getOrgUserInfoByUserId(item.type.user_id);
                if(info == null || !info.isInternal) {
                    helper.setGone(R.id.add_btn,true);
                }
            }
        } else if(item.isSuperGroup()) {
            helper.setText(R.id.add_btn, getContext().getString(R.string.join_text));
            // The join button is hidden when the supergroup is flagged isMine.
            helper.setGone(R.id.add_btn,item.isMine);
            userAvaterView.showGroup(item);
        }
    }
}

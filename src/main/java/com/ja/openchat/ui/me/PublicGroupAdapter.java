/*
 * Binds public supergroup chats into rows showing an avatar, a title, a join or enter button and a
 * member/online count line. Row data is fetched lazily: convert calls getSuperGroupInfo and
 * getOnlineNumber. Each returns a cached value, or sends a TelegramManager request and returns
 * null or 0 for now. Each reply is stored in a map and the matching row is redrawn with
 * notifyItemChanged, so convert runs again and reads the cache. Loading further pages comes from
 * BaseLoadMoreModule.
 */
package com.ja.openchat.ui.me;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.ChatOnlineMemberCountInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicGroupAdapter extends BaseQuickAdapter<ChatInfo, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Online member counts by chat id; cleared whenever a new list is set.
     */
    private Map<Long, Integer> groupOnlineInfos = new HashMap<>();

    /**
     * Supergroup info keyed by supergroup id, a different key from the chat id; kept across new
     * lists.
     */
    private Map<Long, SuperGroupInfo> meInGroupInfos = new HashMap<>();

    public PublicGroupAdapter() {
        super(R.layout.item_public_group);
        // Registers add_btn so its taps reach the item-child click listener rather than the row
        // click.
        addChildClickViewIds(R.id.add_btn);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    /**
     * Every uncached call sends a new request, so binding a row twice before the reply asks twice.
     * A null reply is stored as 0 and not fetched again. A timeout stores nothing, so the next
     * bind retries.
     */
    private int getOnlineNumber(long chatId){
        if(groupOnlineInfos.containsKey(chatId)){
            return groupOnlineInfos.get(chatId);
        }else {
            TelegramManager.getTelegramManager().getGroupOnlineCount(getContext(), chatId, new TgResultBlock<ChatOnlineMemberCountInfo>() {
                @Override
                public void onResult(Map<String, Object> param, JsonObject result, ChatOnlineMemberCountInfo obj) {
                    int onlineNumber = obj == null ? 0 : obj.online_member_count;
                    updateOnlineInfo(chatId, onlineNumber);
                }

                @Override
                public void onTimeout(Map<String, Object> param) {

                }
            });
        }
        return 0;
    }

    @Override
    public void setNewInstance(List<ChatInfo> data) {
        groupOnlineInfos.clear();
        super.setNewInstance(data);
    }

    /**
     * The row keeps its last text until the new count arrives.
     */
    public void notifyOnlineInfo(long chatId){
        groupOnlineInfos.remove(chatId);
        getOnlineNumber(chatId);
    }

    public void updateOnlineInfo(long chatId, int number){
        groupOnlineInfos.put(chatId, number);

        // Linear scan by chat id; only the first matching row is redrawn.
        for (int i = 0; i < getDefItemCount(); i++) {
            if(getItem(i).id == chatId){
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * A null update is ignored, so a failed fetch leaves no entry and the next bind asks again.
     * The matching row's cached online count is also dropped and refetched before the row is
     * redrawn.
     */
    public void updateMeGroupStatus(SuperGroupInfo update, boolean isEvent){
        if(update == null){
            return;
        }

        meInGroupInfos.put(update.id, update);

        for (int i = 0; i < getDefItemCount(); i++) {
            if(getItem(i).superGroupId() == update.id){
                notifyOnlineInfo(getItem(i).id);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns null on a cache miss. The queued fetch replies through updateMeGroupStatus, which
     * also refreshes the online count.
     */
    public SuperGroupInfo getSuperGroupInfo(ChatInfo chatInfo){
        if(meInGroupInfos.containsKey(chatInfo.superGroupId())){
            return meInGroupInfos.get(chatInfo.superGroupId());
        }else {
            TelegramManager.getTelegramManager().getSuperGroupInfo(getContext(), chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
                @Override
                public void onResult(Map<String, Object> param, JsonObject result, SuperGroupInfo obj) {
                    updateMeGroupStatus(obj, false);
                }

                @Override
                public void onTimeout(Map<String, Object> param) {

                }
            });
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        ((UserAvatarView)helper.getView(R.id.user_header_image)).showGroup(item);
        helper.setText(R.id.userNameText, item.title());

        SuperButton view = helper.getView(R.id.add_btn);

        SuperGroupInfo info = getSuperGroupInfo(item);
        // Only a member sees the filled enter style. Missing info, including info still loading,
        // shows the outlined join style.
        if (info != null && info.status != null && info.status.isMyGroup()) {
            view.setShapeSolidColor(ContextCompat.getColor(getContext(), R.color.color_f5f9fa))
                    .setShapeStrokeWidth(0)
                    .setUseShape();
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.me_nick_name_color_text_sub));
            view.setText(getContext().getString(R.string.enter_text));

        }else {
            view.setShapeSolidColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setShapeStrokeWidth(1)
                    .setShapeStrokeColor(ContextCompat.getColor(getContext(), R.color.login_btn_bg_color))
                    .setUseShape();
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.login_btn_bg_color));
            view.setText(getContext().getString(R.string.join_text));
        }

        // Shows 0 members until the supergroup info arrives; total_member_online receives the
        // member count, then the online count.
        int member = info == null ? 0 : info.member_count;
        int online = getOnlineNumber(item.id);
        String text = String.format(getContext().getString(R.string.total_member_online), member, online);

        helper.setText(R.id.addressInfoText, text);
    }
}

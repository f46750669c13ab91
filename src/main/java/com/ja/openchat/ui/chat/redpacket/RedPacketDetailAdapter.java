/*
 * Binds each claimer of a red packet to a row showing avatar, name, claim time, amount, and a tag
 * for the best claimer. The activity sets bestUserId before supplying the list.
 */
package com.ja.openchat.ui.chat.redpacket;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.redpacket.RedPacketPickUser;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.TimeConvertUtils;

public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPacketPickUser, BaseViewHolder> {
    /**
     * Stays -1 unless setBestUserId is called.
     */
    private long bestUserId = -1;
    public RedPacketDetailAdapter() {
        super(R.layout.item_red_packet_detail);
    }

    public void setBestUserId(long id) {
        bestUserId = id;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RedPacketPickUser redPacketPickUser) {
        UserInfo userInfo = UserInfo.getUserInfo(redPacketPickUser.userId);
        UserAvatarView avatarView = baseViewHolder.getView(R.id.portraitView);
        // If the user is not found, the avatar is hidden and the name is blank.
        baseViewHolder.setVisible(R.id.portraitView, userInfo != null);
        if(userInfo != null) {
            avatarView.showUser(userInfo);
            baseViewHolder.setText(R.id.user_name, userInfo.displayName());
        } else {
            baseViewHolder.setText(R.id.user_name, "");
        }
        // gotAt is scaled by 1000L, which forces long arithmetic, so the seconds value becomes the
        // milliseconds formatDate8 receives.
        baseViewHolder.setText(R.id.get_red_time, TimeConvertUtils.formatDate8(redPacketPickUser.gotAt * 1000L));
        baseViewHolder.setText(R.id.get_red_num, String.format("%s元", redPacketPickUser.price));
        // The tag is gone for every row except the one whose userId equals bestUserId.
        baseViewHolder.setGone(R.id.red_most_tag, redPacketPickUser.userId != bestUserId);
    }
}

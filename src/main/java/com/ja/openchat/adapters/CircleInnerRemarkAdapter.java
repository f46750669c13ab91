/*
 * Binds the nested replies under one circle comment. Each row shows the author, then "reply" and
 * the author of the entry it answers when that entry is the parent or one of its children. It also
 * shows the time, like state and text. Users not in the cache appear as placeholders and are
 * requested from TelegramManager. Taps on the reply and like buttons go to the adapter's
 * child-click listener, and tapping the avatar opens that user's album through the view model.
 */
package com.ja.openchat.adapters;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.ComplexSpannableStringUtils;
import com.zy.openchat.util.TimeUtils;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class CircleInnerRemarkAdapter extends BaseQuickAdapter<BlogReplyInfo, BaseViewHolder> {

    private BlogReplyInfo mParentReplyInfo = null;
    private BaseViewModel viewModel;

    public CircleInnerRemarkAdapter(List<BlogReplyInfo> data, BlogReplyInfo mParentReplyInfo, BaseViewModel viewModel) {
        super(R.layout.item_circle_remark_inner, data);

        this.mParentReplyInfo = mParentReplyInfo;
        this.viewModel = viewModel;

        addChildClickViewIds(R.id.inner_remark_btn, R.id.like_btn);
    }

    /**
     * Returns the parent when its reply_id equals id, else the first child whose id equals id,
     * else null; null also when no parent was given or it has no children.
     */
    private BlogReplyInfo findReplyById(long id) {
        if (mParentReplyInfo == null) {
            return null;
        }

        if (mParentReplyInfo.reply_id == id) {
            return mParentReplyInfo;
        }

        if (Common.isEmpty(mParentReplyInfo.replys)) {
            return null;
        }

        for (BlogReplyInfo replyInfo : mParentReplyInfo.replys) {
            if (replyInfo.id == id) {
                return replyInfo;
            }
        }

        return null;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlogReplyInfo model) {
        UserInfo userInfo = UserInfo.getUserInfo(model.user_id);
        final UserAvatarView headerView = helper.getView(R.id.user_image);
        ComplexSpannableStringUtils.Builder builder;
        if (userInfo != null) {
            if (userInfo.profile_photo != null && !userInfo.profile_photo.isSmallPhotoDownloaded()) {
                // The flag is false only when the user has a photo whose small version is not yet
                // downloaded; a user without a photo counts as downloaded.
                model.isAvaterDownloaded = false;
            } else {
                model.isAvaterDownloaded = true;
            }

            builder = ComplexSpannableStringUtils.getBuilder(userInfo.displayName());
            headerView.showUser(userInfo);
        } else {
            headerView.showDefault();
            model.isAvaterDownloaded = false;
            TelegramManager.getTelegramManager().getUserSimpleInfo(model.user_id);
            // A single space stands in for the name while the user's details are requested.
            builder = ComplexSpannableStringUtils.getBuilder(" ");
        }

        BlogReplyInfo replyInfo = findReplyById(model.reply_id);
        // With user_id 0 the prefix is skipped; when the target's user is not cached, only the
        // colored prefix is shown and that user is requested.
        if(replyInfo != null && replyInfo.user_id != 0){
            builder.append(String.format(" %s ", getContext().getString(R.string.reply_text))).setForegroundColor(Color.parseColor("#5A6C92"));
            UserInfo replyUserInfo = UserInfo.getUserInfo(replyInfo.user_id);
            if(replyUserInfo != null){
                builder.append(replyUserInfo.displayName());
            }
            else{
                TelegramManager.getTelegramManager().getUserSimpleInfo(replyInfo.user_id);
            }
        }

        helper.setText(R.id.user_name_text, builder.create());

        helper.setText(R.id.post_time_text, TimeUtils.getMsgFormatTime(model.date * 1000L));

        TextView likeBtn = helper.getView(R.id.like_btn);
        likeBtn.setActivated(model.liked);
        // Zero likes leaves the label empty instead of showing 0, and the activated state follows
        // model.liked.
        helper.setText(R.id.like_btn, model.likeNumber() == 0 ? "" : String.valueOf(model.likeNumber()));

        helper.setText(R.id.remark_content, model.text);

        helper.getView(R.id.user_image).setOnClickListener(v -> {
            // 查看他人的相册
            Bundle bundle = new Bundle();
            bundle.putLong("userId", model.user_id);
            viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName(), bundle);
        });

    }
}

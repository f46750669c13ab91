/*
 * Shows unread circle notifications of three kinds: replies, likes and mentions. Each row has an
 * avatar, a name, a time, a line of text and a thumbnail of the related post. Reply and like rows
 * carry only a blog id, so the post is looked up in blogInfoMap through requestBlogInfo. On a
 * miss, a fetch starts and the row binds without a thumbnail; updateBlogInfo later stores the
 * result and refreshes each row pointing at that post. Mention rows carry the post itself, and
 * unknown users are requested from TelegramManager while blanks are shown.
 */
package com.ja.openchat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.found.CircleDetailActivity;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.circle.BlogUnreadInfo;
import com.zy.openchat.core.model.circle.BlogUserDateInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.ComplexSpannableStringUtils;
import com.zy.openchat.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleMessageAdapter extends BaseQuickAdapter<BlogUnreadInfo, BaseViewHolder> implements LoadMoreModule {

    public CircleMessageAdapter() {
        super(R.layout.item_circle_reply);
        addChildClickViewIds(R.id.circleImageLayout);
    }

    /**
     * Cache of posts by id, filled by updateBlogInfo; nothing in this adapter removes entries.
     */
    public Map<Long, BlogInfo> blogInfoMap = new HashMap<>();
    /**
     * Returns the cached post, or null; with an id of zero or less no request is sent. A miss
     * starts an asynchronous fetch and still returns null. Since only a result fills the cache,
     * each bind before the response sends another request. A timeout leaves the cache unchanged,
     * so the next bind asks again.
     */
    public BlogInfo requestBlogInfo(long blogId){
        if(blogId <= 0){
            return null;
        }

        if(blogInfoMap.containsKey(blogId)){
            return blogInfoMap.get(blogId);
        }

        TelegramManager.getTelegramManager().getBlogInfo(getContext(), blogId, new TgResultBlock<BlogInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogInfo model) {
                updateBlogInfo(model);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

        return null;
    }

    /**
     * Caches the post, then refreshes every row whose reply.blog_id or id points at it, so rows
     * bound before it arrived rebind with a thumbnail; e.g. a post with id 42 refreshes a reply
     * row whose reply.blog_id.blog_id is 42. Null input is ignored.
     */
    public void updateBlogInfo(BlogInfo blogInfo){
        if(blogInfo == null){
            return;
        }

        blogInfoMap.put(blogInfo.id, blogInfo);
        for(int i = 0; i < getDefItemCount(); i++){
            if(getItem(i) != null){
                if(getItem(i).reply != null && getItem(i).reply.blog_id != null && getItem(i).reply.blog_id.blog_id == blogInfo.id){
                    notifyItemChanged(i);
                }
                else if(getItem(i).id != null && getItem(i).id.blog_id == blogInfo.id){
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlogUnreadInfo model) {
        // The type string picks where avatar, name and time come from: the reply itself, the
        // liker's user_date, or the mentioned post.
        if ("blogMessageReply".equals(model.type)) {
            BlogReplyInfo replyInfo = model.reply;
            UserInfo userInfo = UserInfo.getUserInfo(replyInfo.user_id);
            final UserAvatarView headerView = helper.getView(R.id.user_image);

            if(userInfo != null){
                // The flag is false only when the user has a photo whose small version is not yet
                // downloaded.
                if (userInfo.profile_photo != null && !userInfo.profile_photo.isSmallPhotoDownloaded()) {
                    replyInfo.isAvaterDownloaded = false;
                } else {
                    replyInfo.isAvaterDownloaded = true;
                }

                helper.setText(R.id.user_name_text, userInfo.displayName());
                headerView.showUser(userInfo);
            }
            else{
                headerView.showDefault();
                helper.setText(R.id.user_name_text, "");
                replyInfo.isAvaterDownloaded = false;
                // The name stays empty and the default avatar shows while the user's info is
                // requested.
                TelegramManager.getTelegramManager().getUserSimpleInfo(replyInfo.user_id);
            }

            // Stored times are multiplied by 1000 before formatting, as in the other branches.
            helper.setText(R.id.post_time_text, TimeUtils.getMsgFormatTime(replyInfo.date * 1000L));

            // A reply_user_id of zero or less reads as a comment on the post, with the text put
            // into the format string. Otherwise the row reads "replied", then the target's name in
            // the accent color, then the text.
            if (replyInfo.reply_user_id <= 0) {
                helper.setText(R.id.content_text, String.format(getContext().getString(R.string.commented_on_your_post), replyInfo.text));
            }
            else {
                ComplexSpannableStringUtils.Builder builder = ComplexSpannableStringUtils.getBuilder(getContext().getString(R.string.replied_text));
                UserInfo userInfo1 = UserInfo.getUserInfo(replyInfo.reply_user_id);
                if (userInfo1 != null) {
                    builder.append(String.format(" %s ", userInfo1.displayName()))
                            .setForegroundColor(getContext().getResources().getColor(R.color.login_btn_bg_color));
                } else {
                    // Two spaces hold the name's place while that user is requested.
                    builder.append("  ");
                    TelegramManager.getTelegramManager().getUserSimpleInfo(replyInfo.reply_user_id);
                }

                builder.append(replyInfo.text);
                helper.setText(R.id.content_text, builder.create());
            }

            // A missing blog_id passes 0 and false, which hides the thumbnail without any lookup.
            onHandleBlogInfo(helper, replyInfo.blog_id != null ? replyInfo.blog_id.blog_id : 0, replyInfo.blog_id != null);
        }
        else if ("blogMessageLiked".equals(model.type)) {
            // Like rows take the liker and time from user_date and the post from id, and keep the
            // avatar flag on the notification itself.
            BlogUserDateInfo dateInfo = model.user_date;
            if(dateInfo != null){
                UserInfo userInfo = UserInfo.getUserInfo(dateInfo.user_id);
                final UserAvatarView headerView = helper.getView(R.id.user_image);

                if(userInfo != null){
                    if (userInfo.profile_photo != null && !userInfo.profile_photo.isSmallPhotoDownloaded()) {
                        model.isAvaterDownloaded = false;
                    } else {
                        model.isAvaterDownloaded = true;
                    }

                    helper.setText(R.id.user_name_text, userInfo.displayName());
                    headerView.showUser(userInfo);
                }
                else{
                    headerView.showDefault();

                    helper.setText(R.id.user_name_text, "");
                    model.isAvaterDownloaded = false;
                    TelegramManager.getTelegramManager().getUserSimpleInfo(dateInfo.user_id);
                }

                helper.setText(R.id.post_time_text, TimeUtils.getMsgFormatTime(dateInfo.date * 1000L));
            }

            helper.setText(R.id.content_text, getContext().getString(R.string.liked_your_post));
            onHandleBlogInfo(helper, model.id != null ? model.id.blog_id : 0, model.id != null);
        }
        else if ("blogMessageBlog".equals(model.type)) {
            BlogInfo blogInfo = model.blog;

            if(blogInfo != null){
                UserInfo userInfo = UserInfo.getUserInfo(blogInfo.user_id);
                final UserAvatarView headerView = helper.getView(R.id.user_image);

                if(userInfo != null){
                    if (userInfo.profile_photo != null && !userInfo.profile_photo.isSmallPhotoDownloaded()) {
                        model.isAvaterDownloaded = false;
                    } else {
                        model.isAvaterDownloaded = true;
                    }

                    helper.setText(R.id.user_name_text, userInfo.displayName());
                    headerView.showUser(userInfo);
                }
                else{
                    headerView.showDefault();

                    helper.setText(R.id.user_name_text, "");
                    model.isAvaterDownloaded = false;
                    TelegramManager.getTelegramManager().getUserSimpleInfo(blogInfo.user_id);
                }

                helper.setText(R.id.post_time_text, TimeUtils.getMsgFormatTime(blogInfo.date * 1000L));
            }

            helper.setText(R.id.content_text, getContext().getString(R.string.post_mentioned_you));

            // Mention rows pass the embedded post straight to the thumbnail step, with no cache
            // lookup.
            onHandleBlogInfo(helper, model.blog);
        }

    }

    /**
     * When bShow is false, hides the thumbnail and drops the row click. Otherwise it resolves the
     * post through the cache; the result is null on a first miss, which also hides it until
     * updateBlogInfo refreshes the row.
     */
    private void onHandleBlogInfo(BaseViewHolder helper, long blogId, boolean bShow){
        View itemView = helper.getView(R.id.circleImageLayout);
        if(!bShow){
            itemView.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(null);
        }
        else{
            onHandleBlogInfo(helper, requestBlogInfo(blogId));
        }
    }

    private void onHandleBlogInfo(BaseViewHolder helper, BlogInfo blogInfo){
        View itemView = helper.getView(R.id.circleImageLayout);
        // The click is cleared first because holders are reused, so a row stays clickable only
        // when the post bound now has media.
        helper.itemView.setOnClickListener(null);
        if(blogInfo == null){
            itemView.setVisibility(View.GONE);
        }
        else{
            List<Object> list = blogInfo.getMedioInfos();
            // A post without media shows no thumbnail and opens nothing on tap.
            if(Common.isEmpty(list)){
                itemView.setVisibility(View.GONE);
            }
            else{
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startDetail(getContext(), blogInfo.id);
                    }
                });

                itemView.setVisibility(View.VISIBLE);
                blogInfo.checkMediaDownload(getContext());

                ImageView imageView = helper.getView(R.id.circleImage);

                // Only the first media item is shown. A downloaded photo loads from its image path
                // and a downloaded video from its local path. Anything else, including items not
                // yet downloaded, shows the placeholder.
                Object object = list.get(0);
                if(object instanceof PhotoInfo){
                    PhotoInfo photoInfo = (PhotoInfo)object;
                    if(photoInfo.isPhotoDownloaded()){
                        Glide.with(getContext()).load(photoInfo.getPhotoImagePath()).into(imageView);
                    }
                    else{
                        imageView.setImageResource(R.drawable.image_chat_placeholder);
                    }
                }
                else if(object instanceof VideoInfo){
                    VideoInfo videoInfo = (VideoInfo)object;
                    if(videoInfo.isVideoDownloaded()){
                        Glide.with(getContext()).load(videoInfo.localVideoPath()).into(imageView);
                    }
                    else{
                        imageView.setImageResource(R.drawable.image_chat_placeholder);
                    }
                }
                else{
                    imageView.setImageResource(R.drawable.image_chat_placeholder);
                }
            }
        }
    }

    /**
     * Counts data items only, as getDefItemCount gives, without the load-more footer that
     * getItemCount includes.
     */
    public int getRealItemCount() {
        return getDefItemCount();
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

}

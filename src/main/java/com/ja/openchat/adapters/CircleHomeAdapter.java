/*
 * Binds a mixed RecyclerView feed of circle posts (item type 0, BlogInfo) and replies (any other
 * type, BlogReplyInfo), and runs the like, follow, delete and nested-reply requests started from
 * those rows. Each request goes through TelegramManager with a callback that either edits the item
 * in place and rebinds its row, or changes the object and posts an EventBus event for other
 * listeners. Follow state comes from a per-adapter cache of BlogUserInfo keyed by user id.
 * requestBlogUserInfo fills the cache lazily, and when a user arrives, updateBlogUserInfo rebinds
 * every row by that author. onItemChildClick is a plain public method, so child clicks reach it
 * only when a registered listener forwards them.
 */
package com.ja.openchat.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.found.CircleDetailActivity;
import com.ja.openchat.ui.found.CircleTopicActivity;
import com.ja.openchat.ui.found.OnCircleRemarkListener;
import com.ja.openchat.ui.found.OnPreviewMediaClickListener;
import com.ja.openchat.ui.found.PreviewCircleMediaActivity;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.ja.openchat.views.CustomCirclePopup;
import com.ja.openchat.views.LinkClickListener;
import com.ja.openchat.views.LinkTextViewMovementMethod;
import com.ja.openchat.views.UserAvatarView;
import com.ja.openchat.views.banner.Banner;
import com.ja.openchat.views.banner.ImageRoundHolderCreator;
import com.ja.openchat.views.banner.IndicatorView;
import com.ja.openchat.views.banner.OnPageItemClickListener;
import com.lqr.emoji.MoonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xiaoguang.selecttext.SelectTextHelper;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.circle.BlogReplysInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.circle.InputBlogIdType;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.FastClickUtil;
import com.zy.openchat.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

public class CircleHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, CircleHomeViewHolder> implements LoadMoreModule, SelectTextHelper.OnSelectListener {
    /**
     * Read once from the application context and reused on every bind to colour the image banner's
     * page indicator.
     */
    private final int selectedColor;
    private final int unselectedColor;
    /**
     * Set from the constructor's type: any type above 2 means the detail screen. It turns on
     * full-length text, the comment input, text selection and the delete button on the user's own
     * post.
     */
    private boolean isDetail = false;
    /**
     * The raw constructor type. Only the value 2 is tested, and it hides the follow button on
     * every post.
     */
    private int listType = 0;
    private BaseViewModel viewModel;
    /**
     * Last text reported by the selection helper through onTextSelected. The copy menu item reads
     * it when tapped.
     */
    private String selectedText;
    /**
     * Shared by all rows. Each detail bind points it at that row's helper, so the copy action
     * resets whichever helper was bound most recently.
     */
    private SelectTextHelper mSelectableTextHelper = null;
    /**
     * User id to follow-state cache. Entries stay until cleanUserCache, and null values are never
     * stored because both writers skip null.
     */
    private HashMap<Long, BlogUserInfo> blogUserInfoHashMap = new HashMap<>();
    /**
     * When set, taps on media go to this listener instead of opening PreviewCircleMediaActivity
     * directly.
     */
    private OnPreviewMediaClickListener onPreviewMediaClickListener;

    /**
     * The type picks the mode: for example, type 3 gives isDetail true and listType 3, while type
     * 2 gives a list that never shows follow buttons.
     */
    public CircleHomeAdapter(int type, List<MultiItemEntity> data, BaseViewModel viewModel) {
        super(data);
        selectedColor = ContextCompat.getColor(App.getInstanse(), R.color.circle_selected_color);
        unselectedColor = ContextCompat.getColor(App.getInstanse(), R.color.circle_unselected_color);
        this.viewModel = viewModel;
        isDetail = (type > 2);
        listType = type;
        // Only layouts for types 0 and 1 are registered, but convert treats every non-zero type as
        // a reply.
        addItemType(0, R.layout.item_circle_post);
        addItemType(1, R.layout.item_circle_remart);
        // These ids are registered with the base adapter so taps on them are dispatched as child
        // clicks rather than row clicks.
        addChildClickViewIds(R.id.remark_et, R.id.remark_btn, R.id.like_btn, R.id.focus_btn, R.id.comment_btn, R.id.delete_btn, R.id.player_container,R.id.linearLayout,R.id.post_content);
    }

    /**
     * Applies an incoming like state to the first post whose id equals replyInfo.blog_id.blog_id.
     */
    public void notifyLike(BlogReplyInfo replyInfo) {
        if (replyInfo == null || replyInfo.blog_id == null) return;
        // getDefItemCount counts only data items, and getItem returns null for a bad index, so the
        // null check covers a shrinking list.
        for (int i = 0; i < getDefItemCount(); i++) {
            if (getItem(i) != null && getItem(i) instanceof BlogInfo && replyInfo.blog_id.blog_id == ((BlogInfo)getItem(i)).id) {
                BlogInfo blogInfo = (BlogInfo)getItem(i);
                // If the state already matches, the delta was applied before, so it is skipped and
                // the count is not changed twice.
                if (replyInfo.liked == blogInfo.liked) {
                    return;
                }
                // Example: like_count 5, liked false and an event with liked true gives 6. An
                // unlike on 0 would give -1, so the method returns and leaves both fields
                // unchanged.
                int likeNumber = replyInfo.liked ? blogInfo.like_count + 1 : blogInfo.like_count - 1;
                if (likeNumber < 0) return;
                blogInfo.like_count = likeNumber;
                blogInfo.liked = replyInfo.liked;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Copies the absolute like_count and liked flag from the given post onto the matching list
     * item by id, with no delta arithmetic, then rebinds that row.
     */
    public void notifyLike(BlogInfo blogInfo) {
        if (blogInfo == null) return;
        for (int i = 0; i < getDefItemCount(); i++) {
            if (getItem(i) != null && getItem(i) instanceof BlogInfo && blogInfo.id == ((BlogInfo)getItem(i)).id) {
                BlogInfo newBlogInfo = (BlogInfo)getItem(i);
                newBlogInfo.like_count = blogInfo.like_count;
                newBlogInfo.liked = blogInfo.liked;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Removes only the first post with this id, through the base adapter's remove, which also
     * notifies the view.
     */
    public void removeBlog(long blog_id) {
        for (int i = 0; i < getDefItemCount(); i++) {
            if (getItem(i) != null && getItem(i) instanceof BlogInfo && blog_id == ((BlogInfo)getItem(i)).id) {
                remove(i);
                break;
            }
        }
    }

    /**
     * Adds exactly one to the matching post's reply_count per call, so each new reply must be
     * reported once.
     */
    public void notifyComment(BlogReplyInfo replyInfo) {
        if (replyInfo == null || replyInfo.blog_id == null) return;
        for (int i = 0; i < getDefItemCount(); i++) {
            if (getItem(i) != null && getItem(i) instanceof BlogInfo && replyInfo.blog_id.blog_id == ((BlogInfo)getItem(i)).id) {
                ((BlogInfo)getItem(i)).reply_count++;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Caches the user, then rebinds every post by that author rather than stopping at the first,
     * so all follow buttons for them refresh. A null result is ignored, which leaves the user
     * uncached and requested again on the next bind.
     */
    public void updateBlogUserInfo(BlogUserInfo userInfo) {
        if (userInfo == null) return;
        blogUserInfoHashMap.put(userInfo.user_id, userInfo);
        for (int i = 0; i < getDefItemCount(); i++) {
            if (getItem(i) != null && getItem(i) instanceof BlogInfo && userInfo.user_id == ((BlogInfo)getItem(i)).user_id) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Dispatches on the tapped view's id. Positions come from the base adapter. Any exception,
     * including a failed cast, ends the handling without feedback.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            MultiItemEntity baseEntity = getItem(position);
            if (baseEntity == null) return;
            switch (view.getId()) {
                // Tapping this container opens a CustomCirclePopup built with the current context.
                case R.id.linearLayout:
                    new XPopup.Builder(getContext()).asCustom(new CustomCirclePopup(getContext())).show();
                    break;
                case R.id.comment_btn: {
                    if (baseEntity instanceof BlogInfo) {
                        BlogInfo blogInfo = (BlogInfo)baseEntity;
                        // Opens the detail screen for the tapped post's id. The reply rows have no
                        // comment button action here.
                        CircleDetailActivity.startDetail(getContext(), blogInfo.id, 1);
                    }
                }
                break;
                case R.id.focus_btn: {
                    if (baseEntity instanceof BlogInfo) {
                        BlogInfo blogInfo = (BlogInfo)baseEntity;
                        // Returns null on the first tap for an uncached author while the lookup
                        // starts. That tap then does nothing, and a later tap works once the user
                        // is cached.
                        BlogUserInfo userInfo = requestBlogUserInfo(blogInfo.user_id);
                        if (userInfo == null) return;
                        // isFollow is the requested new state. Following is sent at once, while
                        // unfollowing first asks for confirmation.
                        boolean isFollow = !userInfo.followed;
                        if (isFollow) {
                            actionFollow(blogInfo, isFollow, position);
                        } else {
                            new XPopup.Builder(getContext())
                                    .autoDismiss(true)
                                    .asConfirm(getContext().getString(R.string.dialog_title_tip), getContext().getString(R.string.unfollow_the_user_text), getContext().getString(R.string.cancle_text), getContext().getString(R.string.ok_text),
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    actionFollow(blogInfo,isFollow, position);
                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {

                                                }
                                            }, false)
                                    .show();
                        }
                    }
                }
                break;
                case R.id.player_container: {
                    if (baseEntity instanceof BlogInfo) {
                        BlogInfo blogInfo = (BlogInfo)baseEntity;
                        if (onPreviewMediaClickListener != null) {
                            // The video container counts as media index 0 of the post.
                            onPreviewMediaClickListener.onPreviewMediaClick(position, 0);
                        } else {
                            PreviewCircleMediaActivity.previewMedia(getContext(), blogInfo, 0);
                        }
                    }
                }
                break;
                case R.id.like_btn: {
                    // FastClickUtil checks the tapped view, so a quick repeat tap on the same like
                    // button is dropped before any request.
                    if (FastClickUtil.isFastClick(view)) return;
                    // Replies are sent with the id flag false and posts with true. The requested
                    // state is always the inverse of the current liked flag.
                    if (baseEntity instanceof BlogReplyInfo) {
                        BlogReplyInfo replyInfo = (BlogReplyInfo)baseEntity;
                        InputBlogIdType inputBlogIdType = new InputBlogIdType(false, replyInfo.id);
                        invokeLike(inputBlogIdType, !replyInfo.liked, position);
                    } else {
                        // Any entity that is not a reply is cast as a post. A wrong type would
                        // throw and be absorbed by the surrounding catch.
                        BlogInfo blogInfo = (BlogInfo)baseEntity;
                        InputBlogIdType inputBlogIdType = new InputBlogIdType(true, blogInfo.id);
                        invokeLike(inputBlogIdType, !blogInfo.liked, position);
                    }
                }
                break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the follow or unfollow request. On success it uses the post that was tapped, whatever
     * position it holds when the response arrives. It sets followed on the cached user and posts
     * ECircle_Follow_Update; the row is not rebound here.
     */
    private void actionFollow(BlogInfo blogInfo,final boolean isFollow, final int position) {
        // Every callback path, on both result and timeout, calls hideProgress, so the indicator
        // shown here is always hidden again.
        showProgress();
        TelegramManager.getTelegramManager().followBlog(getContext(), blogInfo.user_id, isFollow, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null) {
                    if (obj.ok) {
                        MultiItemEntity baseEntity = blogInfo;
                        if (baseEntity instanceof BlogInfo) {
                            BlogInfo blogInfo = (BlogInfo)baseEntity;
                            // Reads from the cache again at response time. If cleanUserCache ran
                            // meanwhile, this starts a new lookup and returns null, and no event
                            // is posted.
                            BlogUserInfo userInfo = requestBlogUserInfo(blogInfo.user_id);
                            if (userInfo != null) {
                                userInfo.followed = isFollow;
                                // The event carries the cached user object that was just changed.
                                EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.ECircle_Follow_Update, userInfo));
                            }
                        }
                    } else {
                        showErrorTip(obj.errString);
                    }
                } else
                    showErrorTip(getContext().getString(R.string.request_error));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
        });
    }

    /**
     * Returns null instead of throwing for an out-of-range position. The loops and click handler
     * rely on this for their null checks.
     */
    @Override
    public MultiItemEntity getItem(int position) {
        try {
            return super.getItem(position);
        } catch (Exception ex) {
        }
        return null;
    }

    private void invokeLike(InputBlogIdType inputBlogIdType, final boolean isLike, final int position) {
        // The entity is captured before the request, so the update lands on the tapped object even
        // if rows shift before the response.
        final MultiItemEntity likedEntity = getItem(position);
        TelegramManager.getTelegramManager().likeBlog(getContext(), inputBlogIdType, isLike, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null) {
                    if (obj.ok) {
                        MultiItemEntity baseEntity = likedEntity;
                        // Reply: the count is changed locally by one and the row is rebound at its
                        // current index. If the reply was removed meanwhile, indexOf gives -1 and
                        // no rebind happens.
                        if (baseEntity instanceof BlogReplyInfo) {
                            BlogReplyInfo replyInfo = (BlogReplyInfo)baseEntity;
                            replyInfo.liked = isLike;
                            replyInfo.like_count = isLike ? replyInfo.like_count + 1 : replyInfo.like_count - 1;
                            int index = getData().indexOf(baseEntity);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        } else if (baseEntity instanceof BlogInfo) {
                            BlogInfo blogInfo = (BlogInfo)baseEntity;
                            blogInfo.liked = isLike;
                            blogInfo.like_count = isLike ? blogInfo.like_count + 1 : blogInfo.like_count - 1;
                            EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.ECircle_Like_Update, blogInfo));
                        }
                        // Each successful like or unlike also asks the manager to refresh the
                        // circle unread count.
                        TelegramManager.getTelegramManager().getCircleUnreadCount();
                    } else {
                        showErrorTip(obj.errString);
                    }
                } else
                    showErrorTip(getContext().getString(R.string.request_error));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
        });
    }

    /**
     * Likes a nested reply shown by an inner adapter. The reply is read from that adapter at the
     * position as it stands when the response arrives, and only that inner row is rebound.
     */
    private void invokeInnerLike(final CircleInnerRemarkAdapter adapter, long blog_id, final boolean isLike, final int position) {
        TelegramManager.getTelegramManager().likeBlog(getContext(), new InputBlogIdType(false, blog_id), isLike, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null) {
                    if (obj.ok) {
                        BlogReplyInfo replyInfo = adapter.getItem(position);
                        replyInfo.liked = isLike;
                        replyInfo.like_count = isLike ? replyInfo.like_count + 1 : replyInfo.like_count - 1;
                        adapter.notifyItemChanged(position);
                    } else {
                        showErrorTip(obj.errString);
                    }
                } else
                    showErrorTip(getContext().getString(R.string.request_error));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
        });
    }

    /**
     * Reached from the more-menu's first item. On success it refreshes the unread count and, when
     * hosted by CircleDetailActivity, closes that screen. No list row is removed in this method.
     */
    private void deleteBlog(long blog_id, final int position) {
        showProgress();
        TelegramManager.getTelegramManager().deleteBlog(getContext(), blog_id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null) {
                    if (obj.ok) {
                        TelegramManager.getTelegramManager().getCircleUnreadCount();
                        if (getContext() instanceof CircleDetailActivity) {
                            ((CircleDetailActivity)getContext()).finish();
                        }
                    } else {
                        showErrorTip(obj.errString);
                    }
                } else
                    showErrorTip(getContext().getString(R.string.request_error));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
        });
    }

    /**
     * These three helpers act only when the context is a BaseActivity, and do nothing otherwise.
     */
    private void showProgress() {
        if (getContext() == null) return;
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).showProgress();
        }
    }

    private void hideProgress() {
        if (getContext() == null) return;
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).hideProgress();
        }
    }

    private void showErrorTip(String error) {
        if (getContext() == null) return;
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).showErrorTip(error);
        }
    }

    /**
     * After clearing, the next bind of each post issues a fresh lookup and hides its follow button
     * until the answer arrives.
     */
    public void cleanUserCache() {
        blogUserInfoHashMap.clear();
    }

    // Returns the cached user, or starts loading it and returns null until it arrives
    private BlogUserInfo requestBlogUserInfo(long userId) {
        // Uses containsKey rather than a null check on get, which is equivalent because null
        // values are never stored.
        if (blogUserInfoHashMap.containsKey(userId)) {
            return blogUserInfoHashMap.get(userId);
        }
        // No request is recorded as pending, so every bind or tap before the answer arrives issues
        // another lookup.
        TelegramManager.getTelegramManager().getBlogUser(getContext(), userId, new TgResultBlock<BlogUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogUserInfo obj) {
                updateBlogUserInfo(obj);
            }

            // A timeout leaves the user uncached, so the next call tries again.
            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
        return null;
    }

    /**
     * Stores the user in the cache like updateBlogUserInfo, but does not rebind any rows.
     */
    private void notifyBlogUserCache(BlogUserInfo blogUserInfo) {
        if (blogUserInfo == null) return;
        blogUserInfoHashMap.put(blogUserInfo.user_id, blogUserInfo);
    }

    public void setPreviewMediaClickListener(OnPreviewMediaClickListener clickListener) {
        onPreviewMediaClickListener = clickListener;
    }

    /**
     * Type 0 binds a post and every other type binds a reply.
     */
    @Override
    protected void convert(CircleHomeViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0: {
                final BlogInfo blogInfo = (BlogInfo)item;
                // The pinned tag is hidden unless the post is pinned.
                helper.setGone(R.id.zhidingTag, !blogInfo.pinned);
                // When the author is not known locally, the default avatar and an empty name are
                // shown and a simple user-info request is started.
                final UserInfo userInfo = UserInfo.getUserInfo(blogInfo.user_id);
                UserAvatarView imageView = (UserAvatarView)helper.getView(R.id.headerImageView);
                if (userInfo != null) {
                    if (userInfo.profile_photo != null) {
                        // isAvaterDownloaded is true when the small photo is on disk or when the
                        // user has no photo at all.
                        if (!userInfo.profile_photo.isSmallPhotoDownloaded()) {
                            blogInfo.isAvaterDownloaded = false;
                        } else {
                            blogInfo.isAvaterDownloaded = true;
                        }
                    } else {
                        blogInfo.isAvaterDownloaded = true;
                    }
                    helper.setText(R.id.nick_name, userInfo.displayName());
                    imageView.showUser(userInfo);
                } else {
                    imageView.showDefault();
                    helper.setText(R.id.nick_name, "");
                    blogInfo.isAvaterDownloaded = false;
                    TelegramManager.getTelegramManager().getUserSimpleInfo(blogInfo.user_id);
                }
                // The user's own posts never show the follow button.
                if (blogInfo.user_id == UserInfo.getUserInfo().id) {
                    helper.setGone(R.id.focus_btn, true);
                } else {
                    // The follow button appears only after this author's BlogUserInfo is cached
                    // and listType is not 2. Followed authors get a grey filled style with no
                    // icon, and others get an outlined style with an add icon.
                    final BlogUserInfo userInfo1 = requestBlogUserInfo(blogInfo.user_id);
                    if (userInfo1 != null) {
                        if (listType == 2) {
                            helper.setGone(R.id.focus_btn, true);
                        } else {
                            helper.setGone(R.id.focus_btn, false);
                            SuperButton button = (SuperButton)helper.getView(R.id.focus_btn);
                            if (userInfo1.followed) {
                                button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                button.setTextColor(getContext().getResources().getColor(R.color.me_nick_name_color_text_sub));
                                button.setShapeStrokeColor(getContext().getResources().getColor(R.color.color_f5f9fa));
                                button.setShapeSolidColor(getContext().getResources().getColor(R.color.color_f5f9fa)).setUseShape();
                                button.setText(R.string.focused_text);
                            } else {
                                button.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.mipmap.follow_add), null, null, null);
                                button.setText(R.string.unfocus_text);
                                button.setTextColor(getContext().getResources().getColor(R.color.login_btn_bg_color));
                                button.setShapeStrokeColor(getContext().getResources().getColor(R.color.login_btn_bg_color));
                                button.setShapeSolidColor(getContext().getResources().getColor(R.color.white)).setUseShape();
                            }
                        }
                    } else {
                        helper.setGone(R.id.focus_btn, true);
                    }
                }
                Banner banner = helper.getView(R.id.banner_view);
                IndicatorView indicatorView = helper.getView(R.id.indicator);
                // Avatar taps open MyAlbumFragment through the view model, with the author's id
                // under the key userId.
                helper.getView(R.id.headerImageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putLong("userId", blogInfo.user_id);
                        viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName(), b);
                    }
                });
                // The more menu is offered only on other users' posts. Item 0 calls deleteBlog
                // with the row's current adapter position, and item 1 opens the report page in a
                // web view.
                if (UserInfo.getUserInfo().id == blogInfo.user_id) {
                    helper.setGone(R.id.more_btn, true);
                } else {
                    helper.setGone(R.id.more_btn, false);
                    helper.getView(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new XPopup.Builder(getContext()).hasShadowBg(false).atView(v).asAttachList(new String[]{getContext().getString(R.string.block_this_activity), getContext().getString(R.string.report_text)}, null, ((position, text) -> {
                                if (position == 0) {
                                    deleteBlog(blogInfo.id, helper.getAdapterPosition());
                                } else {
                                    String url = "http://im.chatapp.example/reg/index.html#/pages/complaint/complaint";
                                    PreviewWebViewActivity.loadUrl(getContext(), getContext().getString(R.string.report_text), url);
                                }
                            })).show();
                        }
                    });
                }
                // Checks the media download state before the code below chooses between video and
                // image layouts.
                blogInfo.checkMediaDownload(getContext());
                // Video: the banner is made INVISIBLE rather than GONE, so it keeps its space
                // under the player. The thumbnail request uses the local thumbnail once downloaded
                // and the placeholder otherwise, and it fills in while the local video path loads.
                if (blogInfo.isVideoType()) {
                    VideoInfo videoInfo = blogInfo.content.video;
                    indicatorView.setVisibility(View.GONE);
                    banner.setVisibility(View.INVISIBLE);
                    helper.player_container_wrapper.setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> thumb = null;
                    if (videoInfo.thumbnail != null) {
                        if (videoInfo.thumbnail.isThumbnailDownloaded()) {
                            thumb = Glide.with(getContext()).load(videoInfo.thumbnail.localPath());
                        } else {
                            thumb = Glide.with(getContext()).load(R.drawable.image_chat_placeholder_white);
                        }
                    } else {
                        thumb = Glide.with(getContext()).load(R.drawable.image_chat_placeholder_white);
                    }
                    Glide.with(getContext()).load(videoInfo.localVideoPath()).thumbnail(thumb).into(helper.mThumb);
                } else {
                    helper.player_container_wrapper.setVisibility(View.GONE);
                    // Images: the banner is set up again on every bind. A page tap passes the
                    // row's current adapter position and the page index.
                    List<Object> medio = blogInfo.getMedioInfos();
                    if (!Common.isEmpty(medio)) {
                        indicatorView.setIndicatorColor(unselectedColor).setIndicatorSelectorColor(selectedColor).setIndicatorSpacing(4).setIndicatorRadius(2.5F);
                        banner.setIndicator(indicatorView, false).setAutoPlay(false).setHolderCreator(new ImageRoundHolderCreator());
                        banner.setOnPageClickListener(new OnPageItemClickListener() {
                            @Override
                            public void onPageItemClick(View view, int position) {
                                if (onPreviewMediaClickListener != null) {
                                    onPreviewMediaClickListener.onPreviewMediaClick(helper.getAdapterPosition(), position);
                                } else {
                                    PreviewCircleMediaActivity.previewMedia(getContext(), blogInfo, position);
                                }
                            }
                        });
                        indicatorView.setVisibility(View.VISIBLE);
                        banner.setVisibility(View.VISIBLE);
                        banner.setPages(medio);
                    } else {
                        // With neither video nor images, both the banner and the indicator are
                        // removed from layout.
                        indicatorView.setVisibility(View.GONE);
                        banner.setVisibility(View.GONE);
                    }
                }
                View lineView = helper.getView(R.id.line);
                TextView remarkEt = helper.getView(R.id.remark_et);
                // True only on the detail screen for the user's own post. There the delete button
                // replaces the date text.
                boolean isShowEDIT = isDetail && (UserInfo.getUserInfo().id == blogInfo.user_id);
                helper.setGone(R.id.delete_btn, !isShowEDIT);
                helper.setGone(R.id.date_text, isShowEDIT);

                TextView tvContent = helper.getView(R.id.post_content);
                if (!TextUtils.isEmpty(blogInfo.text)) {
                    // Renders emoji and the post's entities into the text view before the link
                    // handler is attached.
                    MoonUtils.identifyFaceExpressionAndAt(getContext(), tvContent, blogInfo.text, 0, blogInfo.entities == null ? null : blogInfo.entities.entities);
                    // Links are "#:topic" or "@:userId"
                    tvContent.setMovementMethod(new LinkTextViewMovementMethod(new LinkClickListener() {
                        @Override
                        public boolean onLinkClick(String tag) {
                            if (TextUtils.isEmpty(tag)) return true;
                            // Example: "@:42" splits to ["@", "42"] and opens the album of user
                            // 42, while "#:news" opens topic "news". "#:a:b" uses only "a", and a
                            // tag without a colon is ignored. A non-numeric user id makes
                            // parseLong throw.
                            String[] tags = tag.split(":");
                            if (tags != null && tags.length > 1) {
                                if (tag.startsWith("#")) {
                                    CircleTopicActivity.start(getContext(), tags[1]);
                                } else if (tag.startsWith("@")) {
                                    long userId = Long.parseLong(tags[1]);
                                    Bundle b = new Bundle();
                                    b.putLong("userId", userId);
                                    ((BaseActivity)getContext()).getViewModel().startContainerActivity(MyAlbumFragment.class.getCanonicalName(), b);
                                }
                            }
                            // Returns true for every tag, including empty ones.
                            return true;
                        }

                        @Override
                        public void onLongLinkClick(String link) {

                        }
                    }));
                    tvContent.setVisibility(View.VISIBLE);
                    // The helper is stored in the text view's tag, so a recycled view reuses its
                    // helper. The select listener is set again on every bind.
                    if (isDetail) {
                        if (tvContent.getTag() != null && (tvContent.getTag() instanceof SelectTextHelper)) {
                            mSelectableTextHelper = (SelectTextHelper)tvContent.getTag();
                        } else {
                            tvContent.setTag(mSelectableTextHelper = new SelectTextHelper.Builder(tvContent)
                                    .setCursorHandleColor(ContextCompat.getColor(getContext(), R.color.nav_btn_bg))
                                    .setCursorHandleSizeInDp(24)
                                    .setSelectedColor(ContextCompat.getColor(getContext(), R.color.nav_btn_bg_4d))
                                    .setSelectAll(true)
                                    .setScrollShow(true)
                                    .setSelectedAllNoPop(false)
                                    .setMagnifierShow(true)
                                    .setPopSpanCount(5)
                                    .setPopStyle(R.drawable.shape_color_4c4c4c_radius_8, R.drawable.ic_arrow)
                                    .addItem(R.mipmap.ic_msg_copy, getContext().getString(R.string.copy_text), new SelectTextHelper.Builder.onSeparateItemClickListener() {
                                        @Override
                                        public void onClick() {
                                            // Reads selectedText and the shared helper field when
                                            // the item is tapped, not when the row was bound.
                                            copy(mSelectableTextHelper, selectedText);
                                        }
                                    })
                                    .build());
                        }
                        if (mSelectableTextHelper != null) {
                            mSelectableTextHelper.setSelectListener(this);
                        }
                    }
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                // Detail shows the full text and the comment input. The list caps the text at two
                // lines and shows the divider instead.
                if (isDetail) {
                    remarkEt.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    remarkEt.setVisibility(View.GONE);
                    lineView.setVisibility(View.VISIBLE);
                    tvContent.setMaxLines(2);
                }
                // Counts come from likeNumber and replyNumber, formatted into localized strings.
                helper.setText(R.id.like_number_text, String.format(getContext().getString(R.string.like_number_text), blogInfo.likeNumber()));
                helper.setText(R.id.comment_text, String.format(getContext().getString(R.string.comment_number_text), blogInfo.replyNumber()));
                helper.setText(R.id.location_text, blogInfo.location == null ? "" : blogInfo.location.address);
                // date is held in seconds and converted to milliseconds: for example, 1,000
                // becomes 1,000,000.
                helper.setText(R.id.date_text, TimeUtils.getMsgFormatTime(blogInfo.date * 1000L));
                // The activated state on the like button shows whether the user liked this item.
                helper.getView(R.id.like_btn).setActivated(blogInfo.liked);
            } break;
            default: {
                // Reply row: the avatar and name lookup works as for posts, but the user id comes
                // from the reply.
                final BlogReplyInfo blogReplyInfo = (BlogReplyInfo)item;
                UserInfo userInfo = UserInfo.getUserInfo(blogReplyInfo.user_id);
                UserAvatarView imageView = (UserAvatarView)helper.getView(R.id.user_image);
                if (userInfo != null) {
                    if (userInfo.profile_photo != null) {
                        if (!userInfo.profile_photo.isSmallPhotoDownloaded()) {
                            blogReplyInfo.isAvaterDownloaded = false;
                        } else {
                            blogReplyInfo.isAvaterDownloaded = true;
                        }
                    } else {
                        blogReplyInfo.isAvaterDownloaded = true;
                    }
                    helper.setText(R.id.user_name_text, userInfo.displayName());
                    imageView.showUser(userInfo);
                } else {
                    imageView.showDefault();
                    helper.setText(R.id.user_name_text, "");
                    blogReplyInfo.isAvaterDownloaded = false;
                    TelegramManager.getTelegramManager().getUserSimpleInfo(blogReplyInfo.user_id);
                }
                helper.setText(R.id.post_time_text, TimeUtils.getMsgFormatTime(blogReplyInfo.date * 1000L));
                helper.getView(R.id.like_btn).setActivated(blogReplyInfo.liked);
                // A reply with zero likes shows no number on its like button.
                helper.setText(R.id.like_btn, blogReplyInfo.likeNumber() == 0 ? "" : String.valueOf(blogReplyInfo.likeNumber()));
                helper.setText(R.id.remark_content, blogReplyInfo.text);
                helper.getView(R.id.user_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putLong("userId", blogReplyInfo.user_id);
                        viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName(), b);
                    }
                });
                RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.recyclerView);
                TextView arrowBtn = (TextView)helper.getView(R.id.arrowBtn);
                // The arrow appears only when the reply has nested replies. Its text is "collapse"
                // when expanded and otherwise the expand text with the count.
                if (blogReplyInfo.reply_count > 0) {
                    arrowBtn.setActivated(blogReplyInfo.isExpand);
                    arrowBtn.setVisibility(View.VISIBLE);
                    arrowBtn.setText(blogReplyInfo.isExpand ? getContext().getString(R.string.collapse_reply) : String.format(getContext().getString(R.string.expand_more_replies_format), blogReplyInfo.reply_count));

                    // When expanded, each bind builds a new layout manager and inner adapter over
                    // blogReplyInfo.replys. An inner like calls invokeInnerLike, and any other
                    // inner child click opens the remark bar for that nested reply, anchored to
                    // the tapped view's parent.
                    if (blogReplyInfo.isExpand) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        CircleInnerRemarkAdapter innerRemarkAdapter = new CircleInnerRemarkAdapter(blogReplyInfo.replys, blogReplyInfo, viewModel);
                        innerRemarkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                                if (adapter1 == null || !(adapter1 instanceof CircleInnerRemarkAdapter)) return;
                                CircleInnerRemarkAdapter circleRemarkAdapter = (CircleInnerRemarkAdapter)adapter1;
                                BlogReplyInfo baseEntity = circleRemarkAdapter.getItem(position);
                                switch (view.getId()) {
                                    case R.id.like_btn: {
                                        invokeInnerLike(circleRemarkAdapter,baseEntity.id, !baseEntity.liked, position);
                                    }
                                    break;
                                    default: {
                                        if (getContext() instanceof OnCircleRemarkListener) {
                                            ((OnCircleRemarkListener)getContext()).showRemarkBar(new InputBlogIdType(false, baseEntity.id), getContext().getString(R.string.comment_text), (View)view.getParent());
                                        }
                                    }
                                    break;
                                }
                            }
                        });
                        recyclerView.setAdapter(innerRemarkAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    // The flag is flipped before any request, so a fetch in progress already reads
                    // as expanded.
                    arrowBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            blogReplyInfo.isExpand = !blogReplyInfo.isExpand;
                            // Nested replies are loaded once, on first expand
                            if (blogReplyInfo.isExpand && !blogReplyInfo.isRequestReplys) {
                                showProgress();
                                // Passes the reply's id, its reply_count and 0 to the manager.
                                TelegramManager.getTelegramManager().getReplyReplys(getContext(), blogReplyInfo.id, blogReplyInfo.reply_count, 0, new TgResultBlock<BlogReplysInfo>() {
                                    @Override
                                    public void onResult(Map<String, Object> request, JsonObject response, BlogReplysInfo obj) {
                                        hideProgress();
                                        // Marked as requested even when obj is null, so a failed
                                        // result leaves replys null and is not fetched again on
                                        // later expands.
                                        blogReplyInfo.isRequestReplys = true;
                                        blogReplyInfo.replys = obj == null ? null : obj.replys;
                                        notifyItemChanged(helper.getAdapterPosition());
                                    }

                                    @Override
                                    public void onTimeout(Map<String, Object> request) {
                                        // A timeout reverts the expand and leaves isRequestReplys
                                        // false, so the next tap retries. The error is shown as a
                                        // toast.
                                        blogReplyInfo.isExpand = false;
                                        hideProgress();
                                        ToastUtils.showShort(getContext().getString(R.string.request_error));
                                    }
                                });
                            } else {
                                // Collapsing, or expanding again after a completed fetch, only
                                // rebinds the row.
                                notifyItemChanged(helper.getAdapterPosition());
                            }
                        }
                    });
                } else {
                    recyclerView.setVisibility(View.GONE);
                    arrowBtn.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Gives the base adapter its load-more module, built on this adapter.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    public void onTextSelected(CharSequence content) {
        // Stores the selection as plain text for the copy menu item.
        selectedText = content.toString();
    }

    @Override
    public void onSelectAllShowCustomPop() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onDismissCustomPop() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Uses the selected text as both the clip label and its content. The helper reset and the
     * toast happen even when no clipboard service is returned.
     */
    private void copy(SelectTextHelper mSelectableTextHelper, String selectedText) {
        ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(selectedText, selectedText);
            clipboard.setPrimaryClip(clip);
        }
        if (mSelectableTextHelper != null) {
            mSelectableTextHelper.reset();
        }
        ToastUtils.showShort(getContext().getString(R.string.copied_text));
    }

    /**
     * Returns the number of data items, excluding any extra views the base adapter adds.
     */
    public int getRealItemCount() {
        return getDefItemCount();
    }

    @Override
    public void onClickUrl(String url) {
    }

    @Override
    public void onScrolling() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLongClick(View v) {

    }
}

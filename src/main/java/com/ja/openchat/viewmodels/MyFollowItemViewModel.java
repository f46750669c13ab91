/*
 * Binds one user row of a follow list: name, avatar and a follow button whose state comes from
 * that user's blog profile. The row reads user data from the local UserInfo cache and blog data
 * from its own per-row map; a miss in that map starts a request and returns null, and the reply
 * comes back through updateBlogUserInfo, which stores it and runs update again. Tapping the row
 * opens that user's album; tapping the button asks for confirmation, then follows or unfollows and
 * reloads the parent list from page 1.
 */
package com.ja.openchat.viewmodels;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogUserDateInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyFollowItemViewModel extends MultiItemViewModel<MyFollowViewModel> {
    public ObservableField<BlogUserDateInfo> entity = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> btnText = new ObservableField<>();
    public ObservableField<Integer> btnVisibly = new ObservableField<>(View.VISIBLE);
    public ObservableField<Boolean> followed = new ObservableField<>(false);
    public ObservableField<UserInfo> userAvatar = new ObservableField<>();

    /**
     * Per-row cache of blog profiles keyed by user id; cleared after a follow change so the reload
     * fetches fresh state.
     */
    private HashMap<Long, BlogUserInfo> blogUserInfoHashMap = new HashMap<>();
    public MyFollowItemViewModel(MyFollowViewModel viewModel, BlogUserDateInfo entity) {
        super(viewModel);
        this.entity.set(entity);

        // True only in a type-1 list belonging to the logged-in user; it picks the label shown for
        // users not yet followed.
        mShowHuiGuan = viewModel.mType == 1 && (UserInfo.getUserInfo().id == viewModel.userId);
        update(entity);

    }

    private void update(BlogUserDateInfo entity){

        UserInfo sel_user = UserInfo.getUserInfo(entity.user_id);
        if (sel_user != null) {
            // The avatar counts as downloaded when the user has no profile photo or its small
            // version is already downloaded; unknown users are marked not downloaded.
            if (sel_user.profile_photo != null && !sel_user.profile_photo.isSmallPhotoDownloaded()) {
                entity.isAvaterDownloaded = false;
            } else
                entity.isAvaterDownloaded = true;

            name.set(sel_user.displayName());
            userAvatar.set(sel_user);
            userAvatar.notifyChange();
        } else {
            // The name stays empty until the user appears in the local cache.
            name.set("");
            entity.isAvaterDownloaded = false;
            TelegramManager.getTelegramManager().getUserSimpleInfo(entity.user_id);
        }

        // The logged-in user's own row gets no follow button.
        if (entity.user_id == UserInfo.getUserInfo().id) {
            btnVisibly.set(View.GONE);

        } else {
            // Returns null the first time for a user, so the button stays hidden until the reply
            // is cached and update runs again.
            BlogUserInfo userInfo = requestBlogUserInfo(entity.user_id);
            if (userInfo != null) {
                btnVisibly.set(View.VISIBLE);
                followed.set(userInfo.followed);

                // Followed users get the followed label; others get the mShowHuiGuan label when it
                // is set, else the plain follow label.
                if (userInfo.followed) {
                    btnText.set("已关注");
                } else {
                    btnText.set(!mShowHuiGuan ? "关注" : "回关");
                }
            } else {
                btnVisibly.set(View.GONE);
            }
        }
    }

    boolean mShowHuiGuan;

    public void cleanUserCache(){
        blogUserInfoHashMap.clear();
    }
    /**
     * Returns the cached profile, or null after starting a getBlogUser request whose reply goes to
     * updateBlogUserInfo; a timeout leaves the entry missing, so the next call asks again.
     */
    public BlogUserInfo requestBlogUserInfo(long user_id){
        if (blogUserInfoHashMap.containsKey(user_id))
            return blogUserInfoHashMap.get(user_id);


        TelegramManager.getTelegramManager().getBlogUser(
                viewModel.getApplication(),
                user_id,
                new TgResultBlock<BlogUserInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, BlogUserInfo obj) {
                        updateBlogUserInfo(obj);
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }
                });


        return null;
    }

    /**
     * Null replies are dropped; the row re-renders only when the reply is for this row's user.
     */
    public void updateBlogUserInfo(BlogUserInfo info){
        if (info == null)
            return;

        blogUserInfoHashMap.put(info.user_id, info);


        if (info.user_id == entity.get().user_id){
            update(entity.get());
        }
    }

    public int getPosition(){
        return viewModel.getItemPosition(this);
    }
    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", entity.get().user_id);
            viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName(), bundle);
        }
    });


    /**
     * Shows progress while the follow call runs; on success the cache is cleared and the parent
     * reloads page 1, otherwise the reply's error text or a generic failure tip is shown.
     */
    private void actionFollow(BlogUserDateInfo blogInfo, boolean follow){
        viewModel.showProgress();
        TelegramManager.getTelegramManager().followBlog(
                viewModel.getApplication(),
                blogInfo.user_id,
                follow
                , new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        viewModel.hideProgress();
                        if (obj !=  null){
                            if (obj.ok){
                                cleanUserCache();
                                viewModel.requestData(1);
                            }else {
                                viewModel.showErrorTip(obj.errString);

                            }
                        } else {
                            viewModel.showErrorTip("关注失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        viewModel.hideProgress();
                        viewModel.showErrorTip("关注失败，请稍后重试");
                    }
                });
    }
    /**
     * Acts only when the user's blog profile is cached and the parent has an activity; confirming
     * the dialog flips the current follow state.
     */
    public BindingCommand itemGuanZhuClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            BlogUserInfo userInfo = requestBlogUserInfo(entity.get().user_id);
            if (userInfo != null){
                boolean follow = !userInfo.followed;
                if (viewModel.activity == null)
                    return;
                //show a confim dialog
                new XPopup.Builder(viewModel.activity)
                        .autoDismiss(true)
                        .asConfirm("提示","" + (follow ? "确定关注此人吗？": "确定取消关注用户?"),"" + "取消","" + "确定",new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                actionFollow(entity.get(), follow);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false )
                        .show();
            }

        }
    });

    public BindingCommand itemLongClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
        }
    });
}

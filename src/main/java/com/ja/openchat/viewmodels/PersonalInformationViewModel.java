/*
 * Drives the profile page for any user, whether the signed-in one or someone else. It shows header
 * fields from the cached UserInfo and a fetched UserFullInfo, and a preview list of up to three of
 * that user's blog posts. setData runs first to choose mUserId. After that, each onResume reloads
 * the first page by requesting blog user info, full info and circle history in parallel. Each
 * response, and each matching EventBus event handled on the main thread, goes to loadUserInfo to
 * update the header, or it rebuilds, patches or trims observableList. File-download events are
 * matched to items through the "blog_<id>" task ids that PersonalInformationItemViewModel creates.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.ja.openchat.ui.me.SayHelloFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.circle.CircleVisibleType;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.KLog;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInformationViewModel extends BaseViewModel {
    public ObservableField<UserInfo> userAvatar = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    /**
     * A placeholder that stays until a non-empty bio arrives.
     */
    public ObservableField<String> userIntro = new ObservableField<>("暂无签名~");
    private UserFullInfo userFullInfo;
    private BlogUserInfo mBlogUserInfo;
    public ObservableField<String> entity = new ObservableField<>();
    public ObservableField<Integer> position = new ObservableField<>(0);
    public ObservableField<Boolean> isSelf = new ObservableField<>(true);
    public ObservableField<String> distance = new ObservableField<>("");
    /**
     * Follows UserInfo.canSendMsg for the shown user; it stays true until that user is found in
     * the cache.
     */
    public ObservableField<Boolean> isShowSayHello = new ObservableField<>(true);
    //获取当前的userId
    public long mUserId;
    /**
     * Id of the last blog in the most recent non-empty history result; 0 until one arrives.
     */
    private long currentBlogId;

    public PersonalInformationViewModel(Application application) {
        super(application);
        currentBlogId = 0;
        entity.set("测试");
    }

    //相册空间
    public BindingCommand albumOnClickCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", mUserId);
        startContainerActivity(MyAlbumFragment.class.getCanonicalName(), bundle);
    });
    //打招呼
    public BindingCommand hiOnClickCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", mUserId);
        startContainerActivity(SayHelloFragment.class.getCanonicalName(), bundle);
    });
    //投诉
    public BindingCommand complaintOnClickCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://im.example/reg/index.html#/pages/complaint/complaint");
        bundle.putString("title", "投诉");
        startActivity(PreviewWebViewActivity.class, bundle);
    });

    /**
     * With no bundle, or no userId key in it, the page shows the signed-in user. distance is
     * copied as given and is null when the key is absent. isSelf is true only when the chosen id
     * equals the signed-in user's id.
     */
    public void setData(Bundle bundle) {
        UserInfo currentUser = UserInfo.getUserInfo();
        if (bundle != null) {
            this.mUserId = bundle.getLong("userId", currentUser.id);
            distance.set(bundle.getString("distance"));
        } else {
            this.mUserId = currentUser.id;
        }
        isSelf.set(currentUser.id == this.mUserId);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Always reloads page 1, so coming back to the page fetches the header and posts again.
        requestData1(0, 1);
    }

    private void requestData1(long page_id, int page) {
        // Page 1 always starts from blog 0; later pages continue from page_id.
        long from_blog_id = page == 1 ? 0 : page_id;
        if (from_blog_id == 0) {
            // Blog user info is fetched only on a first-page load. Both this response and the
            // full-info response call loadUserInfo, so the order in which they arrive does not
            // matter.
            TelegramManager.getTelegramManager().getBlogUser(getApplication(), mUserId, new TgResultBlock<BlogUserInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, BlogUserInfo blogUserInfo) {
                    mBlogUserInfo = blogUserInfo;
                    loadUserInfo();
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                }
            });
        }
        TelegramManager.getTelegramManager().getUserFullInfo(getApplication(), mUserId, new TgResultBlock<UserFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserFullInfo _userFullInfo) {
                userFullInfo = _userFullInfo;
                loadUserInfo();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
        int limit = 20;
        // On a first-page reload with more than 20 items already listed, the limit grows to the
        // list size. Example: with 35 items the limit becomes 35 instead of 20.
        if (from_blog_id == 0 && !Common.isEmpty(observableList) && observableList.size() > 20) {
            limit = observableList.size();
        }
        TelegramManager.getTelegramManager().getCircleHistory(getApplication(), new CircleVisibleType(mUserId), from_blog_id, limit, new TgResultBlock<BlogListInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogListInfo result) {
                // A null result and a timeout both lead to finishRefreshAndLoad with null, which
                // leaves the list empty.
                if (result != null) {
                    if (result.blogs != null && result.blogs.size() > 0) {
                        //保存当前的blog
                        currentBlogId = result.blogs.get(result.blogs.size() - 1).id;
                    }
                    finishRefreshAndLoad(page, result.blogs);
                } else {
                    finishRefreshAndLoad(page, null);
                }

            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                finishRefreshAndLoad(page, null);
            }
        });
    }


    // 列表动态实体
    public ObservableList<PersonalInformationItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ObservableList
    public ItemBinding<PersonalInformationItemViewModel> itemBinding = ItemBinding.of(3, R.layout.item_person_information);


    /**
     * Replaces the list as a whole: it clears it, then adds at most the first three posts (i = 0,
     * 1, 2). A null or empty list leaves the list empty.
     */
    private void finishRefreshAndLoad(int page, List<BlogInfo> circleList) {
        observableList.clear();
        if (circleList != null) {
            for (int i = 0; i < circleList.size(); i++) {
                if (i > 2) {
                    break;
                }
                PersonalInformationItemViewModel itemViewModel = new PersonalInformationItemViewModel(this, circleList.get(i));
                observableList.add(itemViewModel);
            }
        }
    }

    private void loadUserInfo() {
        // Reads the cache for mUserId. When the user is missing, the avatar, name and greeting
        // flag keep their old values, but the bio can still update.
        final UserInfo user = UserInfo.getUserInfo(mUserId);
        if (user != null) {
            userAvatar.set(user);
            // Needed because set gives no notification when the same UserInfo object is stored
            // again.
            userAvatar.notifyChange();
            userName.set(user.displayName());
            isShowSayHello.set(user.canSendMsg());
        }
        // An empty bio leaves the current intro, so the placeholder stays until a real bio
        // arrives.
        if (userFullInfo!=null && !TextUtils.isEmpty(userFullInfo .bio)) {
            userIntro.set(userFullInfo.bio);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event) {
        // Every branch below reads data, so events that carry no data are dropped here.
        if (tg_event == null || tg_event.data == null) return;
        switch (tg_event.event) {
            case EUser_Td_Contact_Photo_Ok:
            case EUser_Td_UpdateContactInfo: {
                if (!(tg_event.data instanceof UserInfo)) {
                    break;
                }
                final UserInfo user = (UserInfo) tg_event.data;
                // Photo and contact updates for anyone other than the shown user are ignored.
                if (user.id != mUserId) {
                    break;
                }
                loadUserInfo();
                break;
            }
            case EUser_Td_Message_Video_Ok:
            case EUser_Td_Message_Photo_Ok: {
                if (tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo) {
                    FileInfo newFile = (FileInfo) tg_event.dataEx;
                    final String taskId = ((FileTaskInfo) tg_event.data).id;
                    // The task id comes from the item's download call. Example: "blog_42" splits
                    // into ["blog", "42"], and "42" is compared with each circle's id converted to
                    // text.
                    if (!TextUtils.isEmpty(taskId) && taskId.contains("_")) {
                        final String[] fields = taskId.split("_");
                        if (fields.length > 1) {
                            for (int i = 0; i < observableList.size(); i++) {
                                PersonalInformationItemViewModel item_all = observableList.get(i);
                                BlogInfo circle = item_all.circleInfo;
                                // Read before the new file is merged in. A video event therefore
                                // refreshes the thumbnail only if the video was not already
                                // downloaded enough before this chunk arrived.
                                boolean isVideoDownloadEnough = circle.isVideoDownloadEnough();
                                if (fields[1].equals(String.valueOf(circle.id))) {
                                    switch (tg_event.event) {
                                        case EUser_Td_Message_Photo_Ok: {
                                            circle.updatePhotoFile(newFile);
                                            break;
                                        }
                                        case EUser_Td_Message_Video_Ok: {
                                            circle.updateVideoFile(newFile);
                                            break;
                                        }
                                    }
                                    KLog.d("update==111----" + tg_event.event + i);
                                    if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok &&
                                            isVideoDownloadEnough) {
                                        break;
                                    }
                                    // getMediaUrl is called inside the log message; that call both
                                    // refreshes the item's mediaUrls and supplies the text logged.
                                    KLog.d("update mediaUrl==  " + i + item_all.getMediaUrl());
                                    // Stops at the first item whose id matches.
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }
            case EUser_Td_Delete_Blog: {
                //删除宣传
                if (tg_event.data != null && tg_event.data instanceof Long) {
                    // Removes only the first item with this blog id; other items keep their
                    // places.
                    long blog_id = (long) tg_event.data;
                    for (int i = 0; i < observableList.size(); i++) {
                        if (observableList.get(i).circleInfo != null && blog_id == observableList.get(i).circleInfo.id) {
                            observableList.remove(i);
                            break;
                        }
                    }
                }
                break;
            }
            case EUser_Td_Chat_User_Full_Info: {
                //用户后续信息包括签名等
                if (tg_event.data instanceof Long && this.mUserId == (long) tg_event.data) {
                    if (tg_event.dataEx != null && tg_event.dataEx instanceof UserFullInfo) {
                        userFullInfo = (UserFullInfo) tg_event.dataEx;
                        loadUserInfo();
                    }
                }
                break;
            }
            case EUser_Td_UpdateUserInfo: {
                // loadUserInfo re-reads the cache for the shown user, so this refresh is harmless
                // when the update was about someone else.
                loadUserInfo();
                break;
            }
        }
    }
}

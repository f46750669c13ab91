/*
 * Backs a user's album page: a paged list of that user's blog posts plus a header with counters,
 * bio, avatar and one action button. Each page-1 load fires separate requests for blog counters,
 * full profile, org contact info and blog history, and loadUserInfo merges whichever profile
 * replies have arrived into the bound fields. Paging uses currentBlogId, the id of the last blog
 * received, as the cursor for the next request. setData has to run before loading so that mUserId
 * names the shown user. A main-thread event subscriber keeps media files, profile data, the unread
 * count and deleted posts in step with the list.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.me.EditUserHomePageFragment;
import com.ja.openchat.ui.me.MyFollowPagerGroupFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.circle.CircleVisibleType;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.Map;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAlbumViewModel extends PagedViewModel<MyAlbumItemViewModel, BlogInfo> {

    /**
     * Full profile of the shown user, filled by getUserFullInfo replies or
     * EUser_Td_Chat_User_Full_Info events; it supplies the bio.
     */
    private UserFullInfo userFullInfo;

    /**
     * Id of the user whose album is shown; set by setData and used by every request and every
     * event filter below.
     */
    public long mUserId;
    public ObservableField<UserInfo> userAvatar = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> userIntro = new ObservableField<>();

    public ObservableField<String> blogs = new ObservableField<>();
    public ObservableField<String> fans = new ObservableField<>();
    public ObservableField<String> likes = new ObservableField<>();
    public ObservableField<String> follows = new ObservableField<>();
    /**
     * True when mUserId is the logged-in user; it chooses between edit-home and send-message
     * behaviour.
     */
    public ObservableField<Boolean> isSelf = new ObservableField<>(true);

    public ObservableField<String> buttonTitle = new ObservableField<>(getApplication().getString(R.string.send_a_message));

    /**
     * Carries the text for a summary dialog when the blog or like counter is tapped.
     */
    public SingleLiveEvent<String> showDialogSingleLiveEvent = new SingleLiveEvent<>();
    /**
     * Posts the circle unread count, only for the logged-in user's own album.
     */
    public SingleLiveEvent<Integer> msgSingleLiveEvent = new SingleLiveEvent<>();

    /**
     * Blog counters for the shown user (blogs, fans, likes, follows), set by the getBlogUser reply
     * on page-1 loads.
     */
    private BlogUserInfo mBlogUserInfo;
    /**
     * Paging cursor: id of the last blog in the latest history reply, with 0 meaning start from
     * the newest.
     */
    private long currentBlogId = 0;
    public MyAlbumViewModel(Application application) {
        super(application);

    }

    @Override
    public void requestData(int page) {

        // The unread count is refreshed only on a first-page load, not when loading more.
        if (page == 1) {
            loadUnReadInfo();
        }

        requestData1(currentBlogId, page);


    }

    /**
     * Reads "userId" from the bundle, falling back to the logged-in user when the key or the whole
     * bundle is missing, then derives isSelf and the button label from it.
     */
    public void setData(Bundle data){

        if (data != null) {
            mUserId = data.getLong("userId", UserInfo.getUserInfo().id);
        }
        else {
            mUserId = UserInfo.getUserInfo().id;
        }

        isSelf.set(UserInfo.getUserInfo().id == mUserId);
        buttonTitle.set(isSelf.get() ? getApplication().getString(R.string.edit_home) : getApplication().getString(R.string.send_a_message));

    }



    /**
     * Loads one page of blogs, and on page 1 also the header counters. Replies arrive
     * asynchronously in no fixed order, so each callback writes its own field and loadUserInfo
     * re-renders from whatever is present.
     */
    private void requestData1(final long from_blog_id, final int target_pageIndex)
    {
         // Page 1 always restarts from the newest blog with cursor 0, whatever from_blog_id holds;
         // later pages continue after the given id.
         final long from_blog_id_self = target_pageIndex == 1 ? 0: from_blog_id;
        // Counters are fetched only on a page-1 load; a timeout keeps the previous values.
        if (from_blog_id_self ==0){
            TelegramManager.getTelegramManager().getBlogUser(getApplication(), mUserId, new TgResultBlock<BlogUserInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, BlogUserInfo obj) {
                    mBlogUserInfo = obj;

                    loadUserInfo();
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }

        // The full profile and org info are requested on every call, load-more pages included.
        TelegramManager.getTelegramManager().getUserFullInfo(getApplication(), mUserId, new TgResultBlock<UserFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserFullInfo obj) {
                userFullInfo = obj;
                loadUserInfo();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

        TelegramManager.getTelegramManager().requestOrgContactInfo(getApplication(), mUserId, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                orgUserInfo = obj;
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

        // Page size is 20, but a page-1 refresh with more than 20 rows already listed asks for
        // that many so the visible rows are reloaded rather than cut back; with 35 rows loaded the
        // limit becomes 35.
        int ldimit = 20;
        if (from_blog_id_self == 0 && !Common.isEmpty(observableList) && observableList.size() > 20){
            ldimit = observableList.size();
        }
        TelegramManager.getTelegramManager().getCircleHistory(getApplication(), new CircleVisibleType(mUserId), from_blog_id_self, ldimit, new TgResultBlock<BlogListInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogListInfo obj) {
                if (obj != null){
                    // The cursor moves only when the reply holds blogs; an empty or null reply
                    // keeps the old cursor.
                    if (obj.blogs != null && obj.blogs.size() > 0)
                        currentBlogId = obj.blogs.get(obj.blogs.size() - 1).id;

                    // Null replies and timeouts still reach finishRefreshAndLoad so the refresh or
                    // load-more state ends.
                    finishRefreshAndLoad(target_pageIndex, obj.blogs, MyAlbumItemViewModel.class);
                }
                else
                    finishRefreshAndLoad(target_pageIndex, null, MyAlbumItemViewModel.class);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                finishRefreshAndLoad(target_pageIndex, null, MyAlbumItemViewModel.class);
            }
        });

        getLoginOrgUserInfo();

    }

    /**
     * Does nothing unless the album belongs to the logged-in user; otherwise posts the count
     * cached in TelegramManager.
     */
    private void loadUnReadInfo()
    {
        long userid = UserInfo.getUserInfo().id;
        if (userid != mUserId)
            return;
        int unreadcount = TelegramManager.getTelegramManager().mCircleUnreadCount;

        msgSingleLiveEvent.setValue(unreadcount);
    }

    /**
     * Merges three sources into the bound fields: the cached UserInfo for avatar and name,
     * mBlogUserInfo for the four counters and userFullInfo for the bio; a missing source leaves
     * its fields unchanged.
     */
    private void loadUserInfo(){
        UserInfo user = UserInfo.getUserInfo(mUserId);
        if (user != null) {
            userAvatar.set(user);
            // ObservableField.set does not notify when the same instance is set again, so the
            // change is forced to redraw an avatar whose photo may have updated.
            userAvatar.notifyChange();
            userName.set(user.displayName());
        }

        if (mBlogUserInfo != null) {
            // Each counter is the number followed by a localized suffix, e.g. 12 blogs gives "12"
            // followed by the dynamic_text string.
            blogs.set(String.format("%d%s", mBlogUserInfo.blogs, getApplication().getString(R.string.dynamic_text)));
            fans.set(String.format("%d%s", mBlogUserInfo.fans, getApplication().getString(R.string.fan_text)));
            likes.set(String.format("%d%s", mBlogUserInfo.likes, getApplication().getString(R.string.liked_text)));
            follows.set(String.format("%d%s", mBlogUserInfo.follows, getApplication().getString(R.string.unfocus_text)));
        }
        if (userFullInfo != null)
            userIntro.set(userFullInfo.bio);
    }

    /**
     * Handles TgEvent posts on the main thread; events with null data are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event){
        if (tg_event == null)
            return;
        if (tg_event.data == null)
            return;
        switch (tg_event.event){
            case EUser_Td_Message_Video_Ok:
            case EUser_Td_Message_Photo_Ok: {
                // A finished photo or video download is matched to a blog by its task id: the
                // second underscore-separated part must equal the blog id as a decimal string, so
                // a task id "x_42" updates the blog with id 42.
                if (tg_event.data instanceof FileTaskInfo){
                    if (tg_event.dataEx instanceof FileInfo){
                        FileInfo trueFile = (FileInfo)tg_event.dataEx;
                        FileTaskInfo taskfile = (FileTaskInfo)tg_event.data;
                        String fileid = taskfile.id;

                        if (TextUtils.isEmpty(fileid))
                            break;
                        if (!fileid.contains("_"))
                            break;

                        String[] ss = fileid.split("_");
                        if (ss.length > 1){
                            for (int i = 0; i < observableList.size(); i++){
                                BlogInfo blogInfo = ((MyAlbumItemViewModel) observableList.get(i)).circleInfo;
                                // Read before the update so the check below can tell whether the
                                // video already had enough data before this file arrived.
                                boolean isDownloadEnoughBegin = blogInfo.isVideoDownloadEnough();
                                if (ss[1].equals(String.valueOf(blogInfo.id))){
                                    switch (tg_event.event){
                                        case EUser_Td_Message_Video_Ok:
                                            blogInfo.updateVideoFile(trueFile);
                                            break;
                                        case EUser_Td_Message_Photo_Ok:
                                            blogInfo.updatePhotoFile(trueFile);

                                            break;
                                    }

                                    KLog.d("update==111----" + tg_event.event + i);
                                    // Both branches end the scan, so only the first matching blog
                                    // is updated.
                                    if ((tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok) && isDownloadEnoughBegin )
                                        break;
                                    KLog.d("update mediaUrl==  " + i + ((MyAlbumItemViewModel) observableList.get(i)).getMediaUrl());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            break;

            // Avatar or contact changes re-render only when they concern the shown user.
            case EUser_Td_Contact_Photo_Ok:
            case EUser_Td_UpdateContactInfo:{
                if (tg_event.data instanceof UserInfo){
                    UserInfo updateuser = (UserInfo)tg_event.data;
                    if (updateuser.id == mUserId){
                        loadUserInfo();
                    }
                }
            }
            break;
            // Any user-info update re-renders, without checking which user changed.
            case EUser_Td_UpdateUserInfo:{
                loadUserInfo();
            }
            break;
            case EUser_Td_update_Circle_Unread_count:{
                loadUnReadInfo();
            }
            break;
            // Removes the first row whose blog id matches the deleted id; rows without blog data
            // are skipped.
            case EUser_Td_Delete_Blog:{
                if (tg_event.data != null && tg_event.data instanceof Long){
                      long blogid = (long)tg_event.data;
                      for (int i = 0 ; i < observableList.size(); i++){
                          if (((MyAlbumItemViewModel) observableList.get(i)).circleInfo == null)
                              continue;
                          if (blogid == ((MyAlbumItemViewModel) observableList.get(i)).circleInfo.id){
                              observableList.remove(i);
                              break;
                          }
                      }
                }
            }
            break;
            // A full-profile push replaces userFullInfo only when it is for the shown user and
            // carries a UserFullInfo.
            case EUser_Td_Chat_User_Full_Info:{
                if (tg_event.data instanceof Long){
                    long userid = (long)tg_event.data;
                    if (mUserId == userid){
                        if (tg_event.dataEx != null)
                        {
                            if (tg_event.dataEx instanceof UserFullInfo) {
                                userFullInfo = (UserFullInfo)tg_event.dataEx;
                                loadUserInfo();
                            }
                        }
                    }
                }
            }
            break;

        }
    }

    private OrgUserInfo loginOrgUserInfo;
    private OrgUserInfo orgUserInfo;
    private void getLoginOrgUserInfo(){
        return;
    }


    /**
     * Checks in order: an internal org login user may always message; then the shown user must be
     * cached, else false; a contact may be messaged; otherwise onlyWhiteAddFriend blocks,
     * onlyFriendChat returns is_contact (already false here), and with neither flag or no config
     * messaging is allowed.
     */
    private boolean canSendMsg(){
        if (loginOrgUserInfo != null && loginOrgUserInfo.isInternal)
        {
            return true;
        }

        UserInfo sel_user = UserInfo.getUserInfo(mUserId);
        if (sel_user != null) {
            if (sel_user.is_contact) {
                return true;
            } else {
                AppConfigInfo config = AppConfigInfo.getAppConfigInfo();
                if (config != null) {
                    if (config.onlyWhiteAddFriend)
                        return false;
                    if (config.onlyFriendChat) {
                        return sel_user.is_contact;
                    } else {
                        return true;
                    }
                } else
                    return true;
            }
        }

        return false;
    }

    /**
     * 发送消息
     */
    void sendMsg() {

        if (!canSendMsg()){
            ToastUtils.showShort(getApplication().getString(R.string.other_not_friend_first_add));
            return;
        }

        // Opens or creates the private chat and starts ChatActivity with it as "conversation"; a
        // null reply or a timeout does nothing.
        TelegramManager.getTelegramManager().createPrivateChat(getApplication(), mUserId, new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                if (obj != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("conversation", obj);
                    startActivity(ChatActivity.class, bundle);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * On the own album the button opens the home-page editor; on another user's album it tries to
     * start a chat.
     */
    public BindingCommand editOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (isSelf.get())
                startContainerActivity(EditUserHomePageFragment.class.getCanonicalName());
            else sendMsg();
        }
    });
    /**
     * Shows the total blog count in a dialog; taps are ignored until the counters have loaded.
     */
    public BindingCommand dtOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mBlogUserInfo != null) {
                showDialogSingleLiveEvent.setValue(String.format(getApplication().getString(R.string.total_dyna_text), mBlogUserInfo.blogs));
            }
        }
    });
    /**
     * Opens the follow pager for the shown user with type 0; fsOnClickCommand below opens the same
     * screen with type 1.
     */
    public BindingCommand flOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putLong("userId", mUserId);
            startContainerActivity(MyFollowPagerGroupFragment.class.getCanonicalName(), bundle);
        }
    });
    public BindingCommand fsOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putLong("userId", mUserId);
            startContainerActivity(MyFollowPagerGroupFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand zanOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mBlogUserInfo != null) {
                showDialogSingleLiveEvent.setValue(String.format(getApplication().getString(R.string.total_like_text), mBlogUserInfo.likes));

            }
        }
    });

    int[] ids = {
            R.mipmap.zdy_1,
            R.mipmap.zdy_2,
            R.mipmap.zdy_3,
            R.mipmap.zdy_4,
            R.mipmap.zdy_5,
    };
    /**
     * Layout used for each album row.
     */
    @Override
    public int initContentView() {
        return R.layout.item_my_album;
    }

    /**
     * Returning false suppresses the empty-list view.
     */
    @Override
    public boolean showEmpty() {
        return false;
    }



    /**
     * Every resume refreshes the unread count and reloads page 1 from the newest blog with the
     * cursor reset. requestData1 is called directly, so loadUnReadInfo, already run here, is not
     * repeated as requestData(1) would do.
     */
    @Override
    public void onResume() {
        super.onResume();

        KLog.d("onResume");
        loadUnReadInfo();

        TelegramManager.getTelegramManager().getCircleUnreadCount();

        currentBlogId = 0;
        requestData1(0, 1);

    }
}

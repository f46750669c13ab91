/*
 * Shows one user's profile page, reading the target user and launch options from the Intent and
 * then starting several asynchronous TelegramManager requests: organisation info for the viewed
 * user and the logged-in user, the invite path, the private chat, full user info, profile extras
 * and recent blog posts. Most callbacks store their result in a field and call resetUI. resetUI
 * redraws everything from the current fields, so results may arrive in any order. Until
 * requestChatInfo delivers a chat into mChatInfo, the media tabs, mute switch, block, background,
 * secret-chat and group actions do nothing. Taps are dispatched by view id in onClick, and long
 * presses on the name fields offer copying.
 */
package com.ja.openchat.ui.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityContactDetailSingleBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.ForwardActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.SettingBackgroudActivity;
import com.ja.openchat.ui.contact.search.ChatHistorySearchActivity;
import com.ja.openchat.ui.found.CircleDetailActivity;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;
import com.ja.openchat.viewmodels.ContactDetailSingleViewModel;
import com.ja.openchat.views.AttachCopyPopupView;
import com.ja.openchat.views.ChatUserDialog;
import com.ja.openchat.views.ContactGroupSendDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.CircleVisibleType;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.MobileContactInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 联系人详情页，根据传入的 UserInfo 显示
 */
public class ContactDetailSingleActivity extends BaseActivity<ActivityContactDetailSingleBinding, ContactDetailSingleViewModel> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The profile being shown, read from the "user" extra. It may be null when the extra is
     * absent, which is why most methods check it first.
     */
    public UserInfo user;
    /**
     * The chat used for chat-level actions. requestChatInfo's listener sets it and syncChatInfo
     * refreshes it. While it is null, muting, blocking, editing, the secret chat, backgrounds and
     * group creation are skipped.
     */
    private ChatInfo mChatInfo;
    /**
     * Sentence describing how the viewed user joined the group, built by resetInvidePath from the
     * inviter's identity.
     */
    private String invidePath;
    /**
     * Organisation record of the viewed user. canAddFriend consults it only when the app config
     * restricts adding friends to internal members.
     */
    private OrgUserInfo orgUserInfo;
    /**
     * Organisation record of the logged-in user. An internal member may always add friends,
     * whatever the config says.
     */
    private OrgUserInfo loginOrgUserInfo;
    /**
     * Holds is_blocked. blockUser needs it to decide which way to toggle, and resetUI picks the
     * block label from it.
     */
    private UserFullInfo userFullInfo;
    /**
     * Together with a non-zero chatId, this enables requestInvite's lookup of who invited the
     * user.
     */
    private boolean toShowInvidePath = false;
    /**
     * Group id passed by the group-member overload, 0 otherwise. When positive, requestChatInfo
     * takes the cached chat with this id as mChatInfo instead of requesting a private chat.
     */
    private long chatId = 0;
    /* *
     * 为 true 时隐藏用户名，并隐藏添加、屏蔽、发消息入口 */
    private boolean blockContact = false;

    /**
     * Plain profile launch: no group id, no invite path, no restricted mode.
     */
    public static void start(Activity activity, UserInfo userInfo) {
        start(activity, userInfo, 0, false, false);
    }

    //群成员所在群的id
    public static void start(Activity activity, UserInfo userInfo, long chatId, boolean toShowInvidePath) {
        // Used from a group member list, so the group id can drive the invite-path lookup when
        // toShowInvidePath is true.
        start(activity, userInfo, chatId, toShowInvidePath, false);
    }

    /**
     * Launch in restricted mode: the username is masked, and the add, block and send-message rows
     * are hidden.
     */
    public static void start(Activity activity, UserInfo userInfo, boolean blockContact) {
        start(activity, userInfo, 0, false, blockContact);
    }

    /**
     * Every public overload ends here. The extra keys written below must match the ones initView
     * reads back, or the values fall back to their defaults.
     */
    private static void start(Activity activity, UserInfo userInfo, long chatId, boolean toShowInvidePath,
                              boolean blockContact) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactDetailSingleActivity.class);
        intent.putExtra("user", userInfo);
        intent.putExtra("chatId", chatId);
        intent.putExtra("toShowInvidePath", toShowInvidePath);
        intent.putExtra("blockContact", blockContact);
        activity.startActivity(intent);
    }

    /**
     * Order matters: extras are read first, because every request started below depends on user
     * and chatId. The adapter is created before loadUserCircleInfo can fill it. resetUI also runs
     * once right away to draw from the intent data before any response arrives.
     */
    @Override
    public void initView() {
        super.initView();
        viewModel.setContext(this);
        binding.toolbar.tvBarTitle.setText(getString(R.string.details_text));
        binding.toolbar.tvBarTitle.setText("");
        Intent intent = getIntent();
        if (intent != null) {
            // getParcelableExtra returns null when the key is missing, so user can stay null for
            // the rest of the page.
            user = intent.getParcelableExtra("user");
            chatId = intent.getLongExtra("chatId", 0);
            toShowInvidePath = intent.getBooleanExtra("toShowInvidePath", false);
            blockContact = intent.getBooleanExtra("blockContact", false);
        }
        //查看自己信息
        if (user != null && user.id == UserInfo.getUserInfo().id) {
            // Viewing oneself opens the personal data screen instead. finish() only schedules
            // closing, so the setup below still runs on this instance.
            startContainerActivity(PersonalDataFragment.class.getCanonicalName());
            finish();
        }
        // Horizontal strip of the user's recent blog posts, filled by loadUserCircleInfo and
        // updated in place by notifyMediaInfo.
        adapter = new ContactDynamicGridAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads through the outer field rather than the wildcard-typed parameter, so
                // getItem yields a BlogInfo whose id opens the post detail.
                BlogInfo info = ContactDetailSingleActivity.this.adapter.getItem(position);
                CircleDetailActivity.startDetail(ContactDetailSingleActivity.this, info.id);
            }
        });
        // Integer arithmetic: 30 * 9 = 270, and 270 / 10 = 27, so the text size is 27.
        binding.headerImageView.setTextSize(30 * 9 / 10);
        // The two organisation requests feed canAddFriend. Each response calls resetUI, which
        // re-evaluates the add and block rows.
        requestOrgUserInfo();
        getLoginOrgUserInfo();
        resetUI();
        requestInvite();
        // The edit button and the info-row popup are wired only for accounts that still exist. The
        // edit button is set INVISIBLE, which keeps its layout space, and its click needs
        // mChatInfo.
        if (user != null && !user.isDeleteAccount()) {
            binding.toolbar.tvOkRight.setVisibility(View.INVISIBLE);
            binding.toolbar.tvOkRight.setBackgroundColor(getResources().getColor(R.color.white));
            binding.toolbar.tvOkRight.setTextColor(ContextCompat.getColor(this,R.color.nav_btn_bg));
            binding.toolbar.tvOkRight.setText(getString(R.string.edit_text));
            binding.toolbar.tvOkRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChatInfo != null) {
                        EditUserProfileActivity.start(ContactDetailSingleActivity.this, user, mChatInfo, blockContact);
                    }
                }
            });
            // Tapping the info row opens ChatUserDialog anchored to the blog strip. It is passed
            // the same blockContact flag the page uses.
            binding.llInfo1.setOnClickListener(v -> {
                new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .borderRadius(10f)
                        .atView(binding.recyclerView)
                        .asCustom(new ChatUserDialog(this, user, blockContact, new ChatUserDialog.OnItemClickListner() {
                            @Override
                            public void clickPostion(int postion, ChatInfo chatInfo) {

                            }
                        }))
                        .show();
            });
        }

        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mChatInfo is assigned before initFragments, because initFragments ends with
        // syncUserFullInfo, which returns early when mChatInfo is null. The pager gets its adapter
        // only here, so the tabs stay empty if no chat is ever delivered.
        requestChatInfo(new OnContactChatInfoListener() {
            @Override
            public void onResult(ChatInfo chatInfo) {
                mChatInfo = chatInfo;
                initFragments(mChatInfo);
                resetUI();
            }
        });

        if (user != null) {
            // Status label is set once here; resetUI does not refresh it.
            binding.userStatusStr.setText(user.getUserStatusLable());
        }

        binding.llSendGroup.setOnClickListener(this);
        binding.llChatHistory.setOnClickListener(this);
        binding.llChatBackground.setOnClickListener(this);
        // Any checked change, including one made by code without the no-event setter, calls
        // muteSwitchClick. That method toggles from the cached mChatInfo flag and ignores
        // isChecked.
        binding.sbDarao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                muteSwitchClick();
            }
        });
        binding.llSendToFriend.setOnClickListener(this);
        binding.llChatSecret.setOnClickListener(this);
        binding.llChatMediaHistory.setOnClickListener(this);

        binding.llTousu.setOnClickListener(this);
        binding.addLayout.setOnClickListener(this);
        binding.sendMsgLayout.setOnClickListener(this);
        binding.voiceCallBtn.setOnClickListener(this);
        binding.videoCallBtnBtn.setOnClickListener(this);
        binding.moreHandleBtn.setOnClickListener(this);
        binding.muteVoiceBtn.setOnClickListener(this);
        binding.pingbiLayout.setOnClickListener(this);
        // Long presses on the two name fields go to onLongClick, which offers a copy popup.
        binding.nameText.setOnLongClickListener(this);
        binding.userNameText.setOnLongClickListener(this);
        binding.groupAnnLayout.setOnClickListener(this);
        // Uses the config available without login. When that config is null the album/blog entry
        // stays visible; it is hidden only when can_see_blog is explicitly false.
        AppConfigInfo configInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (configInfo != null && !configInfo.can_see_blog) {
            binding.groupAnnLayout.setVisibility(View.GONE);
        }
        // For this account the sex tag and intro are hidden and no profile or circle requests are
        // sent.
        if (chatId == TelegramManager.TG_USERID_SYSTEM_NOTICE || (user != null && user.id == TelegramManager.TG_USERID_SYSTEM_NOTICE)) {//telegram 官方账号
            // Compared against both the group id and the user id, so a system-notice chat id or
            // user id each takes this branch.
            binding.sexTagIv.setVisibility(View.GONE);
            binding.userIntroView.setVisibility(View.GONE);
        } else {
            loadUserCircleInfo();
        }
        // Tabs are shown at once even though the pager receives its adapter only when the chat
        // arrives.
        binding.tablayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * The username field copies the username, or nothing in restricted mode. The display-name
     * field copies displayName(). A null or empty result shows no popup. The method always returns
     * false, so the long press is reported as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (user == null) {
            return false;
        }
        String copyName = null;
        switch (v.getId()) {
            case R.id.userNameText:
                copyName = blockContact ? null : user.username;
                break;
            case R.id.nameText:
                copyName = user.displayName();
                break;
        }
        if (!TextUtils.isEmpty(copyName)) {
            // The popup sits above the pressed view and is shifted right by half the view's width.
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(v)
                    .popupPosition(PopupPosition.Top)
                    .offsetX(v.getWidth() / 2)
                    .asCustom(new AttachCopyPopupView(this, copyName))
                    .show();
        }
        return false;
    }

    /**
     * Created in initView, so it exists before loadUserCircleInfo and notifyMediaInfo touch it.
     */
    private ContactDynamicGridAdapter adapter;

    /**
     * 好友资料与朋友圈
     */
    private void loadUserCircleInfo() {
        // Sends two independent requests: extended profile data (gender, age, address) and the
        // user's circle history, which is called with the arguments 0 and 3. Timeouts are ignored
        // in both, so those views just keep their layout defaults.
        if (user == null) {
            return;
        }
        TelegramManager.getTelegramManager().getUserInfoEx(this, user.id, new TgResultBlock<UserMyInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserMyInfo obj) {
                if (obj != null) {
                    // Gender 0 shows the man icon; any other value shows the women icon.
                    binding.sexTagIv.setImageResource(obj.gender == 0 ? R.mipmap.nearby_man : R.mipmap.nearby_women);
                    binding.userAgeStr.setVisibility(View.VISIBLE);
                    // Age is derived from the birth field by Common.getAgeByBirth and formatted
                    // into the age_year_old string.
                    binding.userAgeStr.setText(String.format(getString(R.string.age_year_old), Common.getAgeByBirth(obj.birth)));
                    binding.userAddressStr.setVisibility(View.VISIBLE);
                    binding.userAddressStr.setText(obj.getAddress());
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
        TelegramManager.getTelegramManager().getCircleHistory(this, new CircleVisibleType(user.id), 0, 3, new TgResultBlock<BlogListInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogListInfo obj) {
                // A null or empty blog list leaves the strip's current contents untouched instead
                // of clearing them.
                if (obj != null && !Common.isEmpty(obj.blogs)) {
                    adapter.setNewInstance(obj.blogs);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Called with media download events for a blog. It finds the row whose id, as a string, equals
     * blogId, updates that row's photo or video file, and redraws only that row. Example: rows
     * with ids 7 and 9 and blogId "9" stop the loop at index 1, giving notifyItemChanged(1). With
     * no match, index ends at the list size, isUpdate stays false and nothing is redrawn. Any
     * other event type still redraws a matched row without changing it.
     */
    public void notifyMediaInfo(TelegramManager.EUser_TgEvent eventType, FileInfo item, String blogId) {
        if (item == null || TextUtils.isEmpty(blogId) || Common.isEmpty(adapter.getData())) {
            return;
        }
        int index = 0;
        boolean isUpdate = false;
        for (; index < adapter.getData().size(); index++) {
            BlogInfo info = adapter.getItem(index);
            // Read before updateVideoFile, so it reflects the state before this event.
            boolean isEnought = info.isVideoDownloadEnough();
            if (blogId.equals(String.valueOf(info.id))) {
                isUpdate = true;
                switch (eventType) {
                    case EUser_Td_Message_Photo_Ok:
                        info.updatePhotoFile(item);
                        break;
                    case EUser_Td_Message_Video_Ok://已下载足够的视频不再刷新
                        info.updateVideoFile(item);
                        if (isEnought) {
                            return;
                        }
                        break;
                }
                // Leaves the for loop, so index still points at the matched row.
                break;
            }
        }
        if (isUpdate) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Tries three sources in order. A positive chatId uses the chat already cached in TgData,
     * synchronously. Otherwise, when a user is known, the private chat is requested
     * asynchronously; a null result or a timeout never calls the listener. With neither, the
     * listener receives null at once.
     */
    private void requestChatInfo(OnContactChatInfoListener listener) {
        ChatInfo chatInfo = null;
        if (chatId > 0) {
            chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(chatId);
        }
        if (chatInfo != null) {
            listener.onResult(chatInfo);
        } else if (user != null) {
            TelegramManager.getTelegramManager().createPrivateChat(this, user.id, new TgResultBlock<ChatInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                    if (obj != null) {
                        listener.onResult(obj);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                }
            });
        } else {
            // chatInfo is null on this path, so the page runs with mChatInfo null and tabs built
            // for a null chat.
            listener.onResult(chatInfo);
        }
    }


    /**
     * Builds six ContactDetailChildFragment tabs, with types 0 to 5, for the given chat. The title
     * array must stay in the same order as the fragments, because tabs are labelled by position.
     */
    private void initFragments(ChatInfo info) {
        List<Fragment> fragments = new ArrayList<>();

        //媒体
        fragments.add(ContactDetailChildFragment.newInstance(0, info));
        //文件
        fragments.add(ContactDetailChildFragment.newInstance(1, info));
        //语音
        fragments.add(ContactDetailChildFragment.newInstance(2, info));
        //类似URL
        fragments.add(ContactDetailChildFragment.newInstance(3, info));
        //gif
        fragments.add(ContactDetailChildFragment.newInstance(4, info));
        //群组
        fragments.add(ContactDetailChildFragment.newInstance(5, info));

        // Titles by position: media, file, voice, link, the literal "GIF", group. This matches the
        // fragment types 0 to 5 above.
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, new String[]{getString(R.string.media_text), getString(R.string.file_text), getString(R.string.voice_text),
                getString(R.string.link_text),"GIF",getString(R.string.group_text)});
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, 6, so every tab is kept alive once created.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tablayout.setupWithViewPager(binding.viewPager);

        // Called here because mChatInfo has just been set; the full-info request is keyed by its
        // id.
        syncUserFullInfo();
    }



    /**
     * Redraws the whole page from the current fields and has no other effect, so any callback can
     * call it at any time and in any order. Each section checks its own source for null, so
     * whatever is not yet loaded is simply skipped.
     */
    public void resetUI() {
        if (user != null) {
            //设置手机号
            MobileContactInfo contactInfo = ContactUtils.getIntance().getContactInfoByUserId(user.id);
            boolean isAlreadyFriendBox = false;
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.phone_number)) {
                // Prefixes "86" before formatting: a stored number 123 is passed as "86123".
                String formatPhoneNumber = Common.formatPhoneNumber("86" + contactInfo.phone_number);
                binding.userMobileValue.setText(formatPhoneNumber);
                binding.userMobileLayout.setVisibility(View.VISIBLE);
            } else {
                binding.userMobileLayout.setVisibility(View.GONE);
            }

            binding.headerImageView.showUser(user);
            binding.headerImageView1.showUser(user);
            // Restricted mode wins over a real username: the row is shown with a fixed masked
            // string.
            if (blockContact) {
                binding.userNameLayout.setVisibility(View.VISIBLE);
                binding.userNameText.setText("@******");
            } else if (!StringUtils.isEmpty(user.username)) {
                binding.userNameLayout.setVisibility(View.VISIBLE);
                binding.userNameText.setText("@" + user.username);
            } else {
                binding.userNameLayout.setVisibility(View.GONE);
                // The field holds a space rather than empty text while the row is hidden.
                binding.userNameText.setText(" ");
            }
            // check contact
            if (user.is_contact) {
                binding.nameText.setText(user.displayName());
            } else {
                binding.nameText.setText(user.displayName());
            }

            // Call buttons are always visible here; onClick applies the canSendMsg check when they
            // are tapped.
            binding.voiceCallBtn.setVisibility(View.VISIBLE);
            binding.videoCallBtnBtn.setVisibility(View.VISIBLE);

            // Restricted mode hides add, block and send. Otherwise all three are shown first, then
            // add and block are hidden again for existing contacts or when canAddFriend is false.
            // Example: a non-contact with canAddFriend true keeps add and block visible and loses
            // the phone and username rows below.
            if (blockContact) {
                binding.addLayout.setVisibility(View.GONE);
                binding.pingbiLayout.setVisibility(View.GONE);
                binding.sendMsgLayout.setVisibility(View.GONE);
            } else {
                binding.pingbiLayout.setVisibility(View.VISIBLE);
                binding.addLayout.setVisibility(View.VISIBLE);
                binding.sendMsgLayout.setVisibility(View.VISIBLE);
                if (user.is_contact) {
                    binding.pingbiLayout.setVisibility(View.GONE);
                    binding.addLayout.setVisibility(View.GONE);
                    isAlreadyFriendBox = true;
                } else if (!canAddFriend()) {
                    binding.pingbiLayout.setVisibility(View.GONE);
                    binding.addLayout.setVisibility(View.GONE);
                    isAlreadyFriendBox = true;
                }

                //非好友且可添加时，隐藏手机号和用户名
                if (!isAlreadyFriendBox) {
                    binding.userMobileLayout.setVisibility(View.GONE);
                    binding.userNameLayout.setVisibility(View.GONE);
                }
                canSendMsg();
            }
        }

        if (mChatInfo != null) {
            // The mute button's activated state mirrors the chat's default_disable_notification
            // flag.
            binding.muteVoiceBtn.setActivated(mChatInfo.default_disable_notification);
        }

        if (userFullInfo != null) {
            // Until full info arrives, the block row keeps the label it already has; afterwards
            // the label follows is_blocked.
            binding.pingbiLayout.setText(getString(userFullInfo.is_blocked ?
                    R.string.person_has_been_blocked : R.string.block_this_person_text));
        }
        if (mChatInfo != null) {
            // Shown without firing the listener registered in initView: muteSwitchClick toggles the
            // chat, so showing a new state would toggle it back, again and again.
            binding.sbDarao.setCheckedNoEvent(mChatInfo.default_disable_notification);
        }
    }

    /**
     * Requests full info using the chat's id rather than user.id. A non-null result is stored for
     * blockUser and the block label; a timeout leaves userFullInfo unchanged.
     */
    private void syncUserFullInfo() {
        if (mChatInfo == null) {
            return;
        }

        TelegramManager.getTelegramManager().requestContactFullInfo(this, mChatInfo.id, new
                TgResultBlock<UserFullInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, UserFullInfo
                            obj) {
                        if (obj != null) {
                            userFullInfo = obj;
                            resetUI();
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }
                });
    }

    /**
     * Public entry point for the viewed user's organisation record. A null result is ignored, so
     * an earlier value is kept.
     */
    public void requestOrgUserInfo() {
        if (user != null) {
            TelegramManager.getTelegramManager().requestOrgContactInfo(this, user.id, new TgResultBlock<OrgUserInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                    if (obj != null) {
                        orgUserInfo = obj;
                        resetUI();
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                }
            });
        }
    }

    /**
     * Needs both the chat and full info, and returns silently without either. It asks for the
     * opposite of the current is_blocked. On success the local flag is flipped instead of
     * refetched; on failure or timeout resetUI redraws the unchanged state.
     */
    private void blockUser() {
        if (mChatInfo == null) {
            return;
        }

        if (userFullInfo == null) {
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().blockUser(this, mChatInfo.id, !userFullInfo.is_blocked,
                new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        hideProgress();
                        if (!obj.ok) {
                            showErrorTip(getString(R.string.request_error) + obj.errString);
                            resetUI();
                            return;
                        }
                        userFullInfo.is_blocked = !userFullInfo.is_blocked;
                        resetUI();
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        hideProgress();
                        showErrorTip(getString(R.string.request_error));
                        resetUI();
                    }
                });
    }

    /**
     * Runs only when opened from a group with toShowInvidePath set. An inviter_user_id of 0 means
     * no inviter, and nothing happens. A cached contact is used first; otherwise the inviter is
     * fetched.
     */
    private void requestInvite() {
        if (chatId != 0 && toShowInvidePath) {
            TelegramManager.getTelegramManager().getGroupMember(this, chatId, user.id, new TgResultBlock<GroupMemberInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, GroupMemberInfo obj) {
                    if (obj != null && obj.inviter_user_id != 0) {
                        UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(obj.inviter_user_id);
                        if (userInfo != null) {
                            resetInvidePath(userInfo);
                        } else {
                            requestInvideUserInfo(obj.inviter_user_id);
                        }
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }
    }

    /**
     * Fallback when the inviter is not in the local contact cache. A null result or a timeout
     * leaves invidePath unset.
     */
    private void requestInvideUserInfo(long invideUserId) {
        TelegramManager.getTelegramManager().requestContactInfo(this, invideUserId, new TgResultBlock<UserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserInfo obj) {
                if (obj != null) {
                    resetInvidePath(obj);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Looks up the logged-in user's own organisation record. Unlike requestOrgUserInfo, this
     * stores the result even when it is null, then redraws.
     */
    private void getLoginOrgUserInfo() {
        TelegramManager.getTelegramManager().requestOrgContactInfo(this, UserInfo.getUserInfo().id, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                loginOrgUserInfo = obj;
                resetUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    /**
     * Internal logged-in members may always add. Otherwise, when the config sets
     * onlyWhiteAddFriend, the viewed user must be internal, and a record not yet loaded counts as
     * no. Example: a non-internal login with the whitelist on and orgUserInfo still null returns
     * false, so add and block stay hidden until requestOrgUserInfo's response triggers resetUI
     * again.
     */
    private boolean canAddFriend() {
        if (loginOrgUserInfo != null && loginOrgUserInfo.isInternal) {//检测登陆人是不是内部人员
            return true;
        }
        AppConfigInfo configInfo = AppConfigInfo.getAppConfigInfo();
        if (configInfo != null && configInfo.onlyWhiteAddFriend) {
            if (orgUserInfo != null) {
                return orgUserInfo.isInternal;
            }
            return false;
        }
        return true;
    }

    /**
     * False when no user is known; otherwise defers to UserInfo.canSendMsg.
     */
    private boolean canSendMsg() {
        boolean reslut = false;
        if (user != null) {
            reslut = user.canSendMsg();
        }
        return reslut;
    }

    /**
     * Picks one of three sentences: the logged-in user invited them, the inviter is the user
     * themself (joined via link), or someone else invited them, with that person's display name
     * filled in. It redraws afterwards.
     */
    private void resetInvidePath(UserInfo inviteByUserInfo) {
        if (inviteByUserInfo.id == UserInfo.getUserInfo().id) {
            invidePath = getString(R.string.you_invite_to_group);
        } else if (user != null && user.id == inviteByUserInfo.id) {
            invidePath = getString(R.string.join_via_invite_link);
        } else {
            invidePath = String.format(getString(R.string.invited_join_group), inviteByUserInfo.displayName());
        }
        resetUI();
    }

    /**
     * Confirmation before adding. onClick only calls this after checking that user is not null,
     * which displayName() here relies on.
     */
    private void clickAdd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip).setMessage(String.format(getString(R.string.want_add_somebody_as_friend), user.displayName()));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doAddContact();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * On success this shows a toast and then sends a friend message. That message's result and
     * timeout are both ignored.
     */
    private void doAddContact() {
        showProgress();

        TelegramManager.getTelegramManager().addContact(this, user, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();

                if (!obj.ok) {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                    return;
                }
                ToastUtils.showShort(String.format(getString(R.string.somebody_added_friends), user.displayName()));

                TelegramManager.getTelegramManager().sendBeFriendMessage(ContactDetailSingleActivity.this, user.id, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }
                });
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    /**
     * Confirmation dialog before removing the user from contacts; OK calls doDeleteContact.
     */
    private void clickDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip).setMessage(String.format(getString(R.string.want_delete_friend), user.displayName()));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDeleteContact();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Removes the contact by user id. Failure shows the server error text, and a timeout shows a
     * generic error.
     */
    private void doDeleteContact() {
        showProgress();

        TelegramManager.getTelegramManager().deleteContact(this, user.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                    return;
                }
                ToastUtils.showShort(String.format(getString(R.string.removed_friends_list), user.displayName()));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    /**
     * Dispatches every registered tap by view id. Actions that talk to the user first check
     * canSendMsg and show an "add first" toast when it fails; chat-level actions also need
     * mChatInfo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addLayout:
                if (user != null) {
                    clickAdd();
                }
                break;

            //相册
            case R.id.group_ann_layout:
                // Opens the album screen for this user, passing the id under the key "userId".
                Bundle bundle = new Bundle();
                bundle.putLong("userId", user.id);
                viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName(), bundle);
                break;
              // Group send needs the send permission and a loaded chat; createGroup uses
              // mChatInfo.id.
              case R.id.ll_send_group:
                  if(!canSendMsg()) {
                      ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                      return;
                  }
                  if (mChatInfo != null) {
                        createGroup();
                  }
                  break;
            case R.id.ll_chat_history:
                // Opens history search for the current chat, which may still be null at this
                // point.
                ChatHistorySearchActivity.start(ContactDetailSingleActivity.this, mChatInfo, -1);
                break;
            case R.id.ll_chat_background:
                if(!canSendMsg()) {
                    ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                    return;
                }

                if (mChatInfo != null) {
                    SettingBackgroudActivity.start(ContactDetailSingleActivity.this, mChatInfo);
                }
                break;
            case R.id.ll_send_to_friend:
                // Builds a contact-card message from the user's name, id and phone, opens the
                // forward screen with it and the user, then closes this page.
                if(user != null) {
                    MessageInfo info = new MessageInfo();
                    MessageContent content = new MessageContent();
                    MobileContactInfo contact = new MobileContactInfo();
                    contact.first_name = user.first_name;
                    contact.last_name = user.last_name;
                    contact.user_id = user.id;
                    contact.phone_number = user.phone_number;
                    content.contact = contact;
                    info.content = content;
                    info.messageType = TelegramManager.MessageType.MessageType_Contact;

                    Intent intent = new Intent(this, ForwardActivity.class);
                    intent.putExtra("message", info);
                    intent.putExtra("mUserInfo", user);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ll_chat_secret:
                if(!canSendMsg()) {
                    ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                    return;
                }
                startSecretChat();
                break;
            case R.id.ll_chat_media_history:
                // Passes chatId (the group id or 0), not mChatInfo.
                ContactDetailMediaActivity.start(ContactDetailSingleActivity.this, user, chatId);
                break;
            case R.id.ll_tousu:
                // Opens the complaint page in the in-app web view.
                PreviewWebViewActivity.loadUrl(this, getString(R.string.complaint_text), "http://im.example/reg/index.html#/pages/complaint/complaint");
                break;
            case R.id.mute_voice_btn:
                // Same toggle as the switch; the outcome is shown through resetUI.
                muteSwitchClick();
                break;
            case R.id.pingbiLayout:
                blockUser();
                break;
            case R.id.more_handle_btn:
                // The menu needs a chat: both item lists act on mChatInfo.
                if (mChatInfo == null) {
                    return;
                }
                String[] strs;
                OnSelectListener listener;

                // System notice chat gets three items. Positions 0, 1 and 2 map to background,
                // complaint and history search.
                if (mChatInfo.id == TelegramManager.TG_USERID_SYSTEM_NOTICE) {//telegram 官方账号
                    strs = new String[]{getString(R.string.set_current_chat_bg), getString(R.string.complaint_text), getString(R.string.find_chat_content)};
                    listener = new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {

                            switch (position) {

                                case 0:
                                    if (mChatInfo != null) {
                                        SettingBackgroudActivity.start(ContactDetailSingleActivity.this, mChatInfo);
                                    }
                                    break;
                                case 1:
                                    PreviewWebViewActivity.loadUrl(ContactDetailSingleActivity.this, getString(R.string.complaint_text), "http://im.example/reg/index.html#/pages/complaint/complaint");
                                    break;
                                case 2:
                                    ChatHistorySearchActivity.start(ContactDetailSingleActivity.this, mChatInfo, -1);
                                    break;

                            }
                        }
                    };
                } else {
                    // Six items. The listener's case numbers must follow this array order: 0
                    // recommend, 1 group, 2 secret chat, 3 background, 4 complaint, 5 search.
                    strs = new String[]{getString(R.string.recommend_friends), getString(R.string.start_group_chat), getString(R.string.turn_on_private_chat),getString(R.string.set_current_chat_bg), getString(R.string.complaint_text), getString(R.string.find_chat_content)};
                    listener = new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {

                            switch (position) {
                                case 2:
                                    if(!canSendMsg()) {
                                        ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                                        return;
                                    }
                                    startSecretChat();
                                    break;
                                case 5:
                                    ChatHistorySearchActivity.start(ContactDetailSingleActivity.this, mChatInfo, -1);
                                    break;
                                case 0:
                                    if(user != null) {
                                        MessageInfo info = new MessageInfo();
                                        MessageContent content = new MessageContent();
                                        MobileContactInfo contact = new MobileContactInfo();
                                        contact.first_name = user.first_name;
                                        contact.last_name = user.last_name;
                                        contact.user_id = user.id;
                                        contact.phone_number = user.phone_number;
                                        content.contact = contact;
                                        info.content = content;
                                        info.messageType = TelegramManager.MessageType.MessageType_Contact;

                                        Intent intent = new Intent(ContactDetailSingleActivity.this, ForwardActivity.class);
                                        intent.putExtra("message", info);
                                        // Unlike the send-to-friend row, this card is forwarded
                                        // without the mUserInfo extra.
                                        startActivity(intent);
                                        finish();
                                    }
                                    break;

                                case 1://创建群
                                    if(!canSendMsg()) {
                                        ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                                        return;
                                    }
                                    if (mChatInfo != null) {
                                       // Starts super-group creation seeded with this chat's id.
                                       ContactChooseActivity.startWithCreateSuperGroup(ContactDetailSingleActivity.this, mChatInfo.id);
                                    }
                                    break;
                                case 3:
                                    if(!canSendMsg()) {
                                        ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                                        return;
                                    }
                                    if (mChatInfo != null) {
                                        SettingBackgroudActivity.start(ContactDetailSingleActivity.this, mChatInfo);
                                    }
                                    break;
                                case 4:
                                    PreviewWebViewActivity.loadUrl(ContactDetailSingleActivity.this, getString(R.string.complaint_text), "http://im.example/reg/index.html#/pages/complaint/complaint");
                                    break;
                            }
                        }
                    };
                }


                // The menu is attached to the tapped button, without shadow or animation; the
                // chosen item goes to the listener built above.
                new XPopup.Builder(this)
                        .atView(v)  // 依附于所点击的View
                        .offsetY(0) //指定偏移量
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asAttachList(strs, null,
                                listener)
                        .show();
                break;
            case R.id.voice_call_btn:
                if(!canSendMsg()) {
                    ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                    return;
                }
                if (user != null) {
                    // The boolean selects the call type: the voice button passes false and the
                    // video button passes true.
                    CallManager.startC2CNewCall(this, user, false);
                }
                break;
            case R.id.video_call_btn_btn:
                if(!canSendMsg()) {
                    ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                    return;
                }
                if (user != null) {
                    CallManager.startC2CNewCall(this, user, true);
                }
                break;
            case R.id.sendMsgLayout:
                if(!canSendMsg()) {
                    ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                    return;
                }
                if (user != null) {
                    // Requests the private chat again instead of reusing mChatInfo, and opens it
                    // when non-null. A timeout does nothing.
                    TelegramManager.getTelegramManager().createPrivateChat(this, user.id, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                            if (obj != null) {
                                ChatActivity.startActivity(ContactDetailSingleActivity.this, obj);
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows the group-send dialog in create-super-group mode for this chat. The caller has already
     * checked that mChatInfo is not null.
     */
    private void createGroup(){
       new XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
               .moveUpToKeyboard(false)
               .autoOpenSoftInput(false)
                .borderRadius(10f)
                .atView(binding.getRoot())
                .asCustom(new ContactGroupSendDialog(this,ContactChooseActivity.ContactChooseType.ContactChooseType_CreateSuperGroup, mChatInfo.id, new ContactGroupSendDialog.OnItemClickListner() {
                    @Override
                    public void clickPostion(LocalMessageInfo messageInfo, GroupSendInfo groupSend) {
                    }
                }))
                .show();

    }

    /**
     * Creates a secret chat with the chat's user id. On success it opens that chat and closes this
     * page; a null result or a timeout shows an error.
     */
    private void startSecretChat() {
        if (mChatInfo == null) {
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().createNewSecretChat(this, mChatInfo.userId(), new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                hideProgress();
                if (obj != null) {
                    ChatActivity.startActivity(ContactDetailSingleActivity.this, obj);
                    ContactDetailSingleActivity.this.finish();
                } else {
                    showErrorTip(getString(R.string.request_error));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    /**
     * Asks the server for the negation of the cached flag. On success, syncChatInfo reloads the
     * chat from the local cache so resetUI shows the new state. On failure, resetUI resets the
     * switch to the cached value without firing its listener.
     */
    private void muteSwitchClick() {
        if (mChatInfo == null) {
            return;
        }
        showProgress();
        TelegramManager.getTelegramManager().toggleChatDisableNotification(this, mChatInfo.id, !mChatInfo.default_disable_notification, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                    resetUI();
                    return;
                }

                syncChatInfo();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
                resetUI();
            }
        });
    }

    /**
     * Replaces mChatInfo with the cached copy when one exists, otherwise keeps the old object,
     * then redraws either way.
     */
    private void syncChatInfo() {
        if (mChatInfo != null) {
            ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(mChatInfo.id);
            if (chatInfo != null) {
                mChatInfo = chatInfo;
            }
        }
        resetUI();
    }

    /**
     * BaseActivity注入的View
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated by BaseActivity and bound to ActivityContactDetailSingleBinding.
        return R.layout.activity_contact_detail_single;
    }

    /**
     * BaseActivity注入的ViewModel, 初始化VariableId
     */
    @Override
    public int initVariableId() {
        return 3;
    }

    /**
     * BaseActivity注入的ViewModel,初始化ViewModel
     */
    @Override
    public ContactDetailSingleViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        ContactDetailSingleViewModel viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ContactDetailSingleViewModel.class);
        return viewModel;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}

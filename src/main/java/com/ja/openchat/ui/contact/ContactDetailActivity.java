/*
 * Shows one user's profile page. It reads the user and its display options from the launching
 * Intent, then draws the avatar, name, handle, phone and action buttons, and loads profile extras,
 * recent posts and per-chat media tabs. The profile data comes from several asynchronous
 * TelegramManager requests (organisation info for the viewed and the logged-in user, full user
 * info, the private chat and the group invite path). Each of those replies stores its result in a
 * field and calls resetUI, which redraws from whatever fields are set so far. The private chat
 * ends up in mChatInfo: it builds the tabs, starts the full-info fetch and gates the edit, mute,
 * block and more-menu actions.
 */
package com.ja.openchat.ui.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityContactDetailNewBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.ForwardActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.SettingBackgroudActivity;
import com.ja.openchat.ui.contact.search.ChatHistorySearchActivity;
import com.ja.openchat.ui.found.CircleDetailActivity;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;
import com.ja.openchat.viewmodels.ContactDetailViewModel;
import com.ja.openchat.views.AttachCopyPopupView;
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
 * The activity is its own click and long-click listener, so the buttons and the two text views
 * register `this` and are told apart by view id.
 */
public class ContactDetailActivity extends BaseActivity<ActivityContactDetailNewBinding, ContactDetailViewModel> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The viewed user, read from the "user" extra. It is null when the extra is missing, which is
     * why most methods check it before use.
     */
    public UserInfo user;
    /**
     * Set only by the syncUserFullInfo reply. resetUI reads is_blocked for the block button label,
     * and blockUser needs this non-null and flips is_blocked locally after a successful request.
     */
    private UserFullInfo userFullInfo;
    /**
     * Together with a non-zero chatId, this lets requestInvite look up who brought the user into
     * chat chatId.
     */
    private boolean toShowInvidePath = false;
    /**
     * Zero means no chat was passed. When it is positive, requestChatInfo first tries the locally
     * cached chat with this id, and initView compares it with the system notice id.
     */
    private long chatId = 0;
    /**
     * Text describing how the user joined the group, built by resetInvidePath from the inviter it
     * is given.
     */
    private String invidePath;
    /**
     * Masked mode: the handle shows as asterisks and cannot be copied, and the add, block and
     * send-message rows are hidden.
     */
    private boolean blockContact = false;
    /**
     * Organisation info of the viewed user. When present for a contact it supplies the shown name,
     * and canAddFriend reads its isInternal flag.
     */
    private OrgUserInfo orgUserInfo;
    /**
     * Organisation info of the logged-in user. An internal account may always add friends, see
     * canAddFriend.
     */
    private OrgUserInfo loginOrgUserInfo;
    /**
     * Private chat with the viewed user, filled in through requestChatInfo and refreshed by
     * syncChatInfo. Mute, block, full info, secret chat and the more menu do nothing while it is
     * null.
     */
    private ChatInfo mChatInfo;
    /**
     * Horizontal strip of the user's recent posts, filled by loadUserCircleInfo and updated in
     * place by notifyMediaInfo.
     */
    private ContactDynamicGridAdapter adapter;

    /**
     * Plain profile: no group context and not masked.
     */
    public static void start(Activity activity, UserInfo user) {
        start(activity, user, 0, false, false);
    }

    /**
     * Profile opened from group chatId. When toShowInvidePath is set, the page also resolves who
     * invited the user.
     */
    public static void start(Activity activity, UserInfo user, long chatId, boolean toShowInvidePath) {
        start(activity, user, chatId, toShowInvidePath, false);
    }
    /**
     * Profile that can be opened in masked mode, with no group context.
     */
    public static void start(Activity activity, UserInfo user, boolean blockContact) {
        start(activity, user, 0, false, blockContact);
    }

    /**
     * All public overloads end here. The extra keys must match the ones initView reads, and a
     * missing extra falls back to the same defaults the overloads pass.
     */
    private static void start(Activity activity, UserInfo user, long chatId, boolean toShowInvidePath,boolean blockContact) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactDetailActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("chatId", chatId);
        intent.putExtra("toShowInvidePath", toShowInvidePath);
        intent.putExtra("blockContact", blockContact);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact_detail_new;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public ContactDetailViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认通过ViewModelProviders.of(activity)得到的ViewModel为null
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(
                getApplication())).get(ContactDetailViewModel.class);
    }

    /**
     * Offers a copy popup for the name or the handle. It returns false in every case, so the long
     * press is never reported as consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        if (user == null)
            return false;
        // Stays null for any other view, and for the handle in masked mode, so nothing is offered
        // to copy there.
        String copyText = null;
        switch (view.getId()) {
            case R.id.nameText:
                copyText = user.displayName();
                break;
            case R.id.userNameText:
                copyText = blockContact ? null : user.username;
                break;
        }
        if (!TextUtils.isEmpty(copyText)) {
            // The popup is pinned above the pressed view and shifted right by half its width. For
            // example, a 240 px wide name view moves the popup 120 px.
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .popupPosition(PopupPosition.Top)//手动指定显示的位置，优先级比上面的方法高
                    .offsetX(view.getWidth() / 2)
                    .asCustom(new AttachCopyPopupView(this, copyText))
                    .show();
        }
        return false;
    }

    @Override
    public void initView() {
        // The view model needs this activity as its context before anything in it is used.
        super.initView();
        viewModel.setContext(this);
        binding.toolbar.tvBarTitle.setText(getString(R.string.details_text));
        // Defaults match the public start overloads, so a bare Intent gives an unmasked profile
        // with no chat context.
        if (getIntent() != null){
            user = getIntent().getParcelableExtra("user");
            chatId = getIntent().getLongExtra("chatId", 0);
            toShowInvidePath = getIntent().getBooleanExtra("toShowInvidePath", false);
            blockContact = getIntent().getBooleanExtra("blockContact", false);
        }
        if (user != null) {
            // Opening your own profile goes to the personal data page and closes this one. finish
            // only schedules the close, so the rest of initView still runs.
            if (user.id == UserInfo.getUserInfo().id){
                startContainerActivity(PersonalDataFragment.class.getCanonicalName());
                finish();
            }
        }

        // Recent posts scroll horizontally. Tapping one opens its detail page by post id.
        adapter = new ContactDynamicGridAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BlogInfo blogInfo = ContactDetailActivity.this.adapter.getItem(position);
                CircleDetailActivity.startDetail(ContactDetailActivity.this, blogInfo.id);
            }
        });
        binding.headerImageView.setTextSize(27);
        // Order matters only for the first paint. The requests are asynchronous, resetUI draws at
        // once with what is already known, and each reply calls resetUI again.
        requestOrgUserInfo();
        getLoginOrgUserInfo();
        resetUI();
        // Returns at once unless chatId is non-zero and toShowInvidePath is set.
        requestInvite();
        // The edit button appears only for an account that is not deleted. Its clicks are ignored
        // until the chat reply has set mChatInfo, because the edit page needs the chat.
        if (user != null && !user.isDeleteAccount()) {
            binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
            binding.toolbar.tvOkRight.setBackgroundColor(getResources().getColor(R.color.white));
            binding.toolbar.tvOkRight.setTextColor(ContextCompat.getColor(this, R.color.nav_btn_bg));
            binding.toolbar.tvOkRight.setText(getString(R.string.edit_text));
            binding.toolbar.tvOkRight.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (mChatInfo != null) {
                        EditUserProfileActivity.start(ContactDetailActivity.this, user,mChatInfo,blockContact);
                    }
                }
            });
        }
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When chatId is cached locally, this callback runs synchronously, so the tabs are built
        // before initView returns. Otherwise it waits for createPrivateChat.
        requestChatInfo(new OnContactChatInfoListener(){
            @Override
            public void onResult(ChatInfo chat) {
                // mChatInfo must be set before initFragments, because its closing syncUserFullInfo
                // call returns early while the field is null.
                mChatInfo = chat;
                initFragments(mChatInfo);
                resetUI();
            }

        });

        if (user != null) {
            binding.userStatusStr.setText(user.getUserStatusLable());
        }
        // These listeners all go to the single onClick switch, and the two text views go to
        // onLongClick.
        binding.addLayout.setOnClickListener(this);
        binding.sendMsgLayout.setOnClickListener(this);
        binding.voiceCallBtn.setOnClickListener(this);
        binding.videoCallBtnBtn.setOnClickListener(this);
        binding.moreHandleBtn.setOnClickListener(this);
        binding.muteVoiceBtn.setOnClickListener(this);
        binding.pingbiLayout.setOnClickListener(this);
        binding.nameText.setOnLongClickListener(this);
        binding.userNameText.setOnLongClickListener(this);

        binding.groupAnnLayout.setOnClickListener(this);
        // The posts row is hidden only when the pre-login config exists and disallows viewing
        // posts. With no config it stays visible.
        AppConfigInfo controlConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (controlConfigInfo != null){
            if (!controlConfigInfo.can_see_blog) {
                binding.groupAnnLayout.setVisibility(View.GONE);
            }
        }

        // For this account the gender and intro views are hidden and no circle data is loaded.
        if (chatId == TelegramManager.TG_USERID_SYSTEM_NOTICE || (user != null && user.id == TelegramManager.TG_USERID_SYSTEM_NOTICE)) {
            binding.sexTagIv.setVisibility(View.GONE);
            binding.userIntroView.setVisibility(View.GONE);
        } else {
            loadUserCircleInfo();
        }
        // The tabs and pager are shown straight away, even though their adapter arrives only with
        // the chat reply.
        binding.tablayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
    }
    /**
     * Starts two independent requests for the viewed user: profile extras, and the recent posts
     * for the horizontal list. Neither reply calls resetUI, and timeouts are ignored, so on
     * failure the page just keeps its layout defaults.
     */
    private void loadUserCircleInfo() {
        if (user == null)
            return;
        TelegramManager.getTelegramManager().getUserInfoEx(this, user.id, new TgResultBlock<UserMyInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, UserMyInfo userMyInfo) {
                if (userMyInfo != null) {
                    // Gender 0 picks the man icon, and any other value picks the woman icon. Age
                    // is computed from the birth value and shown with the age format string.
                    binding.sexTagIv.setImageResource(userMyInfo.gender == 0 ? R.mipmap.nearby_man : R.mipmap.nearby_women);
                    binding.userAgeStr.setVisibility(View.VISIBLE);
                    binding.userAgeStr.setText(String.format(getString(R.string.age_year_old), Common.getAgeByBirth(userMyInfo.birth)));
                    binding.userAddressStr.setVisibility(View.VISIBLE);
                    binding.userAddressStr.setText(userMyInfo.getAddress());
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
        TelegramManager.getTelegramManager().getCircleHistory(this, new CircleVisibleType(user.id), 0, 3, new TgResultBlock<BlogListInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, BlogListInfo blogListInfo) {
                // The adapter is replaced only for a non-empty post list, so an empty reply leaves
                // the list as it was.
                if (blogListInfo != null && !Common.isEmpty(blogListInfo.blogs)) {
                    adapter.setNewInstance(blogListInfo.blogs);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Refreshes one post tile when its photo or video file finishes. It scans for the first post
     * whose id, as a string, equals blogId, updates that post's file, and redraws only that row.
     * For example, blogId "42" matching the post at index 1 gives notifyItemChanged(1).
     */
    public void notifyMediaInfo(TelegramManager.EUser_TgEvent event, FileInfo fileInfo, String blogId) {
        if (fileInfo == null || TextUtils.isEmpty(blogId) || Common.isEmpty(adapter.getData())) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            BlogInfo blogInfo = adapter.getItem(i);
            // Read before the update, so it reflects the video state before this event arrives.
            boolean hasDownload = blogInfo.isVideoDownloadEnough();
            if (blogId.equals(String.valueOf(blogInfo.id))) {
                switch (event) {
                    case EUser_Td_Message_Photo_Ok:
                        blogInfo.updatePhotoFile(fileInfo);
                        break;
                    case EUser_Td_Message_Video_Ok:
                        blogInfo.updateVideoFile(fileInfo);
                        break;
                }
                // A video event for a post whose video was already downloaded enough updates the
                // file but skips the redraw. Any other event still redraws the row, even though
                // only photo and video events change the post.
                if (event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok && hasDownload) {
                    return;
                }
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Resolves the chat for this profile in one of three ways. It uses the cached chat for a
     * positive chatId; otherwise it creates or gets the private chat with user; with no user it
     * calls back with null. A null reply or a timeout from createPrivateChat never calls the
     * listener.
     */
    private void requestChatInfo(OnContactChatInfoListener listener) {
        ChatInfo contactChat = null;
        if (chatId > 0)
            contactChat = TelegramManager.getTelegramManager().getTgData().chatInfo(chatId);
        if (contactChat != null)
            listener.onResult(contactChat);
        else {
            if (user != null)
                TelegramManager.getTelegramManager().createPrivateChat(this, user.id, new TgResultBlock<ChatInfo>(){
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject rsp, ChatInfo chat) {
                        if (chat != null) {
                            listener.onResult(chat);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                    }
                });
            else
                listener.onResult(contactChat);
        }
    }

    /**
     * Builds six child pages, kind 0 to 5, titled media, file, voice, link, GIF and group in that
     * order. Each index must stay aligned with its title. The offscreen limit equals the page
     * count, so all six stay alive while swiping.
     */
    private void initFragments(ChatInfo chatInfo) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ContactDetailChildFragment.newInstance(0, chatInfo));
        fragments.add(ContactDetailChildFragment.newInstance(1, chatInfo));
        fragments.add(ContactDetailChildFragment.newInstance(2, chatInfo));
        fragments.add(ContactDetailChildFragment.newInstance(3, chatInfo));
        fragments.add(ContactDetailChildFragment.newInstance(4, chatInfo));
        fragments.add(ContactDetailChildFragment.newInstance(5, chatInfo));
        SimpleFragmentPagerAdapter mViewPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, new String[]{getString(R.string.media_text), getString(R.string.file_text), getString(R.string.voice_text), getString(R.string.link_text), "GIF", getString(R.string.group_text)});
        binding.viewPager.setAdapter(mViewPagerAdapter);
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tablayout.setupWithViewPager(binding.viewPager);

        // The full-info fetch runs only here, after the chat is known, because it is keyed by
        // mChatInfo.id.
        syncUserFullInfo();
    }

    /**
     * Redraws the whole header from the current fields and can run any number of times, in any
     * order of replies. Each block checks its own source (user, mChatInfo, userFullInfo), so a
     * partially loaded page still draws what is known.
     */
    public void resetUI() {
        boolean toShow = false;
        if (user != null) {
            // The phone comes from the locally synced address book entry for this user id, with
            // "86" put in front before formatting. Without a stored number the row is hidden.
            MobileContactInfo contactInfo = ContactUtils.getIntance().getContactInfoByUserId(user.id);
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.phone_number)) {
                String mobile = Common.formatPhoneNumber("86" + contactInfo.phone_number);
                binding.userMobileValue.setText(mobile);
                binding.userMobileLayout.setVisibility(View.VISIBLE);
            } else {
                binding.userMobileLayout.setVisibility(View.GONE);
            }
            binding.headerImageView.showUser(user);
            // In masked mode the handle row always shows a fixed mask. Otherwise it shows "@" plus
            // the username, or is hidden when the username is empty.
            if (blockContact) {
                binding.userNameLayout.setVisibility(View.VISIBLE);
                binding.userNameText.setText("@******");
            } else {
                if (!StringUtils.isEmpty(user.username)) {
                    binding.userNameLayout.setVisibility(View.VISIBLE);
                    binding.userNameText.setText("@" + user.username);
                } else {
                    binding.userNameLayout.setVisibility(View.GONE);
                    binding.userNameText.setText(" ");
                }
            }
            // Contacts show their organisation name once that reply has arrived. Everyone else
            // shows the user's own display name.
            if (user.is_contact) {
                if (orgUserInfo != null) {
                    binding.nameText.setText(orgUserInfo.displayName());
                    boolean needShowOrigin = !orgUserInfo.displayName().equals(user.displayName());
                } else {
                    binding.nameText.setText(user.displayName());
                }
            } else {
                binding.nameText.setText(user.displayName());
            }
            binding.voiceCallBtn.setVisibility(View.VISIBLE);
            binding.videoCallBtnBtn.setVisibility(View.VISIBLE);
            // Masked mode hides add, block and send. Otherwise a contact, or a stranger that
            // canAddFriend refuses, gets add and block hidden and keeps phone and handle. A
            // stranger who may be added gets add and block shown, but phone and handle hidden.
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
                    toShow = true;
                } else {
                    if (!canAddFriend()) {
                        binding.pingbiLayout.setVisibility(View.GONE);
                        binding.addLayout.setVisibility(View.GONE);
                        toShow = true;
                    }
                }
                if (!toShow) {
                    binding.userMobileLayout.setVisibility(View.GONE);
                    binding.userNameLayout.setVisibility(View.GONE);
                }
                canSendMsg();
            }
        }
        // The mute button's activated state mirrors the chat's default notification setting.
        if (mChatInfo != null) {
            binding.muteVoiceBtn.setActivated(mChatInfo.default_disable_notification);
        }
        // The block row's label reflects the last full info, including the local flip done by
        // blockUser.
        if (userFullInfo != null) {
            binding.pingbiLayout.setText(getString(userFullInfo.is_blocked ? R.string.person_has_been_blocked : R.string.block_this_person_text));
        }
    }

    /**
     * Asks for the user's full info by chat id and redraws on a non-null reply. A timeout leaves
     * the block label at its layout default.
     */
    private void syncUserFullInfo()
    {
        if (mChatInfo == null)
            return;
        TelegramManager.getTelegramManager().requestContactFullInfo(this, mChatInfo.id, new TgResultBlock<UserFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, UserFullInfo userFullInfo) {
                if (userFullInfo != null) {
                    ContactDetailActivity.this.userFullInfo = userFullInfo;
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    /**
     * Fetches organisation info for the viewed user. Only a non-null reply replaces the field and
     * redraws.
     */
    public void requestOrgUserInfo() {
        if (user != null) {
            TelegramManager.getTelegramManager().requestOrgContactInfo(this, user.id, new TgResultBlock<OrgUserInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rsp, OrgUserInfo orgUserInfo) {
                    if (orgUserInfo != null) {
                        ContactDetailActivity.this.orgUserInfo = orgUserInfo;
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
     * Requests the opposite of the current block state. On success, is_blocked is flipped locally
     * rather than fetched again. On failure or timeout, the page redraws with the unchanged state
     * after the error tip. It does nothing until both chat and full info are known.
     */
    private void blockUser() {
        if (mChatInfo == null || userFullInfo == null)
            return;
        showProgress();
        TelegramManager.getTelegramManager().blockUser(this, mChatInfo.id, !userFullInfo.is_blocked, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse tgResponse) {
                hideProgress();
                if (!tgResponse.ok) {
                    showErrorTip(getString(R.string.request_error) + tgResponse.errString);
                    resetUI();
                } else {
                    ContactDetailActivity.this.userFullInfo.is_blocked = !ContactDetailActivity.this.userFullInfo.is_blocked;
                    resetUI();
                }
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
     * Looks up the user's membership in chat chatId. An inviter id of 0 means no inviter, and
     * nothing more happens. A cached inviter is used directly; otherwise the inviter is fetched
     * first.
     */
    private void requestInvite() {
        if (chatId == 0 || !toShowInvidePath)
            return;
        TelegramManager.getTelegramManager().getGroupMember(this, chatId, user.id, new TgResultBlock<GroupMemberInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, GroupMemberInfo mi) {
                if (mi != null && mi.inviter_user_id != 0) {
                    UserInfo inviteUser = TelegramManager.getTelegramManager().getTgData().contactInfo(mi.inviter_user_id);
                    if (inviteUser != null)
                        resetInvidePath(inviteUser);
                    else
                        requestInvideUserInfo(mi.inviter_user_id);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });

    }

    /**
     * Fetches the inviter by id when it is not in the local contact cache. A null reply or a
     * timeout leaves invidePath unset.
     */
    private void requestInvideUserInfo(long user_id) {
        TelegramManager.getTelegramManager().requestContactInfo(this, user_id, new TgResultBlock<UserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, UserInfo inviteUser) {
                if (inviteUser != null) {
                    resetInvidePath(inviteUser);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Fetches organisation info for the logged-in account. Unlike requestOrgUserInfo, it stores
     * the reply even when null and redraws each time.
     */
    private void getLoginOrgUserInfo() {
        TelegramManager.getTelegramManager().requestOrgContactInfo(this, UserInfo.getUserInfo().id, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, OrgUserInfo orgUserInfo) {
                ContactDetailActivity.this.loginOrgUserInfo = orgUserInfo;
                resetUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }
    /**
     * An internal logged-in account may always add. Otherwise, when the app config limits adding
     * to whitelisted users, only an internal viewed user may be added, and a missing org reply
     * counts as not internal. With no config or no limit, adding is allowed. For example, an
     * external viewer, the limit on and orgUserInfo null gives false.
     */
    private boolean canAddFriend() {
        if (loginOrgUserInfo != null && loginOrgUserInfo.isInternal)
            return true;
        AppConfigInfo config = AppConfigInfo.getAppConfigInfo();
        if (config != null && config.onlyWhiteAddFriend) {
            return (orgUserInfo != null ? orgUserInfo.isInternal : false);
        }
        return true;
    }


    /**
     * Defers to the user's own rule, and is false with no user. Send, call, group, secret chat and
     * background actions all check it.
     */
    private boolean canSendMsg() {
        if (user != null)
            return user.canSendMsg();
        else
            return false;
    }

    /**
     * Picks one of three texts: you invited them, they joined by link (the inviter is the user
     * themself), or they were invited by the named inviter. It then redraws.
     */
    private void resetInvidePath(UserInfo inviteUser) {
        if (inviteUser.id == UserInfo.getUserInfo().id)
            invidePath = getString(R.string.you_invite_to_group);
        else if(user!=null&&user.id==inviteUser.id)
            invidePath = getString(R.string.join_via_invite_link);
        else
            invidePath = String.format(getString(R.string.invited_join_group), inviteUser.displayName());
        resetUI();
    }

    /**
     * Asks for confirmation with the user's name before adding them. Cancel only closes the
     * dialog.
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
     * Adds the user as a contact. On success it shows a toast and sends a befriend message, whose
     * result is ignored. The page is not redrawn here, so the add button keeps its state until the
     * next resetUI.
     */
    private void doAddContact() {
        showProgress();
        TelegramManager.getTelegramManager().addContact(this, user, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse tgResponse) {
                hideProgress();
                if (!tgResponse.ok) {
                    showErrorTip(getString(R.string.request_error) + tgResponse.errString);
                } else {
                    ToastUtils.showShort(String.format(getString(R.string.somebody_added_friends), user.displayName()));
                    TelegramManager.getTelegramManager().sendBeFriendMessage(ContactDetailActivity.this, user.id, new TgResultBlock<TgResponse>(){
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse tgResponse) {
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                        }
                    });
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
     * Asks for confirmation with the user's name before deleting them from contacts.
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
     * Deletes the contact by user id and shows a toast or an error tip. As with adding, the page
     * itself is not redrawn.
     */
    private void doDeleteContact() {
        showProgress();
        TelegramManager.getTelegramManager().deleteContact(this, user.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse tgResponse) {
                hideProgress();
                if (!tgResponse.ok) {
                    showErrorTip(getString(R.string.request_error) + tgResponse.errString);
                } else {
                    ToastUtils.showShort(String.format(getString(R.string.removed_friends_list), user.displayName()));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sending needs canSendMsg. The chat is created or fetched again here instead of
            // reusing mChatInfo, and the chat page opens only on a non-null reply.
            case R.id.sendMsgLayout:
                if (!canSendMsg()) {
                    ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                    return;
                }
                if (user != null) {
                    TelegramManager.getTelegramManager().createPrivateChat(this, user.id, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject rsp, ChatInfo chat) {
                            if (chat != null)
                                ChatActivity.startActivity(ContactDetailActivity.this, chat);
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
                break;
            // Both call buttons share the same gate. The last argument picks voice (false) or
            // video (true).
            case R.id.voice_call_btn:
                if (!canSendMsg()) {
                    ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                    return;
                }
                if (user != null)
                    CallManager.startC2CNewCall(this, user, false);
                break;
            case R.id.video_call_btn_btn:
                if (!canSendMsg()) {
                    ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                    return;
                }
                if (user != null)
                    CallManager.startC2CNewCall(this, user, true);
                break;
            case R.id.mute_voice_btn:
                muteSwitchClick();
                break;
            case R.id.pingbiLayout:
                blockUser();
                break;
            case R.id.addLayout:
                if (user != null)
                    clickAdd();
                break;
            // Opens the user's album page, passing the viewed user's id under "userId".
            case R.id.group_ann_layout: {
                Bundle b = new Bundle();
                b.putLong("userId", user.id);
                viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName(), b);
                break;
            }
            // Shows a menu built for this chat. Each list's positions map one-to-one to its
            // listener's switch cases, so adding or reordering an entry means renumbering the
            // cases too.
            case R.id.more_handle_btn:
                if (mChatInfo == null)
                    return;
                String[] moreMenus;
                OnSelectListener listener;
                // The system notice chat gets only three entries (background, complaint, history
                // search), with no send gate.
                if (mChatInfo.id == TelegramManager.TG_USERID_SYSTEM_NOTICE) {
                    moreMenus = new String[] {getString(R.string.set_current_chat_bg), getString(R.string.complaint_text), getString(R.string.find_chat_content)};
                    listener = new OnSelectListener(){

                        @Override
                        public void onSelect(int position, String text) {
                            switch (position) {
                                case 0: //设置当前聊天背景
                                    if (mChatInfo != null) {
                                        SettingBackgroudActivity.start(ContactDetailActivity.this, mChatInfo);
                                    }
                                    break;
                                case 1://投诉
                                    PreviewWebViewActivity.loadUrl(ContactDetailActivity.this, getString(R.string.complaint_text),
                                            "http://im.chatapp.example/reg/index.html#/pages/complaint/complaint");
                                    break;
                                case 2://查找历史消息
                                    ChatHistorySearchActivity.start(ContactDetailActivity.this, mChatInfo, -1);
                                    break;
                            }

                        }
                    };
                } else {
                    moreMenus = new String[]{getString(R.string.recommend_friends), getString(R.string.start_group_chat), getString(R.string.turn_on_private_chat), getString(R.string.set_current_chat_bg), getString(R.string.complaint_text), getString(R.string.find_chat_content)};
                    listener = new OnSelectListener(){

                        @Override
                        public void onSelect(int position, String text) {
                            switch (position) {
                                case 0: //推荐好友
                                    // Recommends this user by building a contact-type message from
                                    // the user's names, id and phone, handing it to the forward
                                    // screen, and closing this page.
                                    if (user != null) {
                                        MessageInfo message = new MessageInfo();
                                        MessageContent content = new MessageContent();
                                        MobileContactInfo contactInfo = new MobileContactInfo();
                                        contactInfo.first_name = user.first_name;
                                        contactInfo.last_name = user.last_name;
                                        contactInfo.user_id = user.id;
                                        contactInfo.phone_number = user.phone_number;
                                        content.contact = contactInfo;
                                        message.content = content;
                                        message.messageType = TelegramManager.MessageType.MessageType_Contact;
                                        Intent i = new Intent(ContactDetailActivity.this, ForwardActivity.class);
                                        i.putExtra("message", message);
                                        startActivity(i);
                                        finish();
                                    }
                                    break;
                                // Starts a new group seeded with this private chat's id, gated by
                                // canSendMsg like the other chat actions.
                                case 1:// 发起群聊
                                    if (!canSendMsg()) {
                                        ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                                        return;
                                    }
                                    if (mChatInfo != null)
                                        ContactChooseActivity.startWithCreateSuperGroup(ContactDetailActivity.this, mChatInfo.id);
                                    break;
                                case 2:// 开启私密聊天
                                    if (!canSendMsg()) {
                                        ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                                        return;
                                    }
                                    startSecretChat();
                                    break;
                                // In this menu, changing the background is also gated by
                                // canSendMsg, unlike the same entry in the system notice menu.
                                case 3:
                                    if (!canSendMsg()) {
                                        ToastUtils.showShort(getString(R.string.other_not_friend_first_add));
                                        return;
                                    }
                                    if (mChatInfo != null) {
                                        SettingBackgroudActivity.start(ContactDetailActivity.this, mChatInfo);
                                    }
                                    break;
                                // Opens the complaint form in the in-app web view under the
                                // complaint title.
                                case 4://投诉
                                    PreviewWebViewActivity.loadUrl(ContactDetailActivity.this, getString(R.string.complaint_text),
                                            "http://im.chatapp.example/reg/index.html#/pages/complaint/complaint");
                                    break;
                                case 5://查找历史消息
                                    ChatHistorySearchActivity.start(ContactDetailActivity.this, mChatInfo, -1);
                                    break;
                            }

                        }

                    };
                }
                // The menu is attached to the pressed button, with no dim background and no
                // animation.
                new XPopup.Builder(this)
                        .atView(v) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .offsetY(0)
                        .hasShadowBg(false) // 去掉半透明背景
                        .popupAnimation(PopupAnimation.NoAnimation) //显示和隐藏的动画，这里使用无动画
                        .asAttachList(moreMenus, null,
                                listener)
                        .show();
                break;
        }
    }

    /**
     * Creates a secret chat with the user behind mChatInfo. On success it opens that chat and
     * closes this page; a null chat or a timeout shows an error tip.
     */
    private void startSecretChat() {
        if (mChatInfo == null)
            return;
        showProgress();
        TelegramManager.getTelegramManager().createNewSecretChat(this, mChatInfo.userId(), new TgResultBlock<ChatInfo>(){
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, ChatInfo chat) {
                hideProgress();
                if (chat != null) {
                    ChatActivity.startActivity(ContactDetailActivity.this, chat);
                    finish();
                } else
                    showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    /**
     * Requests the opposite of the chat's current mute default. On success it re-reads the chat
     * from the local cache through syncChatInfo instead of flipping the flag locally. On failure
     * it redraws with the old state.
     */
    private void muteSwitchClick() {
        if (mChatInfo == null)
            return;
        showProgress();
        TelegramManager.getTelegramManager().toggleChatDisableNotification(this, mChatInfo.id, !mChatInfo.default_disable_notification, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse tgResponse) {
                hideProgress();
                if (!tgResponse.ok) {
                    showErrorTip(getString(R.string.request_error) + tgResponse.errString);
                    resetUI();
                } else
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
     * Replaces mChatInfo with the cached copy when one exists and always redraws. On a cache miss
     * the old chat, with its old mute flag, stays.
     */
    private void syncChatInfo() {
        if (mChatInfo != null) {
            ChatInfo localChat = TelegramManager.getTelegramManager().getTgData().chatInfo(mChatInfo.id);
            if (localChat != null)
                mChatInfo = localChat;
        }
        resetUI();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}

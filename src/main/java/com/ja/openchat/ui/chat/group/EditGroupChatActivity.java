/*
 * Screen for editing a supergroup: its name, photo, description, announcement and pinned notice,
 * plus a five-column grid of its administrators. It starts from a ChatInfo passed in the launch
 * intent and swaps in the cached copy from TelegramManager if one exists. It then fires async
 * requests for the user's member status, the pinned notice, the full group info and the member and
 * admin lists; each callback stores its result in a field and redraws. Permission checks read
 * super_groupInfo.status, so until that reply arrives the avatar and manager controls act as for a
 * plain member. Tapping finish sends the rename and the pinned notice in parallel and closes only
 * once both completion flags are set.
 */
package com.ja.openchat.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityEditGroupChatBinding;
import com.ja.openchat.ui.chat.group.adapter.MemberGridAdapter;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.viewmodels.EditGroupViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles every click itself through the single onClick switch; each listener registered in
 * initView routes there by view id.
 */
public class EditGroupChatActivity extends BaseActivity<ActivityEditGroupChatBinding, EditGroupViewModel> implements View.OnClickListener {
    /**
     * Holds the user's membership status in the group; canEditGroupSetting and
     * canEditGroupManagerSetting both return false while this or its status is null.
     */
    public SuperGroupInfo super_groupInfo;
    public SuperGroupFullInfo super_groupFullInfo;
    public ChatInfo chatInfo;
    /**
     * Backed by memberIsManagersList itself, so that list must be changed in place (clear and add)
     * rather than replaced, or the grid would stop reflecting updates.
     */
    public MemberGridAdapter memberIsManagerGridAdapter;
    private MessageInfo lastPinnedMsg;
    /**
     * Keeps the notice message the server reported as still pending in step one; nothing in this
     * class pins it afterwards.
     */
    public MessageInfo sendingMsg;

    /**
     * Announcement text from the launch intent, handed unchanged to the announcement editor; it
     * may be null when the extra is absent.
     */
    private String annContentStr = null;
    private String noticeTextStr = null;

    /**
     * The orgi_ lists hold the full server results (up to 200 each) and are passed to the contact
     * chooser, while memberIsManagersList is the trimmed copy shown in the grid with optional add
     * and delete tiles.
     */
    private List<GroupMemberInfo> orgi_membersList = new ArrayList<>();
    private List<GroupMemberInfo> membersList = new ArrayList<>();
    private List<GroupMemberInfo> orgi_memberIsManagersList = new ArrayList<>();
    private List<GroupMemberInfo> memberIsManagersList = new ArrayList<>();

    /**
     * The "chat" and "announcement" extra keys must match the ones read back in initView.
     */
    public static void start(Activity activity, String  announcementStr, ChatInfo chatInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, EditGroupChatActivity.class);
        intent.putExtra("chat", chatInfo);
        intent.putExtra("announcement", announcementStr);
        activity.startActivity(intent);
    }

    @Override
    public EditGroupViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(EditGroupViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_group_chat;
    }

    @Override
    public int initVariableId() {
        // data binding variable id
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvBarTitle.setText(getString(R.string.edit_group));
        binding.toolbar.tvOkRight.setText(getString(R.string.finish_text));
        binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
        binding.toolbar.tvOkRight.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_shape));
        binding.toolbar.tvOkRight.setTextColor(ContextCompat.getColor(this, R.color.nav_btn_bg));

        // Without an intent an empty ChatInfo is used, so later requests run with its default id.
        if (getIntent() != null) {
            this.chatInfo = getIntent().getParcelableExtra("chat");
            this.annContentStr = getIntent().getStringExtra("announcement");
        } else {
            this.chatInfo = new ChatInfo();
        }

        binding.headerImageView.setTextSize( 20);
        viewModel.setContext(this, binding);

        binding.toolbar.ivBarBack.setOnClickListener(this);
        binding.userAvatarLayout.setOnClickListener(this);
        binding.managerLayout.setOnClickListener(this);
        binding.noticeText.setOnClickListener(this);
        binding.nameLayout.setOnClickListener(this);
        binding.groupNoticeLayout.setOnClickListener(this);
        binding.toolbar.tvOkRight.setOnClickListener(this);
        binding.groupAnnLayout.setOnClickListener(this);
        binding.groupAnnTitle.setOnClickListener(this);
        binding.annContent.setOnClickListener(this);

        // The adapter has to exist before checkUserChatState, because that request's callback
        // calls resetMamagerMembersListUI, which notifies the adapter.
        memberListUI();

        // syncChatInfo runs before the network requests so the title and avatar show the cached
        // values at once.
        syncChatInfo();
        checkUserChatState();
        // This sets isRequestsyncFullGroupInfo to true before the first onResume, so that onResume
        // does not start a second identical fetch.
        this.syncFullGroupInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bar_back: {
                this.finish();
                break;
            }
            case R.id.managerLayout: {
                GroupChatManagerActivity.start(this, this.chatInfo);
                break;
            }
            case R.id.nameLayout: {
                ModifyFieldActivity.start_setGroupName(this, this.chatInfo.id, binding.nameText.getText().toString());
                break;
            }
            // The description row and its text view open the same editor, seeded with
            // noticeTextStr.
            case R.id.group_notice_layout:
            case R.id.noticeText: {
                ModifyFieldActivity.start_setGroupSummary(this, this.chatInfo.id, this.noticeTextStr, true);
                break;
            }
            case R.id.group_ann_layout:
            case R.id.group_ann_title:
            case R.id.ann_content:{
                ModifyFieldActivity.start_setGroupNotice(this, this.chatInfo.id, this.annContentStr, true);
                break;
            }
            case R.id.user_avatar_layout: {
                // Picking a photo is offered only to admins and to a creator who is still a
                // member; the result comes back through onActivityResult.
                if (canEditGroupSetting()) {
                    MediaUtils.choosePhoto(EditGroupChatActivity.this, true);
                }
                break;
            }
            case R.id.tv_ok_right: {
                // An empty name stops the save here, which is also why saveGroupName's own empty
                // check never leaves isCompleteSave unset on this path.
                if (TextUtils.isEmpty(binding.nameText.getText())) {
                    ToastUtils.showShort(getString(R.string.input_group_name));
                    return;
                }

                // Both flags are cleared before the two requests start; whichever callback sets
                // the second flag is the one that calls finish.
                isCompleteSave = false;
                isCompleteSet = false;

                saveGroupName(binding.nameText.getText().toString());
                setGroupPinnedMessage_step1(binding.noticeText.getText().toString());
                break;
            }
        }
    }

    /**
     * Redraws only the avatar and the title from chatInfo; many callbacks call it after storing
     * new data, and it is safe to repeat.
     */
    public void resetUI() {
        {
            binding.headerImageView.showGroup(this.chatInfo);
        }

        binding.nameText.setText(this.chatInfo.title);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cached lastPinnedMsg first, then asks for the current notice, so a
        // notice changed on another screen shows up on return.
        resetNoticeInfo();
        this.syncGroupNotice();
        if (!isRequestsyncFullGroupInfo) {
            syncFullGroupInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here makes the next onResume fetch the full group info again.
        isRequestsyncFullGroupInfo = false;
    }

    private void syncGroupNotice() {
        TelegramManager.getTelegramManager().getGroupNotice(this, this.chatInfo.id, new TgResultBlock<MessageInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {
                // A null result keeps the last notice on screen rather than blanking it.
                if (obj != null) {
                    EditGroupChatActivity.this.lastPinnedMsg = obj;
                    EditGroupChatActivity.this.resetNoticeInfo();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    private void resetNoticeInfo() {
        if (this.lastPinnedMsg != null) {
            String str = this.lastPinnedMsg.toString();
            // The spaced prefix is tested first because it also starts with the unspaced one;
            // testing the shorter form first would leave a leading space. For example, the prefix,
            // a space and "hello" is five characters of prefix and becomes "hello".
            if (str.startsWith("@所有人 ")) {
                str = str.substring(5);
            } else if  (str.startsWith("@所有人")) {
                str = str.substring(4);
            }
            binding.noticeText.setText(str);
        } else {
            binding.noticeText.setText("");
        }
    }

    private void syncChatInfo() {
        // 将内存中最新的info给activity
        if (this.chatInfo != null) {
            // Falls back to the intent's copy when the cache has no entry for this id; resetUI
            // runs in either case.
            ChatInfo updatedInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(this.chatInfo.id);
            if (updatedInfo != null) {
                this.chatInfo  = updatedInfo;
            }
        }

        this.resetUI();
    }

    // 成员设置 ----------------------------------------------------------------------------------------------------------

    private void memberListUI() {
        // Five columns match the grid limit in resetMamagerMembersListUI, which keeps the list at
        // 15 tiles, three full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.managerRecyclerView.setLayoutManager(gridLayoutManager);

        memberIsManagerGridAdapter = new MemberGridAdapter(R.layout.adapter_grid_member, this.memberIsManagersList);
        binding.managerRecyclerView.setAdapter(memberIsManagerGridAdapter);

        // Every tile in this grid is treated as an admin tile, so isAdmin is always true from
        // here.
        memberIsManagerGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupMemberInfo groupMemberInfo =
                    memberIsManagersList.get(position);
            this.clickMember(groupMemberInfo, true);
        });

    }

    private void clickMember(GroupMemberInfo info, boolean isAdmin) {
        // The add and delete tiles are placeholders from GroupMemberInfo.optAdd and optDel; they
        // open the contact chooser with the full lists so it can leave out people already chosen.
        if (info.isOptAdd()) {
            if (isAdmin) {
                ContactChooseActivity.startWithAddManager(this, this.chatInfo.id, orgi_membersList, orgi_memberIsManagersList);
            } else {
                ContactChooseActivity.startWithInviteMember(this, this.chatInfo.id, orgi_membersList);
            }
        } else if (info.isOptDel()) {
            if (isAdmin) {
                ContactChooseActivity.startWithRemoveManager(this, this.chatInfo.id, orgi_memberIsManagersList);
            } else {
                ContactChooseActivity.startWithRemoveMember(this, this.chatInfo.id, orgi_membersList, orgi_memberIsManagersList);
            }
        } else {
            // Tapping a real member does nothing when that user is not in the local contact cache.
            UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(info.user_id);
            if (userInfo == null) {
                return;
            }

            // Tapping oneself opens the user's own profile instead of the contact detail page.
            if (info.user_id == UserInfo.getUserInfo().id) {
                startContainerActivity(PersonalDataFragment.class.getCanonicalName());
            } else {
                if (this.super_groupInfo != null && this.super_groupInfo.status != null) {
                    TelegramManager.GroupMemberState state = this.super_groupInfo.status.getMemberState();
                    // Admins and creators open the detail page with the group id and the true
                    // flag, separate from the plain-member path below.
                    boolean isAdminUser = (state == TelegramManager.GroupMemberState.GroupMemberState_Administrator ||
                            state == TelegramManager.GroupMemberState.GroupMemberState_Creator);
                    if (isAdminUser) {
                        ContactDetailSingleActivity.start(this, userInfo, this.chatInfo.id, true);
                    } else {
                        boolean canWhisper = true;
                        if (this.chatInfo.permissions != null && !this.chatInfo.permissions.banWhisper) {
                            canWhisper = false;
                        }

                        ContactDetailSingleActivity.start(this, userInfo, canWhisper);
                    }
                } else {
                    boolean canWhisper = true;
                    if (this.chatInfo.permissions != null && !this.chatInfo.permissions.banWhisper) {
                        canWhisper = false;
                    }

                    ContactDetailSingleActivity.start(this, userInfo, canWhisper);
                }
            }
        }
    }

    //  群基本信息获取 ----------------------------------------------------------------------------------------------------------
    private void checkUserChatState() {
        // Fetches the user's status in the group; on success the admin grid is rebuilt, since
        // whether the add and delete tiles appear depends on that status.
        TelegramManager.getTelegramManager().getSuperGroupInfo(this, chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo obj) {
                if (obj != null) {
                    EditGroupChatActivity.this.super_groupInfo = obj;
                    EditGroupChatActivity.this.resetMamagerMembersListUI();
                    EditGroupChatActivity.this.resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

    }

    /**
     * True from the time a full-info fetch starts until the next onPause; onResume reads it to
     * avoid requesting twice.
     */
    private boolean isRequestsyncFullGroupInfo = false;
    private void syncFullGroupInfo() {

        isRequestsyncFullGroupInfo = true;
        // The notice request only sequences things here: its result is ignored and the full-info
        // request starts after it answers or times out.
        TelegramManager.getTelegramManager().getGroupNotice(this, this.chatInfo.id, new TgResultBlock<MessageInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {
                realRequestFullGroupInfo();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                realRequestFullGroupInfo();
            }
        });
    }

    private void realRequestFullGroupInfo() {
        // On success the member and admin list requests start in parallel, each asking for offset
        // 0 and at most 200 entries.
        TelegramManager.getTelegramManager().getSuperGroupFullInfo(this, chatInfo.superGroupId(), new TgResultBlock<SuperGroupFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, SuperGroupFullInfo obj) {
                if (obj != null) {
                    EditGroupChatActivity.this.super_groupFullInfo = obj;
                    EditGroupChatActivity.this.resetUI();
                    EditGroupChatActivity.this.getSuperMembers();
                    EditGroupChatActivity.this.getSuperAdminMembers();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * With 20 admins, a creator who is a member sees 13 admins plus the add and delete tiles, and
     * anyone else sees 15 admins, so the grid never exceeds 15 tiles.
     */
    public void resetMamagerMembersListUI() {
        this.memberIsManagersList.clear();

        int maxCount = 15;
        if (canEditGroupManagerSetting()) {
            maxCount = 13;
        }

        for(int i = 0; i < this.orgi_memberIsManagersList.size(); i++) {
            if (i >= maxCount) {
                break;
            }

            this.memberIsManagersList.add(this.orgi_memberIsManagersList.get(i));
        }

        // canEditGroupManagerSetting is true only for a creator who is still a member, so plain
        // administrators never get the add or delete tiles.
        if (canEditGroupManagerSetting()) {
            this.memberIsManagersList.add(GroupMemberInfo.optAdd());
            this.memberIsManagersList.add(GroupMemberInfo.optDel());
        }


        memberIsManagerGridAdapter.notifyDataSetChanged();
    }

    public void getSuperMembers() {
        // The recent-members filter fills orgi_membersList, which the contact chooser uses; no
        // grid on this screen shows it.
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, this.chatInfo.id, this.chatInfo.superGroupId(), "supergroupMembersFilterRecent",
                null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                // A null reply keeps the old list, while an empty list clears it.
                if (obj != null) {
                    orgi_membersList.clear();
                    if (obj.size() > 0) {
                        orgi_membersList.addAll(obj);
                    }

                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    public void getSuperAdminMembers() {
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, this.chatInfo.id, this.chatInfo.superGroupId(), "supergroupMembersFilterAdministrators",
                null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                        // As with the member list, a null reply keeps the previous admins, and a
                        // non-null one replaces them before the grid is rebuilt.
                        if (obj != null) {
                            orgi_memberIsManagersList.clear();
                            if (obj.size() > 0) {
                                orgi_memberIsManagersList.addAll(obj);
                            }


                            resetMamagerMembersListUI();
                            resetUI();
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                    }
                });
    }


    /**
     * Returns true when the user can edit the group, or when the group's permissions let any
     * member invite users.
     */
    private boolean canInvideMember() {
        boolean canInvite = canEditGroupSetting();
        if (canInvite) {
            return canInvite;
        }

        if (this.chatInfo.permissions != null && this.chatInfo.permissions.can_invite_users) {
            canInvite = true;
        }

        return canInvite;
    }


    private boolean canEditGroupSetting() {
        boolean canEdit = false;
        if (this.super_groupInfo == null || this.super_groupInfo.status == null) {
            return canEdit;
        }

        // A creator who is still a member falls through to the administrator case and gets true; a
        // creator who has left breaks out with false.
        switch (this.super_groupInfo.status.getMemberState()) {
            case GroupMemberState_Creator:
                if (!this.super_groupInfo.status.is_member) {
                    break;
                }
            case GroupMemberState_Administrator:
                canEdit = true;
                break;

            default: {
            }
        }

        return canEdit;
    }

    /**
     * Stricter than canEditGroupSetting: plain administrators are refused here, and only a creator
     * who is still a member passes.
     */
    private boolean canEditGroupManagerSetting() {
        boolean canEdit = false;
        if (this.super_groupInfo == null || this.super_groupInfo.status == null) {
            return canEdit;
        }

        switch (this.super_groupInfo.status.getMemberState()) {
            case GroupMemberState_Creator:
                if (this.super_groupInfo.status.is_member) {
                    canEdit = true;
                }
                break;

            default: {
            }
        }

        return canEdit;
    }

    /**
     * Uses the same rule as canEditGroupManagerSetting: true only for a creator who is still a
     * member.
     */
    private boolean isOwnerGroup() {
        boolean canEdit = false;
        if (this.super_groupInfo == null || this.super_groupInfo.status == null) {
            return canEdit;
        }

        switch (this.super_groupInfo.status.getMemberState()) {
            case GroupMemberState_Creator:
                if (this.super_groupInfo.status.is_member) {
                    canEdit = true;
                }
                break;

            default: {
                break;
            }
        }

        return canEdit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path is used, so choosing several photos still sets one avatar.
        List<String> photos = MediaUtils.getResultAlbumData(EditGroupChatActivity.this, requestCode, resultCode, data);
        if (photos != null && photos.size() > 0) {
            this.changeGroupHeader(photos.get(0));
        }
    }

    private void changeGroupHeader(String path) {
        showProgress();
        // The new photo is not drawn here; the avatar changes only when resetUI next runs with an
        // updated chatInfo.
        TelegramManager.getTelegramManager().setGroupPhoto(this, this.chatInfo.id, path, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                hideProgress();
                if (!obj.ok) {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }


    private boolean isCompleteSave = false;
    private boolean isCompleteSet = false;


    /**
     * On failure or timeout isCompleteSave stays false, so the screen stays open even if the
     * notice step succeeded.
     */
    private void saveGroupName(String name) {
        if (StringUtils.isEmpty(name)) {
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().setGroupName(this, this.chatInfo.id, name, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                hideProgress();
                if (obj.ok) {
                    isCompleteSave = true;

                    // Finishes here only if the pinned notice already completed; otherwise step
                    // two's callback will finish the screen.
                    if (isCompleteSave && isCompleteSet) {
                        finish();
                    }
                } else {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    private void setGroupPinnedMessage_step1(String inputText) {
        // An empty notice counts as done at once, so a successful rename alone is enough to close
        // the screen.
        if (StringUtils.isEmpty(inputText)) {
            isCompleteSet = true;
            return;
        }

        // The notice is sent with the fixed mention prefix that resetNoticeInfo strips again for
        // display.
        String realText = String.format("%s%s", "@所有人 ", inputText);

        showProgress();
        TelegramManager.getTelegramManager().sendPinTextMessage(this, chatInfo.id, realText, new TgResultBlock<MessageInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {

                if (obj != null) {
                    // Only a message already confirmed as sent is pinned right away; a pending one
                    // is kept in sendingMsg, the progress is hidden and isCompleteSet stays false.
                    if (obj.sendState() == TelegramManager.MessageSendState.MessageSendState_Success) {
                        setGroupPinnedMessage_step2(obj.id);
                    } else if (obj.sendState() == TelegramManager.MessageSendState.MessageSendState_Pending) {
                        sendingMsg = obj;
                        hideProgress();
                    } else {
                        hideProgress();
                        showErrorTip(getString(R.string.request_error));
                    }
                } else {
                    hideProgress();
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
     * Pins the message with the given id as the group notice and sets isCompleteSet on success; it
     * runs after step one's send has been confirmed.
     */
    public void setGroupPinnedMessage_step2(long msgId) {
        TelegramManager.getTelegramManager().setGroupNotice(EditGroupChatActivity.this, chatInfo.id, msgId, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    showErrorTip("群公告设置失败，请稍后重试, " + obj.errString);
                } else {
                    isCompleteSet = true;
                    // Closes only if the rename has already succeeded, which mirrors the check in
                    // saveGroupName.
                    if (isCompleteSave && isCompleteSet) {
                        finish();
                    }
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
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}

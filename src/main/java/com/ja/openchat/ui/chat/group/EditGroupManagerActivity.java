/*
 * Shows a supergroup's management screen: avatar, title, pinned notice and a grid of
 * administrators, where each tap opens an editor or a contact picker. On creation it takes the
 * cached chat, then sends separate TelegramManager requests for the viewer's group status, the
 * pinned notice and the full group info. The full-info reply in turn starts the member and
 * administrator fetches. Each callback writes into the activity's fields and redraws through
 * resetUI or resetMamagerMembersListUI, so replies may arrive in any order. The viewer's creator
 * or administrator status in super_groupInfo decides whether avatar editing and the add/remove
 * tiles are offered. Saving the title and the notice runs two flows side by side and closes the
 * screen once both completion flags are set.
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

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityEditGroupManagerBinding;
import com.ja.openchat.ui.chat.group.adapter.MemberGridAdapter;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.viewmodels.EditGroupManagerViewModel;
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

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own click listener for every tappable view, and onClick dispatches on the view id.
 */
public class EditGroupManagerActivity extends BaseActivity<ActivityEditGroupManagerBinding, EditGroupManagerViewModel> implements View.OnClickListener {
    public ChatInfo chatInfo;

    /**
     * Notice text passed in through start and forwarded unchanged to the group-notice editor; it
     * stays null when the intent lacks the extra.
     */
    private String annContentStr = null;
    private String noticeTextStr = null;

    /**
     * Holds the message from setGroupPinnedMessage_step1 whose send state was still pending; the
     * progress indicator is hidden at that point.
     */
    public MessageInfo sendingMsg;
    /**
     * Latest pinned message fetched by syncGroupNotice; resetNoticeInfo does nothing while it is
     * null.
     */
    private MessageInfo lastPinnedMsg;

    /**
     * The orgi_ lists hold member and administrator lists exactly as last returned by the server,
     * and they are what the contact pickers receive; memberIsManagersList is the capped copy shown
     * in the grid plus operation tiles.
     */
    private List<GroupMemberInfo> orgi_membersList = new java.util.ArrayList();
    private List<GroupMemberInfo> membersList = new java.util.ArrayList();
    private List<GroupMemberInfo> orgi_memberIsManagersList = new java.util.ArrayList();
    private List<GroupMemberInfo> memberIsManagersList = new java.util.ArrayList();

    public MemberGridAdapter memberIsManagerGridAdapter;

    /**
     * Set when a full-info request starts and cleared in onPause, so onResume refetches only after
     * a pause, and the first onResume right after initView sends no second request.
     */
    private boolean isRequestsyncFullGroupInfo = false;
    public  SuperGroupFullInfo super_groupFullInfo;
    public SuperGroupInfo super_groupInfo;

    /**
     * Completion flags for the rename and the notice flow; both are reset on each save tap, and
     * the screen finishes once both are true, whichever callback arrives last.
     */
    private boolean isCompleteSave = false;
    private boolean isCompleteSet = false;

    /**
     * Puts the chat parcelable under "chat" and the notice text under "announcement", the keys
     * initView reads back.
     */
    public static void start(Activity activity, String noticeText, ChatInfo chatInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, EditGroupManagerActivity.class);
        intent.putExtra("chat", chatInfo);
        intent.putExtra("announcement", noticeText);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_group_manager;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public EditGroupManagerViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(EditGroupManagerViewModel.class);

    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.tvBarTitle.setText("管理");
        binding.toolbar.tvOkRight.setText(getString(R.string.finish_text));
        binding.toolbar.tvOkRight.setVisibility(View.INVISIBLE);
        binding.toolbar.tvOkRight.setBackground(ContextCompat.getDrawable(EditGroupManagerActivity.this, R.drawable.transparent_shape));
        binding.toolbar.tvOkRight.setTextColor(ContextCompat.getColor(EditGroupManagerActivity.this, R.color.nav_btn_bg));

        // Without an intent an empty ChatInfo is used, so later reads such as chatInfo.id have an
        // object to read from.
        if(getIntent() != null) {
            this.chatInfo = (ChatInfo) getIntent().getParcelableExtra("chat");
            this.annContentStr = getIntent().getStringExtra("announcement");
        }  else {
            this.chatInfo = new ChatInfo();
        }

        binding.headerImageView.setTextSize(20);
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

        // Order matters: the grid adapter is created before any reply can reach
        // resetMamagerMembersListUI, which notifies it, and syncChatInfo swaps in the cached chat
        // before the requests read chatInfo.id and superGroupId().
        memberListUI();
        syncChatInfo();
        checkUserChatState();
        syncFullGroupInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_bar_back:
            {
                finish();
            }
                break;
            case R.id.managerLayout:
            {
                GroupChatManagerActivity.start(EditGroupManagerActivity.this, this.chatInfo);
            }
                break;
            case R.id.user_avatar_layout:
            {
               //修改群头像
                if(canEditGroupSetting())
                {
                    // Only administrators and creators who are still members get the picker; the
                    // chosen image comes back through onActivityResult.
                    MediaUtils.choosePhoto(EditGroupManagerActivity.this, true);
                }
            }
            break;
            case R.id.group_ann_title:
            case R.id.group_ann_layout:
            case R.id.ann_content: {
                // The notice editor gets the text passed to start, not the pinned text currently
                // displayed in noticeText.
                ModifyFieldActivity.start_setGroupNotice(this, this.chatInfo.id, this.annContentStr, true);
            }
            break;
            case R.id.noticeText:
            case R.id.group_notice_layout: {
                ModifyFieldActivity.start_setGroupSummary(this, this.chatInfo.id, this.noticeTextStr, true);
            }
            break;
            case R.id.nameLayout:{
                // The current title is read from the text view, so the editor opens prefilled.
                ModifyFieldActivity.start_setGroupName(this, this.chatInfo.id, binding.nameText.getText().toString());
            }
            break;
            case R.id.tv_ok_right:
            {
                //保存群名称、群公告
                if (TextUtils.isEmpty(binding.nameText.getText())) {
                    // An empty title stops the save before either request starts.
                    ToastUtils.showShort(getString(R.string.input_group_name));
                    return;
                }

                // Both flags are cleared so that a result from an earlier tap cannot count toward
                // this save; the two requests then run concurrently.
                isCompleteSave = false;
                isCompleteSet = false;
                saveGroupName(binding.nameText.getText().toString());
                // An empty notice sets isCompleteSet at once, so only the rename reply then
                // decides when the screen closes.
                setGroupPinnedMessage_step1(binding.noticeText.getText().toString());
            }
            break;
            default:
                break;
        }
    }

    /**
     * Redraws the avatar and title from chatInfo alone; nearly every async callback calls it, and
     * it leaves the member lists untouched.
     */
    public void resetUI(){

        binding.headerImageView.showGroup(this.chatInfo);
        binding.nameText.setText(chatInfo.title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //远程获取公告信息
        resetNoticeInfo();
        // Shows the cached pinned text first, then fetches the current one, which redraws again if
        // it arrives.
        syncGroupNotice();

        if(!isRequestsyncFullGroupInfo)
        {
            syncFullGroupInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so that returning from any editor or picker opened by this screen requests
        // the full group info again.
        isRequestsyncFullGroupInfo = false;
    }

    private void syncGroupNotice(){
        TelegramManager.getTelegramManager().getGroupNotice(this, this.chatInfo.id, new TgResultBlock<MessageInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {
                // A null reply keeps the previously shown notice.
                if (obj != null) {
                    lastPinnedMsg = obj;
                    resetNoticeInfo();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    private void resetNoticeInfo(){
        if(null == lastPinnedMsg)
            return;

        // Strips the prefix written by setGroupPinnedMessage_step1: "@所有人 Hi" displays as "Hi";
        // the second branch covers text where the prefix is followed directly by content without a
        // space.
        String message = lastPinnedMsg.toString();
        if(message.startsWith("@所有人 ")){
            message = message.substring("@所有人 ".length());
        }
        else if(message.startsWith("@所有人")){
            message = message.substring("@所有人".length());
        }
        binding.noticeText.setText(message);
    }

    private void syncChatInfo(){
        if(null != chatInfo) {
            // Prefers the locally cached chat for this id over the parcel from the intent; if the
            // cache has no entry, the parceled copy is kept.
            ChatInfo tmpNew = TelegramManager.getTelegramManager().getTgData().chatInfo(chatInfo.id);
            if (null != tmpNew) {
                this.chatInfo = tmpNew;
            }
        }

        resetUI();
    }

    //* 群成员管理 *//
    private void memberListUI(){
        // Five columns; with the cap in resetMamagerMembersListUI the grid shows at most fifteen
        // tiles, that is, three rows.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 5);
        gridLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        binding.managerRecyclerView.setLayoutManager(gridLayoutManager1);
        memberIsManagerGridAdapter = new MemberGridAdapter(R.layout.adapter_grid_member, memberIsManagersList);
        binding.managerRecyclerView.setAdapter(memberIsManagerGridAdapter);
        memberIsManagerGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions index memberIsManagersList, which includes the trailing add and remove
            // tiles.
            GroupMemberInfo info = memberIsManagersList.get(position);
            clickMember(info, true);
        });
    }

    /**
     * isAny picks the manager pickers (true) or the plain member pickers (false); the grid in this
     * class only passes true. Operation tiles open a picker and return; a real member opens either
     * the viewer's own profile or a contact detail page.
     */
    private void clickMember(GroupMemberInfo info, boolean isAny){
        if(info.isOptAdd()){
            if(isAny) {
                ContactChooseActivity.startWithAddManager(this, this.chatInfo.id, orgi_membersList, orgi_memberIsManagersList);
            } else {
                ContactChooseActivity.startWithInviteMember(this, this.chatInfo.id, orgi_membersList);
            }
            return;
        }
        else if(info.isOptDel()) {
            if(isAny) {
                ContactChooseActivity.startWithRemoveManager(this, this.chatInfo.id, orgi_memberIsManagersList);
            } else {
                ContactChooseActivity.startWithRemoveMember(this, this.chatInfo.id, orgi_membersList, orgi_memberIsManagersList);
            }
            return;
        }

        // Members without a cached contact record are ignored.
        UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(info.user_id);
        if (null == userInfo)
            return;

        if(info.user_id == UserInfo.getUserInfo().id) {
            startContainerActivity(PersonalDataFragment.class.getCanonicalName());
        } else {
            // A viewer who is creator or administrator opens the detail page in group context with
            // the chat id; other viewers, and a missing status, use the variant that takes a
            // boolean built from chatInfo.permissions.
            if(null != super_groupInfo && null != super_groupInfo.status) {
                TelegramManager.GroupMemberState memberState = super_groupInfo.status.getMemberState();
                if(memberState == TelegramManager.GroupMemberState.GroupMemberState_Creator || memberState == TelegramManager.GroupMemberState.GroupMemberState_Administrator) {
                    ContactDetailSingleActivity.start(this, userInfo, this.chatInfo.id, true);
                } else {
                    boolean isCanChat = true;
                    if (chatInfo.permissions != null) {
                        isCanChat = chatInfo.permissions.banWhisper;
                    }
                    ContactDetailSingleActivity.start(this, userInfo, isCanChat);
                }
            } else {
                boolean isCanChat = true;
                if (chatInfo.permissions != null) {
                    isCanChat = chatInfo.permissions.banWhisper;
                }
                ContactDetailSingleActivity.start(this, userInfo, isCanChat);
            }
        }
    }

    private void checkUserChatState(){
        // Fetches the viewer's status in the supergroup; canEditGroupSetting and
        // canEditGroupManagerSetting read it, so the grid is rebuilt as soon as it arrives.
        TelegramManager.getTelegramManager().getSuperGroupInfo(this, chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>(){
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo obj) {
                if(null != obj) {
                    super_groupInfo = obj;
                    resetMamagerMembersListUI();
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) { }
        });
    }

    private void syncFullGroupInfo() {
        this.isRequestsyncFullGroupInfo = true;
        // The pinned-notice request serves only as a first step: its reply is discarded, and the
        // full-info request is sent on both result and timeout.
        TelegramManager.getTelegramManager().getGroupNotice(EditGroupManagerActivity.this, this.chatInfo.id, new TgResultBlock<MessageInfo>() {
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

    private void realRequestFullGroupInfo(){
        // A non-null reply starts the member and administrator fetches, which run concurrently; a
        // null reply or a timeout stops the chain.
        TelegramManager.getTelegramManager().getSuperGroupFullInfo(this, this.chatInfo.superGroupId(), new TgResultBlock<SuperGroupFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, SuperGroupFullInfo obj) {
                if (null != obj) {
                    super_groupFullInfo = obj;
                    resetUI();
                    getSuperMembers();
                    getSuperAdminMembers();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Rebuilds the shown admin grid from orgi_memberIsManagersList. A viewer who may manage gets
     * at most 13 admins plus the add and remove tiles; others get at most 15 with no tiles. For
     * example, 20 admins give a managing creator 13 + 2 = 15 entries, and 4 admins give 4 + 2 = 6.
     */
    public void resetMamagerMembersListUI() {
        this.memberIsManagersList.clear();
        int maxCount = canEditGroupManagerSetting() ? 13 : 15;
        for(int index = 0; (index < this.orgi_memberIsManagersList.size() && index < maxCount); index++){
            GroupMemberInfo tmpInfo = this.orgi_memberIsManagersList.get(index);
            this.memberIsManagersList.add(tmpInfo);
        }

        if(canEditGroupManagerSetting()) {
            this.memberIsManagersList.add(GroupMemberInfo.optAdd());
            this.memberIsManagersList.add(GroupMemberInfo.optDel());
        }

        memberIsManagerGridAdapter.notifyDataSetChanged();
    }

    public void getSuperMembers() {
        // Uses the recent-members filter with 0 and 200 as the paging arguments; a null reply
        // leaves the old list in place, while an empty one clears it.
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, this.chatInfo.id, this.chatInfo.superGroupId(), "supergroupMembersFilterRecent", null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                if (null != obj) {
                    orgi_membersList.clear();
                    if (obj.size() > 0)
                        orgi_membersList.addAll(obj);
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    public void getSuperAdminMembers() {
        // Same query with the administrators filter; the result feeds both the shown grid and the
        // manager pickers, so the grid is rebuilt here.
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, this.chatInfo.id, this.chatInfo.superGroupId(), "supergroupMembersFilterAdministrators", null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                if (null != obj) {
                    orgi_memberIsManagersList.clear();
                    if (obj.size() > 0)
                        orgi_memberIsManagersList.addAll(obj);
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
     * Administrators and creators who are still members can always invite; others fall back to the
     * chat's can_invite_users permission, and get false when no permissions are cached.
     */
    private boolean canInvideMember(){
        boolean isCanInvite = false;
        isCanInvite = canEditGroupSetting();
        if(isCanInvite)
            return isCanInvite;

        if(chatInfo.permissions != null){
            isCanInvite = chatInfo.permissions.can_invite_users;
        }

        return isCanInvite;
    }

    /**
     * The creator case falls through into the administrator case: a creator who is still a member
     * returns true, and one who is not returns false. Missing status data also gives false.
     */
    private boolean canEditGroupSetting(){
        if(null != super_groupInfo && null != super_groupInfo.status){
            TelegramManager.GroupMemberState memberState = super_groupInfo.status.getMemberState();
            switch (memberState)
            {
                case GroupMemberState_Creator:{
                    if(!super_groupInfo.status.is_member)
                        return false;
                } case GroupMemberState_Administrator:{
                    return true;
                }
                default:
                    return false;
            }
        }

        return false;
    }

    /**
     * Only a creator who is still a member may manage administrators; administrators themselves
     * get false.
     */
    private boolean canEditGroupManagerSetting(){
        if(null != super_groupInfo && null != super_groupInfo.status){
            TelegramManager.GroupMemberState memberState = super_groupInfo.status.getMemberState();
            switch (memberState)
            {
                case GroupMemberState_Creator:{
                    if(!super_groupInfo.status.is_member)
                        return false;
                    return true;
                }
                default:
                    return false;
            }
        }

        return false;
    }

    /**
     * Gives the same answer as canEditGroupManagerSetting for every status.
     */
    private boolean isOwnerGroup(){
        if(null != super_groupInfo && null != super_groupInfo.status){
            TelegramManager.GroupMemberState memberState = super_groupInfo.status.getMemberState();
            switch (memberState)
            {
                case GroupMemberState_Creator:{
                    if(!super_groupInfo.status.is_member)
                        return false;
                    return true;
                }
                default:
                    return false;
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //上传图片
        List<String> list = MediaUtils.getResultAlbumData(this, requestCode, resultCode, data);
        // Only the first selected image is uploaded; a null or empty selection does nothing.
        if (null != list && list.size() > 0) {
            changeGroupHeader(list.get(0));
        }

    }
    private void changeGroupHeader(String img_path){
        showProgress();
        // The progress indicator is hidden on both result and timeout; a successful upload shows
        // no message.
        TelegramManager.getTelegramManager().setGroupPhoto(this, this.chatInfo.id, img_path, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
               if(!obj.ok){
                   showErrorTip(getString(com.ja.openchat.R.string.request_error) + obj.errString);
               }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(com.ja.openchat.R.string.request_error));
            }
        });
    }

    private void saveGroupName(String name){
        // An empty name sends nothing and leaves isCompleteSave false; onClick already rejects
        // that case before calling.
        if(!StringUtils.isEmpty(name)) {
            this.showProgress();
            TelegramManager.getTelegramManager().setGroupName(this, this.chatInfo.id, name, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    // Finishes only if the notice flow has also completed; otherwise the notice
                    // callback checks both flags again when it lands.
                    if (obj.ok) {
                        isCompleteSave = true;
                        if (isCompleteSave && isCompleteSet) {
                            finish();
                        }
                    } else {
                        showErrorTip(getString(com.ja.openchat.R.string.request_error) + obj.errString);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    showErrorTip(getString(com.ja.openchat.R.string.request_error));
                }
            });
        }
    }

    private void setGroupPinnedMessage_step1(String content){
        //先发送消息
        if(!StringUtils.isEmpty(content)) {
            // For example, content "Hi" is sent as "@所有人 Hi", and resetNoticeInfo strips that
            // prefix again for display.
            String message = String.format("%s%s", "@所有人 ", content);
            this.showProgress();
            TelegramManager.getTelegramManager().sendPinTextMessage(this, this.chatInfo.id, message, new TgResultBlock<MessageInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {
                    if (null != obj) {
                        // Only a sent message has a final id to pin, so step two runs just for the
                        // success state; a pending message is kept in sendingMsg, and the flow
                        // stops here with the progress hidden.
                        if (obj.sendState() == TelegramManager.MessageSendState.MessageSendState_Success) {
                            setGroupPinnedMessage_step2(obj.id);
                        } else if (obj.sendState() == TelegramManager.MessageSendState.MessageSendState_Pending) {
                            //等待
                            hideProgress();
                            sendingMsg = obj;
                        } else {
                            hideProgress();
                            showErrorTip(getString(com.ja.openchat.R.string.request_error));
                        }
                    } else {
                        hideProgress();
                        showErrorTip(getString(com.ja.openchat.R.string.request_error));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    showErrorTip(getString(com.ja.openchat.R.string.request_error));
                }
            });
        } else {
            //公告设置成功
            isCompleteSet = true;
        }
    }

    /**
     * Pins the given message id as the group notice; the progress shown in step one stays visible
     * until this reply.
     */
    public void setGroupPinnedMessage_step2(long msgId){
        TelegramManager.getTelegramManager().setGroupNotice(this, this.chatInfo.id, msgId, new TgResultBlock<TgResponse>()
        {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj.ok) {
                    isCompleteSet = true;
                    // Same check as in saveGroupName, so whichever of the two requests completes
                    // second closes the screen.
                    if(isCompleteSave && isCompleteSet){
                        finish();
                    }
                } else {
                    // A failure leaves isCompleteSet false, so the screen stays open for another
                    // attempt.
                    showErrorTip("群公告设置失败，请稍后重试, " + obj.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(com.ja.openchat.R.string.request_error));
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}

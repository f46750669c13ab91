/*
 * Drives the group details screen: it loads the chat from the intent, fetches supergroup status,
 * full info, members, admins, the pinned notice and the user's group nickname from
 * TelegramManager, and redraws the header and settings rows. Every async callback stores its
 * result in a field and then calls resetUI, which rebuilds the whole view from whatever fields
 * have arrived so far, so the callbacks may finish in any order. The full info has to arrive
 * before the member and admin lists are fetched. Permission checks read the current user's member
 * state from super_groupInfo and decide which edit actions are shown or allowed. Six
 * GroupSettingChildFragment pages show members and shared media in a tabbed pager.
 */
package com.ja.openchat.ui.chat.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityGroupChatSettingsNewBinding;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.contact.search.ChatHistorySearchActivity;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;
import com.ja.openchat.viewmodels.GroupChatSettingNewViewModel;
import com.ja.openchat.viewmodels.GroupSettingViewModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Handles all settings-row clicks through one switch in onClick; the back arrow has its own
 * listener.
 */
public class GroupChatSettingsNewActivity extends BaseActivity <ActivityGroupChatSettingsNewBinding, GroupChatSettingNewViewModel> implements View.OnClickListener{



    /**
     * Request code passed to startActivityForResult by start, so the caller can match the result
     * of this screen.
     */
    public static final int Group_Chat_Settings_Request = 0x64;
    public static final int Group_Chat_Settings_Result_To_Quit_Group = 0x65;
    /**
     * Full member list from the unfiltered 1000-member query; it feeds the online count, the
     * invite and remove choosers and the LiveData posted to GroupSettingViewModel.
     */
    private List<GroupMemberInfo> orgi_membersList = new ArrayList<>();
    /**
     * Administrators from the admin-filtered query, handed to the choosers that add or remove
     * managers and remove members.
     */
    private List<GroupMemberInfo> orgi_memberIsManagersList = new ArrayList<>();
    /**
     * Replaced by the cached TelegramManager copy whenever syncChatInfo finds one, so it reflects
     * the latest title and notification flag.
     */
    public ChatInfo chatInfo;
    /**
     * Keeps the object parsed from the intent even after syncChatInfo swaps chatInfo for the
     * cached copy; clickMember reads its id and permissions.
     */
    public ChatInfo chatInfo2;
    private GroupSettingViewModel groupSettingViewModel;
    public SuperGroupFullInfo super_groupFullInfo;
    public SuperGroupInfo super_groupInfo;


    /**
     * True once syncFullGroupInfo has started a request; onPause clears it so the next onResume
     * fetches the full info again.
     */
    private boolean isRequestsyncFullGroupInfo = false;

    /**
     * Opens the screen for a result with the chat parcelled under the "chat" key, which initView
     * reads back.
     */
    public static void start(Activity context, ChatInfo chat) {
        Intent intent = new Intent();
        intent.setClass(context, GroupChatSettingsNewActivity.class);
        intent.putExtra("chat", chat);
        context.startActivityForResult(intent, Group_Chat_Settings_Request);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_chat_settings_new;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    /**
     * Builds the view model through the app factory; GroupSettingViewModel is fetched separately
     * in initView with the default factory.
     */
    @Override
    public GroupChatSettingNewViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(GroupChatSettingNewViewModel.class);

    }




    /**
     * Sets up the toolbar, starts every initial fetch and builds the six-tab pager.
     */
    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvBarTitle.setText(getString(R.string.group_details));

        // A missing intent falls back to an empty ChatInfo so later field reads do not meet a null
        // chatInfo.
        if(getIntent() != null){
            chatInfo = getIntent().getParcelableExtra("chat");
        }else{
            chatInfo = new ChatInfo();
        }
        chatInfo2 = chatInfo;

        binding.headerImageView.setTextSize(20);
        // The view model gets this activity and the binding before any data arrives.
        viewModel.setContext(this,binding);
        groupSettingViewModel = ViewModelProviders.of(this).get(GroupSettingViewModel.class);

        binding.toolbar.tvOkRight.setBackground(ContextCompat.getDrawable(this,R.drawable.transparent_shape));
        binding.toolbar.tvOkRight.setTextColor(ContextCompat.getColor(this,R.color.nav_btn_bg));
        binding.toolbar.tvOkRight.setText(getString(R.string.edit_text));
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Order matters only for the first draw: syncChatInfo calls resetUI at once with cached
        // data, and the other three calls redraw as their responses come back.
        syncChatInfo();
        checkUserChatState();
        syncFullGroupInfo();
        resetGroupNickName();

        // Each child fragment receives its tab index 0 to 5 and the chat; the indexes line up with
        // the six titles given to the adapter.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(GroupSettingChildFragment.newInstance(0,chatInfo));
        fragmentList.add(GroupSettingChildFragment.newInstance(1,chatInfo));
        fragmentList.add(GroupSettingChildFragment.newInstance(2,chatInfo));
        fragmentList.add(GroupSettingChildFragment.newInstance(3,chatInfo));
        fragmentList.add(GroupSettingChildFragment.newInstance(4,chatInfo));
        fragmentList.add(GroupSettingChildFragment.newInstance(5,chatInfo));


        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList,
                new String[]{
                        getString(R.string.member_text),
                        getString(R.string.media_text),
                        getString(R.string.file_text),
                        getString(R.string.voice_text),
                        getString(R.string.link_text),
                        "GIF",
                });
        binding.viewPager.setAdapter(adapter);
        // Keeps all six pages alive so switching tabs does not recreate the fragments and refetch
        // their content.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        binding.tablayout.setupWithViewPager(binding.viewPager);

        binding.headerImageView.setOnClickListener(this);
        binding.addMemberBtn.setOnClickListener(this);
        binding.closeNotifyBtn.setOnClickListener(this);
        binding.searchMemberBtn.setOnClickListener(this);
        binding.moreHandleBtn.setOnClickListener(this);
        binding.shareLinkLayout.setOnClickListener(this);
        binding.qrImg.setOnClickListener(this);
        binding.groupAnnLayout.setOnClickListener(this);
        binding.groupSummaryLayout.setOnClickListener(this);
        binding.toolbar.tvOkRight.setOnClickListener(this);
        binding.groupNikyView.setOnClickListener(this);
    }

    /**
     * Empty hooks that the member and admin callbacks call after each refresh.
     */
    public void resetMembersListUI(){};
    public void resetMamagerMembersListUI(){};


    /**
     * Redraws every header and settings row from the current fields; null full info or status
     * falls back to the "not set" texts and to read-only mode, so it is safe to call before any
     * fetch returns.
     */
    public void resetUI(){

        binding.groupName.setText(chatInfo.title);
        binding.headerImageView.showGroup(chatInfo, (int)getResources().getDimension(R.dimen.x70));
        binding.closeNotifyBtn.setActivated(chatInfo.default_disable_notification);
        binding.closeNotifyBtn.setText(getString(chatInfo.default_disable_notification ? R.string.open_notifiy : R.string.off_annocement));

        canEditGroupSetting();

        // Counts members whose cached UserInfo reports online; users missing from the cache are
        // counted as offline.
        int online_count = 0;
        if(orgi_membersList != null && orgi_membersList.size() > 0){
            for(GroupMemberInfo mbs : orgi_membersList){
                UserInfo uf = UserInfo.getUserInfo(mbs.user_id);
                if(uf !=null && uf.isOnline()){
                    online_count +=1;
                }
            }
        }
        // The online line is hidden only when a no-login config exists and turns
        // shown_online_members off; with no config it is shown.
        AppConfigInfo appNoLoginConfig = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if(appNoLoginConfig != null && !appNoLoginConfig.shown_online_members){
            binding.groupMemberStatusStr.setVisibility(View.GONE);
        }else{
            binding.groupMemberStatusStr.setVisibility(View.VISIBLE);
            // The total comes from the paged recent-members list while the online count comes from
            // orgi_membersList, so the two numbers can come from different fetches.
            binding.groupMemberStatusStr.setText(String.format(getString(R.string.total_online_desc_text),groupMemberInfos.size(),online_count));
        }

        // The QR button is shown only when an invite link exists; without one the URL row shows
        // the "not set" text.
        if(super_groupFullInfo != null && !TextUtils.isEmpty(super_groupFullInfo.invite_link)){
            binding.qrImg.setVisibility(View.VISIBLE);
            binding.shareUrl.setText(super_groupFullInfo.invite_link);
        }else{
            binding.qrImg.setVisibility(View.GONE);
            binding.shareUrl.setText(getString(R.string.group_link_not_set));
        }
        if(super_groupFullInfo != null && !TextUtils.isEmpty(super_groupFullInfo.group_description)){
            binding.summaryContent.setText(super_groupFullInfo.group_description);
        }else{
            binding.summaryContent.setText(getString(R.string.group_introduction_not_set));
        }
        // Editors see the arrows on the summary and announcement rows and the Edit button in the
        // toolbar; everyone else gets them hidden.
        if(canEditGroupSetting()){
            binding.summaryArrow.setVisibility(View.VISIBLE);
            binding.annContentArrow.setVisibility(View.VISIBLE);
            binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
        }else{
            binding.summaryArrow.setVisibility(View.GONE);
            binding.annContentArrow.setVisibility(View.GONE);
            binding.toolbar.tvOkRight.setVisibility(View.GONE);
        }

        // A null or empty group nickname falls back to the user's own display name.
        if(TextUtils.isEmpty(groupUserNickName)){
            binding.nickNameText.setText(UserInfo.getUserInfo().displayName());
        }else{
            binding.nickNameText.setText(groupUserNickName);
        }


    }

    /**
     * Null until resetGroupNickName or setGroupUserNickName sets it; onClick passes an empty
     * string to the editor when it is still null.
     */
    private String groupUserNickName = null;
    /**
     * Stores a nickname set elsewhere and redraws at once.
     */
    public void setGroupUserNickName(String groupNickName){
        groupUserNickName = groupNickName;
        resetUI();
    }


    /**
     * Creators who are still members and administrators may always invite; other members may
     * invite only when the chat permissions grant can_invite_users.
     */
    private boolean canInvideMember(){
        boolean canEdit = canEditGroupSetting();
        if(canEdit)
            return canEdit;

        return chatInfo.permissions != null && chatInfo.permissions.can_invite_users;
    }

    /**
     * Routes each registered view to its action; edit screens get the result of
     * canEditGroupSetting so they can open read-only.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Without invite rights the chooser is not opened and an error tip is shown instead.
            case R.id.add_member_btn:
                if(canInvideMember()){
                    ContactChooseActivity.startWithInviteMember(GroupChatSettingsNewActivity.this,chatInfo.id,orgi_membersList);
                }else{
                    showErrorTip(getString(R.string.no_permission_invite_new_member));
                }

                break;
            case R.id.close_notify_btn:
                muteSwitchClick();
                break;
            case R.id.qr_img:
                viewModel.goQrcodeActivity(chatInfo,super_groupFullInfo);
                break;
            // The member list screen gets both chat objects plus both supergroup records, any of
            // which may still be null if their fetch has not returned.
            case R.id.search_member_btn:
                Bundle bundle = new Bundle();
                bundle.putParcelable("chat", chatInfo);
                bundle.putParcelable("chat2", chatInfo2);
                bundle.putParcelable("super_groupInfo", super_groupInfo);
                bundle.putParcelable("SuperGroupFullInfo", super_groupFullInfo);
                startContainerActivity(MoreMemberActivity.class.getCanonicalName(), bundle);
                break;
            case R.id.group_niky_view:
                ModifyFieldActivity.start_setGroupNickName(GroupChatSettingsNewActivity.this,chatInfo.id, groupUserNickName == null ? "" : groupUserNickName);
                break;
            // The third menu item depends on ownership: owners get disband, everyone else gets
            // leave.
            case R.id.more_handle_btn:
                String[] actions;
                if(isOwnerGroup()){
                    actions = new String[]{
                            getString(R.string.complaint_text),
                            getString(R.string.find_chat_content),
                            getString(R.string.disband_the_group)};
                }else{
                    actions = new String[]{
                            getString(R.string.complaint_text),
                            getString(R.string.find_chat_content),
                            getString(R.string.exit_group_chat)};
                }

                new XPopup.Builder(this)
                        .atView(v) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .offsetY(0) // Popup默认会紧挨着atView显示，设置一个Y方向的偏移量
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.NoAnimation) // 显示和隐藏的动画，这里不使用动画
                        .asAttachList(actions,null, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Positions follow the actions array: 0 opens the complaint web
                                // page, 1 opens chat history search, 2 is disband or leave.
                                if(position == 0){
                                    PreviewWebViewActivity.loadUrl(GroupChatSettingsNewActivity.this,getString(R.string.complaint_text),"http://im.example/reg/index.html#/pages/complaint/complaint");
                                }else if(position == 1){
                                    ChatHistorySearchActivity.start(GroupChatSettingsNewActivity.this,chatInfo,-1);
                                }else{
                                    // Ownership is checked again at selection time, using
                                    // super_groupInfo as it stands when the item is tapped.
                                    if(isOwnerGroup()){
                                        deleteGroupConfirm();
                                    }else{
                                        delAndLeftConfirm();
                                    }
                                }
                            }
                        })
                        .show();
                break;
            // Link management opens for every user, and the edit flag tells that screen whether
            // changes are allowed.
            case R.id.share_link_layout:
                GroupInviteLinkActivity.start(this,(ChatInfo) chatInfo,super_groupFullInfo,canEditGroupSetting());
                break;
            case R.id.share_title:
                // Copies the invite link to the clipboard only when one exists; otherwise an error
                // tip is shown.
                if(super_groupFullInfo != null && !TextUtils.isEmpty(super_groupFullInfo.invite_link)){
                    ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setPrimaryClip(ClipData.newPlainText("copyContent", super_groupFullInfo.invite_link));
                        ToastUtils.showShort(getString(R.string.copied_text));
                    }
                }else{
                    showErrorTip(getString(R.string.group_link_not_set_to_reset));
                }

                break;
            case R.id.group_summary_layout:
                ModifyFieldActivity.start_setGroupSummary(GroupChatSettingsNewActivity.this,chatInfo.id, binding.summaryContent.getText().toString(), canEditGroupSetting());
                break;
            case R.id.group_ann_layout:
                // annContentStr is still null here when no pinned notice has been loaded.
                ModifyFieldActivity.start_setGroupNotice(GroupChatSettingsNewActivity.this,chatInfo.id,annContentStr, canEditGroupSetting());
                break;
            case R.id.tv_ok_right:
                EditGroupChatActivity.start( GroupChatSettingsNewActivity.this,annContentStr,chatInfo);
                break;
        }
    }

    /**
     * Asks for confirmation before deleteGroup; cancel only closes the dialog.
     */
    private void deleteGroupConfirm(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip)
                .setMessage( getString(R.string.question_disband_group));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteGroup();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Deletes by supergroup id, unlike leaving, which uses the chat id; on success the app goes
     * back to MainActivity.
     */
    private void deleteGroup(){
        showProgress();
        TelegramManager.getTelegramManager().deleteGroup(this,chatInfo.superGroupId(), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // A failed response shows the generic error text followed by the server's error
                // string.
                if(!obj.ok){
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                }else{
                    startActivity(new Intent(GroupChatSettingsNewActivity.this, MainActivity.class));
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
     * Requests the opposite of the current default_disable_notification; the button is redrawn
     * only from chatInfo, never changed optimistically.
     */
    private void muteSwitchClick() {
       showProgress();
        TelegramManager.getTelegramManager().toggleChatDisableNotification(this,chatInfo.id,!chatInfo.default_disable_notification, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if(!obj.ok){
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                    // On failure chatInfo is unchanged, so resetUI puts the button back in its
                    // previous state.
                    resetUI();
                }else{
                    // On success the new flag is read back from the TelegramManager cache, and
                    // syncChatInfo then redraws.
                    syncChatInfo();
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
     * Asks for confirmation before delAndLeft; cancel only closes the dialog.
     */
    private void delAndLeftConfirm(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip)
                .setMessage( getString(R.string.leave_group_question));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                delAndLeft();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Leaves the chat by chat id; on success the app returns to MainActivity, on failure a tip is
     * shown with the server's error string.
     */
    private void delAndLeft(){
        showProgress();
        TelegramManager.getTelegramManager().leaveGroup(this,chatInfo.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if(!obj.ok){
                    showErrorTip("退出群组失败，请稍后重试, "+ obj.errString);
                }else{
                    startActivity(new Intent(GroupChatSettingsNewActivity.this, MainActivity.class));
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
     * Swaps in the cached chat when one exists; an unknown id keeps the current object and still
     * redraws.
     */
    private void syncChatInfo(){
        if(chatInfo != null){
            ChatInfo ci = TelegramManager.getTelegramManager().getTgData().chatInfo(chatInfo.id);
            if(ci != null){
                chatInfo = ci;
            }
        }
        resetUI();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Items whose isOptAdd or isOptDel returns true act as add and remove buttons and open the
     * matching chooser for members or managers; any other item opens that user's profile.
     */
    public void clickMember(GroupMemberInfo memberInfo,boolean isManager) {
        if (memberInfo.isOptAdd()) {
            if(isManager){
                ContactChooseActivity.startWithAddManager(GroupChatSettingsNewActivity.this,chatInfo.id,orgi_membersList,orgi_memberIsManagersList);
            }else{
                ContactChooseActivity.startWithInviteMember(GroupChatSettingsNewActivity.this,chatInfo.id,orgi_membersList);
            }
        } else if (memberInfo.isOptDel()) {
            if(isManager){
                ContactChooseActivity.startWithRemoveManager(GroupChatSettingsNewActivity.this,chatInfo.id,orgi_memberIsManagersList);
            }else{
                ContactChooseActivity.startWithRemoveMember(GroupChatSettingsNewActivity.this,chatInfo.id,orgi_membersList,orgi_memberIsManagersList);
            }
        } else {
            // Members that are not in the contact cache are ignored and nothing opens.
            UserInfo contact = TelegramManager.getTelegramManager().getTgData().contactInfo(memberInfo.user_id);
            if (contact == null) {
                return;
            }

            // Tapping yourself opens your own personal data screen instead of a contact page.
            if (memberInfo.user_id == UserInfo.getUserInfo().id) {
                startContainerActivity(PersonalDataFragment.class.getCanonicalName());
            } else {

                // Creators and administrators open the detail screen with the extra true flag and
                // the chat2 id.
                if(super_groupInfo != null && super_groupInfo.status != null){
                    TelegramManager.GroupMemberState output = super_groupInfo.status.getMemberState();

                    if(output == TelegramManager.GroupMemberState.GroupMemberState_Administrator || output == TelegramManager.GroupMemberState.GroupMemberState_Creator){
                        ContactDetailSingleActivity.start(this, contact, chatInfo2.id,true);
                        return;
                    }
                }

                // Inside this branch the ternary always yields false. This check runs only when
                // the admin detail screen above was not started.
                if(chatInfo2.permissions != null && !chatInfo2.permissions.banWhisper){
                    ContactDetailSingleActivity.start(this, contact, chatInfo2.permissions != null && !chatInfo2.permissions.banWhisper ? false : true);
                }

            }
        }
    }

  /**
   * Collects pages of recent members for the total count; it is cleared and rebuilt whenever
   * getSuperMembers runs.
   */
  private List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
    /**
     * Where the next recent-members page starts; it grows by each page size until the server's
     * total_count is reached.
     */
    private int offset = 0;
    /**
     * Tag for a paging run; each getSuperMembers call increments it so page responses from an
     * older run are dropped.
     */
    private int membersGeneration = 0;

    /**
     * Refreshes the announcement on every resume and fetches the full info again only if no
     * request has been made since the last pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetNoticeInfo();
        syncGroupNotice();
        // On the first resume after initView the flag is already true, so the full info is not
        // requested twice.
        if(!isRequestsyncFullGroupInfo){
            // 如果尚未请求过全量群信息，就去重新请求一次。
            syncFullGroupInfo();
        }
    }

    /**
     * Fetches recent members 200 at a time and calls itself until the collected count reaches
     * total_count. For example, with a total of 450 it loads 200 (offset 200), then 200 (offset
     * 400), then 50; since 50 + 400 is not below 450, it stops and redraws.
     */
    private void getAllSuperMembers(){
        // Captures the run tag so that a response arriving after a newer run has started is
        // discarded without touching the list or the offset.
        final int generation = membersGeneration;
        TelegramManager.getTelegramManager().getSuperGroupMembers(GroupChatSettingsNewActivity.this,chatInfo.id,chatInfo.superGroupId(), "supergroupMembersFilterRecent",null, offset, 200, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> memberInfos) {
                if(generation != membersGeneration) return;
                if(memberInfos != null){
                    // Reads total_count directly from the raw response, so the response must carry
                    // that field.
                    int count = response.get("total_count").getAsInt();
                    // An empty page also ends paging, so a total_count larger than what the server
                    // returns cannot cause an endless loop.
                    if(memberInfos.size() > 0 && memberInfos.size() + offset < count){
                        groupMemberInfos.addAll(memberInfos);
                        offset += memberInfos.size();
                        getAllSuperMembers();
                    }else{
                        groupMemberInfos.addAll(memberInfos);
                        resetMembersListUI();
                        resetUI();
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }


    /**
     * Restarts the paged recent-member fetch from zero and, in parallel, loads up to 1000 members
     * in one call for orgi_membersList.
     */
    public void getSuperMembers(){
        // 重新分页拉取前先清空已有结果
        groupMemberInfos.clear();
        offset = 0;
        // Raising the tag before the new run makes any callbacks still pending from the previous
        // run return early.
        membersGeneration++;
        getAllSuperMembers();
        // A null response leaves the previous list in place; an empty one clears it.
        TelegramManager.getTelegramManager().getSuperGroupMembers(GroupChatSettingsNewActivity.this,chatInfo.id,chatInfo.superGroupId(), null,null, 0, 1000, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> memberInfos) {
                if(memberInfos != null){
                    orgi_membersList.clear();
                    if(memberInfos.size() > 0){
                        orgi_membersList.addAll(memberInfos);
                    }
                    // Posts a copy: the list adapter ignores the list it already holds, and this one is cleared and refilled.
                    groupSettingViewModel.groupInfoLiveData().postValue(new ArrayList<>(orgi_membersList));
                    resetMembersListUI();
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Loads the current user's own membership entry to find the nickname used in this group.
     */
    private void resetGroupNickName(){
        TelegramManager.getTelegramManager().getGroupMember(GroupChatSettingsNewActivity.this,chatInfo.id, UserInfo.getUserInfo().id, new TgResultBlock<GroupMemberInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, GroupMemberInfo groupMemberInfo) {
                // With no membership entry the display name is used; with an entry its nickname is
                // stored even when empty, and resetUI then falls back to the display name.
                groupUserNickName = groupMemberInfo == null ? UserInfo.getUserInfo().displayName() : groupMemberInfo.nickname;
                resetUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Latest pinned message returned by getGroupNotice; it stays in place when a later fetch
     * returns null.
     */
    private MessageInfo lastPinnedMsg;
    /**
     * Announcement text without the mention prefix; it is passed to the notice editor and to the
     * group edit screen.
     */
    private String annContentStr = null;
    private String summerContentStr = null;

    /**
     * Shows the pinned message text as the announcement, or the "not set" text when nothing has
     * been loaded.
     */
    private void resetNoticeInfo(){
        if(lastPinnedMsg != null){
            String annString = lastPinnedMsg.toString();
            // The prefix with its trailing space is 5 characters and without it 4, so the
            // substring lengths strip exactly that prefix; the spaced form is checked first so the
            // space is not left behind.
            if(annString.startsWith("@所有人 ")){
                annString = annString.substring(5);
            }else if(annString.startsWith("@所有人")){
                annString = annString.substring(4);
            }
            annContentStr = annString;
            binding.annContent.setText(annString);
        }else{
            binding.annContent.setText(getString(R.string.not_set));
        }

    }

    /**
     * Loads the pinned notice; a null result keeps the previous notice.
     */
    private void syncGroupNotice(){
        TelegramManager.getTelegramManager().getGroupNotice(this, chatInfo.id, new TgResultBlock<MessageInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {
                if(obj != null){
                    lastPinnedMsg = obj;
                    resetNoticeInfo();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Clearing the flag here makes the next onResume request the full group info again, so changes
     * made on other screens show up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isRequestsyncFullGroupInfo = false;
    }

    /**
     * Loads the current user's supergroup status, which every permission check reads; until it
     * arrives all edit actions are treated as not allowed.
     */
    private void checkUserChatState(){
        TelegramManager.getTelegramManager().getSuperGroupInfo(GroupChatSettingsNewActivity.this,chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo superGroupInfo) {
                if(superGroupInfo != null){
                    super_groupInfo = superGroupInfo;
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Marks the request as made and then runs the notice fetch first; the full-info request
     * follows on both result and timeout, so a notice failure does not block it.
     */
    private void syncFullGroupInfo(){
        isRequestsyncFullGroupInfo = true;
        TelegramManager.getTelegramManager().getGroupNotice(GroupChatSettingsNewActivity.this,chatInfo.id,new TgResultBlock<MessageInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, MessageInfo messageInfo) {
                realRequestFullGroupInfo();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                realRequestFullGroupInfo();
            }
        });

    }

    /**
     * Stores the full info, redraws the link and summary rows, and only then starts the member and
     * admin fetches; a null result or a timeout leaves the member lists unloaded.
     */
    private void realRequestFullGroupInfo(){
        // 获取superGroupFullInfo，主要是获取群组分享链接和群介绍。
        TelegramManager.getTelegramManager().getSuperGroupFullInfo(GroupChatSettingsNewActivity.this,chatInfo.superGroupId(), new TgResultBlock<SuperGroupFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, SuperGroupFullInfo groupFullInfo) {
                if(groupFullInfo!= null){
                    super_groupFullInfo = groupFullInfo;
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
     * Loads up to 200 administrators in one call; a null response keeps the old list and an empty
     * one clears it.
     */
    public void getSuperAdminMembers(){
        TelegramManager.getTelegramManager().getSuperGroupMembers(GroupChatSettingsNewActivity.this,chatInfo.id,chatInfo.superGroupId(), "supergroupMembersFilterAdministrators",null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> memberInfos) {
                if(memberInfos != null){
                    orgi_memberIsManagersList.clear();
                    if(memberInfos.size() > 0){
                        orgi_memberIsManagersList.addAll(memberInfos);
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
     * Creators count only while is_member is still true, administrators always count, and any
     * other state or missing status gives false.
     */
    private boolean canEditGroupSetting(){
        if(super_groupInfo != null && super_groupInfo.status != null){
            TelegramManager.GroupMemberState output = super_groupInfo.status.getMemberState();
            switch (output){
                case GroupMemberState_Creator:
                    return super_groupInfo.status.is_member;
                case GroupMemberState_Administrator:
                    return true;
            }
        }
        return false;
    }

    /** 只能群主操作管理员*/
    private boolean canEditGroupManagerSetting(){
        // Unlike canEditGroupSetting, administrators get false here; only a creator who is still a
        // member passes.
        if(super_groupInfo != null && super_groupInfo.status != null){
            TelegramManager.GroupMemberState output = super_groupInfo.status.getMemberState();
            switch (output){
                case GroupMemberState_Creator:
                    return super_groupInfo.status.is_member;
            }
        }
        return false;
    }


    /** 当前用户是否为群主*/
    private boolean isOwnerGroup(){
        // A creator whose is_member is false is treated as not the owner, so the menu offers leave
        // instead of disband.
        if(super_groupInfo != null && super_groupInfo.status != null){
            TelegramManager.GroupMemberState output = super_groupInfo.status.getMemberState();
            switch (output){
                case GroupMemberState_Creator:
                    return super_groupInfo.status.is_member;
            }
        }
        return false;
    }



}

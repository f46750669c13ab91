/*
 * Shows and edits the settings of one supergroup chat: its name, avatar, notification mute, invite
 * link, notice, description, the user's nickname in the group, members and administrators, plus
 * tabs of shared content. initView reads the chat from the intent and starts several asynchronous
 * TelegramManager requests. Each callback stores its result in a field and calls resetUI, which
 * redraws everything from those fields, so the callbacks may finish in any order. Full group info
 * is fetched after the notice request and, once it arrives, starts the member and administrator
 * fetches. Permission checks read the user's status in super_groupInfo, so managers see nothing
 * until that request returns.
 */
package com.ja.openchat.ui.chat.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityGroupChatSettingsSingleBinding;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.group.adapter.MemberGridAdapter;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.contact.search.ChatHistorySearchActivity;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.ui.message.adapter.SimpleFragmentPagerAdapter;
import com.ja.openchat.viewmodels.GroupChatSettingSingleViewModel;
import com.ja.openchat.viewmodels.GroupSettingViewModel;
import com.ja.openchat.views.ChatGroupNickNameDialog;
import com.ja.openchat.views.ChatUserDialog;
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
import com.zy.openchat.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Buttons and rows share this class's onClick. The mute switch and the tab fragments are wired
 * separately in initView.
 */
public class GroupChatSettingsSingleActivity extends BaseActivity<ActivityGroupChatSettingsSingleBinding, GroupChatSettingSingleViewModel> implements View.OnClickListener {
    /**
     * 群设置界面回调
     */
    public static final int Group_Chat_Settings_Request = 100;
    /**
     * 退出群组
     */
    public static final int Group_Chat_Settings_Result_To_Quit_Group = 100 + 1;
    /**
     * Current chat. syncChatInfo may replace it with the cached copy from TelegramManager's data
     * store, so it can become a different object from chatInfo2.
     */
    public ChatInfo chatInfo;
    /**
     * Keeps the chat as received from the intent. clickMember reads its permissions to decide
     * whether private messages are banned, and the member list screen receives it as "chat2".
     */
    public ChatInfo chatInfo2;
    public SuperGroupInfo super_groupInfo;
    public SuperGroupFullInfo super_groupFullInfo;
    private GroupSettingViewModel groupSettingViewModel;
    /**
     * Members from the unfiltered request of up to 1000 entries in getSuperMembers. It feeds the
     * online count and the invite and remove pickers.
     */
    private List<GroupMemberInfo> orgi_membersList = new ArrayList<>();
    /**
     * Administrators from getSuperAdminMembers. The manager and member pickers receive it.
     */
    private List<GroupMemberInfo> orgi_memberIsManagersList = new ArrayList<>();
    /**
     * Backing list owned by memberIsManagerGridAdapter. It is cleared and refilled in place so the
     * adapter keeps the same list reference.
     */
    private List<GroupMemberInfo> membersList = new ArrayList<>();
    /**
     * True while a full-info request started during this visible period is pending or done.
     * onPause clears it so the next onResume fetches again.
     */
    private boolean isRequestsyncFullGroupInfo = false;
    /**
     * Members gathered page by page in getAllSuperMembers. Its size is the total shown in the
     * member status text.
     */
    private List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
    /**
     * Offset of the next page for getAllSuperMembers. It grows by each page's size.
     */
    private int offset = 0;
    /**
     * Incremented at each restart of the paged member load. Callbacks from an older chain compare
     * their captured value and drop their results.
     */
    private int membersGeneration = 0;
    /**
     * Group notice text with the mention-all prefix removed. Editors receive it when opened.
     */
    private String annContentStr = null;
    private String summerContentStr = null;
    private String groupUserNickName = null;
    /**
     * Last pinned message returned by getGroupNotice. resetNoticeInfo derives annContentStr from
     * it.
     */
    private MessageInfo lastPinnedMsg;
    private MemberGridAdapter memberIsManagerGridAdapter;

    /**
     * Launches this screen for a result, passing the chat as the "chat" parcelable extra that
     * initView reads back.
     */
    public static void start(Activity from, ChatInfo chat) {
        Intent called = new Intent();
        called.setClass(from, GroupChatSettingsSingleActivity.class);
        called.putExtra("chat", chat);
        from.startActivityForResult(called, Group_Chat_Settings_Request);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_chat_settings_single;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public GroupChatSettingSingleViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(GroupChatSettingSingleViewModel.class);
    }

    /**
     * The order matters: chatInfo must be set before any request, because each request uses its id
     * or superGroupId. The first sync and fetch calls start network work whose callbacks redraw
     * the screen later.
     */
    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvBarTitle.setText(getString(R.string.group_details));
        binding.toolbar.tvBarTitle.setText("");
        // The chat comes from the "chat" extra written by start. An empty ChatInfo is used only
        // when there is no intent at all.
        if (getIntent() != null) {
            chatInfo = getIntent().getParcelableExtra("chat");
        } else {
            chatInfo = new ChatInfo();
        }
        // Both fields point to the same object until syncChatInfo swaps chatInfo for the cached
        // copy.
        chatInfo2 = chatInfo;
        binding.headerImageView.setTextSize(20);
        viewModel.setContext(this, binding);
        groupSettingViewModel = ViewModelProviders.of(this).get(GroupSettingViewModel.class);
        binding.toolbar.tvOkRight.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_shape));
        binding.toolbar.tvOkRight.setTextColor(ContextCompat.getColor(this, R.color.nav_btn_bg));
        binding.toolbar.tvOkRight.setText(getString(R.string.edit_text));
        binding.toolbar.tvOkRight.setVisibility(View.INVISIBLE);
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupChatSettingsSingleActivity.this.finish();
            }
        });
        // syncChatInfo draws the screen once with whatever data is present. The next three calls
        // fetch the status, the full info with its member lists, and the nickname asynchronously.
        syncChatInfo();
        checkUserChatState();
        syncFullGroupInfo();
        resetGroupNickName();
        // Six child fragments, created with indices 0 to 5, whose order matches the six tab titles
        // passed to the pager adapter by position.
        List<Fragment> childFragments = new ArrayList<>();
        childFragments.add(GroupSettingChildFragment.newInstance(0, chatInfo));
        childFragments.add(GroupSettingChildFragment.newInstance(1, chatInfo));
        childFragments.add(GroupSettingChildFragment.newInstance(2, chatInfo));
        childFragments.add(GroupSettingChildFragment.newInstance(3, chatInfo));
        childFragments.add(GroupSettingChildFragment.newInstance(4, chatInfo));
        childFragments.add(GroupSettingChildFragment.newInstance(5, chatInfo));
        SimpleFragmentPagerAdapter chatFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                childFragments,
                new String[]{getString(R.string.member_text),
                        getString(R.string.media_text),
                        getString(R.string.file_text),
                        getString(R.string.voice_text),
                        getString(R.string.link_text),
                        "GIF"});
        binding.viewPager.setAdapter(chatFragmentPagerAdapter);
        // A limit equal to the page count keeps all six fragments alive, so switching tabs does
        // not rebuild them.
        binding.viewPager.setOffscreenPageLimit(childFragments.size());
        binding.tablayout.setupWithViewPager(binding.viewPager);
        binding.llGroupNotice.setOnClickListener(this);
        binding.llGroupMedia.setOnClickListener(this);
        binding.llSearch.setOnClickListener(this);
        binding.shareLinkLayout1.setOnClickListener(this);
        binding.groupNikyView1.setOnClickListener(this);
        binding.groupSummaryLayout1.setOnClickListener(this);
        binding.llChatHistory.setOnClickListener(this);
        binding.llTousu.setOnClickListener(this);
        binding.llGroupLogout.setOnClickListener(this);
        // Every user change of the switch sends a toggle request. resetUI sets the switch without
        // events, so redraws do not trigger this.
        binding.sbDarao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                muteSwitchClick();
            }
        });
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
        binding.groupMember.setOnClickListener(this);
        memberListUI();
    }


    public void resetMembersListUI() {

    }

    public void resetMamagerMembersListUI() {

    }

    /**
     * Redraws the whole screen from the current fields. It runs after every fetch and after failed
     * toggles, so it has to cope with any field still being null or empty.
     */
    public void resetUI() {
        binding.groupName.setText(chatInfo.title);
        binding.headerImageView.showGroup(chatInfo, (int) getResources().getDimension(R.dimen.x70));
        binding.closeNotifyBtn.setActivated(chatInfo.default_disable_notification);
        binding.closeNotifyBtn.setText(getString(chatInfo.default_disable_notification ? R.string.open_notifiy : R.string.off_annocement));
        // Shown without firing the listener set in initView: muteSwitchClick toggles the chat, so
        // showing a new state would toggle it back, again and again.
        binding.sbDarao.setCheckedNoEvent(chatInfo.default_disable_notification);
        boolean canEdit = canEditGroupSetting();
        int onlineMembers = 0;
        // Online members are counted from orgi_membersList through the cached UserInfo records.
        // Members with no cached user count as offline.
        if (orgi_membersList != null && orgi_membersList.size() > 0) {
            for (GroupMemberInfo member : orgi_membersList) {
                UserInfo contactInfo = UserInfo.getUserInfo(member.user_id);
                if (contactInfo != null && contactInfo.isOnline()) {
                    onlineMembers++;
                }
            }
        }
        // The status line is hidden only when a config exists and disables the online count. With
        // no config it is shown.
        AppConfigInfo configInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (configInfo != null && !configInfo.shown_online_members) {
            binding.groupMemberStatusStr.setVisibility(View.GONE);
        } else {
            binding.groupMemberStatusStr.setVisibility(View.VISIBLE);
            // The total comes from groupMemberInfos, the paged list, while the online figure comes
            // from orgi_membersList. For example, 450 paged members with 12 online shows 450 and
            // 12.
            binding.groupMemberStatusStr.setText(String.format(getString(R.string.total_online_desc_text), groupMemberInfos.size(), onlineMembers));
        }
        // Both link labels show the invite link when full info has one. Otherwise they show the
        // "not set" text and the QR button is hidden.
        if (super_groupFullInfo != null && !TextUtils.isEmpty(super_groupFullInfo.invite_link)) {
            binding.qrImg.setVisibility(View.VISIBLE);
            binding.shareUrl.setText(super_groupFullInfo.invite_link);
            binding.shareUrl1.setText(super_groupFullInfo.invite_link);
        } else {
            binding.qrImg.setVisibility(View.GONE);
            binding.shareUrl.setText(getString(R.string.group_link_not_set));
            binding.shareUrl1.setText(getString(R.string.group_link_not_set));
        }
        boolean isManagerGroup = canEditGroupSetting();
        // An empty or missing group nickname falls back to the user's display name.
        if (TextUtils.isEmpty(groupUserNickName)) {
            binding.nickNameText.setText(UserInfo.getUserInfo().displayName());
        } else {
            binding.nickNameText.setText(groupUserNickName);
        }
        //管理权限相关
        if (isManagerGroup) {
            // The name row is clickable only for managers. The listener is removed otherwise, so a
            // redraw after losing the role disables it.
            binding.llGroupName.setOnClickListener(this);
            binding.ivGroupNameArrow.setVisibility(View.VISIBLE);
        } else {
            binding.llGroupName.setOnClickListener(null);
            binding.ivGroupNameArrow.setVisibility(View.GONE);
        }
        if (isManagerGroup) {
            binding.llGroupSettings.setOnClickListener(this);
            binding.llGroupSettings.setVisibility(View.VISIBLE);
        } else {
            binding.llGroupSettings.setOnClickListener(null);
            binding.llGroupSettings.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the nickname and redraws at once, so the nickname row updates without a new request.
     */
    public void setGroupUserNickName(String nickName) {
        groupUserNickName = nickName;
        resetUI();
    }

    /**
     * Managers can always invite. Other users can invite only when the chat's permissions exist
     * and allow inviting users.
     */
    private boolean canInvideMember() {
        boolean ret = canEditGroupSetting();
        if (!ret) {
            ret = chatInfo.permissions != null && chatInfo.permissions.can_invite_users;
        }
        return ret;
    }

    /**
     * One handler for all registered views, chosen by view id. Several pairs of ids (the plain ids
     * and the ones ending in _1) lead to the same action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group_name:
                XPopup.Builder shareLink = new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true).moveUpToKeyboard(true)
                        .borderRadius(10).atView(binding.llGroupName);
                shareLink.asCustom(new ChatGroupNickNameDialog(this, chatInfo.id,
                        binding.groupName.getText().toString(),
                        new ChatGroupNickNameDialog.OnItemClickListner() {
                            @Override
                            public void clickPostion(int postion, ChatInfo task) {
                            }
                        })).show();
                break;
            case R.id.ll_group_settings:
                EditGroupManagerActivity.start(this, annContentStr, chatInfo);
                break;
            case R.id.ll_chat_history:
            case R.id.ll_search:
                ChatHistorySearchActivity.start(this, chatInfo, -1);
                break;
            case R.id.close_notify_btn:
                muteSwitchClick();
                break;
            case R.id.ll_group_media:
                GroupChatMediaActivity.start(this, chatInfo);
                break;
            case R.id.search_member_btn:
            case R.id.group_member:
                Bundle bundle = new Bundle();
                bundle.putParcelable("chat", chatInfo);
                bundle.putParcelable("chat2", chatInfo2);
                bundle.putParcelable("super_groupInfo", super_groupInfo);
                bundle.putParcelable("SuperGroupFullInfo", super_groupFullInfo);
                startContainerActivity(MoreMemberActivity.class.getCanonicalName(), bundle);
                break;
            case R.id.more_handle_btn:
                String[] phoneGroupMangerUISconfig;
                // The owner's third menu item disbands the group, while other users get "exit".
                // The selection handler checks isOwnerGroup again to choose the matching
                // confirmation.
                if (isOwnerGroup()) {
                    phoneGroupMangerUISconfig = new String[]{
                            getString(R.string.complaint_text),
                            getString(R.string.find_chat_content),
                            getString(R.string.disband_the_group)
                    };
                } else {
                    phoneGroupMangerUISconfig = new String[]{
                            getString(R.string.complaint_text),
                            getString(R.string.find_chat_content),
                            getString(R.string.exit_group_chat),
                    };
                }
                new XPopup.Builder(this)
                        .atView(v)
                        .offsetY(0)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asAttachList(phoneGroupMangerUISconfig, null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Position 0 opens the complaint web page and position 1
                                        // opens chat history search. Any other position is the
                                        // third item.
                                        if (position == 0) {
                                            PreviewWebViewActivity.loadUrl(GroupChatSettingsSingleActivity.this, getString(R.string.complaint_text), "http://im.complaint.example/reg/index.html#/pages/complaint/complaint");
                                        } else if (position == 1) {
                                            ChatHistorySearchActivity.start(GroupChatSettingsSingleActivity.this, chatInfo, -1);
                                        } else {
                                            if (isOwnerGroup()) {
                                                deleteGroupConfirm();
                                            } else {
                                                delAndLeftConfirm();
                                            }
                                        }
                                    }
                                }).show();
                break;
            case R.id.ll_tousu:
                PreviewWebViewActivity.loadUrl(this, getString(R.string.complaint_text), "http://im.complaint.example/reg/index.html#/pages/complaint/complaint");
                break;
            case R.id.ll_group_logout:
                if (isOwnerGroup()) {
                    deleteGroupConfirm();
                } else {
                    delAndLeftConfirm();
                }
                break;
            case R.id.add_member_btn:
                // Passes orgi_membersList so the contact picker knows who is already in the group.
                if (canInvideMember()) {
                    ContactChooseActivity.startWithInviteMember(this, chatInfo.id, orgi_membersList);
                } else {
                    showErrorTip(getString(R.string.no_permission_invite_new_member));
                }
                break;
            case R.id.headerImageView:
                // Only managers get the photo picker. The chosen image comes back through
                // onActivityResult.
                if (canEditGroupSetting()) {
                    MediaUtils.choosePhoto(this, true);
                }
                break;
            case R.id.group_summary_layout:
            case R.id.group_summary_layout_1:
                // Uses the fetched description, or an empty string when full info or its
                // description is missing, so the editor never receives null.
                String summerContentStr = "";
                if (super_groupFullInfo != null && !TextUtils.isEmpty(super_groupFullInfo.group_description)) {
                    summerContentStr = super_groupFullInfo.group_description;
                }
                ModifyFieldActivity.start_setGroupSummary(this, chatInfo.id, summerContentStr, canEditGroupSetting());
                break;
            case R.id.group_ann_layout:
            case R.id.ll_group_notice:
                ModifyFieldActivity.start_setGroupNotice(this, chatInfo.id, annContentStr, canEditGroupSetting());
                break;
            case R.id.group_niky_view:
            case R.id.group_niky_view_1:
                // Uses the display name only when the nickname is null. An empty nickname is
                // passed on as it is.
                ModifyFieldActivity.start_setGroupNickName(this, chatInfo.id, groupUserNickName == null ? UserInfo.getUserInfo().displayName() : groupUserNickName);
                break;
            case R.id.share_link_layout:
            case R.id.share_link_layout_1:
                GroupInviteLinkActivity.start(this, chatInfo, super_groupFullInfo, canEditGroupSetting());
                break;
            case R.id.qr_img:
                viewModel.goQrcodeActivity(chatInfo, super_groupFullInfo);
                break;
            case R.id.share_title:
            case R.id.share_title_1:
                // Copies the invite link as plain text to the system clipboard under the label
                // "copyContent". With no link it only shows the not-set tip.
                if (super_groupFullInfo == null || TextUtils.isEmpty(super_groupFullInfo.invite_link)) {
                    showErrorTip(getString(R.string.group_link_not_set_to_reset));
                } else {
                    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (manager != null) {
                        ClipData sendClip = ClipData.newPlainText("copyContent", super_groupFullInfo.invite_link);
                        manager.setPrimaryClip(sendClip);
                        ToastUtils.showShort(getString(R.string.copied_text));
                    }
                }
                break;
            case R.id.tv_ok_right:
                EditGroupChatActivity.start(this, annContentStr,chatInfo);
                break;
        }
    }

    /**
     * Asks for confirmation before disbanding. Only the positive button sends the request, and
     * cancel just closes the dialog.
     */
    private void deleteGroupConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip).setMessage(getString(R.string.question_disband_group));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteGroup();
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
     * Disbands by supergroup id. On success it opens MainActivity, and on failure or timeout it
     * shows an error and stays.
     */
    private void deleteGroup() {
        showProgress();
        TelegramManager.getTelegramManager().deleteGroup(this, chatInfo.superGroupId(), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // A failure shows the generic error text followed by the server's error string.
                if (!obj.ok) {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                } else {
                    Intent intent = new Intent(GroupChatSettingsSingleActivity.this, MainActivity.class);
                    startActivity(intent);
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
     * Requests the opposite of the chat's current mute flag. The displayed state changes only
     * through syncChatInfo or resetUI after the reply.
     */
    private void muteSwitchClick() {
        showProgress();
        // The target value comes from chatInfo, not from the switch. For example, if the flag is
        // false, true is sent whatever the switch now shows.
        TelegramManager.getTelegramManager().toggleChatDisableNotification(this,
                chatInfo.id, !chatInfo.default_disable_notification, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        hideProgress();
                        // On failure resetUI puts the switch and button back to chatInfo's value.
                        // On success syncChatInfo reloads the cached chat, which carries the new
                        // flag.
                        if (!obj.ok) {
                            showErrorTip(getString(R.string.request_error) + obj.errString);
                            resetUI();
                        } else {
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
     * Confirmation for a non-owner leaving the group. Only the positive button calls delAndLeft.
     */
    private void delAndLeftConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip).setMessage(getString(R.string.leave_group_question));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delAndLeft();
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
     * Leaves by chat id, unlike deleteGroup, which uses the supergroup id. Success returns to
     * MainActivity.
     */
    private void delAndLeft() {
        showProgress();
        TelegramManager.getTelegramManager().leaveGroup(this,
                chatInfo.id, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        hideProgress();
                        if (!obj.ok) {
                            showErrorTip("退出群组失败，请稍后重试, " + obj.errString);
                        } else {
                            Intent intent = new Intent(GroupChatSettingsSingleActivity.this, MainActivity.class);
                            startActivity(intent);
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
     * Replaces chatInfo with the cached chat of the same id when the cache has one, then redraws.
     * A cache miss keeps the current object.
     */
    private void syncChatInfo() {
        if (chatInfo != null) {
            // A cache miss leaves chatInfo unchanged, so the screen still draws from the intent's
            // copy.
            ChatInfo tmp = TelegramManager.getTelegramManager().getTgData().chatInfo(chatInfo.id);
            if (tmp != null) {
                chatInfo = tmp;
            }
        }
        resetUI();
    }

    /**
     * Handles a tap on a member cell. Entries marked for adding or removing open a contact picker.
     * The admin flag chooses between the manager pickers and the member pickers.
     */
    public void clickMember(GroupMemberInfo member, boolean admin) {
        // Add and remove entries are action entries in the member list rather than real users, so
        // they are checked before any user lookup.
        if (member.isOptAdd()) {
            if (admin) {
                ContactChooseActivity.startWithAddManager(this, chatInfo.id, orgi_membersList, orgi_memberIsManagersList);
            } else {
                ContactChooseActivity.startWithInviteMember(this, chatInfo.id, orgi_membersList);
            }
        } else if (member.isOptDel()) {
            if (admin) {
                ContactChooseActivity.startWithRemoveManager(this, chatInfo.id, orgi_memberIsManagersList);
            } else {
                ContactChooseActivity.startWithRemoveMember(this, chatInfo.id, orgi_membersList, orgi_memberIsManagersList);
            }
        } else {
            // Tapping a user not found in the contact cache does nothing.
            UserInfo contact = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
            if (contact == null) {
                return;
            }
            // Tapping oneself opens the personal data screen instead of the user dialog.
            if (member.user_id == UserInfo.getUserInfo().id) {
                startContainerActivity(PersonalDataFragment.class.getCanonicalName());
            } else {
                // Private messages are treated as banned when chatInfo2 has no permissions at all,
                // or when its banWhisper flag is set.
                boolean ban = (chatInfo2.permissions == null) || chatInfo2.permissions.banWhisper;
                XPopup.Builder shareLink = new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .borderRadius(10).atView(binding.llChatDarao);
                shareLink.asCustom(new ChatUserDialog(this, contact, ban, new ChatUserDialog.OnItemClickListner() {
                    @Override
                    public void clickPostion(int postion, ChatInfo task) {

                    }
                })).show();
            }
        }
    }

    /**
     * Notice text is refreshed on every resume. Full info is refetched only when the flag shows
     * that no fetch started since the last pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetNoticeInfo();
        syncGroupNotice();
        // On the first resume after initView the flag is already true, so the full info fetch
        // started in initView is not repeated.
        if (!isRequestsyncFullGroupInfo) {
            syncFullGroupInfo();
        }
    }

    /**
     * Loads all recent members 200 at a time, recursing until total_count is reached. The member
     * views are refreshed only after the last page.
     */
    private void getAllSuperMembers() {
        // Captured so that a callback from a chain superseded by getSuperMembers can tell it is
        // stale.
        final int generation = membersGeneration;
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, chatInfo.id, chatInfo.superGroupId(), "supergroupMembersFilterRecent", null, offset, 200, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                // Stale chains stop here without adding to groupMemberInfos, so pages from two
                // loads never mix.
                if (generation != membersGeneration) return;
                if (obj != null) {
                    // With 450 members in total: pages of 200 move offset to 200, then to 400. The
                    // last page of 50 makes 450, which is not less than 450, so the else branch
                    // finishes. An empty page also finishes.
                    if (!obj.isEmpty() && obj.size() + offset < response.get("total_count").getAsInt()) {
                        groupMemberInfos.addAll(obj);
                        offset = offset + obj.size();
                        getAllSuperMembers();
                    } else {
                        // The final page, which may be empty, is added before redrawing. A null
                        // result ends the chain without redrawing.
                        groupMemberInfos.addAll(obj);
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
     * Restarts the paged load from scratch and, in parallel, fetches up to 1000 unfiltered members
     * into orgi_membersList.
     */
    public void getSuperMembers() {
        // 重新分页拉取全部成员
        groupMemberInfos.clear();
        offset = 0;
        // Bumping the generation invalidates any paged chain still running from an earlier call.
        membersGeneration++;
        getAllSuperMembers();
        // This request is independent of the paged chain, and whichever finishes last triggers the
        // final redraw.
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, chatInfo.id, chatInfo.superGroupId(), null, null, 0, 1000, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                if (obj != null) {
                    orgi_membersList.clear();
                    if (obj.size() > 0) {
                        orgi_membersList.addAll(obj);
                    }
                    // postValue publishes the list to the shared GroupSettingViewModel from
                    // whatever thread the callback runs on. The list object posted is the field
                    // itself.
                    groupSettingViewModel.groupInfoLiveData().postValue(orgi_membersList);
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
     * 获取当前用户在本群的昵称并刷新界面
     */
    private void resetGroupNickName() {
        // Fetches the current user's own member record in this chat.
        TelegramManager.getTelegramManager().getGroupMember(this, chatInfo.id, UserInfo.getUserInfo().id, new TgResultBlock<GroupMemberInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, GroupMemberInfo obj) {
                // With no member record the display name is used. Otherwise the record's nickname
                // is used, which resetUI still replaces with the display name when it is empty.
                groupUserNickName = (obj == null) ? UserInfo.getUserInfo().displayName() : obj.nickname;
                resetUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Derives annContentStr from the last pinned message, leaving the old value when there is
     * none.
     */
    private void resetNoticeInfo() {
        if (lastPinnedMsg != null) {
            String content = lastPinnedMsg.toString();
            // The mention-all prefix is four characters, so substring(4) removes it. The variant
            // with a trailing space is checked first and removes five.
            if (content.startsWith("@所有人 ")) {
                content = content.substring(5);
            } else if (content.startsWith("@所有人")) {
                content = content.substring(4);
            }
            annContentStr = content;
        }
    }

    /**
     * Fetches the pinned notice message. A null reply keeps the previous notice.
     */
    private void syncGroupNotice() {
        TelegramManager.getTelegramManager().getGroupNotice(this, chatInfo.id, new TgResultBlock<MessageInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {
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

    /**
     * Clearing the flag makes the next onResume fetch full info again, for example after returning
     * from an editing screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isRequestsyncFullGroupInfo = false;
    }

    /**
     * Fetches the user's status in the supergroup. Every permission check depends on it, so until
     * it arrives the screen behaves as for a plain member.
     */
    private void checkUserChatState() {
        TelegramManager.getTelegramManager().getSuperGroupInfo(this, chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo obj) {
                if (obj != null) {
                    super_groupInfo = obj;
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });

    }

    /**
     * Sets the in-progress flag first, then requests the group notice and continues to full info
     * whether it replies or times out. The notice result is not used here.
     */
    private void syncFullGroupInfo() {
        isRequestsyncFullGroupInfo = true;
        TelegramManager.getTelegramManager().getGroupNotice(this, chatInfo.id, new TgResultBlock<MessageInfo>() {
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

    /**
     * Loads full supergroup info (invite link, description). Only a non-null reply stores it,
     * redraws, and starts both member fetches.
     */
    private void realRequestFullGroupInfo() {
        TelegramManager.getTelegramManager().getSuperGroupFullInfo(this, chatInfo.superGroupId(), new TgResultBlock<SuperGroupFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, SuperGroupFullInfo obj) {
                // A null reply or a timeout leaves the member lists unloaded until the next fetch.
                if (obj != null) {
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
     * Fetches up to 200 administrators, first page only, into orgi_memberIsManagersList, replacing
     * its contents.
     */
    public void getSuperAdminMembers() {
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, chatInfo.id, chatInfo.superGroupId(), "supergroupMembersFilterAdministrators", null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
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
     * Administrators always qualify. A creator qualifies only while still a member. Missing status
     * means no rights.
     */
    private boolean canEditGroupSetting() {
        boolean ret = false;
        if (super_groupInfo != null && super_groupInfo.status != null) {
            switch (super_groupInfo.status.getMemberState()) {
                case GroupMemberState_Administrator:
                    ret = true;
                    break;
                case GroupMemberState_Creator:
                    // A creator who is no longer a member gets no editing rights.
                    if (super_groupInfo.status.is_member) {
                        ret = true;
                    }
                    break;
            }
        }
        return ret;
    }

    private boolean canEditGroupManagerSetting() {
        boolean ret = false;
        if (super_groupInfo != null && super_groupInfo.status != null) {
            switch (super_groupInfo.status.getMemberState()) {
                case GroupMemberState_Creator:
                    if (super_groupInfo.status.is_member) {
                        ret = true;
                    }
                    break;
            }
        }
        return ret;
    }

    /**
     * True only for a creator who is still a member, which decides between disbanding and leaving.
     */
    private boolean isOwnerGroup() {
        boolean ret = false;
        if (super_groupInfo != null && super_groupInfo.status != null) {
            switch (super_groupInfo.status.getMemberState()) {
                case GroupMemberState_Creator:
                    if (super_groupInfo.status.is_member) {
                        ret = true;
                    }
                    break;
            }
        }
        return ret;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * MediaUtils turns the picker result into local file paths. Only the first path is used as the
     * new group photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        List<String> localMeidas = MediaUtils.getResultAlbumData(this, requestCode, resultCode, data);
        // A cancelled pick or an empty result changes nothing.
        if (localMeidas != null && localMeidas.size() > 0) {
            changeGroupHeader(localMeidas.get(0));
        }
    }

    /**
     * Uploads the chosen file as the chat photo. Only errors are reported here, and the screen is
     * not redrawn on success.
     */
    private void changeGroupHeader(String localPath) {
        showProgress();
        TelegramManager.getTelegramManager().setGroupPhoto(this, chatInfo.id, localPath, new TgResultBlock<TgResponse>() {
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

    /**
     * Sets up the member grid and starts its own fetch, separate from the paged load used for the
     * status text.
     */
    private void memberListUI() {
        // Seven columns per row, so the 14 entries kept by getTotalSuperMembers fill two rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 7);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.managerRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter shares membersList, so in-place changes plus notifyDataSetChanged are enough
        // to refresh it.
        memberIsManagerGridAdapter = new MemberGridAdapter(R.layout.adapter_grid_member_1, membersList);
        binding.managerRecyclerView.setAdapter(memberIsManagerGridAdapter);
        // Cells here pass true as clickMember's admin flag, so any add or remove entries in this
        // grid open the manager pickers.
        memberIsManagerGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickMember(membersList.get(position), true);
        });
        getTotalSuperMembers();
    }

    /**
     * Requests the first 200 recent members. The grid shows at most the first 14, and the count
     * label shows how many came back.
     */
    public void getTotalSuperMembers() {
        TelegramManager.getTelegramManager().getSuperGroupMembers(this, chatInfo.id,
                chatInfo.superGroupId(), "supergroupMembersFilterRecent", null, 0, 200,
                new TgResultBlock<List<GroupMemberInfo>>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response,
                                         List<GroupMemberInfo> obj) {
                        membersList.clear();
                        if (obj != null) {
                            int managerNum = obj.size();
                            // With 30 members returned, entries 0 to 13 are shown, while the label
                            // still shows 30.
                            if (obj.size() > 14) {
                                membersList.addAll(obj.subList(0, 14));
                            } else {
                                membersList.addAll(obj);
                            }
                            // The label shows the size of this one page, so a group larger than
                            // 200 shows 200.
                            binding.managerListNum.setText("" + managerNum);
                            memberIsManagerGridAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                    }
                });
    }
}

/*
 * Shows a supergroup's members as a five-column grid with a live search box, and lets the user
 * open a member's popup or jump to invite/remove screens. initView reads the chat and supergroup
 * objects from the arguments, then requests recent members and administrators from
 * TelegramManager. Recent members land in orgi_membersList and trigger refreshMembersListUI. That
 * method rebuilds membersList, the very list the adapter holds, either as the full roster plus
 * add/delete tiles or as a search-filtered subset. The administrator list is only stored, and is
 * passed to ContactChooseActivity when an add or delete tile is tapped.
 */
package com.ja.openchat.ui.chat.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityMoreMemberBinding;
import com.ja.openchat.ui.chat.group.adapter.MemberGridAdapter;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.viewmodels.MoreMemberViewModel;
import com.ja.openchat.views.ChatUserDialog;
import com.ja.openchat.views.CustomEditText;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.ContainerActivity;

/**
 * Runs as a fragment inside ContainerActivity, which start() opens by class name.
 */
public class MoreMemberActivity extends BaseFragment<ActivityMoreMemberBinding, MoreMemberViewModel> {

    public static final String BUNDLE_SUPERGROUP_FULLINFO = "SuperGroupFullInfo";
    public static final String BUNDLE_SUPER_GROUPINFO = "super_groupInfo";

    public ChatInfo chatInfo;
    public ChatInfo chatInfo2;
    public SuperGroupInfo super_groupInfo;
    public SuperGroupFullInfo super_groupFullInfo;
    public MemberGridAdapter memberGridAdapter;

    /**
     * The bundle keys written here must match the ones initView reads back; "chat" is a bare
     * literal on both sides.
     */
    public static void start(Context context, ChatInfo chatInfo, SuperGroupInfo super_groupInfo, SuperGroupFullInfo super_groupFullInfo) {
        Bundle args = new Bundle();
        args.putParcelable("chat", chatInfo);
        args.putParcelable(BUNDLE_SUPER_GROUPINFO, super_groupInfo);
        args.putParcelable(BUNDLE_SUPERGROUP_FULLINFO, super_groupFullInfo);
        Intent starter = new Intent(context, ContainerActivity.class);
        starter.putExtra(ContainerActivity.FRAGMENT, MoreMemberActivity.class.getCanonicalName());
        starter.putExtra(ContainerActivity.BUNDLE, args);
        context.startActivity(starter);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.activity_more_member;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle extras = getArguments();
        // Without arguments, or without either supergroup object, the host activity is finished
        // and setup stops, so later code can rely on super_groupFullInfo and super_groupInfo being
        // non-null.
        if (extras == null){
            getActivity().finish();
            return;
        }
        viewModel.setFragment(this, binding.recyclerView);
        super_groupFullInfo = extras.getParcelable(BUNDLE_SUPERGROUP_FULLINFO);

        if (super_groupFullInfo == null) {
            getActivity().finish();
            return;
        }

        super_groupInfo = extras.getParcelable(BUNDLE_SUPER_GROUPINFO);

        if (super_groupInfo == null) {
            getActivity().finish();
            return;
        }

        chatInfo = extras.getParcelable("chat");
        // A missing chat falls back to an empty ChatInfo so later reads such as chatInfo.id and
        // chatInfo.permissions do not throw.
        if (chatInfo == null) {
            chatInfo = new ChatInfo();
        }

        // This key is not written by start(); when it is absent, the blank ChatInfo leaves
        // permissions null, which clickMember treats as canBan = true.
        chatInfo2 = extras.getParcelable("chat2");
        if (chatInfo2 == null) {
            chatInfo2 = new ChatInfo();
        }

        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.finish();
            }
        });

        // The title count comes from the server's member_count, not from the size of the loaded
        // list, which is capped at 200.
        binding.toolbar.tvBarTitle.setText(String.format(getString(R.string.chat_members_format),
                super_groupFullInfo.member_count));

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);

        // The adapter keeps a reference to membersList, so every refresh must mutate that list in
        // place rather than replace it.
        memberGridAdapter = new MemberGridAdapter(R.layout.adapter_grid_member, membersList);
        binding.recyclerView.setAdapter(memberGridAdapter);
        memberGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes membersList as currently shown, which may be a search subset or
            // one of the trailing add/delete tiles.
            clickMember(membersList.get(position), false);
        });
        getSuperMembers();
        getSuperAdminMembers();

        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters from the stored roster, so clearing the box restores the
                // full grid with its tiles.
                doSearch(s.toString());
            }
        });
    }

    /**
     * The results hold only real members, never the add/delete tiles. Example: with search "an", a
     * member counts as a match if their cached UserInfo reports isMatch("an"). Otherwise they
     * still match if their display name contains "an".
     */
    public void doSearch(String search) {
        if (TextUtils.isEmpty(search)) {
            resetMembersListUI();
        } else {
            membersList.clear();
            for (int i = 0; i < orgi_membersList.size(); i++) {
                GroupMemberInfo info = orgi_membersList.get(i);
                UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(info.user_id);
                if (userInfo != null && userInfo.isMatch(search)) {
                    membersList.add(info);
                } else {
                    //找不到Userinfo或未匹配时，按显示名字搜索
                    String name = UserInfo.userDisplayName(info.user_id);
                    if (!TextUtils.isEmpty(name) && name.contains(search)) {
                        membersList.add(info);
                    }
                }
            }
            memberGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests up to 200 administrators starting at offset 0. A null response keeps the previous
     * list, while an empty one clears it. The grid is not redrawn here.
     */
    public void getSuperAdminMembers() {
        TelegramManager.getTelegramManager()
                .getSuperGroupMembers(getActivity(), chatInfo.id, chatInfo.superGroupId(),
                        "supergroupMembersFilterAdministrators",
                        null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
                            @Override
                            public void onResult(Map<String, Object> request, JsonObject res, List<GroupMemberInfo> responseList) {
                                if (responseList != null) {
                                    orgi_memberIsManagersList.clear();
                                    if (responseList.size() > 0) {
                                        orgi_memberIsManagersList.addAll(responseList);
                                    }
                                }
                            }

                            @Override
                            public void onTimeout(Map<String, Object> request) {

                            }
                        });
    }

    /**
     * Tile order is fixed: members first, then the add tile if the user may invite, then the
     * delete tile if the user may edit settings.
     */
    private void resetMembersListUI() {
        membersList.clear();
        membersList.addAll(orgi_membersList);
        if (canInvideMember()) {
            membersList.add(GroupMemberInfo.optAdd());
        }
        if (canEditGroupSetting()) {
            membersList.add(GroupMemberInfo.optDel());
        }
        memberGridAdapter.notifyDataSetChanged();
    }

    /**
     * The Creator case falls through to Administrator, so a creator who is still a member returns
     * true and one who left returns false. Every other state returns false, as does a missing
     * status.
     */
    private boolean canEditGroupSetting() {
        if (super_groupInfo != null && super_groupInfo.status != null) {
            switch (super_groupInfo.status.getMemberState()) {
                case GroupMemberState_Creator:
                    if (!super_groupInfo.status.is_member) {
                        return false;
                    }
                case GroupMemberState_Administrator:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Fetches the 200 most recent members. A non-null response replaces the roster and redraws
     * through refreshMembersListUI, so any search text typed before the reply arrives is still
     * applied.
     */
    public void getSuperMembers() {
        TelegramManager.getTelegramManager()
                .getSuperGroupMembers(getActivity(), chatInfo.id, chatInfo.superGroupId(),
                        "supergroupMembersFilterRecent",
                        null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
                            @Override
                            public void onResult(Map<String, Object> request, JsonObject res, List<GroupMemberInfo> responseList) {
                                if (responseList != null) {
                                    orgi_membersList.clear();
                                    if (responseList.size() > 0) {
                                        orgi_membersList.addAll(responseList);
                                    }
                                    refreshMembersListUI();
                                }
                            }

                            @Override
                            public void onTimeout(Map<String, Object> request) {

                            }
                        });
    }

    /**
     * Anyone allowed to edit settings may also invite. Otherwise the chat-level can_invite_users
     * permission decides, and null permissions mean no.
     */
    private boolean canInvideMember() {
        boolean isCanEditGroupInfo = canEditGroupSetting();
        if (isCanEditGroupInfo) {
            return isCanEditGroupInfo;
        }

        return (chatInfo.permissions != null && chatInfo.permissions.can_invite_users);
    }


    /**
     * isManager picks between the administrator screens and the member screens of
     * ContactChooseActivity. Both kinds receive the current roster lists so the chooser can tell
     * who is already in each set.
     */
    private void clickMember(GroupMemberInfo member, boolean isManager) {
        //添加成员
        if (member.isOptAdd()) {
            if (isManager) {
                ContactChooseActivity.startWithAddManager(
                        getActivity(),
                        chatInfo.id,
                        orgi_membersList,
                        orgi_memberIsManagersList
                );
            } else {
                ContactChooseActivity.startWithInviteMember(getActivity(),
                        chatInfo.id,
                        orgi_membersList
                );
            }
        }
        //删除成员
        else if (member.isOptDel()) {
            if (isManager) {
                ContactChooseActivity.startWithRemoveManager(
                        getActivity(),
                        chatInfo.id,
                        orgi_memberIsManagersList
                );
            } else {
                ContactChooseActivity.startWithRemoveMember(
                        getActivity(),
                        chatInfo.id,
                        orgi_membersList,
                        orgi_memberIsManagersList
                );
            }
        } else {
            UserInfo info = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
            // A member with no cached contact info is silently ignored.
            if (info == null) {
                return;
            }

            // Tapping oneself opens the personal data screen instead of the user popup.
            if (member.user_id == UserInfo.getUserInfo().id) {
                startContainerActivity(PersonalDataFragment.class.getCanonicalName());
            } else {
                // Ban rights are read from chatInfo2, not chatInfo. With no permissions object,
                // banning is allowed.
                boolean canBan = chatInfo2.permissions == null || chatInfo2.permissions.banWhisper;

                new XPopup.Builder(getActivity())
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .borderRadius(10f)
                        .atView(binding.recyclerView)
                        .asCustom(new ChatUserDialog(getActivity(), info, canBan, new ChatUserDialog.OnItemClickListner() {
                            @Override
                            public void clickPostion(int position, ChatInfo chatInfo) {

                            }
                        }))
                        .show();
            }
        }
    }

    public void refreshMembersListUI() {
        // Keeps a server refresh consistent with what the user is searching for.
        if (TextUtils.isEmpty(binding.etSearch.getText())) {
            resetMembersListUI();
        } else {
            doSearch(binding.etSearch.getText().toString());
        }
    }

    /**
     * membersList is what the grid displays. The two orgi_ lists hold the last server results and
     * are read by search and by the chooser screens.
     */
    private List<GroupMemberInfo> membersList = new ArrayList<>();
    private List<GroupMemberInfo> orgi_membersList = new ArrayList<>();
    private List<GroupMemberInfo> orgi_memberIsManagersList = new ArrayList<>();
}

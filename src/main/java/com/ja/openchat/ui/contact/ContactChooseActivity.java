/*
 * Shows a sectioned, searchable contact list where the user picks people to create a supergroup, a
 * secret chat or a group send, to add or remove group members or managers, or picks one member for
 * an @ mention or a direct message. A static start method puts a ContactChooseType into the
 * intent, along with any chat id, source contact or member lists that type needs; initView reads
 * them, sets the title and toolbar, builds the list and loads the candidates. loadData fills
 * contactList and pre-marks people in choosedDic and disableChooseDic. reloadContacts sorts and
 * groups that list into sectionList, which the adapter shares and draws. Taps toggle or replace
 * entries in choosedDic, or, in the mention modes, finish at once and post an EventBus event; the
 * OK button dispatches by type to a creation call or to a chain of per-user requests that finishes
 * the page.
 */
package com.ja.openchat.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.databinding.ActivityContactChooseBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.viewmodels.ContactChooseViewModel;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.SideIndexBar;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.AuthAlertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 群联系人选择
 * 群成员可以是群成员、群管理员
 */
public class ContactChooseActivity extends BaseActivity<ActivityContactChooseBinding, ContactChooseViewModel> {

    /**
     * The value picked here drives every branch below: title, toolbar, which candidates load,
     * which are disabled, how a tap behaves and what the OK button does.
     */
    public enum ContactChooseType {
        ContactChooseType_CreateSuperGroup,     //创建supergroup, 群组+多个联系人
        ContactChooseType_Group_Add_Member,     //添加群成员
        ContactChooseType_Group_Delete_Member,  //删除群成员
        ContactChooseType_Group_Add_Manager,    //添加群管理员
        ContactChooseType_Group_Delete_Manager, //删除群管理员
        ContactChooseType_Group_At_Someone,     //群@xxx
        ContactChooseType_Group_Dm_At_Someone,  //群私信某人
        ContactChooseType_CreateSecreat,        //创建私密聊天
        ContactChooseType_CreateGroupSend       //创建快速群发
    }

    /**
     * Passes 0 as the source contact, which later code reads as "no source": create-group title,
     * "create" button text, and the current user left out of the list.
     */
    public static void startWithCreateSuperGroup(Activity activity) {
        startWithCreateSuperGroup(activity, 0);
    }

    /**
     * A non-zero fromContactId is preselected and disabled in loadData, so it is always part of
     * the new group and cannot be unticked.
     */
    public static void startWithCreateSuperGroup(Activity activity, long fromContactId) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactChooseActivity.class);
        intent.putExtra("fromContactId", fromContactId);
        Bundle bundle = new Bundle();
        // The type travels as a Serializable in a Bundle merged into the extras; initIntentData
        // reads it back from getExtras() under the same "type" key.
        bundle.putSerializable("type", ContactChooseType.ContactChooseType_CreateSuperGroup);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    /**
     * Started for a result so that the group-send screen's reply, forwarded by onActivityResult,
     * reaches the caller under the caller's own request code req.
     */
    public static void startWithCreateGroupSend(Activity activity, int req) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactChooseActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ContactChooseType.ContactChooseType_CreateGroupSend);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, req);
    }

    /**
     * supergroup_id is needed because this mode fetches the member list from the server instead of
     * taking it from the intent.
     */
    public static void startWithAtSomeone(Activity activity, long chatId, long supergroup_id) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactChooseActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("supergroup_id", supergroup_id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ContactChooseType.ContactChooseType_Group_At_Someone);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startWithAtSomeone; only the type differs, which changes the event posted
     * when a member is tapped.
     */
    public static void startWithDmAtSomeone(Activity activity, long chatId, long supergroup_id) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactChooseActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("supergroup_id", supergroup_id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ContactChooseType.ContactChooseType_Group_Dm_At_Someone);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The members are copied into an ArrayList because putParcelableArrayListExtra takes only that
     * type; these members become preselected and disabled entries.
     */
    public static void startWithInviteMember(Activity activity, long chatId, List<GroupMemberInfo> membersList) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactChooseActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putParcelableArrayListExtra("membersList", new ArrayList<>(membersList));
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ContactChooseType.ContactChooseType_Group_Add_Member);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Both lists are needed: membersList becomes the candidate list, and the managers in
     * memberIsManagersList are disabled so they cannot be removed here.
     */
    public static void startWithRemoveMember(Activity activity,
                                             long chatId,
                                             List<GroupMemberInfo> membersList,
                                             List<GroupMemberInfo> memberIsManagersList) {

        Intent intent = new Intent();
        intent.setClass(activity, ContactChooseActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putParcelableArrayListExtra("membersList", new ArrayList<>(membersList));
        intent.putParcelableArrayListExtra("memberIsManagersList", new ArrayList<>(memberIsManagersList));
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ContactChooseType.ContactChooseType_Group_Delete_Member);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * membersList supplies the candidates, and current managers in memberIsManagersList are
     * preselected and disabled.
     */
    public static void startWithAddManager(Activity activity,
                                           long chatId,
                                           List<GroupMemberInfo> membersList,
                                           List<GroupMemberInfo> memberIsManagersList) {

        Intent intent = new Intent();
        intent.setClass(activity, ContactChooseActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putParcelableArrayListExtra("membersList", new ArrayList<>(membersList));
        intent.putParcelableArrayListExtra("memberIsManagersList", new ArrayList<>(memberIsManagersList));
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ContactChooseType.ContactChooseType_Group_Add_Manager);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Only the manager list is passed, because in this mode the candidates are the managers
     * themselves.
     */
    public static void startWithRemoveManager(Activity activity,
                                              long chatId,
                                              List<GroupMemberInfo> memberIsManagersList) {

        Intent intent = new Intent();
        intent.setClass(activity, ContactChooseActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putParcelableArrayListExtra("memberIsManagersList", new ArrayList<>(memberIsManagersList));
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ContactChooseType.ContactChooseType_Group_Delete_Manager);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Stays 0 when the intent has no "chatId"; the group actions and mention events all send this
     * value.
     */
    private long chatId;
    private long fromContactId; //发起来源联系人id
    /**
     * Used only by the mention modes, as the second id in the member fetch.
     */
    private long supergroup_id;

    /**
     * Never null after initIntentData: a missing extra becomes an empty list. In the mention modes
     * the server results are appended to it.
     */
    private List<GroupMemberInfo> group_membersList; //所有的群成员, 可以是群管理员,群成员
    private List<GroupMemberInfo> group_managersList;//所有的群管理员

    /**
     * Unfiltered candidates for the current mode. doSearch filters from it, and reloadContacts
     * sorts it in place when it is passed in directly.
     */
    private List<UserInfo> contactList = new ArrayList<>();

    /**
     * Keyed by user id, so ticking the same user twice cannot add a duplicate. Every loadData
     * branch that disables someone also puts them here, which lets them show as checked.
     */
    private Map<Long, UserInfo> choosedDic = new HashMap<>();
    //已经禁用选择的，需要在显示的时候添加遮罩层
    private Map<Long, UserInfo> disableChooseDic = new HashMap<>();

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and must never
     * be reassigned.
     */
    private List<Section> sectionList = new ArrayList<>();
    private ContactChooseAdapter contactChooseAdapter;
    /**
     * Matches the fallback in initIntentData when the intent carries no type.
     */
    private ContactChooseType chooseType  = ContactChooseType.ContactChooseType_CreateSuperGroup;
    /**
     * Mirrors the select-all checkbox; freshAllSelStyle recomputes it after each tap.
     */
    private boolean allSeleter = false;

    /**
     * 按指定类型打开选择页
     */
    public static void start(Context context, ContactChooseType type) {
        // Launched with no chat id, source contact or member lists, so those fields keep their
        // defaults: 0 and empty lists.
        Intent intent = new Intent(context, ContactChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 在Java中初始化ViewModel
     */
    @Override
    public ContactChooseViewModel initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes while the activity lives.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        ContactChooseViewModel viewModel = ViewModelProviders.of(this, factory).get(ContactChooseViewModel.class);
        return viewModel;
    }


    @Override
    public void initView() {
        super.initView();

        // Must run first, because the title, toolbar, list setup and loadData all branch on
        // chooseType and the ids read here.
        initIntentData();

        /* Initialize header */
        initTitle();

        // The adapter is built in initListView before loadData, because reloadContacts, including
        // the asynchronous reload in the mention modes, calls notifyDataSetChanged on it.
        initToolbar();

        /* Initialize the list data */
        initListView();

        loadData();

        binding.toolbar.tvOkRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_ok();
            }
        });

        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //全选
        binding.larSeleter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is shown only in CreateGroupSend mode. Selecting adds every contact
                // currently in sectionList, so when a search filter is active only the visible
                // matches are added.
                allSeleter = !allSeleter;
                binding.checkView.setSelected(allSeleter);
                if(allSeleter){
                    //判断所有的，如果没有的则添加
                    for (int i = 0; i < sectionList.size(); i++) {
                        // Header rows hold a SectionInfo rather than a UserInfo, so the instanceof
                        // check skips them.
                        Section item = sectionList.get(i);
                        Object obj = item.getObject();
                        if(obj instanceof UserInfo){
                            UserInfo contact = (UserInfo) obj;
                            choosedDic.put(contact.id, contact);
                        }
                    }

                }else{
                    // Clears every entry, including any that loadData put in as disabled.
                    choosedDic.clear();
                }
                //刷新数据，改变选中样式
                contactChooseAdapter.notifyDataSetChanged();
            }
        });

        // s is the tapped index label; the list jumps to the first header whose title equals its
        // first character. A letter with no contacts has no header, so nothing scrolls.
        binding.slide.setOnIndexChangedListener((s, i) -> {
            for (int j = 0; j < sectionList.size(); j++) {
                if (sectionList.get(j).isHeader()) {
                    if (((SectionInfo) sectionList.get(j).getObject()).title.equals(String.valueOf(s.charAt(0)))) {
                        binding.recyclerView.scrollToPosition(j);
                        break;
                    }
                }
            }
        });

        contactChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against a click arriving while sectionList is empty or was just refilled
                // with fewer rows.
                if (sectionList == null || sectionList.size() <= 0 || position < 0 || position >= sectionList.size()) {
                    return;
                }

                Section item = sectionList.get(position);
                Object obj = item.getObject();

                if(obj instanceof UserInfo) {
                    UserInfo contact = (UserInfo) obj;
                    // Disabled users, such as existing members or the source contact, ignore taps
                    // entirely.
                    if (disableChooseDic.get(contact.id) == null) {

                        // In the two mention modes a single tap is the whole choice: the page
                        // closes and an event carrying the user and chatId tells listeners which
                        // user was picked.
                        if(chooseType == ContactChooseType.ContactChooseType_Group_At_Someone){

                            finish();

                            //全局通知群@
                            EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.EUser_Td_Chat_At_Someone, contact, chatId));
                        }else if(chooseType == ContactChooseType.ContactChooseType_Group_Dm_At_Someone){

                            finish();
                            //全局通知@私信
                            EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.EUser_Td_Chat_Dm_At_Someone, contact, chatId));

                        }else{
                            // Secret chats are one-to-one, so a tap replaces the whole selection
                            // instead of toggling; the dictionary then holds exactly one user.
                            if(chooseType == ContactChooseType.ContactChooseType_CreateSecreat){
                                choosedDic.clear();
                                choosedDic.put(contact.id, contact);
                            }else{
                                // Toggle: a second tap on the same user removes them. For example,
                                // tapping A, B, then A again leaves only B.
                                if (choosedDic.get(contact.id) != null) {
                                    choosedDic.remove(contact.id);
                                } else {
                                    choosedDic.put(contact.id, contact);
                                }
                            }
                            // Recomputed after each toggle so the select-all checkbox turns off as
                            // soon as any visible user is unticked.
                            freshAllSelStyle();
                            //刷新数据，改变选中样式
                            contactChooseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        contactChooseAdapter.setOnChooseListener(new ContactChooseAdapter.OnChooseListener() {
            @Override
            public boolean isSignalMode() {
                // Single mode covers only the two mention types, where a tap ends the page instead
                // of marking a choice.
                return chooseType == ContactChooseType.ContactChooseType_Group_At_Someone || chooseType == ContactChooseType.ContactChooseType_Group_Dm_At_Someone;
            }

            @Override
            public boolean isChoose(UserInfo contact) {
                // In the mention modes nobody is shown as checked, even users present in
                // choosedDic.
                return chooseType != ContactChooseType.ContactChooseType_Group_At_Someone && chooseType != ContactChooseType.ContactChooseType_Group_Dm_At_Someone && choosedDic.get(contact.id) != null;
            }

            @Override
            public boolean showMask(UserInfo contact) {
                // Either branch returns whether the user is in disableChooseDic, so the mask
                // depends only on that map, whatever the mode.
                return chooseType == ContactChooseType.ContactChooseType_Group_At_Someone || chooseType == ContactChooseType.ContactChooseType_Group_Dm_At_Someone ? disableChooseDic.get(contact.id) != null : disableChooseDic.get(contact.id) != null;
            }
        });


        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so every keystroke rebuilds the sections from the full
                // contactList.
                String key = s.toString();
                doSearch(key);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    /**
     * Checks only the contacts now in sectionList, so the result follows the search filter. For
     * example, with 3 visible contacts of which 2 are chosen, all becomes false; with no visible
     * contacts it stays true.
     */
    private void freshAllSelStyle() {
        boolean all = true;
        for (int i = 0; i < sectionList.size(); i++) {
            Object obj = sectionList.get(i).getObject();
            if(obj instanceof UserInfo) {
                UserInfo contact = (UserInfo) obj;
                if (choosedDic.get(contact.id) == null) {
                    all = false;
                }
            }
        }
        allSeleter = all;
        binding.checkView.setSelected(allSeleter);
    }

    /**
     * A null intent leaves all ids at 0, the lists null and chooseType at its field default.
     */
    private void initIntentData() {
        if(getIntent() == null){
            return;
        }

        // getLongExtra returns 0 for a missing key; 0 is the "not set" value every other branch
        // checks against.
        chatId = getIntent().getLongExtra("chatId", 0);
        fromContactId = getIntent().getLongExtra("fromContactId", 0);
        supergroup_id = getIntent().getLongExtra("supergroup_id", 0);

        // getParcelableArrayListExtra returns null when the key is absent, for example in the
        // at-someone and create modes, hence the fallbacks to empty lists.
        group_membersList = getIntent().getParcelableArrayListExtra("membersList");

        if(group_membersList == null){
            group_membersList = new ArrayList<>();
        }

        group_managersList = getIntent().getParcelableArrayListExtra("memberIsManagersList");

        if(group_managersList == null){
            group_managersList = new ArrayList<>();
        }

        // Every start method puts a Bundle with "type", so getExtras() is non-null for intents
        // built here.
        chooseType =(ContactChooseType) getIntent().getExtras().getSerializable("type");

        if(chooseType == null){
            chooseType = ContactChooseType.ContactChooseType_CreateSuperGroup;
        }

    }

    //标题
    private void initTitle() {


        switch (chooseType){
            case ContactChooseType_CreateSuperGroup:
                // A create started from a specific contact reads as "select friend" rather than
                // "create group".
                setTitle(fromContactId==0?getString(R.string.create_group):getString(R.string.select_friend));
                break;
            case ContactChooseType_Group_Add_Member:
                setTitle(getString(R.string.add_group_members));
                break;
            case ContactChooseType_Group_Add_Manager:
                setTitle(getString(R.string.add_group_administrator));
                break;
            case ContactChooseType_Group_Delete_Member:
                setTitle(getString(R.string.remove_group_members));
                break;
            case ContactChooseType_Group_Delete_Manager:
                setTitle(getString(R.string.remove_group_admin));
                break;
            case ContactChooseType_Group_At_Someone:
                setTitle(getString(R.string.choose_who_remind));
                break;
            case ContactChooseType_Group_Dm_At_Someone:
                setTitle(getString(R.string.choose_who_dm));
                break;
            case ContactChooseType_CreateSecreat:
                setTitle(getString(R.string.create_prive_chat));
                break;
            case ContactChooseType_CreateGroupSend:
                setTitle(getString(R.string.new_group_send));
                break;
            default:
                setTitle("");
                break;
        }
    }

    /**
     * Looks up the title view by id each time and does nothing if the current layout lacks it.
     */
    public void setTitle(String title) {

        TextView titleTextView = (TextView)findViewById(R.id.tv_bar_title);
        if(titleTextView != null) {
            titleTextView.setText(title);
        }
    }


    private void initToolbar(){

        // Select-all is offered only in group send, where a bulk pick is useful.
        if(chooseType == ContactChooseType.ContactChooseType_CreateGroupSend){
            binding.larSeleter.setVisibility(View.VISIBLE);
        }else{
            binding.larSeleter.setVisibility(View.GONE);
        }

        // The two mention modes have no case, so this code leaves the OK button as the layout sets
        // it.
        switch (chooseType){
            case ContactChooseType_CreateSuperGroup:
            case ContactChooseType_CreateGroupSend:
                binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
                // Same rule as the title: 0 means a fresh create, any source contact means
                // "finish".
                binding.toolbar.tvOkRight.setText(fromContactId==0?getString(R.string.create_text):getString(R.string.finish_text));
                break;
            case ContactChooseType_Group_Add_Member:
            case ContactChooseType_Group_Delete_Member:
            case ContactChooseType_Group_Add_Manager:
            case ContactChooseType_Group_Delete_Manager:
                binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
                binding.toolbar.tvOkRight.setText(getString(R.string.finish_text));
                break;
            case ContactChooseType_CreateSecreat:
                binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
                binding.toolbar.tvOkRight.setText(getString(R.string.create_text));
                break;
        }


    }

    //初始化列表视图
    private void initListView() {

        //初始化listview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //为RecyclerView设置布局管理器
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // 设置adapter
        contactChooseAdapter = new ContactChooseAdapter(R.layout.adapter_choose_contact_list,
                R.layout.adapter_section_contact_list,
                sectionList);
        // The adapter got the same sectionList instance, so later in-place changes plus
        // notifyDataSetChanged are enough to redraw.
        binding.recyclerView.setAdapter(contactChooseAdapter);

        // The view model keeps a reference to the same adapter.
        viewModel.setAdapter(contactChooseAdapter);
    }

    //数据加载
    private void loadData() {

        // Clears only the candidate list; choosedDic and disableChooseDic are filled by the
        // branches below.
        contactList.clear();


        /**
         创建:
         1. fromContactId, 默认选中并禁用
         2. 遍历联系人, 未指定来源时排除自己
         编辑群:
         1. at: 遍历群成员, 排除自己
         2. 成员/管理员: 已有成员或管理员选中并禁用
         */

        switch (chooseType){
            // The three create modes share one loader and differ only in what the OK button does
            // later.
            case ContactChooseType_CreateSuperGroup:
            case ContactChooseType_CreateSecreat:
            case ContactChooseType_CreateGroupSend: {
                //创建页面
                if(fromContactId != 0){
                    // contactInfo can return null for a user not known locally; such a source is
                    // silently not preselected.
                    UserInfo fromContact = TelegramManager.getTelegramManager().getTgData().contactInfo(fromContactId);
                    if (fromContact != null) {
                        this.choosedDic.put(fromContact.id, fromContact);
                        this.disableChooseDic.put(fromContact.id, fromContact);
                    }
                }

                // getMyContacts may return null or an empty list; both leave contactList empty and
                // the screen shows no sections.
                List<UserInfo> values = TelegramManager.getTelegramManager().getTgData().getMyContacts();

                if(values != null && values.size() > 0){
                    // With no source contact the current user is dropped by id. With a source
                    // contact the list is copied as is.
                    if(fromContactId==0){
                        //找到自己并排除
                        for (UserInfo contact: values
                        ) {
                            if(contact.id != UserInfo.getUserInfo().id){
                                contactList.add(contact);
                            }
                        }

                    }else {

                        contactList.addAll(values);
                    }
                }
                // reloadContacts sorts the list passed in, so contactList itself ends up in name
                // order.
                reloadContacts(contactList);
            }
            break;
            // Existing members are both checked and masked, so they show as already in the group,
            // and filterChooseList later drops them from the request.
            case ContactChooseType_Group_Add_Member:
                //已有群成员选中并禁用
                for (GroupMemberInfo member: group_membersList
                ) {
                    UserInfo contact = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
                    if(contact != null){
                        this.choosedDic.put(contact.id, contact);
                        this.disableChooseDic.put(contact.id, contact);
                    }
                }

                //列表为联系人
                this.contactList.addAll(TelegramManager.getTelegramManager().getTgData().getMyContacts());

                // Candidates are the user's contacts, not the group; non-contacts cannot be
                // invited from here.
                reloadContacts(this.contactList);

                break;
            // Current managers are checked and disabled; filterChooseList keeps only newly chosen
            // members.
            case ContactChooseType_Group_Add_Manager:

                //添加管理员: 列出群成员, 管理员不可选
                //1 管理员存入disable
                for (GroupMemberInfo member: group_managersList
                ) {
                    UserInfo contact = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
                    if(contact != null){
                        this.choosedDic.put(contact.id, contact);
                        this.disableChooseDic.put(contact.id, contact);
                    }
                }

                // Members whose info cannot be resolved locally are skipped, so the list can be
                // shorter than the group.
                if(group_membersList.size() > 0){

                        for (GroupMemberInfo member: group_membersList
                        ) {
                            UserInfo contact = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
                            if(contact != null){
                                this.contactList.add(contact);
                            }
                        }

                }

                reloadContacts(this.contactList);

                break;
            case ContactChooseType_Group_Delete_Member: {
                //自己不可选
                UserInfo contact = TelegramManager.getTelegramManager().getTgData().contactInfo(UserInfo.getUserInfo().id);
                // The current user is disabled so they cannot remove themselves. This uses
                // contactInfo for one's own id, so if it returns null the user is not disabled.
                if (contact != null) {
                    this.choosedDic.put(contact.id, contact);
                    this.disableChooseDic.put(contact.id, contact);
                }

                //管理员不可选
                for (GroupMemberInfo member : group_managersList
                ) {
                    // Managers are also disabled here; removing a manager goes through the
                    // Delete_Manager mode instead.
                    contact = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
                    if (contact != null) {
                        this.choosedDic.put(contact.id, contact);
                        this.disableChooseDic.put(contact.id, contact);
                    }
                }


                // Candidates are all resolvable members. Managers appear in the list too, but
                // masked.
                if (group_membersList.size() > 0) {
                    for (GroupMemberInfo member : group_membersList
                    ) {
                        contact = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
                        if (contact != null) {
                            this.contactList.add(contact);
                        }
                    }

                }

                reloadContacts(this.contactList);
            }

            break;
            // Candidates are the managers; the current user, if among them and resolvable, is
            // disabled.
            case ContactChooseType_Group_Delete_Manager:{
                //除自己外的管理员

                UserInfo contact = TelegramManager.getTelegramManager().getTgData().contactInfo(UserInfo.getUserInfo().id);
                // Checked and disabled, so filterChooseList drops the user's own id from the
                // request.
                if (contact != null) {
                    this.choosedDic.put(contact.id, contact);
                    this.disableChooseDic.put(contact.id, contact);
                }

                if (group_managersList.size() > 0) {
                    for (GroupMemberInfo member : group_managersList
                    ) {
                        contact = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
                        if (contact != null) {
                            this.contactList.add(contact);
                        }
                    }

                }

                reloadContacts(this.contactList);
            }

            break;
            case ContactChooseType_Group_At_Someone:
            case ContactChooseType_Group_Dm_At_Someone:

                // Fetches up to 200 recent members from offset 0, so larger groups show only
                // those. The list is empty until the callback runs.
                TelegramManager.getTelegramManager().getSuperGroupMembers(this, chatId, supergroup_id, "supergroupMembersFilterRecent", null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> groupMemberInfos) {
                        // A null result or a timeout leaves the list empty; no retry or error tip
                        // is shown.
                        if (groupMemberInfos != null) {
                            group_membersList.addAll(groupMemberInfos);
                            if(group_membersList.size() > 0) {

                                for (GroupMemberInfo member : group_membersList
                                ) {

                                    // Every member's group nickname goes to the adapter, including
                                    // the current user and members whose info is missing locally.
                                    contactChooseAdapter.putGroupNickname(member.user_id, member.nickname);
                                    UserInfo contact = TelegramManager.getTelegramManager().getTgData().contactInfo(member.user_id);
                                    // Unresolvable members and the current user are left out, so
                                    // nobody can mention themselves.
                                    if(contact != null && contact.id != UserInfo.getUserInfo().id){
                                        contactList.add(contact);
                                    }
                                }

                            }

                            // Runs on the callback, so the list draws only after the response
                            // arrives; a search typed before then filters the still-empty list.
                            reloadContacts(contactList);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }
                });
                break;
        }

    }

    private void doSearch(String key) {

        // StringUtils.isEmpty treats null and "" alike, so clearing the box restores the full
        // list.
        if (!StringUtils.isEmpty(key)) {
            List<UserInfo> resultList = new ArrayList<>();

            for (UserInfo contact: this.contactList
            ) {
                // Matching is delegated to UserInfo.isMatch; only users that match are copied into
                // a new list, leaving contactList unfiltered.
                if(contact.isMatch(key)){
                    resultList.add(contact);
                }
            }

            // The filtered list is a fresh copy, so sorting it does not reorder contactList.
            reloadContacts(resultList);
        }else{
            reloadContacts(this.contactList);
        }
    }

    private void reloadContacts(List<UserInfo> values) {

        // Cleared up front, so an empty values list yields no rows and the adapter still gets
        // notified.
        sectionList.clear();
        //Sort the data
        if (values.size() > 1) {
            // Sorting happens before bucketing, and users are added to buckets in that order, so
            // each section lists its members sorted by pinyin.
            Collections.sort(values, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo o1, UserInfo o2) {
                    // Ordered by full pinyin name; an empty name sorts after all others.
                    if (!StringUtils.isEmpty(o1.displayName_full_py) && !StringUtils.isEmpty(o2.displayName_full_py)) {

                        return o1.displayName_full_py.compareTo(o2.displayName_full_py);
                    } else {
                        return Boolean.compare(StringUtils.isEmpty(o1.displayName_full_py), StringUtils.isEmpty(o2.displayName_full_py));
                    }
                }
            });
        }

        //Group data by initial
        Map<String, List<UserInfo>> indexList = new HashMap<>();

        // Creates one empty bucket per index label. The steps below rely on "#" being one of these
        // labels.
        for (String text: SideIndexBar.DEFAULT_INDEX_ITEMS_1
        ) {
            indexList.put(text, new ArrayList<>());
        }

        for (UserInfo contact: values
        ) {
            if (!StringUtils.isEmpty(contact.displayName_full_py)) {

                // The bucket key is the upper-cased first pinyin character, so "zhangsan" goes to
                // "Z" when "Z" is a label. A first character with no bucket falls to "#".
                if(indexList.get(String.valueOf(contact.displayName_full_py.toUpperCase().charAt(0))) != null) {

                    indexList.get(String.valueOf(contact.displayName_full_py.toUpperCase().charAt(0))).add(contact);
                }else {
                    indexList.get("#").add(contact);

                }
            }else{
                // Users with a null or empty pinyin name are always put under "#".
                indexList.get("#").add(contact);
            }
        }

        // Sections come out in the order of the index-label array, not the HashMap's order, and
        // empty buckets get no header.
        for (String text: SideIndexBar.DEFAULT_INDEX_ITEMS_1
        ) {

            if(indexList.get(text).size() > 0) {
                //add Header
                sectionList.add(new Section(true, new SectionInfo(text)));
                List<UserInfo> tmpList = indexList.get(text);
                for (UserInfo contact: tmpList
                ) {

                    // Each contact row follows its header, so a header's position is where the
                    // side index scrolls to.
                    sectionList.add(new Section(false, contact));
                }

            }
        }

        // One full refresh per rebuild; positions from earlier clicks no longer apply after this.
        contactChooseAdapter.notifyDataSetChanged();
    }

    /**
     *创建supergroup
     *
     */
    private void createGroup(){
        // The create permission is checked before anything else; without it an alert shows and no
        // request is sent.
        if (!Arrays.asList(DataRetrieval.getPermissionGroup(this)).contains("createGroup")){
            AuthAlertUtil.showAlert(this);
            return;
        }
        // The count includes disabled entries such as the source contact, so the source contact
        // plus one pick meets the minimum of 2.
        if(choosedDic.size() < 2){
            showErrorTip( getString(R.string.create_group_condition));
            return;
        }
        // Copied from the map's values and sorted by pinyin with the same rule as the list, so the
        // member order sent does not depend on HashMap iteration.
        List<UserInfo> values = new ArrayList<>(choosedDic.values());

        Collections.sort(values, new Comparator<UserInfo>() {
            @Override
            public int compare(UserInfo o1, UserInfo o2) {
                if (!StringUtils.isEmpty(o1.displayName_full_py) && !StringUtils.isEmpty(o2.displayName_full_py)) {

                    return o1.displayName_full_py.compareTo(o2.displayName_full_py);
                } else {
                    return Boolean.compare(StringUtils.isEmpty(o1.displayName_full_py), StringUtils.isEmpty(o2.displayName_full_py));
                }
            }
        });


        showProgress();
        // The progress indicator is hidden in both outcomes, the result and the timeout.
        TelegramManager.getTelegramManager().createSuperGroupChat(this, values, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {

                hideProgress();

                if(result.ok){
                    //跳转聊天室
                    finish();

                    // On success the result data is cast to ChatInfo, and the new chat opens after
                    // this page finishes.
                    ChatInfo chat = (ChatInfo) result.data;
                    ChatActivity.startActivity(ContactChooseActivity.this, chat);
                }else{
                    showErrorTip(getString(R.string.request_error) + result.errString);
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
     *新建群发
     *
     */
    private void createGroupSend(){
        // Same permission and at-least-2 checks as createGroup.
        if (!Arrays.asList(DataRetrieval.getPermissionGroup(this)).contains("createGroup")){
            AuthAlertUtil.showAlert(this);
            return;
        }
        if(choosedDic.size() < 2){
            showErrorTip( getString(R.string.create_group_condition));
            return;
        }

        Set<Map.Entry<Long, UserInfo>> entries = choosedDic.entrySet();
        ArrayList<Long> ids = new ArrayList<>();
        // Iterates in HashMap order, so ids follow that order, not the order of selection.
        for (Map.Entry entry: entries) {

            UserInfo chatAuthor = (UserInfo) entry.getValue();
            // The private-chat request is only issued here, with no callback; the loop goes on to
            // the next user without waiting for a reply.
            TelegramManager.getTelegramManager().createPrivateChat(this, chatAuthor.id, null);
            ids.add(chatAuthor.id);


        }
        // 8888 is the request code that onActivityResult checks to pass the group-send screen's
        // result back.
        ChatActivity.startActivity(this, new GroupSendInfo(ids), 8888);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the group-send child is handled: its data, if any, goes back to this page's caller
        // as RESULT_OK, and the page finishes either way.
        if(requestCode == 8888){
            if(data != null) {
                setResult(RESULT_OK, data);
            }
            finish();
        }
    }

    private List<Long> filterChooseList(){
        // Working on a copy of the values keeps the map unchanged while it is read.
        List<UserInfo> values = new ArrayList<>(choosedDic.values());

        // Returns a new empty list instead of null, so callers can use size() directly.
        if(values.size() <= 0){
            return new ArrayList<Long>();
        }else{

            //过滤选中且非禁用
            List<Long> userIds = new ArrayList<>();
            for (UserInfo contact: values
            ) {
                // Drops anyone who was preselected as disabled. For example, members A and B
                // preloaded and C tapped gives [C].
                if(disableChooseDic.get(contact.id) == null){
                    userIds.add(contact.id);
                }
            }

            return userIds;
        }
    }

    //添加群成员
    private void addSuperGroupMembers() {

        // Existing members are already filtered out, so an empty result means nothing new was
        // picked.
        List<Long> ids = filterChooseList();

        if(ids.size() <= 0){
            showErrorTip(getString(R.string.please_select_friend));
        }else{

            showProgress();
            // All ids go in a single request, unlike the manager and removal flows, which send one
            // request per user.
            TelegramManager.getTelegramManager().addMembers2SuperGroup(this, chatId, ids, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();

                    // The page closes only on success; on failure it stays open with the selection
                    // intact.
                    if(obj.ok){
                        showErrorTip(getString(R.string.members_have_added));
                        finish();
                    }else{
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
    }

    //添加群管理员
    private void addSuperGroupManager() {

        // Current managers are excluded, so only newly ticked members are promoted.
        List<Long> ids = filterChooseList();

        if(ids.size() <= 0){
            showErrorTip(getString(R.string.select_members));
        }else{

            showProgress();
            // Starts the chain at index 0; each success calls the next step.
            addSuperGroupManager(ids, 0);
        }
    }

    //逐个添加管理员, 全部完成后结束页面
    private void addSuperGroupManager(List<Long> ids, int index) {

        // Ends the chain once index reaches the size. With ids [5, 9], index 0 adds 5, index 1
        // adds 9, and index 2 shows the success tip and finishes.
        if (ids.size() > 0 &&  ids.size() > index){

            long member_id = ids.get(index);
            int new_index = index + 1;

            // Requests go one at a time; the next starts only after this callback reports success.
            TelegramManager.getTelegramManager().addManager2Group(this,  chatId,  member_id, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                    hideProgress();

                    // On failure the chain stops with an error tip; users already promoted stay
                    // promoted and the page stays open.
                    if (obj.ok) {

                        addSuperGroupManager(ids, new_index);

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
        }else{
            hideProgress();
            showErrorTip(getString(R.string.admin_has_added));
            finish();
        }
    }

    //删除群成员
    private void deleteGroupMember() {
        // The current user and managers are disabled, so the ids are ordinary members only.
        List<Long> ids = filterChooseList();


        if(ids.size() <= 0){
            showErrorTip(getString(R.string.select_members));
        }else{

            showProgress();
            deleteGroupMember(ids, 0);
        }
    }

    //逐个移除成员, 全部完成后结束页面
    private void deleteGroupMember(List<Long> ids, int index) {

        // Same stepping as the manager chain: one removal per call, and the page finishes only
        // after the last one succeeds.
        if (ids.size() > 0 &&  ids.size() > index) {

            long member_id = ids.get(index);
            int new_index = index + 1;

            TelegramManager.getTelegramManager().removeMemberFromGroup(this, chatId, member_id, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();

                    if (obj.ok) {

                        // A failed removal stops the chain, so earlier removals stay done and
                        // later ids are not tried.
                        deleteGroupMember(ids, new_index);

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
        }else{
            hideProgress();
            showErrorTip(getString(R.string.member_removed));
            finish();
        }
    }

    //删除群管理员
    private void deleteGroupManager() {

        // The current user is disabled in this mode, so their own id is never sent.
        List<Long> ids = filterChooseList();


        if(ids.size() <= 0){
            showErrorTip(getString(R.string.select_group_manager));
        }else{

            showProgress();

            deleteGroupManager(ids, 0);
        }
    }

    //逐个处理: 先调用banMemberFromSuperGroup, 成功后再移除管理员
    private void deleteGroupManager(List<Long> ids, int index) {
        // Each id needs two requests before the chain moves on; with ids [4, 7] the order is ban
        // 4, remove 4 as manager, ban 7, remove 7 as manager, then finish.
        if (ids.size() > 0 &&  ids.size() > index) {

            long member_id = ids.get(index);
            int new_index = index + 1;

            TelegramManager.getTelegramManager().banMemberFromSuperGroup(this, chatId, member_id, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                    hideProgress();

                    if (obj.ok) {

                        // new_index is already advanced, so the second step resumes the chain at
                        // the next id once it succeeds.
                        toSuperGroupMember(ids, new_index, member_id);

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
        }else{
            hideProgress();
            showErrorTip(getString(R.string.group_admin_removed));
            finish();

        }

    }

    /**
     * Second step for a single user: removes manager status from member_id, then goes back to
     * deleteGroupManager at the index it was given.
     */
    private void toSuperGroupMember(List<Long> ids, int index, long member_id) {

        TelegramManager.getTelegramManager().removeManagerFromGroup(this, chatId, member_id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                hideProgress();

                if (obj.ok) {

                    // index was incremented by the caller, so this call moves to the next id and
                    // does not repeat the current one.
                    deleteGroupManager(ids, index);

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

    private void click_ok(){

        // Each case matches a toolbar setup from initToolbar; a type with no case makes the button
        // do nothing.
        switch (chooseType){
            case ContactChooseType_CreateSuperGroup:
                createGroup();
                break;
            case ContactChooseType_Group_Add_Member:
                addSuperGroupMembers();
                break;
            case ContactChooseType_Group_Add_Manager:
                addSuperGroupManager();
                break;
            case ContactChooseType_Group_Delete_Member:
                deleteGroupMember();
                break;
            case ContactChooseType_Group_Delete_Manager:
                deleteGroupManager();
                break;
            // Nothing to do here, because this mode completes on the item tap.
            case ContactChooseType_Group_At_Someone:
                break;
            // Dm_At_Someone shares the secret-chat branch with CreateSecreat.
            case ContactChooseType_Group_Dm_At_Someone:
            case ContactChooseType_CreateSecreat:
                creatNewSecretChat();
                break;
            case ContactChooseType_CreateGroupSend:
                createGroupSend();
                break;
        }
    }

    private void creatNewSecretChat() {
        // An empty selection only shows a warning; no request is sent.
        if(choosedDic.isEmpty()){
            showWarnTip(getString(R.string.select_friend));
            return;
        }

        // In CreateSecreat mode every tap leaves exactly one entry, so after a tap this first
        // entry is the user chosen.
        Map.Entry<Long, UserInfo> entry = choosedDic.entrySet().iterator().next();

        showProgress();
        TelegramManager.getTelegramManager().createNewSecretChat(this, entry.getKey(), new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                hideProgress();
                // A null chat counts as failure; on success the chat opens and this page finishes.
                if(obj != null){

                    ChatActivity.startActivity(ContactChooseActivity.this, obj);
                    finish();
                }else{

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
     * The base activity inflates this layout and builds the binding that all the code above uses.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        //初始化界面
        return R.layout.activity_contact_choose;
    }

    /**
     * The base class uses this id to bind the view model to the layout.
     */
    @Override
    public int initVariableId() {
        //ViewModel的id
        return 3;
    }
}

/*
 * Shows and edits the user list of one blog privacy rule, chosen by the "privacyindex" extra,
 * which defaults to 1. load() fetches every privacy rule. resetCircleUI picks the rule whose key
 * equals mBlogPrivacyIndex and turns its user ids into UserInfo objects, and resetUserInfos sorts
 * them into letter sections for the adapter and the side index bar. The add and remove buttons
 * open chooser screens whose results return through onActivityResult. modifyPrivacyUsers sends
 * those results to the server, and a reply triggers load() again. mChooseUserInfos holds the
 * current members and is handed to every chooser.
 */
package com.ja.openchat.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.MobileContactHomeActivity;
import com.ja.openchat.ui.contact.ContactChooseAdapter;
import com.ja.openchat.ui.contact.GroupContactHomeActivity;
import com.ja.openchat.views.ChooseListDialog;
import com.ja.openchat.views.OnChooseListListener;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogPrivacyInfo;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CircleSettingUserActivity extends JaBaseActivity {
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.slide)
    SideIndexBar slideBar;

    /**
     * Flat adapter data: each header Section (holding a SectionInfo letter) is followed by the
     * user Sections filed under that letter. resetUserInfos clears and rebuilds it each time.
     */
    private List<Section> sectionList = new ArrayList<>();
    private ContactChooseAdapter contactChooseAdapter;
    /**
     * 1 selects the "do not see my circle" title and any other value selects the other title. The
     * same value is matched against BlogPrivacyInfo.key and sent as the rule index when users are
     * added or removed.
     */
    private int mBlogPrivacyIndex = 1;
    /**
     * Order matters: onChoose treats index 0 as the group source and any other index as the
     * address book.
     */
    public List<String> chooseLables = new ArrayList<String>();
    /**
     * Current members of the rule, refilled on every resetCircleUI and passed to the contact
     * chooser, the group-member chooser and the removal screen.
     */
    private ArrayList<UserInfo> mChooseUserInfos = new ArrayList<UserInfo>();

    /**
     * initData reads this extra back and falls back to 1 when it is absent.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, CircleSettingUserActivity.class);
        intent.putExtra("privacyindex", index);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_circle_setting_user_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    public void initData() {
        chooseLables.clear();
        chooseLables.add(getString(R.string.group_chat));
        chooseLables.add(getString(R.string.address_book));

        if (getIntent() != null) {
            mBlogPrivacyIndex = getIntent().getIntExtra("privacyindex", 1);
        }

        setTitle(getString(mBlogPrivacyIndex == 1?R.string.do_not_see_my_cirlce:R.string.do_not_see_other_circle));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        contactChooseAdapter = new ContactChooseAdapter(R.layout.adapter_contact_list, R.layout.adapter_section_contact_list, sectionList);
        recyclerView.setAdapter(contactChooseAdapter);
        contactChooseAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);
        // Scrolls to the first header whose title equals the first character of the touched index
        // entry. An entry with no matching header leaves the list where it is.
        slideBar.setOnIndexChangedListener((s, position) -> {
            for (int i = 0; i < sectionList.size(); i++) {
                if (sectionList.get(i).isHeader()) {
                    if (((SectionInfo) sectionList.get(i).getObject()).title.equals(String.valueOf(s.charAt(0)))) {
                        recyclerView.scrollToPosition(i);
                        break;
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
        });
        load();
    }

    private void load() {
        // A timeout is ignored, so the list keeps whatever it showed before.
        TelegramManager.getTelegramManager().getCircleAllPrivacy(CircleSettingUserActivity.this, new TgResultBlock<List<BlogPrivacyInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<BlogPrivacyInfo> obj) {
                resetCircleUI(obj);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * users stays null when the response is empty, when no rule matches the index, or when the
     * matching rule has no rule object; the list is then shown empty at once. Otherwise cached
     * users are added directly and each missing one is fetched separately.
     */
    private void resetCircleUI(List<BlogPrivacyInfo> obj) {
        mChooseUserInfos.clear();
        List<Long> users = null;
        if (!Common.isEmpty(obj)) {
            for (BlogPrivacyInfo info : obj) {
                if (info.key == mBlogPrivacyIndex) {
                    if (info.getRule() != null) {
                        users = info.getRule().users;
                    }
                    break;
                }
            }
        }
        if (users == null) {
            resetUserInfos(mChooseUserInfos);
            return;
        }
        // Completion is counted rather than awaited. Each fetched user grows mChooseUserInfos,
        // each null result or timeout grows failed, and whichever step brings size plus failures
        // up to length renders the list. Example: 3 ids, 2 cached and 1 fetched; after the loop 2
        // + 0 != 3, so the render happens in the callback once the third user arrives or fails.
        final int length = users.size();
        // A one-element array lets the anonymous callbacks increment a count captured from this
        // method.
        final int[] failed = {0};
        for (int i = 0; i < length; i++) {
            final long user_id = users.get(i);
            UserInfo userInfo = UserInfo.getUserInfo(user_id);
            if (userInfo != null) {
                mChooseUserInfos.add(userInfo);
            } else {
                TelegramManager.getTelegramManager().getUserSimpleInfo(user_id, new TgResultBlock<UserInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, UserInfo obj) {
                        if (obj != null) {
                            mChooseUserInfos.add(obj);
                        } else {
                            failed[0]++;
                        }
                        if (mChooseUserInfos.size() + failed[0] == length) {
                            resetUserInfos(mChooseUserInfos);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        failed[0]++;
                        if (mChooseUserInfos.size() + failed[0] == length) {
                            resetUserInfos(mChooseUserInfos);
                        }
                    }
                });
            }
        }
        // Covers the case where no fetch was needed, including an empty id list, where 0 + 0 == 0
        // renders an empty list.
        if (mChooseUserInfos.size() + failed[0] == length) {
            resetUserInfos(mChooseUserInfos);
        }
    }

    /**
     * Rebuilds sectionList from list and sets the title to the rule name followed by the member
     * count in parentheses, for example "(0)" when the list is empty.
     */
    private void resetUserInfos(List<UserInfo> list) {
        sectionList.clear();

        if(Common.isEmpty(list)) {
            setTitle(String.format("%s(0)",mBlogPrivacyIndex==1?getString(R.string.do_not_see_my_cirlce):getString(R.string.do_not_see_other_circle)));
        }else {
            setTitle(String.format("%s(%d)",mBlogPrivacyIndex==1?getString(R.string.do_not_see_my_cirlce):getString(R.string.do_not_see_other_circle),list.size()));
            if (list.size() > 1) {
                // Sorts by full pinyin display name. A user with an empty name compares greater
                // than one with a name, so nameless users end up last, and two nameless users
                // compare equal.
                Collections.sort(list, new Comparator<UserInfo>() {
                    @Override
                    public int compare(UserInfo t1, UserInfo t2) {
                        if (StringUtils.isEmpty(t1.displayName_full_py) || StringUtils.isEmpty(t2.displayName_full_py))
                            return Boolean.compare(StringUtils.isEmpty(t1.displayName_full_py), StringUtils.isEmpty(t2.displayName_full_py));
                        return t1.displayName_full_py.compareTo(t2.displayName_full_py);
                    }
                });

            }

            // One bucket per side-bar index item. A user goes into the bucket for the uppercased
            // first letter of displayName_full_py. The user goes into "#" instead when the name is
            // empty or its letter has no bucket, so this relies on "#" being one of
            // DEFAULT_INDEX_ITEMS_1.
            Map<String, List<UserInfo>> map = new HashMap<>();
            for (String s : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
                map.put(s, new ArrayList<>());
            }
            for (UserInfo s : list) {
                if (!StringUtils.isEmpty(s.displayName_full_py)) {
                    if (map.get(String.valueOf(s.displayName_full_py.toUpperCase().charAt(0))) != null) {
                        map.get(String.valueOf(s.displayName_full_py.toUpperCase().charAt(0))).add(s);
                    } else {
                        map.get("#").add(s);
                    }
                } else {
                    map.get("#").add(s);
                }
            }

            // Walking the index items rather than the map keeps the sections in side-bar order,
            // and empty buckets get no header. Example: sorted users "li", "zhang" and one
            // nameless user give L, li, Z, zhang and a "#" section holding the nameless user,
            // placed wherever "#" sits among the items.
            for (String s : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
                if (map.get(s).size() > 0) {
                    sectionList.add(new Section(true, new SectionInfo(s)));
                    for (UserInfo ss : map.get(s)) {
                        sectionList.add(new Section(false, ss));
                    }
                }
            }
        }
        contactChooseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a "users" extra is ignored, whatever the request.
        if (resultCode == RESULT_OK && data != null) {
            if (data.getSerializableExtra("users") == null)
                return;
            Serializable serializable = data.getSerializableExtra("users");
            // Users picked from contacts and members picked from groups are added to the rule. A
            // group pick first expands the groups into their members and opens a second chooser,
            // whose result returns as REQUEST_GROUPS_FOR_MEMBERS. The removal screen's result is
            // removed from the rule.
            switch (requestCode) {

                case REQUEST_GROUPS_FOR_MEMBERS: {
                    modifyPrivacyUsers(true, (ArrayList<UserInfo>) serializable);
                    break;
                }
                case REQUEST_USERS: {
                    modifyPrivacyUsers(true, (ArrayList<UserInfo>) serializable);
                    break;
                }
                case REQUEST_GROUPS: {
                    ArrayList<ChatInfo> groups = (ArrayList<ChatInfo>) serializable;
                    if (!Common.isEmpty(groups)) {
                        loadGroupsOfUsers(groups);
                    }
                    break;
                }
                case REQUEST_REMOVE_USERS: {
                    ArrayList<UserInfo> users = (ArrayList<UserInfo>) serializable;
                    modifyPrivacyUsers(false, users);
                    break;
                }
            }
        }
    }

    /**
     * Sends the ids of all given users as one add or remove request for the current rule; a null
     * or empty list sends nothing. Any reply reloads the rule from the server, while a timeout
     * leaves the screen unchanged.
     */
    private void modifyPrivacyUsers(boolean add, List<UserInfo> users) {
        if (Common.isEmpty(users))
            return;
        List<Long> user_ids = new ArrayList<>();
        for (UserInfo info : users) {
            user_ids.add(info.id);
        }
        TelegramManager.getTelegramManager().modifyPrivacyUsers(this, mBlogPrivacyIndex, add, user_ids, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                load();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    @OnClick({R.id.add_btn, R.id.remove_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn: {
                ChooseListDialog.showChooseListDialog(CircleSettingUserActivity.this, chooseLables, -1, getString(R.string.choose_following_sources), new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String text) {
                        if (index == 0) {
                            GroupContactHomeActivity.chooseGroups(CircleSettingUserActivity.this, REQUEST_GROUPS, null);
                        } else {
                            startActivityForResult(MobileContactHomeActivity.getActivityForResult(CircleSettingUserActivity.this, 3, mChooseUserInfos), REQUEST_USERS);
                        }
                    }
                });
                break;
            }
            case R.id.remove_btn: {
                RemoveCircleSettingUserActivity.startForResult(CircleSettingUserActivity.this, mChooseUserInfos, REQUEST_REMOVE_USERS);
                break;
            }
        }
    }

    /**
     * Consecutive request codes 111 to 114, one per chooser result handled in onActivityResult.
     */
    private final int REQUEST_USERS = 111;
    private final int REQUEST_GROUPS = REQUEST_USERS + 1;
    private final int REQUEST_GROUPS_FOR_MEMBERS = REQUEST_GROUPS + 1;
    private final int REQUEST_REMOVE_USERS = REQUEST_GROUPS_FOR_MEMBERS + 1;

    /**
     * Builds one Observable per chosen group. Each fetches up to 1000 members from offset 0 with
     * the contacts filter and emits them. flatMap then turns each member into a UserInfo from the
     * cache or from a fetch, emitting nothing when the fetch returns null or times out. Timeouts
     * still complete each stream, so a slow group or user does not keep the merged stream open.
     */
    private void loadGroupsOfUsers(List<ChatInfo> chatInfos) {
        List<Observable<UserInfo>> list = new ArrayList<>();
        for (final ChatInfo chatInfo : chatInfos) {
            Observable<UserInfo> observable = Observable.create(new ObservableOnSubscribe<GroupMemberInfo>() {
                @Override
                public void subscribe(ObservableEmitter<GroupMemberInfo> emitter) throws Exception {
                    //先获取群成员信息
                    TelegramManager.getTelegramManager().getSuperGroupMembers(CircleSettingUserActivity.this, chatInfo.id, chatInfo.superGroupId(), "supergroupMembersFilterContacts", null, 0, 1000, new TgResultBlock<List<GroupMemberInfo>>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                            if (!Common.isEmpty(obj)) {
                                for (GroupMemberInfo groupMemberInfo : obj) {
                                    emitter.onNext(groupMemberInfo);
                                }
                            }

                            emitter.onComplete();

                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            emitter.onComplete();

                        }
                    });
                }
            }).flatMap(new Function<GroupMemberInfo, ObservableSource<UserInfo>>() {
                @Override
                public ObservableSource<UserInfo> apply(GroupMemberInfo groupMemberInfo) throws Exception {
                    return Observable.create(new ObservableOnSubscribe<UserInfo>() {
                        @Override
                        public void subscribe(ObservableEmitter<UserInfo> userObservableEmitter) throws Exception {
                            long user_id = groupMemberInfo.user_id;
                            UserInfo userInfo = UserInfo.getUserInfo(user_id);
                            if (userInfo != null) {
                                userObservableEmitter.onNext(userInfo);
                                userObservableEmitter.onComplete();
                            } else {
                                TelegramManager.getTelegramManager().getUserSimpleInfo(user_id, new TgResultBlock<UserInfo>() {
                                    @Override
                                    public void onResult(Map<String, Object> request, JsonObject response, UserInfo obj) {
                                        if (obj != null) {
                                            userObservableEmitter.onNext(obj);
                                        }
                                        userObservableEmitter.onComplete();
                                    }

                                    @Override
                                    public void onTimeout(Map<String, Object> request) {
                                        userObservableEmitter.onComplete();
                                    }
                                });
                            }
                        }
                    });
                }
            });

            list.add(observable);
        }

        // Keyed by user id, so a member of several chosen groups is offered once. The chooser list
        // comes in whatever order the HashMap yields.
        HashMap<Long, UserInfo> userInfos = new HashMap<>();
        Observable.merge(list).subscribe(new Observer<UserInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                showProgress();
            }

            @Override
            public void onNext(UserInfo userInfo) {
                userInfos.put(userInfo.id, userInfo);
            }

            // An error is handled like completion, so the progress is hidden and the chooser still
            // opens with the members collected so far.
            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            @Override
            public void onComplete() {
                hideProgress();
                ArrayList<UserInfo> userInfoList = new ArrayList<>(userInfos.values());
                GroupsMembersChooseActivity.startForResult(CircleSettingUserActivity.this, mChooseUserInfos, userInfoList, REQUEST_GROUPS_FOR_MEMBERS);
            }
        });
    }
}

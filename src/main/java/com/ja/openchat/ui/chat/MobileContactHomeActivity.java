/*
 * Shows the user's contacts in alphabetical sections keyed by pinyin, with a search box, and
 * either opens a contact's detail page, returns one tapped contact, or lets several be checked and
 * returned. initView reads the mode and any preselected users from the Intent, binds
 * contactListAdapter to sectionList and calls requestContacts. requestContacts loads the contacts
 * and fetches organisation display names, then reloadContacts sorts them into totalList. resetList
 * turns a user list into header and member sections, and doSearch filters totalList into localList
 * before calling it. mChooseUserInfos is shared by the item clicks, the horizontal
 * CircleUserAdapter strip, the checked flags built in resetList and the result Intent.
 */
package com.ja.openchat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityContactBinding;
import com.ja.openchat.ui.contact.CircleUserAdapter;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.contact.MobileContactListAdapter;
import com.ja.openchat.ui.found.UserTagsActivity;
import com.ja.openchat.viewmodels.MobileContactActivityViewModel;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.SideIndexBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.user.MobileContactInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.ContactUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 联系人列表及选择界面
 */
public class MobileContactHomeActivity extends BaseActivity<ActivityContactBinding, MobileContactActivityViewModel> {

    /**
     * Users checked in multi-select mode, newest at index 0. Seeded from the "choose" extra, shown
     * by circleUserAdapter and returned under "users".
     */
    private ArrayList<UserInfo> mChooseUserInfos;
    private CircleUserAdapter circleUserAdapter;
    /**
     * Mode from the "chooseType" extra: 0 opens contact details on tap, 2, -2 and 3 allow multiple
     * checks, and any other value returns the single tapped user.
     */
    private int chooseType = 0;
    /**
     * Request code passed to UserTagsActivity.createTag; onActivityResult matches on it to finish
     * with the tag result.
     */
    private final int REQUEST_TAG_CODE = 121;

    /**
     * Mode 0 limits the list to contacts that appear in the phone book and opens a detail page on
     * tap.
     */
    private boolean isMobile() {
        return this.chooseType == 0;
    }

    @Override
    public MobileContactActivityViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MobileContactActivityViewModel.class);
    }

    /**
     * Builds an Intent to start this activity for a result.
     *
     * @param context Context to start new activity from.
     * @return Intent to start activity.
     */
    public static Intent getActivityForResult(Context context) {
        // Mode 1 with no preselection, so a tap returns one user under "user".
        return getActivityForResult(context, 1, null);
    }

    public static Intent getActivityForResult(Context context, int chooseType, ArrayList<UserInfo> hasSelectedUsers) {
        Intent intent = new Intent(context, MobileContactHomeActivity.class);
        // Only added when non-null, so a missing extra leaves mChooseUserInfos null until
        // multi-select setup creates an empty list.
        if (hasSelectedUsers != null) intent.putExtra("choose", hasSelectedUsers);
        intent.putExtra("chooseType", chooseType);
        return intent;
    }

    public MobileContactListAdapter contactListAdapter;
    /**
     * Backs contactListAdapter, so it is cleared and refilled in place and never replaced.
     */
    private List<Section> sectionList = new ArrayList<>();
    private List<UserInfo> localList = new ArrayList<>();  //本地搜索数据
    /**
     * Sorted full set from reloadContacts; doSearch filters it into localList, and an empty query
     * shows it again.
     */
    private List<UserInfo> totalList = new ArrayList<>();  //所有数据

    /**
     * 初始化
     */
    @Override
    public void initView() {
        super.initView();
        viewModel.setContext(this);
        if (getIntent() != null) {
            // A missing extra leaves the mode at 0.
            chooseType = getIntent().getIntExtra("chooseType", 0);
        }
        if (getIntent() != null && getIntent().getSerializableExtra("choose") != null) {
            mChooseUserInfos = (ArrayList<UserInfo>) getIntent().getSerializableExtra("choose");
        }
        binding.toolbar.tvBarTitle.setText(getString(isMobile() ? R.string.contacts_friends : R.string.home_contacts));
        ImageView ivBack = findViewById(R.id.iv_bar_back);
        ivBack.setImageResource(R.mipmap.contact_shut_down);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list reference, which is why resetList mutates sectionList rather
        // than assigning a new one.
        contactListAdapter = new MobileContactListAdapter(sectionList);
        contactListAdapter.setChooseType(chooseType);
        binding.recyclerView.setAdapter(contactListAdapter);
        requestContacts();
        TelegramManager.getTelegramManager().syncMyContacts();
        contactListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Header rows carry a SectionInfo rather than a UserInfo, so taps on them fall
                // through the instanceof check and do nothing.
                if (sectionList != null && sectionList.size() > 0 && position >= 0 && position < sectionList.size()) {
                    Section section = sectionList.get(position);
                    Object object = section.getObject();
                    if (object instanceof UserInfo) {
                        UserInfo userInfo = (UserInfo) object;
                        // Multi-select modes toggle the row and keep mChooseUserInfos in step
                        // instead of leaving the screen.
                        if (chooseType == 2 || chooseType == -2 || chooseType == 3) {
                            section.setChecked(!section.isChecked());
                            if (section.isChecked()) {
                                mChooseUserInfos.add(0, userInfo);
                            } else {
                                // If no element equals userInfo, such as a preselected user from
                                // the Intent, the first entry with the same id is removed instead;
                                // the break right after removal stops the for-each before it would
                                // iterate a modified list.
                                if (!mChooseUserInfos.remove(userInfo)) {
                                    if (mChooseUserInfos != null && mChooseUserInfos.size() > 0) {
                                        for (UserInfo userInfo1 : mChooseUserInfos) {
                                            if (userInfo1.id == userInfo.id) {
                                                mChooseUserInfos.remove(userInfo1);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The strip shares mChooseUserInfos, so a full refresh shows the add
                            // or remove, while only the tapped row is redrawn.
                            circleUserAdapter.notifyDataSetChanged();
                            contactListAdapter.notifyItemChanged(position);
                        } else {
                            // Mode 0 opens the detail page; any other single-pick mode returns the
                            // user and closes.
                            if (isMobile()) {
                                ContactDetailSingleActivity.start(MobileContactHomeActivity.this, userInfo);
                            } else {
                                Intent data = new Intent();
                                data.putExtra("user", userInfo);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        }
                    }
                }
            }
        });
        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the search against the full list, not the previous results.
                doSearch(s.toString());
            }
        });
        // Needs an empty list when none was passed so toggles have somewhere to add; the strip and
        // the OK button appear only in these modes.
        if (chooseType == 2 || chooseType == -2 || chooseType == 3) {
            if (mChooseUserInfos == null) {
                mChooseUserInfos = new ArrayList<>();
            }
            // The strip adapter is given the same list the click handler edits, so
            // notifyDataSetChanged is enough to show changes.
            circleUserAdapter = new CircleUserAdapter(mChooseUserInfos);
            LinearLayoutManager horLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            binding.userRecyclerView.setLayoutManager(horLayoutManager);
            binding.userRecyclerView.setAdapter(circleUserAdapter);
            binding.userRecyclerView.setVisibility(View.VISIBLE);
            binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
            binding.toolbar.tvOkRight.setText(getString(R.string.ok_text));
            binding.toolbar.tvOkRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 3 returns the checked users at once; modes 2 and -2 first ask whether
                    // to save them as a tag.
                    if (chooseType != 2 && chooseType != -2) {
                        Intent intent = new Intent();
                        intent.putExtra("users", mChooseUserInfos);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        saveTag();
                    }
                }
            });
        }
    }

    /**
     * Confirming opens tag creation with the checked users, passing 0 for mode 2 and 1 for -2, and
     * the outcome arrives in onActivityResult. Dismissing with the neglect button returns the
     * users under "users" without a tag.
     */
    private void saveTag() {
        new XPopup.Builder(MobileContactHomeActivity.this)
                .autoDismiss(true)
                .asConfirm(getString(R.string.dialog_title_tip), getString(R.string.save_as_label_next_use),
                        getString(R.string.neglect_text), getString(R.string.save_as_label),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                UserTagsActivity.createTag(MobileContactHomeActivity.this, REQUEST_TAG_CODE,
                                        mChooseUserInfos, chooseType == 2 ? 0 : 1);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                Intent intent = new Intent();
                                intent.putExtra("users", mChooseUserInfos);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, false)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tag screen always ends this activity too; a result is set here only when a "usertag"
        // parcelable came back, and then the caller receives that whole Intent.
        if (requestCode == REQUEST_TAG_CODE) {
            if (data != null && data.getParcelableExtra("usertag") != null) {
                setResult(RESULT_OK, data);
            }
            finish();
        }
    }

    /**
     * Contacts being loaded; held in a field because the async callback in requestContacts reads
     * and passes it on.
     */
    private List<UserInfo> tempList;

    /**
     * Case-sensitive substring match on displayName() first, then realDisplayName; the else-if
     * adds each user at most once. For example, the query "An" matches "Ann" but not "ann".
     */
    public void doSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            resetList(totalList);
            return;
        }
        localList.clear();
        if (totalList != null && totalList.size() > 0) {
            for (int i = 0; i < totalList.size(); i++) {
                UserInfo userInfo = totalList.get(i);
                if (!TextUtils.isEmpty(userInfo.displayName()) && userInfo.displayName().contains(query)) {
                    localList.add(userInfo);
                } else if (!TextUtils.isEmpty(userInfo.realDisplayName) && userInfo.realDisplayName.contains(query)) {
                    localList.add(userInfo);
                }
            }
        }
        resetList(localList);
    }

    /**
     * Mode 0 keeps only contacts whose id matches a phone contact that has a user id, in
     * phone-contact order; other modes keep every contact. The kept ids are sent to
     * requestOrgContactInfos, and the list is shown from its callback or timeout.
     */
    public void requestContacts() {
        tempList = TelegramManager.getTelegramManager().getTgData().getMyContacts();
        //如果是手机联系人则需要出去非资源用户
        if (tempList != null && tempList.size() > 0) {
            List<UserInfo> copyList = new ArrayList<>();
            List<MobileContactInfo> mobileContactInfos = ContactUtils.getIntance().getHasUserIdContactInfos();
            List<Long> keys = new ArrayList<>();
            if (isMobile()) {
                if (mobileContactInfos != null && mobileContactInfos.size() > 0) {
                    for (MobileContactInfo contactInfo : mobileContactInfos) {
                        for (UserInfo userInfo : tempList) {
                            // Matching stops at the first contact with this id, so each phone
                            // entry adds at most one user.
                            if (contactInfo.user_id == userInfo.id) {
                                keys.add(userInfo.id);
                                copyList.add(userInfo);
                                break;
                            }
                        }
                    }
                }
                // In mode 0 the filtered copy replaces tempList, so the callback names and shows
                // only those users.
                tempList = copyList;
            } else {
                for (UserInfo userInfo : tempList) {
                    keys.add(userInfo.id);
                }
            }
            TelegramManager.getTelegramManager().requestOrgContactInfos(this, keys, new TgResultBlock<List<OrgUserInfo>>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject result, List<OrgUserInfo> data) {
                    // Organisation names are applied only when at least as many results came back
                    // as there are contacts; otherwise the list is shown without them.
                    if (data != null && data.size() >= tempList.size()) {
                        for (OrgUserInfo orgUserInfo : data) {
                            for (UserInfo userInfo : tempList) {
                                if (userInfo.id == orgUserInfo.uId) {
                                    // Fills the second field that doSearch checks, so contacts can
                                    // also be found by their organisation name.
                                    userInfo.realDisplayName = orgUserInfo.displayName();
                                    break;
                                }
                            }
                        }
                    }
                    reloadContacts(tempList);
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    // A timeout still shows the list, just without organisation names.
                    reloadContacts(tempList);
                }
            });
        } else {
            reloadContacts(tempList);
        }
    }

    /**
     * Sorts in place by full pinyin. Entries with empty pinyin sort after the rest and compare as
     * equal among themselves.
     */
    private void reloadContacts(List<UserInfo> data) {
        if (data.size() > 1) {
            Collections.sort(data, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo u1, UserInfo u2) {
                    boolean empty1 = StringUtils.isEmpty(u1.displayName_full_py);
                    boolean empty2 = StringUtils.isEmpty(u2.displayName_full_py);
                    if (empty1 || empty2) {
                        return Boolean.compare(empty1, empty2);
                    }
                    return u1.displayName_full_py.compareTo(u2.displayName_full_py);
                }
            });
        }
        // Cleared and refilled rather than reassigned, so totalList stays the same object that
        // doSearch reads.
        totalList.clear();
        totalList.addAll(data);
        resetList(data);
    }

    /**
     * For each key in SideIndexBar.DEFAULT_INDEX_ITEMS_1 with any members, adds a header section
     * followed by its members, so sections follow that array's order. Users keep their input order
     * within a bucket, so sorted input gives sorted sections.
     */
    private void resetList(List<UserInfo> data) {
        if (data == null) return;
        sectionList.clear();
        //SectionEntity  根据key 索引分组
        Map<String, List<UserInfo>> map = new HashMap<String, List<UserInfo>>();
        for (String c : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            map.put(c, new ArrayList<UserInfo>());
        }
        for (UserInfo member : data) {
            //name可以有特殊字符，还有注音，因此emoji取不到对应的key
            if (!StringUtils.isEmpty(member.displayName_full_py)) {
                // Uses the uppercased first pinyin letter as the key: "zhang" goes under "Z". A
                // first character with no bucket, or empty pinyin, goes to "#".
                if (map.get(String.valueOf(member.displayName_full_py.toUpperCase().charAt(0))) != null) {
                    map.get(String.valueOf(member.displayName_full_py.toUpperCase().charAt(0))).add(member);
                } else {
                    map.get("#").add(member);
                }
            } else {
                map.get("#").add(member);
            }
        }
        for (String indexString : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            if (map.get(indexString).size() > 0) {
                sectionList.add(new Section(true, new SectionInfo(indexString)));
                for (UserInfo indexMember : map.get(indexString)) {
                    boolean isChecked = false;
                    // Checked state is matched by id, so preselected users passed through the
                    // Intent show as checked after every rebuild or search.
                    if (mChooseUserInfos != null && mChooseUserInfos.size() > 0) {
                        for (UserInfo userInfo : mChooseUserInfos) {
                            if (userInfo.id == indexMember.id) {
                                isChecked = true;
                                break;
                            }
                        }
                    }
                    sectionList.add(new Section(false, indexMember, isChecked));
                }
            }
        }
        contactListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化根布局
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact;
    }

    /**
     * 初始化ViewModel的id
     */
    @Override
    public int initVariableId() {
        // Binding variable id for the layout's view model.
        return 3;
    }
}

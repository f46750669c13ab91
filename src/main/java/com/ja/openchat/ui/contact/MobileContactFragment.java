/*
 * Shows the user's contacts as an alphabetical, sectioned list, either as phone contacts that
 * match app users (chooseType 0) or as a multi-select picker (chooseType 2, -2 or 3). initView
 * reads the mode and any preselected users from the activity intent, then showContacts wires the
 * adapter and starts loading. requestContacts filters the cached contacts and fetches organisation
 * names, reloadContacts sorts them into totalList, and resetList buckets a list into the shared
 * sectionList that the adapter displays. doSearch and the upload button reuse that same path, and
 * row taps toggle entries in mChooseUserInfos.
 */
package com.ja.openchat.ui.contact;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMobileContactHomeBinding;
import com.ja.openchat.viewmodels.MobileContactViewModel;
import com.ja.openchat.views.SideIndexBar;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.user.MobileContactInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.ContactUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class MobileContactFragment extends BaseFragment<FragmentMobileContactHomeBinding, MobileContactViewModel> {
    // 2、-2、3 为多选模式，0 为手机联系人
    private int chooseType = 0;
    private String[] permissList = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE
    };
    private MobileContactListAdapter contactListAdapter;
    private CircleUserAdapter circleUserAdapter;
    /**
     * Flat list of header rows and user rows; the adapter holds this same instance, so it is only
     * cleared and refilled in place and never reassigned.
     */
    private List<com.zy.openchat.core.model.contact.Section> sectionList = new ArrayList<>();

    /**
     * Selected users in multi-select modes; new picks go to the front, and resetList reads it to
     * restore check marks after every rebuild.
     */
    private ArrayList<UserInfo> mChooseUserInfos;

    /**
     * Reused buffer for search results, cleared on each non-empty search.
     */
    private List<UserInfo> localList = new ArrayList<>();
    /**
     * Full sorted contact list from the last reload; an empty search restores it.
     */
    private List<UserInfo> totalList = new ArrayList<>();
    /**
     * Contacts being prepared; it is a field so the async org-info callbacks read its value at the
     * moment they fire.
     */
    private List<UserInfo> tempList;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mobile_contact_home;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.setContext(getActivity());

        // chooseType defaults to 0 (phone-contact mode) when the extra is absent.
        if (getActivity().getIntent() != null) {
            chooseType = getActivity().getIntent().getIntExtra("chooseType", 0);
        }

        // Users passed in as "choose" start out checked, because resetList matches them by id.
        if (getActivity().getIntent() != null && getActivity().getIntent().getSerializableExtra("choose") != null) {
            mChooseUserInfos = (ArrayList<UserInfo>) getActivity().getIntent().getSerializableExtra("choose");
        }

        UserInfo.getUserInfo();

        showContacts();
    }

    private void showContacts() {
        // The adapter is bound to sectionList before requestContacts runs, because the load can
        // call resetList, which notifies the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contactListAdapter = new MobileContactListAdapter(sectionList);
        contactListAdapter.setChooseType(chooseType);
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(contactListAdapter);
        binding.layoutUploadContact.setOnClickListener(v -> handleContact());

        requestContacts(false);
        TelegramManager.getTelegramManager().syncMyContacts();

        contactListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Headers hold a SectionInfo rather than a UserInfo, so only user rows react; in
                // mode 0 taps are handled by the row listener set in MobileContactListAdapter.
                if (sectionList != null && sectionList.size() > 0 && position >= 0 && position < sectionList.size()) {
                    Section section = sectionList.get(position);
                    Object object = section.getObject();

                    if (object instanceof UserInfo) {
                        UserInfo userInfo = (UserInfo) object;
                        if (chooseType == 2 || chooseType == -2 || chooseType == 3) {
                            section.setChecked(!section.isChecked());
                            if (section.isChecked()) {
                                // Prepending keeps the most recent pick first.
                                mChooseUserInfos.add(0, userInfo);
                            } else {
                                // If remove() finds no equal object (for example, an entry that
                                // came from the intent is a separate instance), the first entry
                                // with the same id is removed instead.
                                if (!mChooseUserInfos.remove(userInfo)) {
                                    if (mChooseUserInfos != null && mChooseUserInfos.size() > 0) {
                                        for (UserInfo temp : mChooseUserInfos) {
                                            if (temp.id == userInfo.id) {
                                                mChooseUserInfos.remove(temp);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (circleUserAdapter != null) {
                                circleUserAdapter.notifyDataSetChanged();
                            }
                            // Rebinds just this row so its checkbox shows the new state.
                            contactListAdapter.notifyItemChanged(position);
                        } else if (isMobile()) {

                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("user", userInfo);
                        }
                    }
                }
            }
        });

        // Gives multi-select modes an empty list when nothing was preselected, so the click
        // handler has somewhere to add picks.
        if ((chooseType == 2 || chooseType == -2 || chooseType == 3) && mChooseUserInfos == null) {
            mChooseUserInfos = new ArrayList<>();
        }
    }

    /**
     * Case-sensitive substring match on either the display name or the organisation name; a user
     * matching both is added once, and the results keep totalList's sorted order.
     */
    public void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            resetList(totalList);
        } else {
            localList.clear();
            if (totalList != null && totalList.size() > 0) {
                for (UserInfo userInfo : totalList) {
                    if (!TextUtils.isEmpty(userInfo.displayName()) && userInfo.displayName().contains(keyword)) {
                        localList.add(userInfo);
                    } else if (!TextUtils.isEmpty(userInfo.realDisplayName) && userInfo.realDisplayName.contains(keyword)) {
                        localList.add(userInfo);
                    }
                }
            }
            resetList(localList);
        }
    }

    private boolean isMobile() {
        return chooseType == 0;
    }

    /**
     * isHint controls whether a "no content" toast appears when no ids are found; it is true only
     * after a user-triggered upload. In mode 0 the result is cut down to contacts whose id matches
     * a phone contact that has a user id, ordered as the phone contacts are.
     */
    private void requestContacts(boolean isHint) {
        tempList = TelegramManager.getTelegramManager().getTgData().getMyContacts();
        // With no cached contacts, reloadContacts returns at once, so the current list is left as
        // it was.
        if (tempList == null || tempList.size() <= 0) {
            reloadContacts(tempList);
        } else {
            List<UserInfo> tempUserList = new ArrayList<>();
            List<MobileContactInfo> mobileContactInfos = ContactUtils.getIntance().getHasUserIdContactInfos();
            List<Long> userIds = new ArrayList<>();
            if (isMobile()) {
                if (mobileContactInfos != null && mobileContactInfos.size() > 0) {
                    for (MobileContactInfo mobileContactInfo : mobileContactInfos) {
                        for (UserInfo userInfo : tempList) {
                            if (mobileContactInfo.user_id == userInfo.id) {
                                userIds.add(userInfo.id);
                                tempUserList.add(userInfo);
                                break;
                            }
                        }
                    }
                }
                tempList = tempUserList;
            } else {
                for (UserInfo userInfo : tempList) {
                    userIds.add(userInfo.id);
                }
            }
            // When there are no ids to look up, the list is shown without organisation names.
            if (Common.isEmpty(userIds)) {
                if (isHint) {
                    ToastUtils.showShort(getString(R.string.no_content_yet));
                }
                reloadContacts(tempList);
            } else {
                TelegramManager.getTelegramManager().requestOrgContactInfos(getActivity(), userIds, new TgResultBlock<List<OrgUserInfo>>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, List<OrgUserInfo> infos) {
                        // Organisation names are copied only when the reply has at least as many
                        // entries as tempList; the list is reloaded either way, including on
                        // timeout.
                        if (infos != null && infos.size() >= tempList.size()) {
                            // 设置组织关联名称
                            for (OrgUserInfo orgUserInfo : infos) {
                                for (UserInfo userInfo : tempList) {
                                    if (userInfo.id == orgUserInfo.uId) {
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
                        reloadContacts(tempList);
                    }
                });
            }
        }
    }

    private void reloadContacts(List<UserInfo> userInfos) {
        // Null or empty input returns before totalList is touched, so the previous list and the
        // upload prompt stay as they were.
        if (Common.isEmpty(userInfos)) return;
        if (userInfos.size() > 1) {
            // Sorts in place by full pinyin so each letter section stays in order; users without
            // pinyin sort before everyone else.
            Collections.sort(userInfos, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo userInfo1, UserInfo userInfo2) {
                    if (StringUtils.isEmpty(userInfo1.displayName_full_py) || StringUtils.isEmpty(userInfo2.displayName_full_py)) {
                        return Boolean.compare(StringUtils.isEmpty(userInfo2.displayName_full_py), StringUtils.isEmpty(userInfo1.displayName_full_py));
                    }
                    return userInfo1.displayName_full_py.compareTo(userInfo2.displayName_full_py);
                }
            });
        }
        // totalList is refilled only here, so later searches always filter the last full load.
        totalList.clear();
        totalList.addAll(userInfos);

        resetList(userInfos);
    }

    /**
     * Buckets users by the uppercased first letter of their full pinyin, e.g. "zhangsan" goes to
     * "Z". A user with no pinyin, or whose letter is not an index key, goes to "#".
     */
    private void resetList(List<UserInfo> userInfos) {
        if (userInfos == null) return;
        sectionList.clear();

        Map<String, List<UserInfo>> tempMap = new HashMap<>();

        for (String key : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            tempMap.put(key, new ArrayList<UserInfo>());
        }

        for (UserInfo userInfo : userInfos) {
            if (!StringUtils.isEmpty(userInfo.displayName_full_py)) {
                if (tempMap.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))) != null)
                    tempMap.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))).add(userInfo);
                else
                    tempMap.get("#").add(userInfo);
            } else {
                tempMap.get("#").add(userInfo);
            }
        }

        // Sections follow the index-bar key order, empty buckets are skipped, and within a bucket
        // users keep the input order.
        for (String key : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            if (tempMap.get(key).size() > 0) {
                SectionInfo sectionInfo = new SectionInfo(key);
                sectionList.add(new Section(true, sectionInfo));


                for (UserInfo userInfo : tempMap.get(key)) {
                    boolean isChoose = false;
                    // Check state is found by matching ids against the selection, so it survives a
                    // search or a reload.
                    if (mChooseUserInfos != null && mChooseUserInfos.size() > 0) {
                        for (UserInfo temp : mChooseUserInfos) {
                            if (temp.id == userInfo.id) {
                                isChoose = true;
                                break;
                            }
                        }
                    }
                    sectionList.add(new Section(false, userInfo, isChoose));
                }

            }
        }

        // The upload-contacts prompt shows only when nothing could be listed.
        if (!sectionList.isEmpty()) {
            binding.layoutUploadContact.setVisibility(View.GONE);
            contactListAdapter.notifyDataSetChanged();
        } else {
            binding.layoutUploadContact.setVisibility(View.VISIBLE);
            contactListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads all phone contacts and imports them. On success they are cached through ContactUtils,
     * and either way the list is reloaded with a hint. On timeout an error toast is shown and the
     * reload is silent. An empty phone book skips the import.
     */
    private void handleContact() {
        showDialog();
        final ArrayList contactInfos = ContactUtils.getIntance().getAllContacts(getActivity());
        if (contactInfos != null && contactInfos.size() != 0) {
            TelegramManager.getTelegramManager().importContacts(getActivity(), contactInfos, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    dismissDialog();
                    if (obj.ok) {
                        ContactUtils.getIntance().setContactInfos(contactInfos);
                    }
                    requestContacts(true);
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    dismissDialog();
                    ToastUtils.showShort(getString(R.string.request_error));
                    requestContacts(false);
                }
            });
        } else {
            dismissDialog();
            requestContacts(true);
        }
    }

}

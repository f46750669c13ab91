/*
 * Bottom dialog that lists the user's contacts under letter headers with a side index bar, a
 * search box, a select-all toggle and per-row toggles; Save then either creates a super group from
 * the chosen users or opens a group-send chat to them. choosedDic holds the selection keyed by
 * user id, and disableChooseDic holds a contact passed in by id that starts out chosen and cannot
 * be unticked. sectionList is the adapter's own list and is rebuilt in place by reloadContacts,
 * from contactList or from a search subset. Both Save actions need the "createGroup" permission
 * and at least two chosen users.
 */
package com.ja.openchat.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.contact.ContactChooseAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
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

import org.apache.commons.lang3.StringUtils;

public class ContactGroupSendDialog extends BaseBottomDialog {

    private CustomEditText etSearch;
    private SideIndexBar slide;
    private RecyclerView recyclerView;
    private ContactChooseAdapter contactChooseAdapter;

    private LinearLayout larSeleter;

    /**
     * Holds the full list built by loadData; searches filter from it and an empty search restores
     * it.
     */
    private List<UserInfo> contactList = new ArrayList<UserInfo>();
    //已选中
    private Map<Long, UserInfo> choosedDic = new HashMap<Long, UserInfo>();

    //无法选中
    private Map<Long, UserInfo> disableChooseDic = new HashMap<Long, UserInfo>();

    /**
     * Only the super-group and group-send types give Save an action; for any other type Save does
     * nothing.
     */
    private ContactChooseActivity.ContactChooseType chooseType;

    /**
     * The adapter is built on this same instance, so it must be cleared and refilled rather than
     * replaced.
     */
    private List<Section> sectionList = new ArrayList<Section>();

    //全选
    private View checkView;
    private boolean allSeleter = false;

    //预先选中且不可取消的联系人
    private long fromContactId;

    /**
     * A non-zero id switches the title to "select friend" and locks that contact as chosen in
     * loadData.
     */
    public ContactGroupSendDialog(@NonNull Context context, ContactChooseActivity.ContactChooseType contactChooseType,long id, OnItemClickListner clickListner) {
        super(context);
        this.chooseType = contactChooseType;
        this.fromContactId = id;
    }
    /**
     * fromContactId stays 0 here, so the title reads "create group", nothing is locked and the
     * user's own entry is left out of the list.
     */
    public ContactGroupSendDialog(@NonNull Context context, ContactChooseActivity.ContactChooseType contactChooseType,OnItemClickListner clickListner) {
        super(context);
        this.chooseType = contactChooseType;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView)findViewById(R.id.tv_title)).setText(getContext().getString(fromContactId != 0 ? R.string.select_friend:R.string.create_group));
        recyclerView = findViewById(R.id.recyclerView);
        larSeleter = findViewById(R.id.larSeleter);
        checkView = findViewById(R.id.checkView);
        etSearch = findViewById(R.id.et_search);
        slide = findViewById(R.id.slide);
        findViewById(R.id.tv_cancel).setOnClickListener(v->{
            dismiss();
        });
        findViewById(R.id.tv_save).setOnClickListener(v->{
            if(chooseType == ContactChooseActivity.ContactChooseType.ContactChooseType_CreateSuperGroup){
                createGroup();
            }else if(chooseType == ContactChooseActivity.ContactChooseType.ContactChooseType_CreateGroupSend){
                createGroupSend();
            }
        });
        // initListView must come first, because loadData ends in reloadContacts, which notifies
        // the adapter and writes to the side bar.
        initListView();
        loadData();
        larSeleter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting all adds only the contacts listed now, which may be a search subset.
                // Clearing empties choosedDic, including contacts hidden by the search, but keeps
                // the locked contact.
                allSeleter = !allSeleter;
                checkView.setSelected(allSeleter);

                if(allSeleter){
                    for (int i = 0; i < sectionList.size(); i++) {
                        Object obj = sectionList.get(i).getObject();
                        if (obj instanceof UserInfo) {
                            UserInfo info = (UserInfo) obj;
                            choosedDic.put(info.id, info);
                        }
                    }
                }else{
                    choosedDic.clear();
                    choosedDic.putAll(disableChooseDic);
                }
                contactChooseAdapter.notifyDataSetChanged();
            }
        });

        // Scrolls to the first header whose title equals the first character of the tapped index;
        // tapping "B" jumps to the "B" header, and a letter with no header leaves the list where
        // it is.
        slide.setOnIndexChangedListener((s, position) -> {
            for (int i = 0; i < sectionList.size(); i++) {
                if (sectionList.get(i).isHeader() && ((SectionInfo) sectionList.get(i).getObject()).title.equals(String.valueOf(s.charAt(0)))) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        });
        contactChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against a stale click position after a search has shortened sectionList.
                if (sectionList == null || sectionList.size() <= 0 || position < 0 || position >= sectionList.size()) {
                    return;
                }
                Section section = sectionList.get(position);

                Object obj = section.getObject();
                if (obj instanceof UserInfo) {
                    UserInfo info = (UserInfo) obj;
                    //不能点击禁止的
                    if (disableChooseDic.get(info.id) == null) {
                        if (choosedDic.get(info.id) != null) {
                            choosedDic.remove(info.id);
                        } else {
                            choosedDic.put(info.id, info);
                        }
                        // Recomputes the select-all box, so ticking the last unticked row also
                        // ticks select-all.
                        freshAllSelStyle();
                        contactChooseAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        contactChooseAdapter.setOnChooseListener(new ContactChooseAdapter.OnChooseListener() {
            @Override
            public boolean isChoose(UserInfo value) {
                // Selection is looked up by id, so it survives searches and list rebuilds even as
                // row positions change.
                return choosedDic.get(value.id) != null;
            }

            @Override
            public boolean showMask(UserInfo value) {
                // Only the locked contact is shown masked.
                return disableChooseDic.get(value.id) != null;
            }

            @Override
            public boolean isSignalMode() {
                return false;
            }
        });

        etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke rebuilds the sections and the side bar.
                doSearch(s.toString());
            }
        });
    }

    /**
     * The box ends up selected only when every listed contact is chosen; with rows A and B listed
     * and only A chosen it clears, and with no contacts listed it stays selected.
     */
    private void freshAllSelStyle(){
        boolean allSelected = true;
        for (int i = 0; i < sectionList.size(); i++) {
            Object obj = sectionList.get(i).getObject();
            if (obj instanceof UserInfo) {
                UserInfo info = (UserInfo) obj;
                if(choosedDic.get(info.id) == null){
                    allSelected = false;
                }
            }
        }
        allSeleter = allSelected;
        checkView.setSelected(allSeleter);
    }

    private void initListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        contactChooseAdapter = new ContactChooseAdapter(R.layout.adapter_choose_contact_list, R.layout.adapter_section_contact_list, sectionList);
        recyclerView.setAdapter(contactChooseAdapter);
    }

    private void loadData() {
        contactList.clear();
        //如果有传入要过滤的人员，已选中人
        if(fromContactId != 0){
            UserInfo user = TelegramManager.getTelegramManager().getTgData().contactInfo(fromContactId);
            if(user != null){
                choosedDic.put(user.id, user);
                disableChooseDic.put(user.id,user);
            }
        }
        List<UserInfo> infoList = TelegramManager.getTelegramManager().getTgData().getMyContacts();
        if (infoList != null && infoList.size() > 0) {
            // The user's own id is filtered out only when no contact was passed in; otherwise the
            // contacts are added as returned.
            if(fromContactId == 0){
                for (UserInfo info: infoList) {
                    if(info.id != UserInfo.getUserInfo().id){
                        contactList.add(info);
                    }
                }
            }else{
                contactList.addAll(infoList);
            }
        }
        reloadContacts(contactList);
    }

    /**
     * Sorts the given list in place, so passing contactList also reorders it.
     */
    private void reloadContacts(List<UserInfo> list) {
        sectionList.clear();

        if (list.size() > 1) {
            Collections.sort(list, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo o1, UserInfo o2) {
                    // Names with empty pinyin sort after all others: for "" against "li",
                    // Boolean.compare(true, false) returns 1, and two empty names compare equal.
                    boolean e1 = StringUtils.isEmpty(o1.displayName_full_py);
                    boolean e2 = StringUtils.isEmpty(o2.displayName_full_py);
                    if (e1 || e2) {
                        return Boolean.compare(e1, e2);
                    }
                    return o1.displayName_full_py.compareTo(o2.displayName_full_py);
                }
            });
        }

        // One bucket per default index key; routing to "#" assumes "#" is one of those keys.
        Map<String, List<UserInfo>> tempDic = new HashMap<String, List<UserInfo>>();
        for (String key : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            tempDic.put(key, new ArrayList<UserInfo>());
        }

        // First pass records which initials occur; for "zhang" the key is "Z", and an empty name
        // or an initial with no bucket is recorded under "#".
        Map<String, String> augSect = new HashMap<String, String>();
        for (UserInfo it : list) {
            if (StringUtils.isEmpty(it.displayName_full_py)) {
                augSect.put("#", "");
                continue;
            }
            if (tempDic.get(String.valueOf(it.displayName_full_py.toUpperCase().charAt(0))) != null) {
                augSect.put(String.valueOf(it.displayName_full_py.toUpperCase().charAt(0)), "");
            } else {
                augSect.put("#", "");
            }
        }

        //分组
        List<String> sortedAugSeg = new ArrayList<>();
        for (String key : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            if (augSect.containsKey(key)) {
                sortedAugSeg.add(key);
            }
        }
        // The sidebar follows the order of the default index keys, and the sections below follow
        // the same order.
        slide.DEFAULT_INDEX_ITEMS = sortedAugSeg.toArray(new String[0]);
        slide.setEnableItemHeight(true);
        slide.refresh();


        // Second pass routes each contact exactly as the first pass did, so every key shown in the
        // side bar gets a non-empty bucket.
        for (UserInfo it : list) {
            if (StringUtils.isEmpty(it.displayName_full_py)) {
                tempDic.get("#").add(it);
                continue;
            }
            if (tempDic.get(String.valueOf(it.displayName_full_py.toUpperCase().charAt(0))) != null) {
                tempDic.get(String.valueOf(it.displayName_full_py.toUpperCase().charAt(0))).add(it);
            } else {
                tempDic.get("#").add(it);
            }
        }

        for (String key : slide.DEFAULT_INDEX_ITEMS) {
            if (tempDic.get(key).size() <= 0) {
                continue;
            }
            // Each group is a header row followed by its contacts, which is the layout the
            // adapter's header and item views expect.
            sectionList.add(new Section(true, new SectionInfo(key)));
            for (UserInfo n : tempDic.get(key)) {
                sectionList.add(new Section(false, n));
            }
        }

        contactChooseAdapter.notifyDataSetChanged();
    }

    private void doSearch(String val) {
        // Matching is left to UserInfo.isMatch; an empty query lists every contact again.
        if (!StringUtils.isEmpty(val)) {
            List<UserInfo> searchList = new ArrayList<UserInfo>();
            for (UserInfo info : contactList) {
                if (info.isMatch(val)) {
                    searchList.add(info);
                }
            }
            reloadContacts(searchList);
        } else {
            reloadContacts(contactList);
        }
    }

    private void createGroupSend() {

        if (!Arrays.asList(DataRetrieval.getPermissionGroup(getContext())).contains("createGroup")) {
            AuthAlertUtil.showAlert(getContext());
            return;
        }

        // The count includes the locked contact, so a locked contact plus one more user is enough.
        if (choosedDic.size() < 2) {
            showErrorTip(getContext().getString(R.string.create_group_condition));
            return;
        }
        Set<Map.Entry<Long, UserInfo>> set =  choosedDic.entrySet();
        ArrayList<Long> arrayList = new ArrayList<>();
        // Each private chat request is sent with a null callback, so the chat screen opens without
        // waiting for any of them to finish.
        for (Map.Entry<Long, UserInfo> entry: set) {
            TelegramManager.getTelegramManager().createPrivateChat(getContext(),entry.getValue().id,null);
            arrayList.add(entry.getValue().id);
        }
        //创建群发
        ChatActivity.startActivity((Activity) getContext(),new GroupSendInfo(arrayList),8888);
        dismiss();
    }

    /**
     * 创建超级群
     */
    private void createGroup() {

        if(!Arrays.asList(DataRetrieval.getPermissionGroup(getContext())).contains("createGroup")){
            AuthAlertUtil.showAlert(getContext());
            return;
        }

        if(choosedDic.size() < 2){
            showErrorTip(getContext().getString(R.string.create_group_condition));
            return;
        }
        // The members are passed in the same order as the list: pinyin ascending, with empty names
        // last.
        List<UserInfo> userLst = new ArrayList<>(choosedDic.values());

            Collections.sort(userLst, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo o1, UserInfo o2) {
                    if (StringUtils.isEmpty(o1.displayName_full_py) || StringUtils.isEmpty(o2.displayName_full_py)) {
                        return Boolean.compare(StringUtils.isEmpty(o1.displayName_full_py), StringUtils.isEmpty(o2.displayName_full_py));
                    }
                    return o1.displayName_full_py.compareTo(o2.displayName_full_py);
                }
            });

        // The progress indicator is hidden on success, on failure and on timeout, and only success
        // closes the dialog, so a failed attempt can be retried.
        showProgress();
        TelegramManager.getTelegramManager().createSuperGroupChat(getContext(), userLst, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj.ok) {
                    // On success the response data is expected to be the created ChatInfo.
                    ChatActivity.startActivity(getContext(), (ChatInfo) obj.data);
                    dismiss();
                } else {
                    showErrorTip(getContext().getString(R.string.request_error) + obj.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Capped at 98% of the app height, so a long contact list scrolls inside the dialog
        // instead of filling the screen.
        return (int) (XPopupUtils.getAppHeight(getContext()) * 0.98f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_group_send_view;
    }


    public interface OnItemClickListner {
        void clickPostion(LocalMessageInfo localModel, GroupSendInfo sendInfo);
    }
}

/*
 * Lets the user pick, from a list handed in by the caller, which users to remove, and returns the
 * picks as an activity result. The incoming users are sorted by full pinyin name and grouped under
 * the side index bar's letters into header and user rows in sectionList, which the adapter shows.
 * Selection lives in choosedDic, keyed by user id and kept apart from the displayed list, so
 * filtering with the search box never loses picks. Tapping OK returns the selected users under
 * "users" and closes the screen.
 */
package com.ja.openchat.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.contact.ContactChooseAdapter;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.SideIndexBar;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RemoveCircleSettingUserActivity extends JaBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.slide)
    SideIndexBar slideBar;
    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;
    @BindView(R.id.et_search)
    CustomEditText etSearch;
    /**
     * Full candidate list from the intent; every search and reset starts from it.
     */
    private ArrayList<UserInfo> chooseUsers;
    /**
     * Flat adapter data in which each letter header is followed by its users. It is rebuilt in
     * place because the adapter holds this same list object.
     */
    private List<Section> sectionList=new ArrayList<>();
    /**
     * Selected users by id. A second tap on the same user removes it, so each user appears at most
     * once.
     */
    private Map<Long, UserInfo> choosedDic = new HashMap<>();
    private ContactChooseAdapter contactChooseAdapter;


    /**
     * The list goes in as a Serializable extra, so UserInfo has to be serializable for the intent
     * to carry it.
     */
    public static void startForResult(Activity context, ArrayList<UserInfo> chooseUsers,int requestCode) {
        Intent intent = new Intent(context, RemoveCircleSettingUserActivity.class);
        intent.putExtra("chooseUsers", chooseUsers);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.select_members_remove));
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("chooseUsers" ) != null) {
                chooseUsers = (ArrayList<UserInfo>) getIntent().getSerializableExtra("chooseUsers" );
            }
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        contactChooseAdapter = new ContactChooseAdapter(R.layout.adapter_choose_contact_list, R.layout.adapter_section_contact_list, sectionList);
        recyclerView.setAdapter(contactChooseAdapter);
        contactChooseAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);
        // Scrolls to the first header whose title equals the first character of the tapped index
        // entry. Letters with no users have no header, and for them the list stays where it is.
        slideBar.setOnIndexChangedListener((s, position) -> {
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
                // Guards against stale positions, such as a tap arriving after a search has shrunk
                // the list.
                if (sectionList == null || sectionList.size() <= 0 || position < 0 || position >= sectionList.size()) {
                    return;
                }
                Object region = sectionList.get(position).getObject();
                // Header rows hold a SectionInfo and are ignored here.
                if (region instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) region;
                    if (choosedDic.get(userInfo.id) != null) {
                        choosedDic.remove(userInfo.id);
                    } else {
                        choosedDic.put(userInfo.id, userInfo);
                    }
                    // A full refresh, so the adapter asks isChoose again for every visible row.
                    contactChooseAdapter.notifyDataSetChanged();
                }
            }
        });
        contactChooseAdapter.setOnChooseListener(new ContactChooseAdapter.OnChooseListener() {
            @Override
            public boolean isChoose(UserInfo user) {
                return choosedDic.containsKey(user.id);
            }

            @Override
            public boolean isSignalMode() {
                return false;
            }

            @Override
            public boolean showMask(UserInfo user) {
                return false;
            }
        });
        tv_ok_right.setVisibility(View.VISIBLE);
        tv_ok_right.setText(getString(R.string.ok_text));
        tv_ok_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the activity closes without calling setResult, so the
                // caller receives RESULT_CANCELED and no data.
                if (!choosedDic.isEmpty()) {
                    ArrayList<UserInfo> result = new ArrayList<>(choosedDic.values());
                    Intent intent = new Intent();
                    intent.putExtra("users", result);
                    setResult(RESULT_OK, intent);
                }
                finish();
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
                doSearch(s.toString());
            }
        });
        resetUserInfos(chooseUsers);
    }

    /**
     * Filters the original users with isMatch, and an empty key shows them all again. With no
     * original users, nothing changes.
     */
    private void doSearch(String keyStr) {
        if(Common.isEmpty(chooseUsers)){
            return;
        }

        if(!StringUtils.isEmpty(keyStr)){
            List<UserInfo> userSearch = new ArrayList<>();
            for ( UserInfo user : chooseUsers) {
                if(user.isMatch(keyStr)){
                    userSearch.add(user);
                }
            }
            resetUserInfos(userSearch);
        }else{
            resetUserInfos(chooseUsers);
        }
    }

    /**
     * Rebuilds sectionList from the given users and refreshes the adapter. A null or empty list
     * leaves sectionList empty, so the adapter's empty view shows.
     */
    private void resetUserInfos(List<UserInfo> userInfos) {
        sectionList.clear();
        if (!Common.isEmpty(userInfos)) {
            //排序
            if(userInfos.size() > 1){
                // Sorts the given list in place, which reorders chooseUsers itself on a full
                // reset. Users with an empty pinyin name sort after all others.
                Collections.sort(userInfos, new Comparator<UserInfo>() {
                    @Override
                    public int compare(UserInfo u1, UserInfo u2) {
                        if(StringUtils.isEmpty(u1.displayName_full_py) || StringUtils.isEmpty(u2.displayName_full_py))
                            return Boolean.compare(StringUtils.isEmpty(u1.displayName_full_py), StringUtils.isEmpty(u2.displayName_full_py));

                        return u1.displayName_full_py.compareTo(u2.displayName_full_py);
                    }
                });
            }

            // One bucket per index tag, filled in up front so every tag lookup below finds a list.
            // The tags must include "#", which collects users without a usable first letter.
            Map<String, List<UserInfo>> dataMap = new HashMap<>();
            String[] defaultIndexTags = SideIndexBar.DEFAULT_INDEX_ITEMS_1;
            for (String tag : defaultIndexTags) {
                dataMap.put(tag, new ArrayList<UserInfo>());
            }
            for (UserInfo userInfo : userInfos) {
                if (StringUtils.isEmpty((userInfo.displayName_full_py))) {
                    dataMap.get("#").add(userInfo);
                    continue;
                }
                // Buckets users by the upper-cased first pinyin letter. For example, "zhang" goes
                // to "Z", while "3d" goes to "#" when "3" is not an index tag.
                if(dataMap.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))) != null){
                    dataMap.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))).add(userInfo);
                }else{
                    dataMap.get("#").add(userInfo);
                }
            }
            // Walks the tags in index-bar order and adds a header only for non-empty buckets.
            // Since the input was sorted first, users stay in order within each letter.
            for (String tag : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
                if (dataMap.get(tag).size() > 0) {
                    sectionList.add(new Section(true, new SectionInfo(tag)));
                    for (UserInfo userInfo : dataMap.get(tag)) {
                        sectionList.add(new Section(false, userInfo));
                    }
                }
            }
        }
        contactChooseAdapter.notifyDataSetChanged();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_remove_circle_setting_users;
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
    protected boolean isHaveEventBus() {
        return true;
    }
}

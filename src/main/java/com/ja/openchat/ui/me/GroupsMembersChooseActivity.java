/*
 * Lets the user pick extra members from a chat's user list. Users passed in as already chosen are
 * shown checked and masked and cannot be toggled. initData reads both lists from the intent, wires
 * the adapter, the side letter index, item taps, the select-all box and the OK button, and then
 * calls resetUserInfos. resetUserInfos sorts the users by pinyin and groups them under the letters
 * of the side index bar. choosedDic holds only the newly picked users, keyed by id, and only these
 * are returned to the caller when OK is tapped.
 */
package com.ja.openchat.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.contact.ContactChooseAdapter;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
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

public class GroupsMembersChooseActivity extends JaBaseActivity {


    @BindView(R.id.all_check_box)
    CheckBox all_check_box;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.slide)
    SideIndexBar slideBar;
    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;

    private List<Section> sectionList = new ArrayList<Section>();

    private ContactChooseAdapter contactChooseAdapter;

    /**
     * Users the person has picked in this session, keyed by id. Toggling a user on and off removes
     * the entry again, so the same id is never stored twice.
     */
    private Map<Long, UserInfo> choosedDic = new HashMap<Long, UserInfo>();
    /**
     * Users who were already members when the screen opened, keyed by id. They are filled once in
     * initData, shown checked and masked, and excluded from toggling.
     */
    private Map<Long, UserInfo> firstChoosedDic = new HashMap<Long, UserInfo>();

    private ArrayList<UserInfo> chooseUsers;
    private ArrayList<UserInfo> chatUsers;

    /**
     * Both lists travel as serializable extras, so UserInfo elements must be serializable. The
     * caller receives the result under requestCode.
     */
    public static void startForResult(Activity context, ArrayList<UserInfo> chooseUsers, ArrayList<UserInfo> chatUsers, int requestCode) {
        Intent intent = new Intent(context, GroupsMembersChooseActivity.class);
        intent.putExtra("chooseUsers", chooseUsers);
        intent.putExtra("chatUsers", chatUsers);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.select_members_to_add));
        if (getIntent() != null) {
            // Each extra is read only when present. A missing extra leaves its field null, and
            // both later users of these fields check for empty before use.
            if (getIntent().getSerializableExtra("chooseUsers") != null) {
                chooseUsers = (ArrayList<UserInfo>) getIntent().getSerializableExtra("chooseUsers");
            }
            if (getIntent().getSerializableExtra("chatUsers") != null) {
                chatUsers = (ArrayList<UserInfo>) getIntent().getSerializableExtra("chatUsers");
            }
        }

        // Records the preselected users by id before any list is built, because resetUserInfos and
        // the adapter callbacks both consult this map.
        if (!Common.isEmpty(chooseUsers)) {
            for (UserInfo userInfo : chooseUsers) {
                firstChoosedDic.put(userInfo.id, userInfo);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        contactChooseAdapter = new ContactChooseAdapter(R.layout.adapter_choose_contact_list, R.layout.adapter_section_contact_list, sectionList);
        recyclerView.setAdapter(contactChooseAdapter);
        contactChooseAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);
        // Scrolls to the first header whose title equals the first character of the tapped index
        // letter. Letters with no header leave the list where it is.
        slideBar.setOnIndexChangedListener((s, position) -> {
            // 该字母首次出现的位置
            for (int mm = 0; mm < sectionList.size(); mm++) {
                if (sectionList.get(mm).isHeader() && ((SectionInfo) sectionList.get(mm).getObject()).title.equals(String.valueOf(s.charAt(0)))) {
                    recyclerView.scrollToPosition(mm);
                    break;
                }
            }
        });
        contactChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The bounds check guards against a position from a stale adapter. Header rows
                // hold a SectionInfo, so only UserInfo rows react to taps.
                if (sectionList != null && sectionList.size() > 0 && position >= 0 && position < sectionList.size()) {
                    Object object = sectionList.get(position).getObject();
                    if (object instanceof UserInfo) {
                        UserInfo userInfo = (UserInfo) object;
                        // Preselected members are deliberately ignored here. Any other user is
                        // added to choosedDic if absent or removed if present, and the list is
                        // then redrawn.
                        if (firstChoosedDic.containsKey(userInfo.id)) {

                        } else {
                            UserInfo userInfo2 = choosedDic.get(userInfo.id);
                            if (userInfo2 != null) {
                                choosedDic.remove(userInfo.id);
                            } else {
                                choosedDic.put(userInfo.id, userInfo);
                            }
                            contactChooseAdapter.notifyDataSetChanged();

                        }
                    }
                }

            }
        });

        // The adapter asks these callbacks per row. Preselected or newly picked users draw as
        // checked, and only preselected ones get the mask. Multi-select mode is used.
        contactChooseAdapter.setOnChooseListener(new ContactChooseAdapter.OnChooseListener() {
            @Override
            public boolean isChoose(UserInfo user) {
                return firstChoosedDic.containsKey(user.id) || choosedDic.containsKey(user.id);
            }

            @Override
            public boolean showMask(UserInfo user) {
                return firstChoosedDic.containsKey(user.id);
            }

            @Override
            public boolean isSignalMode() {
                return false;
            }
        });

        tv_ok_right.setVisibility(View.VISIBLE);
        tv_ok_right.setText(getString(R.string.ok_text));

        tv_ok_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only newly picked users are returned, under "users". With none picked, no result
                // is set, so the caller sees a cancelled result.
                if (!choosedDic.isEmpty()) {

                    ArrayList<UserInfo> userInfoList = new ArrayList<>(choosedDic.values());
                    Intent intent = new Intent();
                    intent.putExtra("users", userInfoList);
                    setResult(Activity.RESULT_OK, intent);

                }
                finish();
            }
        });

        // Builds the sections from the chat's users. A missing or empty list leaves sectionList
        // empty, and the adapter then shows its empty view.
        resetUserInfos(chatUsers);

    }

    private void resetUserInfos(List<UserInfo> userInfos) {
        // Returns early on a null or empty list, which also leaves any earlier sections in place.
        if (Common.isEmpty(userInfos)) {
            return;
        }
        sectionList.clear();

        List<UserInfo> userInfoList = userInfos;
        // Sorts the passed list itself, not a copy. Users with pinyin come first, ordered by
        // pinyin. When either side has none, Boolean.compare places the empty one later. For
        // example, an empty name against "li" gives compare(true, false) = 1, so the empty one
        // sorts after. Two empty names compare as 0.
        Collections.sort(userInfoList, new Comparator<UserInfo>() {
            @Override
            public int compare(UserInfo o1, UserInfo o2) {
                if (!StringUtils.isEmpty(o1.displayName_full_py) && !StringUtils.isEmpty(o2.displayName_full_py))
                    return o1.displayName_full_py.compareTo(o2.displayName_full_py);//根据拼音来排列
                else
                    return Boolean.compare(StringUtils.isEmpty(o1.displayName_full_py), StringUtils.isEmpty(o2.displayName_full_py));
            }
        });

        // One bucket is created for every index letter. This is why the lookup in the section loop
        // below always finds a list.
        Map<String, List<UserInfo>> _mapList = new HashMap<>();
        for (String word : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            _mapList.put(word, new ArrayList<>());
        }

        // Set as soon as any listed user is also preselected. When it is set, the select-all box
        // is disabled.
        boolean isAllCheck = false;
        for (UserInfo userInfo : userInfoList) {
            if (!isAllCheck) {
                if (firstChoosedDic.containsKey(userInfo.id)) {
                    isAllCheck = true;
                }
            }


            if (!StringUtils.isEmpty(userInfo.displayName_full_py)) {
                // The bucket is the first letter of the upper-cased pinyin. For example,
                // "zhangsan" goes under "Z". A first character with no bucket, or a user with no
                // pinyin, goes under "#".
                if (_mapList.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))) != null) {
                    _mapList.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))).add(userInfo);

                } else {
                    _mapList.get("#").add(userInfo);
                }
            } else {
                _mapList.get("#").add(userInfo);
            }
        }


        // When no listed user is preselected, the box stays enabled. Select-all then adds only
        // users who are not preselected, so the result never includes existing members.
        if (isAllCheck) {
            all_check_box.setClickable(false);
            all_check_box.setEnabled(false);
        } else {
            all_check_box.setClickable(true);
            all_check_box.setEnabled(true);

            all_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Checking adds every listed user to choosedDic. Unchecking clears choosedDic
                    // completely, including users picked one by one.
                    if (isChecked) {
                        if (!Common.isEmpty(userInfoList)) {
                            for (UserInfo user : userInfoList) {
                                choosedDic.put(user.id, user);
                            }
                        }

                    } else {
                        choosedDic.clear();
                    }
                    contactChooseAdapter.notifyDataSetChanged();
                }
            });

        }


        // Sections follow the order of the side index letters. Each non-empty bucket becomes a
        // header row followed by its users in sorted order, and empty letters get no header.
        for (int m = 0; m < SideIndexBar.DEFAULT_INDEX_ITEMS_1.length; m++) {
            String title = String.valueOf(SideIndexBar.DEFAULT_INDEX_ITEMS_1[m]);
            if (_mapList.get(title).size() > 0) {
                sectionList.add(new Section(true, new SectionInfo(title)));
                for (UserInfo userInfo : _mapList.get(title)) {
                    sectionList.add(new Section(false, userInfo));
                }

            }

        }

        // sectionList is the adapter's own list, so redrawing is enough to show the rebuilt
        // sections.
        contactChooseAdapter.notifyDataSetChanged();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_groups_members_choose;
    }

    @Override
    public int initVariableId() {
        return 3;
    }


}

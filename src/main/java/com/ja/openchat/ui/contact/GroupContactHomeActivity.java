/*
 * Lets the user pick groups from their own group list and returns the picks to the caller. A
 * caller starts it through chooseGroups with an optional prior selection. initData then builds a
 * sectioned, pinyin-indexed list of groups and a horizontal strip showing the current picks.
 * Typing filters the list by title, tapping a row toggles a pick, and the OK button sends the
 * picks back as the "users" extra. Event-bus messages either redraw rows or rebuild the list when
 * the group list changes.
 */
package com.ja.openchat.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.SideIndexBar;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupContactHomeActivity  extends JaBaseActivity {

    @BindView(R.id.et_search)
    CustomEditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GroupHomeListAdapter groupListAdapter;

    @BindView(R.id.userRecyclerView)
    RecyclerView userRecyclerView;
    private CircleGroupAdapter circleUserAdapter;

    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;
    /**
     * The pick list is shared by the strip adapter and the row check marks, so both views must be
     * refreshed after any change to it.
     */
    private ArrayList<ChatInfo> mChooseUserInfos;

    /**
     * Rows shown in the main list: for each index letter that has groups, a header row followed by
     * those groups.
     */
    private List<Section> sectionList = new ArrayList<>();
    /**
     * Scratch list reused by doSearch to hold title matches; it is cleared on each non-empty
     * search.
     */
    private List<ChatInfo> localList = new ArrayList<>();
    /**
     * All groups, sorted by pinyin; every filter and rebuild starts from this list.
     */
    private List<ChatInfo> totalList = new ArrayList<>();

    /**
     * The prior selection travels as a serializable extra under "choose" and is left out when
     * null, in which case the screen starts with no picks.
     */
    public static void chooseGroups(Activity activity, int reqCode, ArrayList<ChatInfo> users) {
        Intent intent = new Intent(activity, GroupContactHomeActivity.class);
        if (users != null) {
            intent.putExtra("choose", users);
        }
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.group_chat));
        // Reads back the optional prior selection. mChooseUserInfos may still be null at this
        // point, which is why resetList (reached through reloadGroups below) checks it before use.
        if (getIntent() != null && getIntent().getSerializableExtra("choose") != null) {
            mChooseUserInfos = (ArrayList<ChatInfo>)getIntent().getSerializableExtra("choose");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        groupListAdapter = new GroupHomeListAdapter(sectionList);
        recyclerView.setAdapter(groupListAdapter);
        // Builds the rows before the strip adapter exists; resetList only touches
        // groupListAdapter, so this order works.
        reloadGroups();

        groupListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check guards against stale positions. Header rows hold a SectionInfo
                // and fail the instanceof test below, so only group rows toggle.
                if (sectionList != null && sectionList.size() > 0 && position >= 0 && position < sectionList.size()) {
                    Section section = sectionList.get(position);
                    Object obj = section.getObject();
                    if (obj instanceof ChatInfo) {
                        ChatInfo chatInfo = (ChatInfo)obj;
                        // Flips the row's check state first, then mirrors it in the pick list; new
                        // picks go to the front, so they appear first in the strip.
                        section.setChecked(!section.isChecked());
                        if (section.isChecked()) {
                            mChooseUserInfos.add(0, chatInfo);
                        } else {
                            // Removal first relies on equals. If that removes nothing, it falls
                            // back to removing the first entry with the same id, which covers
                            // entries that equals does not match. The loop breaks right after
                            // removing, so it never keeps iterating the changed list.
                            if (!mChooseUserInfos.remove(chatInfo)) {
                                if (mChooseUserInfos != null && mChooseUserInfos.size() > 0) {
                                    for (ChatInfo info : mChooseUserInfos) {
                                        if (info.id == chatInfo.id) {
                                            mChooseUserInfos.remove(info);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The strip adapter wraps this same list, so a full refresh shows the
                        // change there; in the main list only the tapped row needs redrawing.
                        circleUserAdapter.notifyDataSetChanged();
                        groupListAdapter.notifyItemChanged(position);
                    }
                }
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
                // Each edit re-filters the list; clearing the text restores the full list.
                doSearch(s.toString());
            }
        });

        // This list must be non-null before any tap, because the click handler adds to it without
        // a null check; the strip adapter below wraps this same instance.
        if (mChooseUserInfos == null) {
            mChooseUserInfos = new ArrayList<>();
        }
        circleUserAdapter = new CircleGroupAdapter(mChooseUserInfos);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userRecyclerView.setAdapter(circleUserAdapter);
        userRecyclerView.setVisibility(View.VISIBLE);

        tv_ok_right.setVisibility(View.VISIBLE);
        tv_ok_right.setText(getString(R.string.ok_text));
        tv_ok_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // Sends back the whole current pick list, including any prior selection that was
                // not unticked.
                intent.putExtra("users", mChooseUserInfos);

                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    /**
     * An empty or null key shows every group. Otherwise it keeps groups whose title contains the
     * key as a case-sensitive substring, so key "ab" matches title "Lab" but not "AB". Groups with
     * an empty title never match.
     */
    public void doSearch(String key) {
        if (TextUtils.isEmpty(key)) {
            resetList(totalList);
            return;
        }
        localList.clear();
        if (totalList != null && totalList.size() > 0) {
            for (ChatInfo vo : totalList) {
                if (!TextUtils.isEmpty(vo.title) && vo.title.contains(key)) {
                    localList.add(vo);
                }
            }
        }
        resetList(localList);
    }

    /**
     * Rebuilds from the group data and re-applies whatever search text is showing, so a refresh
     * keeps the current filter.
     */
    private void reloadGroups() {
        sectionList.clear();
        List<ChatInfo> data = TelegramManager.getTelegramManager().getTgData().getMyGroups();
        if (data.size() > 1) {
            // Sorts the returned list in place. Two non-empty pinyin titles compare as strings;
            // otherwise Boolean.compare puts the non-empty one first (false sorts before true).
            // For example, "beijing" sorts ahead of a group with no pinyin, and two groups without
            // pinyin tie.
            Collections.sort(data, new Comparator<ChatInfo>() {
                @Override
                public int compare(ChatInfo ct1, ChatInfo ct2) {
                    if (!StringUtils.isEmpty(ct1.title_full_py) && !StringUtils.isEmpty(ct2.title_full_py)) {
                        return ct1.title_full_py.compareTo(ct2.title_full_py);
                    } else {
                        return Boolean.compare(StringUtils.isEmpty(ct1.title_full_py), StringUtils.isEmpty(ct2.title_full_py));
                    }
                }
            });
        }
        totalList.clear();
        totalList.addAll(data);
        doSearch(etSearch.getText() == null ? "" : etSearch.getText().toString());
    }

    /**
     * Groups the given list under the side index letters. For each letter that has any groups, in
     * index order, it emits a header followed by those groups, and it marks rows that are already
     * picked.
     */
    private void resetList(List<ChatInfo> data) {
        sectionList.clear();
        Map<String, List<ChatInfo>> valP = new HashMap();
        // Creates one bucket per index entry up front; the "#" entry must be among them, because
        // every unmatched group lands there.
        String[] indexStr = SideIndexBar.DEFAULT_INDEX_ITEMS_1;
        for (String keyP : indexStr) {
            valP.put(keyP, new ArrayList<ChatInfo>());
        }
        char keyP;
        for (ChatInfo cInfo : data) {
            if (!StringUtils.isEmpty(cInfo.title_full_py)) {
                // Buckets by the upper-cased first pinyin character, so "zhangsan" goes to "Z". A
                // first character with no matching bucket falls back to "#", as do groups without
                // pinyin.
                keyP = cInfo.title_full_py.toUpperCase().charAt(0);
                List<ChatInfo> vals = valP.get(String.valueOf(keyP));
                if (vals != null) {
                    vals.add(cInfo);
                } else {
                    valP.get("#").add(cInfo);
                }
            } else {
                valP.get("#").add(cInfo);
            }
        }

        // Iterates the index array again rather than the map, so sections follow index order
        // instead of HashMap order.
        for (String keyP1 : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            if (valP.get(keyP1).size() > 0) {
                sectionList.add(new Section(true, new SectionInfo(keyP1)));
                for (ChatInfo obj : valP.get(keyP1).toArray(new ChatInfo[0])) {
                    boolean checked = false;
                    // A row is checked when any pick has the same id, so checks survive filtering
                    // and rebuilding.
                    if (mChooseUserInfos != null && mChooseUserInfos.size() > 0) {
                        for (ChatInfo info : mChooseUserInfos) {
                            if (info.id == obj.id) {
                                checked = true;
                                break;
                            }
                        }
                    }
                    sectionList.add(new Section(false, obj, checked));
                }
            }
        }
        groupListAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds right away; no timer is involved.
     */
    public void startRefreshTimer() {
        reloadGroups();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event) {
        switch (tg_event.event) {
            // Chat or photo updates only need the rows redrawn, because the set of rows is
            // unchanged.
            case EUser_Td_Chat_Changed: // 对话变化
            case EUser_Td_Contact_Photo_Ok: {
                groupListAdapter.notifyDataSetChanged();
                break;
            }
            // A change to the chat list can add or remove groups, so the rows are rebuilt from the
            // group data.
            case EUser_Td_Chat_List_Changed: {
                startRefreshTimer();
                break;
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_contact;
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
